/*
 * Room database at schema version 1 holding only analytics events, exposing their DAO.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = arrayOf(AnalyticsEvent::class), version = 1)
abstract class AnalyticsDatabase : RoomDatabase() {
    abstract fun analyticsEventDao(): AnalyticsEventDao
}
