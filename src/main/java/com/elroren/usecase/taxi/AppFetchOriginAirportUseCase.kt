/*
 * Fetches origin airports through RemoteRepository and returns its Result unchanged.
 */
package com.elroren.usecase.taxi

import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchOriginAirportPayload
import com.elroren.model.request.AppFetchOriginAirportRequest
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppFetchOriginAirportUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository,
) {

    suspend operator fun invoke(): Result<AppFetchOriginAirportPayload> {
        // Both request fields are fixed empty strings, so invoke takes no arguments and every call
        // sends the same request.
        return remoteRepository.appFetchOriginAirport(AppFetchOriginAirportRequest("",""))
    }

}
