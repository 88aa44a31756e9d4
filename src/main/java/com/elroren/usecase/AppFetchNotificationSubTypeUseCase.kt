/*
 * Fetches the notification subtypes for one notification type id from the remote repository and is
 * called directly through invoke.
 */
package com.elroren.usecase

import com.elroren.common.base.Result
import com.elroren.model.notification.AppFetchNotificationSubTypePayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchNotificationSubTypeUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) {
    /**
     * The id is passed on as given, with no range or zero check here.
     */
    suspend operator fun invoke(notificationTypeId: Int): Result<List<AppFetchNotificationSubTypePayload>> {
        return remoteRepository.appFetchNotificationSubType(notificationTypeId)
    }
}
