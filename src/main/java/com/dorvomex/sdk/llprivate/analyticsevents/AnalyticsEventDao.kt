/*
 * Room DAO for analyticsEvent: reads every stored row, and inserts, updates or deletes rows, with
 * updates and deletes matched by primary key id.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface AnalyticsEventDao {
    @Query("SELECT * FROM analyticsEvent")
    fun getAll(): List<AnalyticsEvent>

    @Insert
    fun insertAll(vararg analyticsEvents: AnalyticsEvent)

    @Update
    fun updateAll(vararg analyticsEvents: AnalyticsEvent)

    @Delete
    fun deleteAll(vararg analyticsEvents: AnalyticsEvent)
}
