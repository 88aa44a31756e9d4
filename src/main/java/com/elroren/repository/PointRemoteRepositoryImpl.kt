/*
 * Implements the point repository over one GraphQL client. Each of the eight suspend methods
 * builds a fixed query or mutation string, sends it with execute and turns the reply into an
 * ApiResult. Every method runs the same steps in order: read the swd-req-id header and the raw
 * body once, reject bodies containing AUTHORIZATION_FAILED, walk data.<operationName> with
 * org.json, then let Gson map that object onto CommonResponse<Payload> through the matching nested
 * TypeToken subclass. The server's success flag picks Success or Failure. A non-successful
 * transport reply becomes a Failure carrying the transport code and message, and thrown Exceptions
 * other than cancellation become a Failure with code -1.
 */
package com.elroren.repository

import network.ApiResult
import api.GraphQlRequest
import errors.ApiError
import com.elroren.model.CommonResponse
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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import service.GraphQlClient
import domain.PointRemoteRepository
import org.json.JSONObject
import android.accounts.AuthenticatorException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Keeps no state of its own besides the injected client: each call builds its own request, reads
 * its own response and creates a new Gson, so nothing inside this class carries over from one
 * method call to the next.
 */
class PointRemoteRepositoryImpl(
    private val sawasdeeService: GraphQlClient
) : PointRemoteRepository {

    // GraphQL response types
    class UserPointBalanceResponseType : TypeToken<CommonResponse<AppFetchUserPointBalancePayload>>()
    /**
     * Each subclass fixes the generic argument of TypeToken in a real class, so .type returns the
     * full parameterized CommonResponse<Payload> type; with erased generics Gson would not know
     * which class to build for payload. Each method uses exactly the token whose payload matches
     * its declared return type.
     */
    class UserPointTransactionHistoryResponseType : TypeToken<CommonResponse<AppFetchUserPointTransactionHistoryPayload>>()
    class ExchangeRateResponseType : TypeToken<CommonResponse<AppFetchPointExchangeRatePayload>>()
    /**
     * Used by fetchPointPartnersDetail, whose server field is named appFetchPointPartnerDetail.
     */
    class PartnerDetailResponseType : TypeToken<CommonResponse<AppFetchPointPartnersDetailPayload>>()
    class PartnersResponseType : TypeToken<CommonResponse<AppFetchPointPartnersPayload>>()
    class VerifyPartnerResponseType : TypeToken<CommonResponse<AppFetchVerifyPartnerPayload>>()
    class TransferToPartnerResponseType : TypeToken<CommonResponse<AppPointTransferToPartnerPayload>>()
    class VerifyIdentityResponseType : TypeToken<CommonResponse<AppPointPartnerVerifyIdentityPayload>>()

    /**
     * Fetch user's current point balance
     */
    override suspend fun fetchUserPointBalance(): ApiResult<AppFetchUserPointBalancePayload> {
        /**
         * Must equal the top-level field name in the query below, because it is also the key read
         * under data when the reply is unpacked; a mismatch makes getJSONObject throw, which ends
         * in the generic catch with code -1.
         */
        val operationName = "appFetchUserPointBalance"
        /**
         * No arguments are needed, so variables is Unit. Only the payload fields selected here
         * appear in the reply, so these are the only ones Gson can fill.
         */
        val graphQlRequest = GraphQlRequest(
            variables = Unit,
            query = "query AppFetchUserPointBalance {\n  appFetchUserPointBalance {\n    success\n    message\n    code\n    payload {\n      user_point_balance_id\n      total_point\n      updated_at\n      last_updated\n    }\n  }\n}"
        )
        /**
         * The call, the parsing and the mapping all sit in one try, so network, JSON and mapping
         * errors leave as a Failure rather than as an exception; cancellation is the one case that
         * is rethrown.
         */
        try {
            // Suspends on the injected client; a thrown network error skips the rest of the block
            // and lands in one of the catches below.
            val response = sawasdeeService.execute(graphQlRequest)

            // Read before the success check so that both the success path and the
            // transport-failure branch can report the server's request id; a missing header gives
            // an empty string, not null.
            val requestId = response.response.headers["swd-req-id"].orEmpty()
            // The body is read once into data, and every step below works on this string; a null
            // body falls through to the transport-failure branch even when the status is
            // successful.
            val data = response.body?.string()
            // Both conditions are required. Example: a successful status with no body goes to the
            // else branch, which then reports that status, such as 200, as the error code.
            if (response.response.isSuccessful && data != null) {
                // A plain substring test on the whole raw text, done before any parsing, so it
                // also works when the body is not JSON, and it takes precedence over the success
                // flag inside the body.
                if (data.contains("AUTHORIZATION_FAILED")) {
                    // Authorization failures are marked by code -1, the literal message
                    // AUTHORIZATION_FAILED and an AuthenticatorException as cause; the header
                    // request id is kept.
                    return ApiResult.Failure(
                        error = ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            e = AuthenticatorException(), requestId = requestId,
                            payload = null
                        )
                    )
                }
                // Expects the GraphQL envelope {"data": {"<operationName>": {...}}}; if data is
                // null or missing, as in a reply that carries only errors, getJSONObject throws
                // and the generic catch returns code -1.
                val jsonObject = JSONObject(data)
                    .getJSONObject("data")
                    .getJSONObject(operationName)

                // The sub-object is turned back into text and parsed again by Gson, because the
                // TypeToken type lets Gson build CommonResponse with the right payload class.
                val responseObj: CommonResponse<AppFetchUserPointBalancePayload> =
                    Gson().fromJson(
                        jsonObject.toString(),
                        UserPointBalanceResponseType().type
                    )

                // The server-level success flag decides the outcome even though the transport
                // already succeeded; a reply with success false still arrives here as a normal
                // body.
                return if (responseObj.success) {
                    // Returns the payload exactly as Gson parsed it.
                    ApiResult.Success(responseObj.payload)
                } else {
                    // The server code is a string: "4001" becomes 4001, while a non-numeric value
                    // such as "E01" or a missing code becomes -1. A missing message becomes an
                    // empty string, and the parsed payload stays on the error so callers can still
                    // read it.
                    ApiResult.Failure(
                        error = ApiError(
                            responseObj.code?.toIntOrNull() ?: -1,
                            responseObj.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = responseObj.payload
                        )
                    )
                }
            } else {
                // Transport-level failure: the error carries the response's own status code and
                // message, for example 500 with its status text, plus the header request id read
                // above.
                return ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: UnknownHostException) {
            // Every exception branch other than cancellation returns the same shape: code -1, an empty description and the
            // fixed requestId "RTFER", because no response header is available here. Only cause
            // tells them apart. The specific catches must stay above catch (Exception), which
            // would otherwise take them all.
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: SocketTimeoutException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            // Gson throws this when the data.<operationName> object does not fit CommonResponse or
            // the payload class, for example text where a numeric field is declared.
            return ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: CancellationException) {
            // On the JVM kotlinx.coroutines.CancellationException is this same type, so cancelling
            // the calling coroutine while execute is suspended is rethrown here. It must stay
            // above catch (Exception); otherwise cancellation would become a Failure and the
            // coroutine would carry on as if it had completed.
            throw e
        } catch (e: Exception) {
            // This catches anything else thrown as an Exception, including the JSON lookup
            // failures above. For any other Exception the method therefore returns a Failure instead of
            // throwing. Cancellation and Throwables that are not Exceptions still propagate.
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        }
    }

    /**
     * Fetch user's point transaction history
     */
    override suspend fun fetchUserPointTransactionHistory(): ApiResult<AppFetchUserPointTransactionHistoryPayload> {
        // The V2 suffix is part of the server field name and must match the query text exactly,
        // since it is also the JSON key read below.
        val operationName = "appFetchUserPointTransactionHistoryV2"
        // The payload holds count and a list under userPointTransactionData; the list element
        // fields selected here are the only ones Gson can fill.
        val graphQlRequest = GraphQlRequest(
            variables = Unit,
            query = "query AppFetchUserPointTransactionHistoryV2 {\n  appFetchUserPointTransactionHistoryV2 {\n    success\n    message\n    code\n    payload {\n      count\n      userPointTransactionData {\n        point_transaction_id\n        partner_id\n        name\n        point\n        transaction_type\n        exchange_point\n        status\n        created_at\n        transaction_type_detail\n      }\n    }\n  }\n}"
        )
        try {
            val response = sawasdeeService.execute(graphQlRequest)

            val requestId = response.response.headers["swd-req-id"].orEmpty()
            val data = response.body?.string()
            if (response.response.isSuccessful && data != null) {
                if (data.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        error = ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            e = AuthenticatorException(), requestId = requestId,
                            payload = null
                        )
                    )
                }
                val jsonObject = JSONObject(data)
                    .getJSONObject("data")
                    .getJSONObject(operationName)

                // Gson() is created per call with no configuration, so JSON names such as
                // point_transaction_id must match the payload classes' field names or their
                // serialized-name annotations.
                val responseObj: CommonResponse<AppFetchUserPointTransactionHistoryPayload> =
                    Gson().fromJson(
                        jsonObject.toString(),
                        UserPointTransactionHistoryResponseType().type
                    )

                // The outcome depends only on the success flag, not on count; a payload with count
                // 0 and an empty list is returned as Success in the same way.
                return if (responseObj.success) {
                    ApiResult.Success(responseObj.payload)
                } else {
                    ApiResult.Failure(
                        error = ApiError(
                            responseObj.code?.toIntOrNull() ?: -1,
                            responseObj.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = responseObj.payload
                        )
                    )
                }
            } else {
                // Unlike the body-level failure above, this error carries no payload: nothing was
                // parsed, so payload is null and the code is the transport status rather than the
                // server's code field.
                return ApiResult.Failure(
                    error = ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: UnknownHostException) {
            // requestId is declared inside the try, so no catch can use it; errors from these
            // branches never carry the server's id, even when a response had arrived and only the
            // parsing failed.
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: SocketTimeoutException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            return ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        }
    }

    /**
     * Fetch point exchange rate for a partner
     */
    override suspend fun fetchPointExchangeRate(request: AppPointExchangeRateRequest): ApiResult<AppFetchPointExchangeRatePayload> {
        // Same lookup rule as the other methods: this key must match the field called in the query
        // text.
        val operationName = "appFetchPointExchangeRate"
        // This passes request as variables, yet the query declares no variables, so the arguments
        // the server reads are the values written into the query text. partnerId and version are
        // inserted unquoted: partnerId 12 and version 3 produce
        // appFetchPointExchangeRate(partner_id: 12, version: 3).
        val graphQlRequest = GraphQlRequest(
            variables = request,
            query = "query AppFetchPointExchangeRate{\n  appFetchPointExchangeRate(partner_id: ${request.partnerId}, version: ${request.version}) {\n    success\n    message\n    code\n    payload {\n      exchange_rate_id\n      version\n      transfer_out {\n        point\n        partner_point\n      }\n      transfer_in {\n        partner_point\n        point\n      }\n    }\n  }\n}"
        )
        try {
            val response = sawasdeeService.execute(graphQlRequest)

            val requestId = response.response.headers["swd-req-id"].orEmpty()
            val data = response.body?.string()
            if (response.response.isSuccessful && data != null) {
                if (data.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        error = ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            e = AuthenticatorException(), requestId = requestId,
                            payload = null
                        )
                    )
                }
                val jsonObject = JSONObject(data)
                    .getJSONObject("data")
                    .getJSONObject(operationName)

                // The selection gives exchange_rate_id, version and two nested objects,
                // transfer_out and transfer_in, each with point and partner_point; Gson maps these
                // names onto the payload class, so a renamed field in the query needs a matching
                // name in that class.
                val responseObj: CommonResponse<AppFetchPointExchangeRatePayload> =
                    Gson().fromJson(
                        jsonObject.toString(),
                        ExchangeRateResponseType().type
                    )

                return if (responseObj.success) {
                    ApiResult.Success(responseObj.payload)
                } else {
                    ApiResult.Failure(
                        error = ApiError(
                            responseObj.code?.toIntOrNull() ?: -1,
                            responseObj.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = responseObj.payload
                        )
                    )
                }
            } else {
                // Reached for a non-successful status or a missing body; the exchange-rate payload
                // is never partly returned in this case.
                return ApiResult.Failure(
                    error = ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: UnknownHostException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: SocketTimeoutException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            return ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        }
    }

    /**
     * Fetch detailed information about a specific partner
     */
    override suspend fun fetchPointPartnersDetail(request: AppFetchPointPartnersDetailRequest): ApiResult<AppFetchPointPartnersDetailPayload> {
        // The server field is appFetchPointPartnerDetail, while the method and payload names say
        // PartnersDetail; the JSON lookup uses this string, not the method name.
        val operationName = "appFetchPointPartnerDetail"
        // Here variables is Unit, and request is used only through partnerId, inserted unquoted
        // into the query text: partnerId 7 gives partner_id: 7.
        val graphQlRequest = GraphQlRequest(
            variables = Unit,
            query = "query AppFetchPointPartnerDetail {\n  appFetchPointPartnerDetail(partner_id: ${request.partnerId}) {\n    success\n    message\n    code\n    payload {\n      partner_id\n      partner_name\n      partner_logo_url\n      partner_image_1_1\n      partner_image_16_9\n      partner_max_daily_points\n      partner_max_monthly_points\n      partner_conditions\n      is_active\n      status_changed_at\n    }\n  }\n}"
        )
        try {
            val response = sawasdeeService.execute(graphQlRequest)

            val requestId = response.response.headers["swd-req-id"].orEmpty()
            val data = response.body?.string()
            if (response.response.isSuccessful && data != null) {
                if (data.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        error = ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            e = AuthenticatorException(), requestId = requestId,
                            payload = null
                        )
                    )
                }
                val jsonObject = JSONObject(data)
                    .getJSONObject("data")
                    .getJSONObject(operationName)

                val responseObj: CommonResponse<AppFetchPointPartnersDetailPayload> =
                    Gson().fromJson(
                        jsonObject.toString(),
                        PartnerDetailResponseType().type
                    )

                return if (responseObj.success) {
                    // A successful reply returns one partner's fields, including is_active; this
                    // layer does not look at is_active, so an inactive partner still comes back as
                    // Success.
                    ApiResult.Success(responseObj.payload)
                } else {
                    ApiResult.Failure(
                        error = ApiError(
                            responseObj.code?.toIntOrNull() ?: -1,
                            responseObj.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = responseObj.payload
                        )
                    )
                }
            } else {
                return ApiResult.Failure(
                    error = ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: UnknownHostException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: SocketTimeoutException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            return ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        }
    }

    /**
     * Fetch list of point partners
     */
    override suspend fun fetchPointPartners(): ApiResult<AppFetchPointPartnersPayload> {
        val operationName = "appFetchPointPartners"
        // The list query selects fewer fields than the detail query: partner_image_1_1 and
        // partner_image_16_9 appear only in the detail query.
        val graphQlRequest = GraphQlRequest(
            variables = Unit,
            query = "query AppFetchPointPartners {\n  appFetchPointPartners {\n    success\n    message\n    code\n    payload {\n      count\n      partnerData {\n        partner_id\n        partner_name\n        partner_logo_url\n        partner_max_daily_points\n        partner_max_monthly_points\n        partner_conditions\n        is_active\n        status_changed_at\n      }\n    }\n  }\n}"
        )
        try {
            val response = sawasdeeService.execute(graphQlRequest)

            val requestId = response.response.headers["swd-req-id"].orEmpty()
            val data = response.body?.string()
            if (response.response.isSuccessful && data != null) {
                if (data.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        error = ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            e = AuthenticatorException(), requestId = requestId,
                            payload = null
                        )
                    )
                }
                val jsonObject = JSONObject(data)
                    .getJSONObject("data")
                    .getJSONObject(operationName)

                val responseObj: CommonResponse<AppFetchPointPartnersPayload> =
                    Gson().fromJson(
                        jsonObject.toString(),
                        PartnersResponseType().type
                    )

                return if (responseObj.success) {
                    // Success is decided by the flag alone; a count of 0 with an empty partnerData
                    // list is still returned as Success.
                    ApiResult.Success(responseObj.payload)
                } else {
                    ApiResult.Failure(
                        error = ApiError(
                            responseObj.code?.toIntOrNull() ?: -1,
                            responseObj.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = responseObj.payload
                        )
                    )
                }
            } else {
                return ApiResult.Failure(
                    error = ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: UnknownHostException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: SocketTimeoutException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            return ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        }
    }

    /**
     * Fetch the user's verification details with a partner
     */
    override suspend fun verifyPartner(partnerId: String): ApiResult<AppFetchVerifyPartnerPayload> {
        val operationName = "appFetchVerifyPartner"
        // Only here is partner_id sent as a quoted GraphQL string, after the value passes through
        // escapeGraphQlString: ab"c is written as "ab\"c". Backslashes are doubled before quotes
        // are escaped; in the other order the backslash just added before a quote would be doubled
        // too, giving ab\\"c, and the string would end early.
        val graphQlRequest = GraphQlRequest(
            variables = Unit,
            query = "query AppFetchVerifyPartner {\n  appFetchVerifyPartner(partner_id: \"${escapeGraphQlString(partnerId)}\") {\n    success\n    message\n    code\n    payload {\n      firstname\n      lastname\n      ref_no1\n      ref_no2\n      ref_no3\n      verified\n    }\n  }\n}"
        )
        try {
            val response = sawasdeeService.execute(graphQlRequest)

            val requestId = response.response.headers["swd-req-id"].orEmpty()
            val data = response.body?.string()
            if (response.response.isSuccessful && data != null) {
                if (data.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        error = ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            e = AuthenticatorException(), requestId = requestId,
                            payload = null
                        )
                    )
                }
                val jsonObject = JSONObject(data)
                    .getJSONObject("data")
                    .getJSONObject(operationName)

                val responseObj: CommonResponse<AppFetchVerifyPartnerPayload> =
                    Gson().fromJson(
                        jsonObject.toString(),
                        VerifyPartnerResponseType().type
                    )

                return if (responseObj.success) {
                    // The payload holds firstname, lastname, the three ref_no fields and verified;
                    // Success here means only that the server flag was true, and verified is not
                    // inspected.
                    ApiResult.Success(responseObj.payload)
                } else {
                    ApiResult.Failure(
                        error = ApiError(
                            responseObj.code?.toIntOrNull() ?: -1,
                            responseObj.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = responseObj.payload
                        )
                    )
                }
            } else {
                return ApiResult.Failure(
                    error = ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: UnknownHostException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: SocketTimeoutException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            return ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        }
    }

    /**
     * Transfer points to a partner
     */
    override suspend fun transferPointToPartner(request: AppPointTransferToPartnerRequest): ApiResult<AppPointTransferToPartnerPayload> {
        val operationName = "appPointTransferToPartner"
        // A mutation with three values inserted unquoted: partnerId 12, point 500 and
        // pointExchangeRateId 34 give (partner_id: 12, point: 500, point_exchange_rate_id: 34).
        // The request object also goes in variables, but the query declares none, so only the
        // inserted text reaches the arguments.
        val graphQlRequest = GraphQlRequest(
            variables = request,
            query = "mutation AppPointTransferToPartner{\n  appPointTransferToPartner(partner_id: ${request.partnerId}, point: ${request.point}, point_exchange_rate_id: ${request.pointExchangeRateId}) {\n    success\n    message\n    code\n    payload {\n      response_code\n      response_msg\n    }\n  }\n}"
        )
        // A Failure from this block does not show that the mutation did not run: a timeout or a
        // parse error can arise after the request was already sent.
        try {
            val response = sawasdeeService.execute(graphQlRequest)

            val requestId = response.response.headers["swd-req-id"].orEmpty()
            val data = response.body?.string()
            if (response.response.isSuccessful && data != null) {
                if (data.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        error = ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            e = AuthenticatorException(), requestId = requestId,
                            payload = null
                        )
                    )
                }
                val jsonObject = JSONObject(data)
                    .getJSONObject("data")
                    .getJSONObject(operationName)

                val responseObj: CommonResponse<AppPointTransferToPartnerPayload> =
                    Gson().fromJson(
                        jsonObject.toString(),
                        TransferToPartnerResponseType().type
                    )

                return if (responseObj.success) {
                    // The payload carries response_code and response_msg; Success means only that
                    // the outer success flag was true, and these inner values are returned without
                    // being checked.
                    ApiResult.Success(responseObj.payload)
                } else {
                    ApiResult.Failure(
                        error = ApiError(
                            responseObj.code?.toIntOrNull() ?: -1,
                            responseObj.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = responseObj.payload
                        )
                    )
                }
            } else {
                // A non-successful status ends here with that status as the code, whatever the
                // mutation may have done on the server.
                return ApiResult.Failure(
                    error = ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: UnknownHostException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: SocketTimeoutException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            return ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        }
    }

    /**
     * Verify user's identity with partner
     */
    override suspend fun verifyPartnerIdentity(request: AppPointPartnerVerifyIdentityRequest): ApiResult<AppPointPartnerVerifyIdentityPayload> {
        val operationName = "appPointPartnerVerifyIdentity"
        // partnerId is inserted unquoted, as in the other partner calls, while the three reference
        // numbers are escaped and quoted: refNo1 12"3 becomes "12\"3". A null reference becomes
        // the quoted text "null", not a GraphQL null.
        val graphQlRequest = GraphQlRequest(
            variables = request,
            query = "mutation AppPointPartnerVerifyIdentity {\n  appPointPartnerVerifyIdentity(partner_id: ${request.partnerId}, ref_no1: \"${escapeGraphQlString(request.refNo1)}\", ref_no2: \"${escapeGraphQlString(request.refNo2)}\", ref_no3: \"${escapeGraphQlString(request.refNo3)}\") {\n    success\n    message\n    code\n    payload {\n      response_code\n      response_msg\n    }\n  }\n}"
        )
        try {
            val response = sawasdeeService.execute(graphQlRequest)

            val requestId = response.response.headers["swd-req-id"].orEmpty()
            val data = response.body?.string()
            if (response.response.isSuccessful && data != null) {
                if (data.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        error = ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            e = AuthenticatorException(), requestId = requestId,
                            payload = null
                        )
                    )
                }
                val jsonObject = JSONObject(data)
                    .getJSONObject("data")
                    .getJSONObject(operationName)

                val responseObj: CommonResponse<AppPointPartnerVerifyIdentityPayload> =
                    Gson().fromJson(
                        jsonObject.toString(),
                        VerifyIdentityResponseType().type
                    )

                return if (responseObj.success) {
                    // As with the transfer, response_code and response_msg are passed on
                    // untouched; the outer success flag alone picks Success.
                    ApiResult.Success(responseObj.payload)
                } else {
                    ApiResult.Failure(
                        error = ApiError(
                            responseObj.code?.toIntOrNull() ?: -1,
                            responseObj.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = responseObj.payload
                        )
                    )
                }
            } else {
                return ApiResult.Failure(
                    error = ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: UnknownHostException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: SocketTimeoutException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: com.google.gson.JsonSyntaxException) {
            return ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        }
    }

    // Escapes backslashes and quotes so a value stays inside a quoted GraphQL string; null stays "null" in the query.
    private fun escapeGraphQlString(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("\"", "\\\"")
}
