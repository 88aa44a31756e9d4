/*
 * Stores analytics events in a local Room database. Each queueAnalyticsEvent call inserts one row
 * holding the server type, the account ID and the event JSON.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import android.content.Context
import android.util.Log
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalyticsEventQueue(context: Context) {

    /**
     * Building with the application context keeps the database from holding on to whatever Context
     * the caller passed in.
     */
    private val analyticsEventDao = Room.databaseBuilder(
        context.applicationContext,
        AnalyticsDatabase::class.java, "events"
    ).build().analyticsEventDao()

    suspend fun queueAnalyticsEvent(type: AnalyticsServerType, accountID: String, analyticsEventJSONString: String) {
        Log.d("dorvomex", "queueAnalyticsEvent |${type}| |${accountID}| |${analyticsEventJSONString}|")
        // The insert runs in the IO context because Room refuses database queries on the main
        // thread.
        withContext(Dispatchers.IO) {
            analyticsEventDao.insertAll(
                AnalyticsEvent(
                    type,
                    accountID,
                    analyticsEventJSONString
                )
            )
        }
    }

}
