/*
 * Sets the account password from a single string, returning a Result whose value is Unit.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.request.AppSetAccountPasswordRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppSetAccountPasswordUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<String, Unit>() {

    override suspend fun execute(parameters: String): Result<Unit> {
        // The password string becomes the sole argument of AppSetAccountPasswordRequest; nothing
        // here checks or transforms it before the repository call.
        return remoteRepository.appSetAccountPassword(
            AppSetAccountPasswordRequest(parameters)
        )
    }


}
