/*
 * Event hub endpoint settings: target URL, request headers and maximum message size in bytes.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

data class AnalyticsEventHubsConfig(
    val url: String,
    val headers: Map<String, String>,
    val maxMessageLengthBytes: Int
)
