/*
 * Declares nine suspend flight calls that cover lookup, the board, airports, boarding-pass
 * scanning, and the user's saved flights. Every payload type is nullable, so Success(null) is a
 * possible result that callers must handle.
 */
package domain

import com.elroren.model.payload.AppAddUserFlightPayload
import com.elroren.model.payload.AppFetchFlightDetailPayload
import com.elroren.model.payload.AppFetchMyFlightPayload
import com.elroren.model.payload.AppFetchShareFlightTemplatesPayload
import com.elroren.model.payload.AppGetAirportPayload
import com.elroren.model.payload.AppRemoveMyFlightPayload
import com.elroren.model.payload.AppScanBoardingPassPayload
import com.elroren.model.payload.AppSearchFlightPayload
import com.elroren.model.request.AppFetchFlightBoardRequest
import com.elroren.model.request.AppFetchShareFlightTemplateRequest
import com.elroren.model.request.AppGetAirportRequest
import com.elroren.model.request.AppSearchFlightRequest
import com.elroren.model.response.AppFetchFlightBoardPayload
import network.ApiResult

/**
 * The calls FlightRemoteRepositoryImpl makes to the app's GraphQL endpoint.
 */
interface FlightRepository {
    /**
     * Takes the flight as a String id, which is the same form used by appAddUserFlight and
     * appRemoveMyFlight.
     */
    suspend fun appFetchFlightDetail(flightId: String): ApiResult<AppFetchFlightDetailPayload?>
    suspend fun appFetchFlightBoard(request: AppFetchFlightBoardRequest): ApiResult<AppFetchFlightBoardPayload?>
    /**
     * Both the list and its absence are possible, so a null list and an empty list reach the
     * caller as different results.
     */
    suspend fun appGetAirport(request: AppGetAirportRequest): ApiResult<List<AppGetAirportPayload>?>
    /**
     * Takes the scanned code as a plain String rather than a request object.
     */
    suspend fun appScanBoardingPass(code: String): ApiResult<AppScanBoardingPassPayload?>
    /**
     * Has no parameters, so whose flights are returned is decided outside this call.
     */
    suspend fun appFetchMyFlight(): ApiResult<AppFetchMyFlightPayload?>
    suspend fun appAddUserFlight(flightId: String): ApiResult<AppAddUserFlightPayload?>
    /**
     * Like appGetAirport, this can return either a null list or an empty list inside Success.
     */
    suspend fun appSearchFlight(request: AppSearchFlightRequest): ApiResult<List<AppSearchFlightPayload>?>
    suspend fun appFetchShareFlightTemplates(request: AppFetchShareFlightTemplateRequest): ApiResult<AppFetchShareFlightTemplatesPayload?>
    /**
     * Takes the same String flight id form that appAddUserFlight uses.
     */
    suspend fun appRemoveMyFlight(flightId: String): ApiResult<AppRemoveMyFlightPayload?>
}
