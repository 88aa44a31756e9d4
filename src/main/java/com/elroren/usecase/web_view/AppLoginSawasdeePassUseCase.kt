/*
 * Runs the remote repository's login call as a use case whose base class declares a string
 * parameter.
 */
package com.elroren.usecase.web_view

import com.elroren.common.base.BaseUseCase
import com.elroren.model.payload.AppLoginSawasdeePassPayload
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppLoginSawasdeePassUseCase @Inject constructor(
        private val remoteRepository: RemoteRepository
) : BaseUseCase<String, AppLoginSawasdeePassPayload>() {
    /**
     * The string parameter is not used; the repository always receives Unit.
     */
    override suspend fun execute(parameters: String) = remoteRepository.appLoginSawasdeePass(Unit)
}
