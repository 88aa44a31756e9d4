/*
 * Fetches the consent list from the remote repository without any input and passes its Result
 * straight back.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchConsentUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<Unit, List<AppFetchConsentPayload>>() {

    /**
     * The parameter stays unused, and since nothing caches the list, each run reaches the
     * repository.
     */
    override suspend fun execute(parameters: Unit): Result<List<AppFetchConsentPayload>> {
        return remoteRepository.appFetchConsent()
    }

}
