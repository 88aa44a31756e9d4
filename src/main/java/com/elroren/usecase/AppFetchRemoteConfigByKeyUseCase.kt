/*
 * Fetches remote config entries for one key: the key string given to execute goes unchanged to
 * RemoteRepository.appFetchRemoteConfigByKey, and the Result holding a list of payloads is
 * returned as is.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchRemoteConfigPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchRemoteConfigByKeyUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<String, List<AppFetchRemoteConfigPayload>>() {

    override suspend fun execute(parameters: String): Result<List<AppFetchRemoteConfigPayload>> {
        return remoteRepository.appFetchRemoteConfigByKey(parameters)
    }
}
