/*
 * Lists the kinds of direction steps, each carrying three drawable ids: a general icon, an up icon
 * and a down icon. Only Stairs, Elevator, Escalator and Ramp have distinct up and down icons.
 * Every other kind repeats one drawable in all three slots, so callers can ask any kind for its up
 * or down icon without a special case. The ids are private and are read through the companion's
 * getters.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R

/**
 * The kind of a step of the directions, with its icon; level-changing kinds have up and down
 * icons too.
 */
enum class NavSegmentType(private val resourceId: Int, private val upResourceId: Int, private val downResourceId: Int) {
    Starting(R.drawable.ll_nav_icon_start, R.drawable.ll_nav_icon_start, R.drawable.ll_nav_icon_start),
    Walk(R.drawable.ll_nav_icon_walk, R.drawable.ll_nav_icon_walk, R.drawable.ll_nav_icon_walk),
    /**
     * The general icon is the same level-change drawable for all four level-changing kinds; they
     * differ only by enum value.
     */
    Stairs(R.drawable.ll_nav_icon_level_change, R.drawable.ll_nav_icon_level_up, R.drawable.ll_nav_icon_level_down),
    Elevator(R.drawable.ll_nav_icon_level_change, R.drawable.ll_nav_icon_level_up, R.drawable.ll_nav_icon_level_down),
    Escalator(R.drawable.ll_nav_icon_level_change, R.drawable.ll_nav_icon_level_up, R.drawable.ll_nav_icon_level_down),
    Ramp(R.drawable.ll_nav_icon_level_change, R.drawable.ll_nav_icon_level_up, R.drawable.ll_nav_icon_level_down),
    Train(R.drawable.ll_nav_icon_transport, R.drawable.ll_nav_icon_transport, R.drawable.ll_nav_icon_transport),
    Bus(R.drawable.ll_nav_icon_transport, R.drawable.ll_nav_icon_transport, R.drawable.ll_nav_icon_transport),
    SecurityCheckpoint(R.drawable.ll_nav_icon_security, R.drawable.ll_nav_icon_security, R.drawable.ll_nav_icon_security),
    Ending(R.drawable.ll_nav_icon_end, R.drawable.ll_nav_icon_end, R.drawable.ll_nav_icon_end);

    /**
     * These return the stored id as is, with no fallback. They take the type as an argument
     * because the fields are private.
     */
    companion object {
        fun getResourceId(navSegmentType: NavSegmentType) = navSegmentType.resourceId
        fun getUpResourceId(navSegmentType: NavSegmentType) = navSegmentType.upResourceId
        fun getDownResourceId(navSegmentType: NavSegmentType) = navSegmentType.downResourceId
    }
}
