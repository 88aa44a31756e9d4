/*
 * Fetches the user's notification data as a single payload, not a list: execute ignores its Unit
 * input, calls RemoteRepository.appFetchUserNotification and hands back the Result directly.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchUserNotificationPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchUserNotificationUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
): BaseUseCase<Unit, AppFetchUserNotificationPayload>() {

    override suspend fun execute(parameters: Unit): Result<AppFetchUserNotificationPayload> {
        return remoteRepository.appFetchUserNotification()
    }
}
