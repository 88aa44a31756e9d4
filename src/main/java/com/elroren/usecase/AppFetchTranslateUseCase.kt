/*
 * Fetches translation entries for one string parameter, which execute wraps in an
 * AppFetchTranslateRequest before calling RemoteRepository.appFetchTranslate.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchTranslatePayload
import com.elroren.model.request.AppFetchTranslateRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchTranslateUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<String, List<AppFetchTranslatePayload>>() {

    override suspend fun execute(parameters: String): Result<List<AppFetchTranslatePayload>> {
        // The request gets the string as its sole constructor argument, and the Result of
        // translation payloads is returned unchanged.
        return remoteRepository.appFetchTranslate(
            AppFetchTranslateRequest(
                parameters,
            )
        )
    }
}
