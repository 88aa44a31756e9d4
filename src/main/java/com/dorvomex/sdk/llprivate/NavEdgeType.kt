/*
 * Lists the kinds of travel an edge can represent; the companion functions hand parsing and the
 * accessibility check to helper functions.
 */
package com.dorvomex.sdk.llprivate

enum class NavEdgeType {
    Ground,
    Train,
    Stairs,
    Elevator,
    Escalator,
    Ramp,
    Bus,
    SecurityCheckpoint;

    companion object {

        fun navEdgeTypeFor(navEdgeTypeString: String?, isSecurityCheckpoint: Boolean): NavEdgeType {
            return determineNavEdgeType(navEdgeTypeString, isSecurityCheckpoint)
        }

        fun isAccessible(navEdgeType: NavEdgeType) = determineIfIsAccessible(navEdgeType)

    }
}
