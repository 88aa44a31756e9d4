/*
 * Cancels a taxi reservation by handing the caller's AppTaxiCancelRequest to RemoteRepository
 * inside BaseUseCase's execute hook. The repository's Result, whether success or failure, comes
 * back unchanged.
 */
package com.elroren.usecase.taxi

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppTaxiCancelPayload
import com.elroren.model.request.AppTaxiCancelRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppTaxiCancelUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository,
) : BaseUseCase<AppTaxiCancelRequest,AppTaxiCancelPayload>() {

    override suspend fun execute(parameters: AppTaxiCancelRequest): Result<AppTaxiCancelPayload> {
        return remoteRepository.appTaxiCancel(parameters)
    }

}
