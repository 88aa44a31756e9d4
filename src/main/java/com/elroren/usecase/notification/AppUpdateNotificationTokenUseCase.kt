/*
 * Sends a notification-token update to the remote repository. It is a BaseUseCase whose parameter
 * is the request object itself.
 */
package com.elroren.usecase.notification

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppUpdateNotificationTokenPayload
import com.elroren.model.request.AppUpdateNotificationTokenRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppUpdateNotificationTokenUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<AppUpdateNotificationTokenRequest, AppUpdateNotificationTokenPayload>() {

    /**
     * The caller builds the whole request; execute passes it straight to the repository and
     * returns that Result.
     */
    override suspend fun execute(parameters: AppUpdateNotificationTokenRequest): Result<AppUpdateNotificationTokenPayload> {
        return remoteRepository.appUpdateNotificationToken(parameters)
    }
}
