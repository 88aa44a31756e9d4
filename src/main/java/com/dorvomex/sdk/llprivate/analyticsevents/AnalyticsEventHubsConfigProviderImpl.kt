/*
 * Fetches event hub settings over HTTP through Retrofit, building a new client on every call.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import com.dorvomex.sdk.llprivate.configureRetrofit

class AnalyticsEventHubsConfigProviderImpl : AnalyticsEventHubsConfigProvider {
    override suspend fun getEventHubsConfig(
        accountID: String,
        environmentName: String?
    ): AnalyticsEventHubsConfig {
        // The dorvomex.analyticsConfigURL system property, when set, overrides the built-in base
        // URL.
        val retrofit =
            configureRetrofit(System.getProperty("dorvomex.analyticsConfigURL", "https://rest.venuemaps.example/v3/azureServicebusCredentials/")).build()
        return retrofit.create(AnalyticsEventHubsConfigService::class.java)
            .getEventHubsConfig(accountID, environmentName)
    }
}
