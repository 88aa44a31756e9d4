/*
 * Fetches the airport facility list from the remote repository and takes no input, so callers pass
 * Unit.
 */
package com.elroren.usecase.home

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AirportFacilityPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchAirportFacilityUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<Unit, List<AirportFacilityPayload>>() {
    override suspend fun execute(parameters: Unit): Result<List<AirportFacilityPayload>> {
        val response = remoteRepository.appFetchAirportFacilityList()
        // The repository's Result is returned unchanged, errors included, with no mapping here.
        return response
    }

}
