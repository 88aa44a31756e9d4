/*
 * Models a directed edge between two navigation nodes, with transit time, edge type, optional POI
 * and checkpoint flags. effectiveTransitTime uses the POI's queue time only for a security
 * checkpoint whose POI has a dynamic queue with a non-default, unexpired value; otherwise it uses
 * the stored time.
 */
package com.dorvomex.sdk.llprivate

data class NavEdge(
    val originNavNode: NavNode,
    val destinationNavNode: NavNode,
    private val transitTime: Double,
    val navEdgeType: NavEdgeType,
    val poi: POI?,
    val isSecurityCheckpoint: Boolean,
    val isHighway: Boolean,
    val bezierPathDefinition: List<BezierDefinition>?,
    var isStop: Boolean = false,
    var location: LLLocation? = null,
) {

    val rawTransitTime: Double
        get() {
            return transitTime
        }

    fun effectiveTransitTime(): Double {
        return if (isSecurityCheckpoint && poi != null && poi.hasDynamicDataQueue() && poi.isNotQueueTimeDefaultAndNotExpired()) {
            poi.queueTimeAccordingToDynamicDataQueue()
        } else {
            rawTransitTime
        }
    }

    fun isAccessible(): Boolean {
        return NavEdgeType.isAccessible(navEdgeType)
    }

    /**
     * A checkpoint POI without a queue subtype pair makes this throw IllegalStateException, while
     * queueSubtype then fails with NullPointerException from !!.
     */
    fun queueType(): QueueType? {
        return if (isSecurityCheckpoint && poi != null) {
            poi.queueSubtypeForQueueType?.key
                ?: throw IllegalStateException("NavEdge |$this$poi| with missing queueSubtypeForQueueType")
        } else {
            null
        }
    }

    fun queueSubtype(): QueueSubtype? {
        return if (isSecurityCheckpoint && poi != null) {
            poi.queueSubtypeForQueueType!!.value
        } else {
            null
        }
    }

    /**
     * Joins the two node ids with no separator.
     */
    override fun toString(): String {
        return "${originNavNode.id}${destinationNavNode.id}"
    }

}
