/*
 * Stores a recent flight search in the local repository, either by flight number or by route, and
 * returns the Long the repository gives back, wrapped in a Result.
 */
package com.elroren.usecase.flight

import com.elroren.common.base.Result
import com.elroren.model.local.AppGetAirportEntity
import com.elroren.model.local.AppSearchFlightByNoEntity
import com.elroren.repository.LocalRepository
import javax.inject.Inject

class InsertRecentSearchFlightUseCase @Inject constructor(
    private val repository: LocalRepository
) {
    suspend fun executeByNo(params: AppSearchFlightByNoEntity): Result<Long> {
        return try {
            val result = repository.insertRecentSearchFlightNo(params)
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun executeByRoute(params: AppGetAirportEntity): Result<Long> {
        return try {
            val result = repository.insertRecentSearchFlightRoute(params)
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
