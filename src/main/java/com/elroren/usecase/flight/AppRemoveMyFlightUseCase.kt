/*
 * Removes a flight from the user's list by passing one string to the remote repository, as the
 * execute step of a BaseUseCase typed String to AppRemoveMyFlightPayload.
 */
package com.elroren.usecase.flight

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppRemoveMyFlightPayload
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppRemoveMyFlightUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<String, AppRemoveMyFlightPayload>() {
    /**
     * The identifier string goes to appRemoveMyFlight exactly as received, with no check here.
     */
    override suspend fun execute(parameters: String): Result<AppRemoveMyFlightPayload> {
        return remoteRepository.appRemoveMyFlight(parameters)
    }
}
