/*
 * Sends a taxi cancel-reason update through BaseUseCase's execute hook by passing the caller's
 * request to RemoteRepository. The Result carries Unit, so callers learn only success or failure.
 */
package com.elroren.usecase.taxi

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.request.AppTaxiUpdateCancelReasonRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppTaxiUpdateCancelReasonUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository,
) : BaseUseCase<AppTaxiUpdateCancelReasonRequest,Unit>() {

    override suspend fun execute(parameters: AppTaxiUpdateCancelReasonRequest): Result<Unit> {
        return remoteRepository.appTaxiUpdateCancelReason(parameters)
    }

}
