/*
 * Fetches the full remote config list with no input: execute takes Unit, calls
 * RemoteRepository.appFetchRemoteConfig and returns its Result unchanged, with no filtering or
 * mapping here.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchRemoteConfigPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchRemoteConfigUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<Unit, List<AppFetchRemoteConfigPayload>>() {

    override suspend fun execute(parameters: Unit): Result<List<AppFetchRemoteConfigPayload>> {
        return remoteRepository.appFetchRemoteConfig()
    }
}
