/*
 * Lists the analytics target environments, each with a short environment name.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

enum class AnalyticsServerType(val environmentName: String) {
    TEST("test"),
    PRODUCTION("prod"),
    NONE("none")
}
