/*
 * Enumerates the kinds of analytics failure, each carrying the message its exception reports.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

enum class LLAnalyticsExceptionType(val message: String) {
    NO_EVENTS("events list is empty"),
    FIRST_EVENT_TOO_BIG("first event too big"),
}
