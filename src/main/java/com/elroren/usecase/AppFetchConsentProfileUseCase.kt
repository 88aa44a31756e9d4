/*
 * Loads the list of consent profiles from the remote repository; it needs no input, so it is run
 * with Unit.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.ConsentProfilePayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchConsentProfileUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<Unit, List<ConsentProfilePayload>>() {

    /**
     * The parameter is unused, and the repository's list is returned without change.
     */
    override suspend fun execute(parameters: Unit): Result<List<ConsentProfilePayload>> {
        return remoteRepository.appFetchConsentProfile()
    }

}
