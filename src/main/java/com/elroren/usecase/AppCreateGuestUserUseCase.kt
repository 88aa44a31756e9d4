/*
 * Creates a guest user through the remote repository and hands back its Result, with the new guest
 * data unchanged.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppCreateGuestUserPayload
import com.elroren.model.request.AppCreateGuestUserRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppCreateGuestUserUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<AppCreateGuestUserRequest, AppCreateGuestUserPayload>() {

    /**
     * Each call goes to the repository; a repeated call is neither deduplicated nor answered from
     * a cache here.
     */
    override suspend fun execute(parameters: AppCreateGuestUserRequest): Result<AppCreateGuestUserPayload> {
        return remoteRepository.appCreateGuestUser(parameters)
    }

}
