/*
 * Implements LocalRepository by forwarding every call to the injected SawasdeeDao, so storage,
 * ordering and removal rules live in the DAO. Inserts go through the DAO's WithLimit variants.
 * Writes and deletes pass the DAO's Long or Int result back unchanged, while reads are copied
 * first.
 */
package com.elroren.repository

import com.elroren.local.SawasdeeDao
import com.elroren.model.local.AppGetAirportEntity
import com.elroren.model.local.AppSearchFlightByNoEntity
import javax.inject.Inject

class LocalRepositoryImpl @Inject constructor(
    private val dao: SawasdeeDao
) : LocalRepository {

    // Flight No
    override suspend fun getRecentSearchFlightNo(): List<AppSearchFlightByNoEntity> {
        // toMutableList always builds a new list, so the caller receives a copy separate from the
        // list the DAO returned, as does the route read below.
        return dao.getRecentSearchNo().toMutableList()
    }

    override suspend fun insertRecentSearchFlightNo(params: AppSearchFlightByNoEntity): Long {
        return dao.insertRecentSearchNoWithLimit(params)
    }

    override suspend fun deleteRecentSearchFlightNo(params: AppSearchFlightByNoEntity): Int {
        return dao.deleteRecentSearchNoById(params)
    }

    override suspend fun deleteRecentSearchFlightNo(): Int {
        return dao.deleteRecentSearchNo()
    }

    // Flight Route
    override suspend fun getRecentSearchFlightRoute(): List<AppGetAirportEntity> {
        return dao.getRecentSearchRoute().toMutableList()
    }

    override suspend fun insertRecentSearchFlightRoute(params: AppGetAirportEntity): Long {
        return dao.insertRecentSearchRouteWithLimit(params)
    }

    override suspend fun deleteRecentSearchFlightRoute(params: AppGetAirportEntity): Int {
        return dao.deleteRecentSearchRouteById(params)
    }

    override suspend fun deleteRecentSearchFlightRoute(): Int {
        return dao.deleteRecentSearchRoute()
    }


}
