/*
 * Loads the notification types from the remote repository; invoking it takes no arguments and
 * yields a list inside a Result.
 */
package com.elroren.usecase

import com.elroren.common.base.Result
import com.elroren.model.notification.AppFetchNotificationTypePayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchNotificationTypeUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) {

    suspend operator fun invoke(): Result<List<AppFetchNotificationTypePayload>> {
        return remoteRepository.appFetchNotificationType()
    }
}
