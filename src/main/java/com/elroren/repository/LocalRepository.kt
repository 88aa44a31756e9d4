/*
 * Declares suspending storage operations for two recent-search lists, one for flight-number
 * searches and one for route searches. Each list offers a read, an insert returning a Long, a
 * single-entry delete and a no-argument delete, both deletes returning an Int.
 */
package com.elroren.repository

import com.elroren.model.local.AppGetAirportEntity
import com.elroren.model.local.AppSearchFlightByNoEntity

interface LocalRepository {

    // Flight No
    suspend fun getRecentSearchFlightNo(): List<AppSearchFlightByNoEntity>

    suspend fun insertRecentSearchFlightNo(params: AppSearchFlightByNoEntity): Long

    suspend fun deleteRecentSearchFlightNo(params: AppSearchFlightByNoEntity): Int

    suspend fun deleteRecentSearchFlightNo(): Int

    // Flight Route
    suspend fun getRecentSearchFlightRoute(): List<AppGetAirportEntity>

    suspend fun insertRecentSearchFlightRoute(params: AppGetAirportEntity): Long

    suspend fun deleteRecentSearchFlightRoute(params: AppGetAirportEntity): Int

    suspend fun deleteRecentSearchFlightRoute(): Int

}
