/*
 * Asks the remote repository to send a one-time code for account deletion; the use case takes no
 * real input.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.model.payload.OTPPayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppDeleteAccountSendOTPUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository
) : BaseUseCase<Unit, OTPPayload>() {

    /**
     * The Unit parameter is ignored because the repository call needs no arguments.
     */
    override suspend fun execute(parameters: Unit): Result<OTPPayload> {
        return remoteRepository.appDeleteAccountSendOTP()
    }

}
