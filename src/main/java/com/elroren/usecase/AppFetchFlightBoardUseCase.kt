/*
 * Loads the flight board for the given request from the remote repository and returns its Result
 * untouched.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.request.AppFetchFlightBoardRequest
import com.elroren.model.response.AppFetchFlightBoardPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchFlightBoardUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<AppFetchFlightBoardRequest, AppFetchFlightBoardPayload>() {

    /**
     * Any filtering by the request's fields is left to the repository; this method only forwards
     * the request.
     */
    override suspend fun execute(parameters: AppFetchFlightBoardRequest): Result<AppFetchFlightBoardPayload> {
        return remoteRepository.appFetchFlightBoard(parameters)
    }

}
