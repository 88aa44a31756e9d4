/*
 * Asks RemoteRepository for a Firebase custom token. Like the customer-token use case, it has no
 * input and is called through its invoke operator.
 */
package com.elroren.usecase

import com.elroren.common.base.Result
import com.elroren.model.payload.GenerateFirebaseCustomTokenPayload
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class GenerateFirebaseCustomTokenUseCase @Inject constructor(private val remoteRepository: RemoteRepository) {

    /**
     * Calls useCase() to get the repository's Result back unchanged.
     */
    suspend operator fun invoke(): Result<GenerateFirebaseCustomTokenPayload> {
        return remoteRepository.generateFirebaseCustomToken()
    }

}
