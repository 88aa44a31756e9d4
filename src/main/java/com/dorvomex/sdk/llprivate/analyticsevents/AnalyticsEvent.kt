/*
 * Room row for one stored analytics event payload with server type, account and retry count.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "analyticsEvent")
data class AnalyticsEvent(
    val serverType: AnalyticsServerType,
    val accountID: String,
    val jsonString: String,
    var retryCount: Int = 0
) {
    /**
     * Starts at 0 so Room assigns a fresh id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id:Int = 0
}
