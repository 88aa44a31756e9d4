/*
 * Confirms a taxi driver by wrapping the given string in an AppTaxiConfirmDriverRequest for
 * RemoteRepository. The Result type is Unit, so success carries no data.
 */
package com.elroren.usecase.taxi

import com.elroren.common.base.Result
import com.elroren.model.request.AppTaxiConfirmDriverRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppTaxiConfirmDriverUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository,
) {

    suspend operator fun invoke(param:String): Result<Unit> {
        return remoteRepository.appTaxiConfirmDriver(AppTaxiConfirmDriverRequest(param))
    }

}
