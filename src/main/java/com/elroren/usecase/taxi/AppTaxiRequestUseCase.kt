/*
 * Sends a taxi request: the caller's AppTaxiRequestRequest goes to RemoteRepository as is, and the
 * resulting AppTaxiRequestPayload Result is returned without mapping or retry.
 */
package com.elroren.usecase.taxi

import com.elroren.common.base.Result
import com.elroren.model.payload.AppTaxiRequestPayload
import com.elroren.model.request.AppTaxiRequestRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppTaxiRequestUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository,
) {

    suspend operator fun invoke(params: AppTaxiRequestRequest): Result<AppTaxiRequestPayload> {
        return remoteRepository.appTaxiRequest(params)
    }

}
