/*
 * Room access for two recent-search tables: flight searches in recent_search_flight and airports
 * in recent_search_route. Each table has plain read, insert, delete and count queries, plus a
 * transactional helper that keeps it as a capped history. The helper removes any row with the same
 * key (flightId or airportIata), inserts the new row, then, if more than five rows remain, deletes
 * every row outside the five highest ids. The raw insert methods never trim, so the cap holds only
 * when callers go through the WithLimit helpers.
 */
package com.elroren.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.elroren.model.local.AppGetAirportEntity
import com.elroren.model.local.AppSearchFlightByNoEntity

@Dao
interface SawasdeeDao {

    @Query("Select * from recent_search_flight")
    suspend fun getRecentSearchNo(): List<AppSearchFlightByNoEntity>

    /**
     * REPLACE overwrites a row whose key conflicts, and the returned Long is the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecentSearchNo(entity: AppSearchFlightByNoEntity):Long

    @Delete
    suspend fun deleteRecentSearchNoById(entity: AppSearchFlightByNoEntity):Int

    /**
     * Clears the whole history and returns how many rows were removed.
     */
    @Query("DELETE  from recent_search_flight")
    suspend fun deleteRecentSearchNo():Int

    /**
     * Recency is ranked by id: with ids 1 to 6 present, row 1 is removed and rows 2 to 6 stay.
     */
    @Query("DELETE FROM recent_search_flight WHERE id NOT IN (SELECT id FROM recent_search_flight ORDER BY id DESC LIMIT 5)")
    suspend fun deleteRecentSearchNoOldestData()

    @Query("SELECT COUNT(*) FROM recent_search_flight")
    suspend fun getRecentSearchNoCount(): Int

    @Query("SELECT * FROM recent_search_flight WHERE flightId = :flightId LIMIT 1")
    suspend fun getRecentSearchNoByFlightId(flightId: String): AppSearchFlightByNoEntity?
    @Transaction
    suspend fun insertRecentSearchNoWithLimit(model: AppSearchFlightByNoEntity):Long{
        try {
            // Removing an earlier row with the same flightId keeps a single entry per flight in
            // the history.
            val existingEntities = getRecentSearchNoByFlightId(model.flightId)
            if (existingEntities != null) {
                deleteRecentSearchNoById(existingEntities)
            }

            insertRecentSearchNo(model)

            // Delete older entries if count exceeds 5
            if (getRecentSearchNoCount() > 5) {
                // Trimming runs after the insert, so the new row counts toward the cap and a sixth
                // row removes the lowest id.
                deleteRecentSearchNoOldestData()
            }
            // Returns 1 as a success flag, not the inserted row id. Any exception propagates so the transaction rolls back.
            return 1
        }catch (e:Exception){
            throw e
        }

    }

    @Query("Select * from recent_search_route")
    suspend fun getRecentSearchRoute(): List<AppGetAirportEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecentSearchRoute(entity: AppGetAirportEntity):Long

    @Delete
    suspend fun deleteRecentSearchRouteById(entity: AppGetAirportEntity):Int

    @Query("DELETE FROM recent_search_route")
    suspend fun deleteRecentSearchRoute(): Int

    @Query("DELETE FROM recent_search_route WHERE id NOT IN (SELECT id FROM recent_search_route ORDER BY id DESC LIMIT 5)")
    suspend fun deleteRecentSearchRouteOldestData()

    @Query("SELECT COUNT(*) FROM recent_search_route")
    suspend fun getRecentSearchRouteCount(): Int

    @Query("SELECT * FROM recent_search_route WHERE airportIata = :airportIata LIMIT 1")
    suspend fun getRecentSearchRouteByNumber(airportIata: String): AppGetAirportEntity?

    @Transaction
    suspend fun insertRecentSearchRouteWithLimit(model: AppGetAirportEntity):Long{
        try {

            // Same dedupe, insert and trim sequence as the flight helper, keyed on airportIata.
            val existingEntities = getRecentSearchRouteByNumber(model.airportIata)
            if (existingEntities != null) {
                deleteRecentSearchRouteById(existingEntities)
            }

            insertRecentSearchRoute(model)

            // Delete older entries if count exceeds 5
            if (getRecentSearchRouteCount() > 5) {
                deleteRecentSearchRouteOldestData()
            }
            // Returns 1 on success, not the row id from insertRecentSearchRoute.
            return 1
        }catch (e:Exception){
            throw e
        }

    }

}
