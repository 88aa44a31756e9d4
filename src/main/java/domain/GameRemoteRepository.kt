/*
 * Declares two suspend calls: one produces a customer token and one fetches a landing layout.
 */
package domain

import network.ApiResult
import com.elroren.model.payload.AppCoreFetchLandingLayoutPayload
import com.elroren.model.payload.AppUserGenerateCustomerTokenPayload
import com.elroren.model.request.AppCoreFetchLandingLayoutRequest

/**
 * The calls GameRemoteRepositoryImpl makes to the app's GraphQL endpoint.
 */
interface GameRemoteRepository {
    /**
     * Takes no arguments, so the customer is not passed in by the caller.
     */
    suspend fun appUserGenerateCustomerToken(): ApiResult<AppUserGenerateCustomerTokenPayload>
    /**
     * The layout to fetch is described by the request object.
     */
    suspend fun appCoreFetchLandingLayout(request: AppCoreFetchLandingLayoutRequest): ApiResult<AppCoreFetchLandingLayoutPayload>
}
