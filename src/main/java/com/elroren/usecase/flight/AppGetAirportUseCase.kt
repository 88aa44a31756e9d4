/*
 * Looks up airports by forwarding a caller-built AppGetAirportRequest to the remote repository,
 * returning a Result that wraps a list of airport payloads.
 */
package com.elroren.usecase.flight

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppGetAirportPayload
import com.elroren.model.request.AppGetAirportRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppGetAirportUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<AppGetAirportRequest, List<AppGetAirportPayload>>() {
    /**
     * The request is passed through unmodified, so any filtering or paging values must already be
     * set by the caller.
     */
    override suspend fun execute(parameters: AppGetAirportRequest): Result<List<AppGetAirportPayload>> {
        return remoteRepository.appGetAirport(parameters)
    }
}
