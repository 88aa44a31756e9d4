/*
 * Deletes single recent-search entries from local storage, either one flight-number search or one
 * route search. Each method turns a thrown exception into Result.Error rather than letting it
 * propagate.
 */
package com.elroren.usecase.flight

import com.elroren.common.base.Result
import com.elroren.model.local.AppGetAirportEntity
import com.elroren.model.local.AppSearchFlightByNoEntity
import com.elroren.repository.LocalRepository

import javax.inject.Inject

class DeleteRecentSearchFlightByIdUseCase @Inject constructor(
    private val repository: LocalRepository
) {

    /**
     * Wraps the repository's Int return in Result.Success. Any Exception from the delete becomes
     * Result.Error carrying that exception.
     */
    suspend fun executeByNo(params: AppSearchFlightByNoEntity): Result<Int> {
        return try {
            val result = repository.deleteRecentSearchFlightNo(params)
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Works the same way as executeByNo but targets a route entry, identified by an
     * AppGetAirportEntity instead of a flight-number entity.
     */
    suspend fun executeByRoute(params: AppGetAirportEntity): Result<Int> {
        return try {
            val result = repository.deleteRecentSearchFlightRoute(params)
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
