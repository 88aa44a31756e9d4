/*
 * Holds one day's opening window as numeric hour/minute bounds plus display strings.
 */
package com.dorvomex.sdk.llprivate

data class OperatingHoursClause(
    val startHour: Int,
    val endHour: Int,
    val startMinute: Int,
    val endMinute: Int,
    val startTime: String,
    val endTime: String,
    val day: String,
    val hours: String
)
