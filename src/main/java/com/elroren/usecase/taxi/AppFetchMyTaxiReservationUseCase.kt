/*
 * Fetches the taxi reservation from RemoteRepository.appFetchMyTaxiReservation; invoke takes no
 * parameters and passes its Result back unchanged.
 */
package com.elroren.usecase.taxi

import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchMyTaxiReservationPayload
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppFetchMyTaxiReservationUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository,
) {

    suspend operator fun invoke(): Result<AppFetchMyTaxiReservationPayload> {
        return remoteRepository.appFetchMyTaxiReservation()
    }

}
