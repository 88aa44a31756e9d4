/*
 * Fetches the airport site list from the remote repository and returns its Result as is, with no
 * mapping or error handling here; the parameter is typed Unit and carries nothing.
 */
package com.elroren.usecase.home

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AirportSitePayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchAotSiteUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<Unit, List<AirportSitePayload>>() {
    override suspend fun execute(parameters: Unit): Result<List<AirportSitePayload>> {
        return remoteRepository.appFetchAirportSite()
    }
}
