/*
 * Declares nine suspend calls behind the home screen, covering shortcuts, airports, facilities,
 * banners, and content highlights and recommendations. Each call returns an ApiResult.
 */
package domain

import network.ApiResult
import com.elroren.model.payload.AirportSitePayload
import com.elroren.model.payload.AppCoreFetchAppBannerPayload
import com.elroren.model.payload.AppFetchAirportFacilityPayload
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.payload.AppFetchContentShortcutPayload
import com.elroren.model.payload.AppMiscFetchNearestAirportPayload
import com.elroren.model.request.AppCoreFetchAppBannerRequest
import com.elroren.model.request.AppCoreUpdateUserBannerRequest
import com.elroren.model.request.AppFetchAppBannerRequest
import com.elroren.model.request.AppMiscFetchNearestAirportRequest
import com.elroren.model.response.AppFetchContentHighlightPayload
import com.elroren.model.response.AppFetchContentRecommendPayload

/**
 * The calls HomeRemoteRepositoryImpl makes to the app's GraphQL endpoint.
 */
interface HomeRemoteRepository {
    /**
     * Has no parameters and returns a list, which may be empty inside Success.
     */
    suspend fun appFetchContentShortcut(): ApiResult<List<AppFetchContentShortcutPayload>>
    /**
     * Returns one nearest-airport payload, chosen by whatever the request carries.
     */
    suspend fun appMiscFetchNearestAirport(appMiscFetchNearestAirportRequest: AppMiscFetchNearestAirportRequest): ApiResult<AppMiscFetchNearestAirportPayload>
    suspend fun appFetchAirportFacilityList(): ApiResult<List<AppFetchAirportFacilityPayload>>
    suspend fun appFetchAppBanner(appFetchAppBannerRequest: AppFetchAppBannerRequest): ApiResult<List<AppFetchAppBannerPayload>>
    /**
     * Takes no parameters and returns every site in a single list.
     */
    suspend fun appFetchAirportSite(): ApiResult<List<AirportSitePayload>>
    /**
     * The only call on this interface with Unit data, so a caller learns just success or failure.
     */
    suspend fun appCoreUpdateUserBanner(appCoreUpdateUserBannerRequest: AppCoreUpdateUserBannerRequest): ApiResult<Unit>
    /**
     * Its request and payload are separate from those of appFetchAppBanner, so the two banner
     * calls are not interchangeable.
     */
    suspend fun appCoreFetchAppBanner(appCoreFetchAppBannerRequest: AppCoreFetchAppBannerRequest): ApiResult<List<AppCoreFetchAppBannerPayload>>
    /**
     * Has no parameters, like appFetchContentRecommend below.
     */
    suspend fun appFetchContentHighlight(): ApiResult<List<AppFetchContentHighlightPayload>>
    suspend fun appFetchContentRecommend(): ApiResult<List<AppFetchContentRecommendPayload>>
}
