/*
 * Sends boarding pass data, given as a string, to the remote repository and returns its Result, as
 * the execute step of a String-input BaseUseCase.
 */
package com.elroren.usecase.flight

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.AppScanBoardingPassPayload
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppScanBoardingPassUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<String, AppScanBoardingPassPayload>() {
    /**
     * This class does no parsing or checking of the scanned string before sending it.
     */
    override suspend fun execute(parameters: String): Result<AppScanBoardingPassPayload> {
        return remoteRepository.appScanBoardingPass(parameters)
    }
}
