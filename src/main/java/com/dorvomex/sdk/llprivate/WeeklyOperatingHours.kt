/*
 * Weekly hours as nested lists of clauses, printed by weeklyOperatingHoursToString.
 */
package com.dorvomex.sdk.llprivate

data class WeeklyOperatingHours(val clauses: List<List<OperatingHoursClause>>) {
    override fun toString(): String = weeklyOperatingHoursToString(this)
}
