/*
 * Fetches the taxi reservation history list through RemoteRepository. As a BaseUseCase with a Unit
 * parameter, execute ignores its argument, so every call sends the same request and returns its
 * Result unchanged.
 */
package com.elroren.usecase.taxi

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchTaxiReservationHistoryPayload
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppFetchTaxiReservationHistoryUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository,
) : BaseUseCase<Unit,List<AppFetchTaxiReservationHistoryPayload>>() {

    override suspend fun execute(parameters: Unit): Result<List<AppFetchTaxiReservationHistoryPayload>> {
        return remoteRepository.appFetchTaxiReservationHistory()
    }

}
