/*
 * Submits a one-time code for account deletion to the remote repository and reports only whether
 * it succeeded.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.request.SubmitOTPRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppDeleteAccountVerifyOTPUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<SubmitOTPRequest, Unit>() {

    /**
     * The Result carries Unit, so only the outcome comes back, and the code in the request is
     * passed on unchecked.
     */
    override suspend fun execute(parameters: SubmitOTPRequest): Result<Unit> {
        return remoteRepository.appDeleteAccountVerifyOTP(parameters)
    }

}
