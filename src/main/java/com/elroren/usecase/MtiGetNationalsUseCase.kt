/*
 * Fetches the list of nationals from RemoteRepository. The class is a BaseUseCase whose input type
 * is Unit, since the call takes no parameters.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.NationalPayload
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class MtiGetNationalsUseCase @Inject constructor(private val remoteRepository: RemoteRepository) :
    BaseUseCase<Unit, List<NationalPayload>>() {

    /**
     * The Unit parameter is ignored, and the repository's Result list is returned as is.
     */
    override suspend fun execute(parameters: Unit): Result<List<NationalPayload>> {
        return remoteRepository.mitGetNationals()
    }

}
