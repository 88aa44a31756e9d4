/*
 * Clears recent flight searches from local storage without any key, with one method for
 * flight-number searches and one for route searches. Both return a Result.
 */
package com.elroren.usecase.flight

import com.elroren.common.base.Result
import com.elroren.repository.LocalRepository

import javax.inject.Inject

class DeleteRecentSearchFlightUseCase @Inject constructor(
    private val repository: LocalRepository
) {

    /**
     * Calls the no-argument flight-number delete and wraps its Int in Result.Success. A thrown
     * Exception is returned as Result.Error instead.
     */
    suspend fun executeByNo(): Result<Int> {
        return try {
            val result = repository.deleteRecentSearchFlightNo()
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Mirrors executeByNo for route searches, with the same Success and Error wrapping.
     */
    suspend fun executeByRoute(): Result<Int> {
        return try {
            val result = repository.deleteRecentSearchFlightRoute()
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
