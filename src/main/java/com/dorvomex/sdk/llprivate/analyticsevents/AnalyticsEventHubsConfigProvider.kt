/*
 * Supplies event hub settings for an account, optionally for a named environment.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

interface AnalyticsEventHubsConfigProvider {
    suspend fun getEventHubsConfig(
        accountID: String,
        environmentName: String? = null,
    ): AnalyticsEventHubsConfig
}
