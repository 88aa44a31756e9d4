/*
 * Fetches the content shortcut list from the remote repository, taking no input beyond Unit and
 * passing the repository's Result straight back, so any failure arrives as whatever Result the
 * repository produces.
 */
package com.elroren.usecase.home

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.ContentShortcutPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchContentShortcutUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<Unit, List<ContentShortcutPayload>>() {
    override suspend fun execute(parameters: Unit): Result<List<ContentShortcutPayload>> {
        return remoteRepository.appFetchContentShortcut()
    }
}
