/*
 * Fetches the nearest airport through RemoteRepository.appMiscFetchNearestAirport, as a plain
 * injectable class that does not extend BaseUseCase.
 */
package com.elroren.usecase

import com.elroren.common.base.Result
import com.elroren.model.payload.AppMiscFetchNearestAirportPayload
import com.elroren.model.request.AppMiscFetchNearestAirportRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppMiscFetchNearestAirportUsecase @Inject constructor(
    private val repository: RemoteRepository
) {
    /**
     * Not marked operator, so callers must write invoke(param) by name; the repository's Result
     * passes through unchanged.
     */
    suspend fun invoke(param: AppMiscFetchNearestAirportRequest): Result<AppMiscFetchNearestAirportPayload> {
        return repository.appMiscFetchNearestAirport(param)
    }

}
