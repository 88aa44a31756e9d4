/*
 * Redeems one privilege by forwarding its id to RemoteRepository; the Result comes back unchanged,
 * so the caller handles both success and failure.
 */
package com.elroren.usecase.privilege

import com.elroren.common.base.Result
import com.elroren.model.payload.AppPrivilegeRedeemPayload
import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppPrivilegeRedeemUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository,
) {

    suspend operator fun invoke(privilegeId: String): Result<AppPrivilegeRedeemPayload> {
        return remoteRepository.appPrivilegeRedeem(privilegeId)
    }

}
