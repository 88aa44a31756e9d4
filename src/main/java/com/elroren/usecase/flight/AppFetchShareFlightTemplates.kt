/*
 * Loads share-flight templates from the remote repository with a fixed request and returns the
 * repository's Result, called directly as a suspend function.
 */
package com.elroren.usecase.flight

import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchShareFlightTemplatesPayload
import com.elroren.model.request.AppFetchShareFlightTemplateRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppFetchShareFlightTemplates @Inject constructor(
    private val remoteRepository: RemoteRepository
) {
    suspend operator fun invoke(): Result<AppFetchShareFlightTemplatesPayload> {
        // The request arguments 100 and 0 are hard-coded, so every call sends the same request.
        // Callers have no way to change them.
        return remoteRepository.appFetchShareFlightTemplates(AppFetchShareFlightTemplateRequest(100, 0))
    }
}
