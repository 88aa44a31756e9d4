/*
 * Submits an identity-verification request and, on success, re-fetches the partner's verify
 * payload through AppFetchPointPartnersUseCase, so the returned payload carries it. A failure is
 * passed through untouched.
 */
package com.elroren.usecase.point

import network.ApiResult

import com.elroren.model.payload.AppPointPartnerVerifyIdentityPayload
import com.elroren.model.request.AppPointPartnerVerifyIdentityRequest

import domain.PointRemoteRepository

class AppPointPartnerVerifyIdentityUseCase(
    val remoteRepository: PointRemoteRepository,
    val appFetchPointPartnersUseCase: AppFetchPointPartnersUseCase,
) {
    suspend operator fun invoke(request: AppPointPartnerVerifyIdentityRequest): ApiResult<AppPointPartnerVerifyIdentityPayload> {
        return when (val verifyPartnerDetail =
            remoteRepository.verifyPartnerIdentity(request)) {
            is ApiResult.Success -> {
                // This runs only after verification succeeds. If this second call fails,
                // verifyPartnerPayload becomes null while the result stays Success.
                val verifyPartner =
                    appFetchPointPartnersUseCase.getVerifyPartner(request.partnerId.toString())
                verifyPartnerDetail.value.copy(verifyPartnerPayload = verifyPartner).run {
                    ApiResult.Success(this)
                }
            }

            is ApiResult.Failure -> {
                verifyPartnerDetail
            }
        }
    }
}
