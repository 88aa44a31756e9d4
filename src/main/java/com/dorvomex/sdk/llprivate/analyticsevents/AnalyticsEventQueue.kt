package com.dorvomex.sdk.llprivate.analyticsevents

import android.content.Context
import android.util.Log
import androidx.room.Room
import kf.I_2
import kotlinx.coroutines.withContext

class AnalyticsEventQueue(context: Context) {

    /**
     * applicationContext keeps the database from holding on to a short-lived Activity.
     */
    private val analyticsEventDao = Room.databaseBuilder(
        context.applicationContext,
        AnalyticsDatabase::class.java, "events"
    ).build().analyticsEventDao()

    suspend fun queueAnalyticsEvent(type: AnalyticsServerType, accountID: String, analyticsEventJSONString: String) {
        Log.d("dorvomex", "queueAnalyticsEvent |${type}| |${accountID}| |${analyticsEventJSONString}|")
        // The insert runs in the I_2.b context because Room refuses database queries on the main
        // thread.
        withContext(I_2.b) {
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
