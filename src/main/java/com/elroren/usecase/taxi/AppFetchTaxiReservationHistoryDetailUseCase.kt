/*
 * Fetches detail for one taxi reservation history entry by filling in BaseUseCase's execute hook.
 */
package com.elroren.usecase.taxi

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchTaxiReservationHistoryDetailPayload
import com.elroren.model.request.AppFetchTaxiReservationHistoryDetailRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppFetchTaxiReservationHistoryDetailUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository,
) : BaseUseCase<AppFetchTaxiReservationHistoryDetailRequest,AppFetchTaxiReservationHistoryDetailPayload>() {

    /**
     * The caller-built request goes to RemoteRepository unchanged. No field checks happen here, so
     * an invalid request is only caught by the repository or the server, and its failure comes
     * back in the Result.
     */
    override suspend fun execute(parameters: AppFetchTaxiReservationHistoryDetailRequest): Result<AppFetchTaxiReservationHistoryDetailPayload> {
        return remoteRepository.appFetchTaxiReservationHistoryDetail(parameters)
    }

}
