/*
 * Builds a paged notification-history request and sends it through the remote repository,
 * returning the repository's Result unchanged.
 */
package com.elroren.usecase.notification

import com.elroren.common.base.Result
import com.elroren.model.notification.AppFetchNotificationHistoryPayload
import com.elroren.model.request.AppFetchNotificationHistoryRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchNotificationHistoryUseCase @Inject constructor(
    private val repository: RemoteRepository
) {
    suspend operator fun invoke(
        typeId: Int,
        subTypeId: Int?,
        limit: Int = 10,
        offset: Int = 0
    ): Result<AppFetchNotificationHistoryPayload> {
        // The arguments are positional: limit, subTypeId, typeId, offset. With the defaults this
        // asks for the first 10 entries, starting at offset 0.
        val request = AppFetchNotificationHistoryRequest(limit, subTypeId, typeId, offset)
        return repository.appFetchNotificationHistory(request)
    }
}
