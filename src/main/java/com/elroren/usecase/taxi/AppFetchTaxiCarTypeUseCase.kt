/*
 * Fetches taxi car types as a list from RemoteRepository; invoke takes no input and returns the
 * repository's Result unchanged.
 */
package com.elroren.usecase.taxi

import com.elroren.common.base.Result
import com.elroren.model.payload.AppFetchTaxiCarTypePayload
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppFetchTaxiCarTypeUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository,
) {

    suspend operator fun invoke(): Result<List<AppFetchTaxiCarTypePayload>> {
        return remoteRepository.appFetchTaxiCarType()
    }

}
