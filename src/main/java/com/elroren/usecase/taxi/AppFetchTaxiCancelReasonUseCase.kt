/*
 * Fetches the list of taxi cancel reasons from RemoteRepository. It plugs into BaseUseCase with
 * Unit as its parameter type, so execute ignores its argument and each call sends the same
 * request.
 */
package com.elroren.usecase.taxi

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchTaxiCancelReasonPayload
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppFetchTaxiCancelReasonUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository,
) : BaseUseCase<Unit, List<AppFetchTaxiCancelReasonPayload>>() {

    override suspend fun execute(parameters: Unit): Result<List<AppFetchTaxiCancelReasonPayload>> {
        return remoteRepository.appFetchTaxiCancelReason()
    }

}
