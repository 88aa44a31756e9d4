/*
 * Asks RemoteRepository to generate a customer token. The class is not a BaseUseCase and takes no
 * input; callers use the invoke operator directly.
 */
package com.elroren.usecase

import com.elroren.common.base.Result
import com.elroren.model.payload.AppUserGenerateCustomerTokenPayload
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppUserGenerateCustomerTokenUseCase @Inject constructor(private val remoteRepository: RemoteRepository) {

    /**
     * The invoke operator lets callers write useCase() and get the repository's Result unchanged.
     */
    suspend operator fun invoke(): Result<AppUserGenerateCustomerTokenPayload> {
        return remoteRepository.appUserGenerateCustomerToken()
    }

}
