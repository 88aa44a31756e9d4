/*
 * Checks through the remote repository whether an email exists and returns the repository's Result
 * directly to whoever runs this use case.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppCheckEmailExistPayload
import com.elroren.model.request.AppCheckEmailExistRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppCheckEmailExistUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<AppCheckEmailExistRequest, AppCheckEmailExistPayload>() {

    /**
     * Nothing validates the request here, so an empty or malformed email is sent on exactly as
     * given.
     */
    override suspend fun execute(parameters: AppCheckEmailExistRequest): Result<AppCheckEmailExistPayload> {
        return remoteRepository.appCheckEmailExist(parameters)
    }

}
