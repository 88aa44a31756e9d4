/*
 * Fetches the unread-notification payload from the remote repository. It fits into BaseUseCase by
 * taking a Unit parameter in execute, and returns the repository's Result as it is.
 */
package com.elroren.usecase.notification

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchNotificationUnreadPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchNotificationUnreadUseCase @Inject constructor(
    private val repository: RemoteRepository
) : BaseUseCase<Unit, AppFetchNotificationUnreadPayload>() {
    override suspend fun execute(parameters: Unit): Result<AppFetchNotificationUnreadPayload> {
        return repository.appFetchNotificationUnRead()
    }

}
