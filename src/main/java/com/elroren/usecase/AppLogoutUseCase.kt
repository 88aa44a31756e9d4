/*
 * Logs the user out: execute takes Unit, calls RemoteRepository.appLogout and returns its Result,
 * whose value is a plain String rather than a payload type.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppLogoutUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<Unit, String>() {

    override suspend fun execute(parameters: Unit): Result<String> {
        return remoteRepository.appLogout()
    }
}
