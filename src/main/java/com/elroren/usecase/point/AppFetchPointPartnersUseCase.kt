/*
 * Fetches the point-partner list and, for each partner, makes a further verify-partner call whose
 * payload is attached to the rebuilt entry. The calls run one after another inside map, so n
 * partners cost 1 + n requests. A failed list fetch is returned unchanged. getVerifyPartner is
 * also reused by the identity-verification use case.
 */
package com.elroren.usecase.point

import network.ApiResult

import com.elroren.model.payload.AppFetchPointPartnersPayload
import com.elroren.model.payload.AppFetchVerifyPartnerPayload

import domain.PointRemoteRepository

class AppFetchPointPartnersUseCase(
    val remoteRepository: PointRemoteRepository,
) {

    /**
     * Returns the payload only on ApiResult.Success and null otherwise, so callers cannot tell a
     * failed call from an absent payload.
     */
    suspend fun getVerifyPartner(partnerId: String): AppFetchVerifyPartnerPayload? {
        return when (val apiResult = remoteRepository.verifyPartner(partnerId)) {
            is ApiResult.Success -> {
                apiResult.value
            }

            else -> {
                null
            }
        }
    }

    suspend operator fun invoke(): ApiResult<AppFetchPointPartnersPayload> {
        return when (val apiResult = remoteRepository.fetchPointPartners()) {
            is ApiResult.Success -> {
                val dto = apiResult.value
                // A null partnerData skips the mapping, and the copy below then sets partnerData
                // to null.
                dto.partnerData?.map { partnerData ->
                    val isActive = partnerData.isActive
                    val partnerConditions = partnerData.partnerConditions
                    val partnerId = partnerData.partnerId
                    val partnerLogoUrl = partnerData.partnerLogoUrl
                    val partnerMaxDailyPoints = partnerData.partnerMaxDailyPoints
                    val partnerMaxMonthlyPoints = partnerData.partnerMaxMonthlyPoints
                    val partnerName = partnerData.partnerName
                    val statusChangedAt = partnerData.statusChangedAt
                    // This suspend request is awaited before the next partner is mapped.
                    val verifyPartner = getVerifyPartner(partnerData.partnerId.toString())
                    AppFetchPointPartnersPayload.PartnerData(
                        isActive = isActive,
                        partnerConditions = partnerConditions,
                        partnerId = partnerId,
                        partnerLogoUrl = partnerLogoUrl,
                        partnerMaxDailyPoints = partnerMaxDailyPoints,
                        partnerMaxMonthlyPoints = partnerMaxMonthlyPoints,
                        partnerName = partnerName,
                        statusChangedAt = statusChangedAt,
                        verifyPartnerPayload = verifyPartner
                    )
                }.let {
                    // Copies the fetched payload with only partnerData replaced, keeping every
                    // other field as returned.
                    ApiResult.Success(
                        apiResult.value.copy(
                            partnerData = it
                        )
                    )
                }
            }

            is ApiResult.Failure -> apiResult
        }
    }
}
