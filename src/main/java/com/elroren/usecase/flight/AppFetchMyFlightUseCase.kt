/*
 * Fetches the current user's flight list from the remote repository through a BaseUseCase whose
 * input type is Unit, returning the repository's Result unchanged.
 */
package com.elroren.usecase.flight

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchMyFlightPayload
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

/**
 * UseCase to fetch my flights
 */
class AppFetchMyFlightUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<Unit, AppFetchMyFlightPayload>() {
    /**
     * The repository call takes no arguments. Callers pass Unit only to satisfy the BaseUseCase
     * input type.
     */
    override suspend fun execute(parameters: Unit): Result<AppFetchMyFlightPayload> {
        return remoteRepository.appFetchMyFlight()
    }
}
