/*
 * Hands a flight number string to the remote repository's add-flight call and returns its Result,
 * as the execute step of a BaseUseCase typed String to AppAddUserFlightPayload.
 */
package com.elroren.usecase.flight

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppAddUserFlightPayload
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppAddUserFlightUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<String, AppAddUserFlightPayload>() {
    /**
     * The flight number goes out unchanged, with no format check here.
     */
    override suspend fun execute(flightNo: String): Result<AppAddUserFlightPayload> {
        return remoteRepository.appAddUserFlight(flightNo)
    }
}
