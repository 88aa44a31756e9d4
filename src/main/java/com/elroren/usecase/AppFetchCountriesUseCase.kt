/*
 * Loads the country list from the remote repository; the Unit input carries nothing.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.CountryPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchCountriesUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<Unit, List<CountryPayload>>() {

    /**
     * Each run calls the repository again, because nothing here caches the countries.
     */
    override suspend fun execute(parameters: Unit): Result<List<CountryPayload>> {
        return remoteRepository.appFetchCountries()
    }

}
