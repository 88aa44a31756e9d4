/*
 * Fetches flight detail by passing a single string straight to the remote repository, as the
 * execute step of a BaseUseCase typed String to AppFetchFlightDetailPayload.
 */
package com.elroren.usecase.flight

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchFlightDetailPayload
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppFetchFlightDetailUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<String, AppFetchFlightDetailPayload>() {
    /**
     * The string is forwarded unchanged to appFetchFlightDetail, with no validation or mapping
     * first.
     */
    override suspend fun execute(parameters: String): Result<AppFetchFlightDetailPayload> {
        return remoteRepository.appFetchFlightDetail(parameters)
    }
}
