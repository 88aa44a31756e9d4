/*
 * Declares the Room database holding both recent-search entity tables at schema version 1, with no
 * schema export, and exposes SawasdeeDao for access.
 */
package com.elroren.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.elroren.model.local.AppGetAirportEntity
import com.elroren.model.local.AppSearchFlightByNoEntity

@Database(
    entities = [AppSearchFlightByNoEntity::class, AppGetAirportEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class SawasdeeDatabase : RoomDatabase() {
    abstract fun sawasdeeDao(): SawasdeeDao
}
