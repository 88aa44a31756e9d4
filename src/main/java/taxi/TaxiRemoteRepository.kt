/*
 * Declares the taxi calls as suspend functions that each return an ApiResult: a custom sign-in
 * token, origin airports and car types for a booking, placing a request, the current reservation
 * and the driver's confirmation, cancel reasons, cancelling and updating the reason, and past
 * reservations with their detail. Every payload type is nullable, so a successful result may still
 * carry no data.
 */
package taxi

import network.ApiResult
import com.elroren.model.payload.AppFetchMyTaxiReservationPayload
import com.elroren.model.payload.AppFetchOriginAirportPayload
import com.elroren.model.payload.AppFetchTaxiCancelReasonPayload
import com.elroren.model.payload.AppFetchTaxiCarTypePayload
import com.elroren.model.payload.AppFetchTaxiReservationHistoryDetailPayload
import com.elroren.model.payload.AppFetchTaxiReservationHistoryPayload
import com.elroren.model.payload.AppTaxiCancelPayload
import com.elroren.model.payload.AppTaxiRequestPayload
import com.elroren.model.payload.GenerateFirebaseCustomTokenPayload
import com.elroren.model.request.AppFetchOriginAirportRequest
import com.elroren.model.request.AppFetchTaxiReservationHistoryDetailRequest
import com.elroren.model.request.AppTaxiCancelRequest
import com.elroren.model.request.AppTaxiConfirmDriverRequest
import com.elroren.model.request.AppTaxiRequestRequest
import com.elroren.model.request.AppTaxiUpdateCancelReasonRequest

/**
 * The calls TaxiRemoteRepositoryImpl makes to the app's GraphQL endpoint.
 */
interface TaxiRemoteRepository {
    /**
     * Takes no arguments. Callers must handle a null token payload even when the call succeeds.
     */
    suspend fun generateFirebaseCustomToken(): ApiResult<GenerateFirebaseCustomTokenPayload?>
    suspend fun appFetchOriginAirport(requestParams: AppFetchOriginAirportRequest): ApiResult<AppFetchOriginAirportPayload?>
    /**
     * The list itself may be null, which is not the same as an empty list of car types.
     */
    suspend fun appFetchTaxiCarType(): ApiResult<List<AppFetchTaxiCarTypePayload>?>
    suspend fun appTaxiRequest(requestParams: AppTaxiRequestRequest): ApiResult<AppTaxiRequestPayload?>
    suspend fun appFetchMyTaxiReservation(): ApiResult<AppFetchMyTaxiReservationPayload?>
    suspend fun appFetchTaxiCancelReason(): ApiResult<List<AppFetchTaxiCancelReasonPayload>?>
    suspend fun appFetchTaxiReservationHistory(): ApiResult<List<AppFetchTaxiReservationHistoryPayload>?>
    suspend fun appFetchTaxiReservationHistoryDetail(requestParams: AppFetchTaxiReservationHistoryDetailRequest): ApiResult<AppFetchTaxiReservationHistoryDetailPayload?>
    /**
     * Unit? payload: only whether the ApiResult succeeded or failed carries meaning; the same
     * holds for appTaxiUpdateCancelReason.
     */
    suspend fun appTaxiConfirmDriver(requestParams: AppTaxiConfirmDriverRequest): ApiResult<Unit?>
    suspend fun appTaxiCancel(requestParams: AppTaxiCancelRequest): ApiResult<AppTaxiCancelPayload?>
    suspend fun appTaxiUpdateCancelReason(requestParams: AppTaxiUpdateCancelReasonRequest): ApiResult<Unit?>
}
