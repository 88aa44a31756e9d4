/*
 * Declares eight suspend point calls: the balance and history, partners and their details,
 * exchange rates, partner and identity verification, and transfers to a partner.
 */
package domain

import network.ApiResult
import com.elroren.model.payload.AppFetchPointExchangeRatePayload
import com.elroren.model.payload.AppFetchPointPartnersDetailPayload
import com.elroren.model.payload.AppFetchPointPartnersPayload
import com.elroren.model.payload.AppFetchUserPointBalancePayload
import com.elroren.model.payload.AppFetchUserPointTransactionHistoryPayload
import com.elroren.model.payload.AppFetchVerifyPartnerPayload
import com.elroren.model.payload.AppPointPartnerVerifyIdentityPayload
import com.elroren.model.payload.AppPointTransferToPartnerPayload
import com.elroren.model.request.AppFetchPointPartnersDetailRequest
import com.elroren.model.request.AppPointExchangeRateRequest
import com.elroren.model.request.AppPointPartnerVerifyIdentityRequest
import com.elroren.model.request.AppPointTransferToPartnerRequest

/**
 * The calls PointRemoteRepositoryImpl makes to the app's GraphQL endpoint.
 */
interface PointRemoteRepository {
    /**
     * Has no parameters, so the user whose balance is fetched is not chosen by the caller.
     */
    suspend fun fetchUserPointBalance(): ApiResult<AppFetchUserPointBalancePayload>
    suspend fun fetchUserPointTransactionHistory(): ApiResult<AppFetchUserPointTransactionHistoryPayload>
    /**
     * The request object says which rate to fetch.
     */
    suspend fun fetchPointExchangeRate(request: AppPointExchangeRateRequest): ApiResult<AppFetchPointExchangeRatePayload>
    /**
     * Fetches the details of one partner using a request object, while fetchPointPartners takes no
     * arguments.
     */
    suspend fun fetchPointPartnersDetail(request: AppFetchPointPartnersDetailRequest): ApiResult<AppFetchPointPartnersDetailPayload>
    suspend fun fetchPointPartners(): ApiResult<AppFetchPointPartnersPayload>
    /**
     * partnerId is a String here, whereas PointTransferDestination.Args stores partnerId as an
     * Int?.
     */
    suspend fun verifyPartner(partnerId: String): ApiResult<AppFetchVerifyPartnerPayload>
    /**
     * Returns a payload for the transfer rather than Unit.
     */
    suspend fun transferPointToPartner(request: AppPointTransferToPartnerRequest): ApiResult<AppPointTransferToPartnerPayload>
    /**
     * Takes a request object, unlike verifyPartner, which takes only an id.
     */
    suspend fun verifyPartnerIdentity(request: AppPointPartnerVerifyIdentityRequest): ApiResult<AppPointPartnerVerifyIdentityPayload>
}
