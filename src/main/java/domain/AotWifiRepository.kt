/*
 * Declares two suspend calls for airport wifi, the consent update and the extension, and each one
 * returns its outcome as an ApiResult.
 */
package domain

import network.ApiResult
import com.elroren.model.request.AotWifiExtentRequest
import com.elroren.model.request.AppUserUpdateConsentWifiRequest
import com.elroren.model.response.AotWifiResponse

/**
 * The calls AotWifiRepositoryImpl makes to the app's GraphQL endpoint.
 */
interface AotWifiRepository {
    /**
     * Unit data means that a caller learns only whether the update succeeded.
     */
    suspend fun appUserUpdateConsentWifi(request: AppUserUpdateConsentWifiRequest): ApiResult<Unit>
    /**
     * Needs a token as well as the request body.
     */
    suspend fun extentWifi(token: String, request: AotWifiExtentRequest): ApiResult<AotWifiResponse.Data>
}
