/*
 * Sends a user-notification setting request to RemoteRepository and returns its Result. The class
 * is a BaseUseCase typed from AppSettingUserNotificationRequest to
 * AppSettingUserNotificationPayload.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppSettingUserNotificationPayload
import com.elroren.model.request.AppSettingUserNotificationRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppSettingUserNotificationUseCase @Inject constructor(private val remoteRepository: RemoteRepository) :
    BaseUseCase<AppSettingUserNotificationRequest, AppSettingUserNotificationPayload>() {

    /**
     * Passes the request through unchanged and returns the repository's Result as is, with no
     * mapping or error handling here.
     */
    override suspend fun execute(parameters: AppSettingUserNotificationRequest): Result<AppSettingUserNotificationPayload> {
        return remoteRepository.appSettingUserNotification(parameters)
    }

}
