/*
 * Searches flights by forwarding a caller-built AppSearchFlightRequest to the remote repository
 * and returning a Result holding a list of matches.
 */
package com.elroren.usecase.flight

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppSearchFlightPayload
import com.elroren.model.request.AppSearchFlightRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppSearchFlightUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<AppSearchFlightRequest, List<AppSearchFlightPayload>>() {

    /**
     * The request is forwarded as is, so paging and search fields come entirely from the caller.
     */
    override suspend fun execute(parameters: AppSearchFlightRequest): Result<List<AppSearchFlightPayload>> {
        return remoteRepository.appSearchFlight(parameters)
    }

    /**
     * These public paging values, offset 0 and limit 10, can be read from the companion without an
     * instance.
     */
    companion object {
        const val OFFSET = 0
        const val LIMIT = 10
    }
}
