/*
 * Reads recently searched flights from the local repository, as flight-number entries or as route
 * entries, and wraps each read in a Result.
 */
package com.elroren.usecase.flight

import com.elroren.common.base.Result
import com.elroren.model.local.AppGetAirportEntity
import com.elroren.model.local.AppSearchFlightByNoEntity
import com.elroren.repository.LocalRepository
import javax.inject.Inject

class FetchRecentSearchFlightUseCase @Inject constructor(
    private val localRepository: LocalRepository
) {
    suspend fun executeByNo(): Result<List<AppSearchFlightByNoEntity>> {
        return try {
            val result = localRepository.getRecentSearchFlightNo()
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    suspend fun executeByRoute(): Result<List<AppGetAirportEntity>> {
        return try {
            val result = localRepository.getRecentSearchFlightRoute()
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
