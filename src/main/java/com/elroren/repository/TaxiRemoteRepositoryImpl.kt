/*
 * Implements each taxi operation of TaxiRemoteRepository as one GraphQL query or mutation sent
 * through the injected GraphQlClient, and turns every reply into an ApiResult. Every method takes
 * the same path: build the query text with request values written inline, execute it, read the
 * swd-req-id header and the body text, check for an authorization failure marker, pull
 * data.<operationName> out with org.json, then let Gson decode that object into a CommonResponse
 * of the operation's payload using one of the private TypeToken subclasses at the end. The methods
 * share no mutable state and need no call order. Failures come back as ApiResult.Failure; only
 * coroutine cancellation is thrown.
 */
package com.elroren.repository

import android.accounts.AuthenticatorException
import network.ApiResult
import api.GraphQlRequest
import com.elroren.model.CommonResponse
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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import errors.ApiError
import org.json.JSONObject
import service.GraphQlClient
import taxi.TaxiRemoteRepository
import kotlin.coroutines.cancellation.CancellationException

/**
 * Keeps only the GraphQlClient; each method creates its own request, Gson instance and parsed
 * objects, so nothing is carried over from one call to the next.
 */
class TaxiRemoteRepositoryImpl(
    val sawasdeeService: GraphQlClient
) : TaxiRemoteRepository {

    // Firebase Custom Token
    override suspend fun generateFirebaseCustomToken(): ApiResult<GenerateFirebaseCustomTokenPayload?> {
        // No arguments are needed, so Unit is passed as the request parameters. The selection asks
        // for success, message and payload.firebase_custom_token but not code, so on a reported
        // failure responseBody.code stays null and the error code becomes -1.
        val request = GraphQlRequest(
            Unit,
            "query GenerateFirebaseCustomToken {\n  generateFirebaseCustomToken {\n    success\n    message\n    payload {\n      firebase_custom_token\n    }\n  }\n}"
        )
        // The try covers execution, marker check, JSON lookup and Gson decoding, so a network
        // error, malformed body or missing field all end as a Failure value instead of an
        // exception reaching the caller.
        return try {
            // The returned wrapper gives both the raw HTTP response, used for status, reason
            // phrase and headers, and the body, read as text just below.
            val response = sawasdeeService.execute(request)
            // The header is read before the status is checked, so even an HTTP failure carries the
            // server's request id; a missing header becomes an empty string.
            val swdReqId = response.response.headers["swd-req-id"] ?: ""
            // The body text is read once here and reused for both the marker search and the JSON
            // parse. A null body sends the call to the HTTP failure branch even when the status is
            // 2xx.
            val bodyString = response.body?.string()
            if (response.response.isSuccessful && bodyString != null) {
                // The marker is found by a plain substring search on the raw text before any
                // parsing, so it is caught even when the body lacks the data shape expected below.
                // Any occurrence of that text anywhere in the body, including inside a returned
                // value, gives this result.
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    // An AuthenticatorException is carried as e together with the fixed message,
                    // which lets callers tell this case apart from other failures by exception
                    // type; the payload is always null here.
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = swdReqId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }

                // org.json throws a JSONException when the body is not a JSON object, or when data
                // or data.generateFirebaseCustomToken is missing, null or not an object, for
                // example a reply holding only an errors array; the catch below turns that into a
                // Failure.
                val json = JSONObject(bodyString)
                val dataJson = json.getJSONObject("data")
                    .getJSONObject("generateFirebaseCustomToken").toString()

                // Gson decodes only the inner operation object. The TypeToken subclass keeps the
                // generic argument, so payload becomes a GenerateFirebaseCustomTokenPayload rather
                // than a map. The cast only restates the type with a nullable payload to match the
                // return type and does no runtime check of the generic part.
                val responseBody = Gson().fromJson(
                    dataJson,
                    TaxiFirebaseCustomTokenResponseType().type
                ) as CommonResponse<GenerateFirebaseCustomTokenPayload?>

                // The server's own success flag decides the result, not the HTTP status: a 200
                // reply with success false still ends in the Failure below.
                if (responseBody.success) {
                    // A successful reply may still hold a null payload, which is passed on as
                    // Success(null).
                    return ApiResult.Success(responseBody.payload)
                }

                // code arrives as a string and is converted: "401" gives 401, while null or a
                // non-numeric value such as "E1" gives -1. A null message becomes an empty string,
                // and the payload is kept on the error so the caller can still read data returned
                // alongside the failure.
                ApiResult.Failure(
                    ApiError(
                        code = responseBody.code?.toIntOrNull() ?: -1,
                        message = responseBody.message ?: "",
                        requestId = swdReqId,
                        e = Exception(),
                        payload = responseBody.payload
                    )
                )
            } else {
                // Reached for a non-2xx status or a missing body. The HTTP status code and reason
                // phrase are used as they are, so a 503 reply gives code 503 with its status
                // message.
                ApiResult.Failure(ApiError(
                    response.response.code,
                    response.response.message,
                    requestId = swdReqId,
                    e = Exception(),
                    payload = null
                ))
            }
        } catch (e: Exception) {
            // Cancellation must be rethrown so the calling coroutine really stops; without this
            // line the catch would turn cancellation into an ordinary Failure and the caller would
            // carry on.
            if (e is CancellationException) throw e
            // swdReqId is declared inside the try and is out of scope here, so the fixed text
            // RTFER is sent as requestId. Every thrown error gets code -1 and an empty message,
            // with the cause kept in e.
            ApiResult.Failure(ApiError(
                code = -1,
                message = "",
                requestId = "RTFER",
                e = e,
                payload = null
            ))
        }
    }

    // App Fetch Origin Airport To Taxi
    override suspend fun appFetchOriginAirport(
        requestParams: AppFetchOriginAirportRequest
    ): ApiResult<AppFetchOriginAirportPayload?> {
        // Latitude and longitude are interpolated into the query text inside escaped quotes, so
        // the server receives them as GraphQL strings in whatever form their toString gives, e.g.
        // a value printed as 13.69 is sent as current_lat: "13.69".
        val request = GraphQlRequest(
            requestParams,
            "query AppFetchOriginAirport {\n  appFetchOriginAirport(current_lat: \"${requestParams.currentLat}\", current_lng: \"${requestParams.currentLng}\") {\n    success\n    message\n    code\n    payload {\n      airport_iata\n      airport_name\n      airport_taxi_remark\n    }\n  }\n}"
        )
        return try {
            val response = sawasdeeService.execute(request)
            val swdReqId = response.response.headers["swd-req-id"] ?: ""
            val bodyString = response.body?.string()
            // isSuccessful covers statuses 200 to 299; both it and a non-null body are required
            // before any parsing is tried.
            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = swdReqId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }

                val json = JSONObject(bodyString)
                // The lookup key must equal the field name written in the query text above;
                // renaming one without the other makes getJSONObject throw and the call end in the
                // catch.
                val dataJson = json.getJSONObject("data")
                    .getJSONObject("appFetchOriginAirport").toString()

                // TaxiOriginAirportResponseType decodes a single payload object with airport code,
                // name and taxi remark. If the server sent an array under payload, Gson would
                // throw and the catch would return a Failure.
                val responseBody = Gson().fromJson(
                    dataJson,
                    TaxiOriginAirportResponseType().type
                ) as CommonResponse<AppFetchOriginAirportPayload?>

                if (responseBody.success) {
                    return ApiResult.Success(responseBody.payload)
                }

                // This selection includes code, so the server's code string reaches the ApiError
                // whenever it parses as an integer.
                ApiResult.Failure(
                    ApiError(
                        code = responseBody.code?.toIntOrNull() ?: -1,
                        message = responseBody.message ?: "",
                        requestId = swdReqId,
                        e = Exception(),
                        payload = responseBody.payload
                    )
                )
            } else {
                ApiResult.Failure(ApiError(
                    response.response.code,
                    response.response.message,
                    requestId = swdReqId,
                    e = Exception(),
                    payload = null
                ))
            }
        } catch (e: Exception) {
            // Same rule as in generateFirebaseCustomToken: cancellation is passed through,
            // everything else becomes a Failure.
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(
                code = -1,
                message = "",
                requestId = "RTFER",
                e = e,
                payload = null
            ))
        }
    }

    // App Fetch Taxi Car Type Get
    override suspend fun appFetchTaxiCarType(): ApiResult<List<AppFetchTaxiCarTypePayload>?> {
        // No arguments are sent, so Unit is the request parameter; each car type comes back with
        // id, name, description, baggage size, capacity and image.
        val request = GraphQlRequest(
            Unit,
            "query AppFetchTaxiCarType {\n  appFetchTaxiCarType {\n    success\n    message\n    code\n    payload {\n      car_type_id\n      car_type_name\n      car_type_description\n      car_type_baggage_size\n      car_type_capacity\n      car_type_image\n    }\n  }\n}"
        )
        return try {
            val response = sawasdeeService.execute(request)
            val swdReqId = response.response.headers["swd-req-id"] ?: ""
            val bodyString = response.body?.string()
            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = swdReqId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }

                val json = JSONObject(bodyString)
                val dataJson = json.getJSONObject("data")
                    .getJSONObject("appFetchTaxiCarType").toString()

                // The list TypeToken makes Gson build a List of AppFetchTaxiCarTypePayload. An
                // empty array gives an empty list, and a null or absent payload gives null.
                val responseBody = Gson().fromJson(
                    dataJson,
                    TaxiCarTypeListResponseType().type
                ) as CommonResponse<List<AppFetchTaxiCarTypePayload>?>

                if (responseBody.success) {
                    // The list is returned as decoded; it may be empty or null and is not filtered
                    // or sorted here.
                    return ApiResult.Success(responseBody.payload)
                }

                ApiResult.Failure(
                    ApiError(
                        code = responseBody.code?.toIntOrNull() ?: -1,
                        message = responseBody.message ?: "",
                        requestId = swdReqId,
                        e = Exception(),
                        payload = responseBody.payload
                    )
                )
            } else {
                ApiResult.Failure(ApiError(
                    response.response.code,
                    response.response.message,
                    requestId = swdReqId,
                    e = Exception(),
                    payload = null
                ))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(
                code = -1,
                message = "",
                requestId = "RTFER",
                e = e,
                payload = null
            ))
        }
    }

    // App Taxi Request
    override suspend fun appTaxiRequest(
        requestParams: AppTaxiRequestRequest
    ): ApiResult<AppTaxiRequestPayload?> {
        // The mutation text is built by concatenation. Airport code, coordinates and reservation
        // date are wrapped in escaped quotes, while carTypeId, reservationType and devTest are
        // inserted bare, so they must print as valid GraphQL literals, e.g. carTypeId 2 and
        // devTest false give car_type_id: 2 and dev_test: false. The selection asks for status and
        // reference id plus nested wait, advance and ready data.
        val request = GraphQlRequest(
            requestParams,
            "mutation AppTaxiRequest {\n  appTaxiRequest(airport_iata: \"${requestParams.airportIata}\"" +
                ", current_lat: \"${requestParams.currentLat}\", current_lng: \"${requestParams.currentLng}\"" +
                ", origin_lat: \"${requestParams.originLat}\", origin_lng: \"${requestParams.originLng}\"" +
                ", destination_lat: \"${requestParams.destinationLat}\", destination_lng: \"${requestParams.destinationLng}\"" +
                ", car_type_id: ${requestParams.carTypeId}, reservation_type: ${requestParams.reservationType}" +
                ", reservation_date: \"${requestParams.reservationDate}\", dev_test: ${requestParams.devTest}" +
                ") {\n    success\n    message\n    code\n    payload {\n      reservation_status\n      swd_ref_id\n      wait_data {\n        queue_wait\n        time_wait\n        last_updated\n      }\n      advance_data {\n        reservation_date\n      }\n      ready_data {\n        transaction_id\n        lane_number\n        driver_license_plate\n        driver_id\n        driver_phone\n        car_type\n        driver_name\n        service_type\n        driver_picture\n        duration\n        distance\n        auto_timeout\n        complain_url\n        expired_at\n      }\n    }\n  }\n}"
        )
        return try {
            val response = sawasdeeService.execute(request)
            val swdReqId = response.response.headers["swd-req-id"] ?: ""
            val bodyString = response.body?.string()
            // Same gate as in the other methods: a 2xx status and a body are both needed before
            // the marker check and parsing.
            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = swdReqId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }

                val json = JSONObject(bodyString)
                // The key here is appTaxiRequest, matching the mutation field name, not the
                // operation name written after the mutation keyword, though the two are spelled
                // alike.
                val dataJson = json.getJSONObject("data")
                    .getJSONObject("appTaxiRequest").toString()

                // TaxiRequestResponseType decodes one AppTaxiRequestPayload; the nested wait,
                // advance and ready objects are filled through the payload class's own field
                // types.
                val responseBody = Gson().fromJson(
                    dataJson,
                    TaxiRequestResponseType().type
                ) as CommonResponse<AppTaxiRequestPayload?>

                // Only the wrapper's success flag is examined; reservation_status inside the
                // payload is passed on without any check here.
                if (responseBody.success) {
                    return ApiResult.Success(responseBody.payload)
                }

                ApiResult.Failure(
                    ApiError(
                        code = responseBody.code?.toIntOrNull() ?: -1,
                        message = responseBody.message ?: "",
                        requestId = swdReqId,
                        e = Exception(),
                        payload = responseBody.payload
                    )
                )
            } else {
                ApiResult.Failure(ApiError(
                    response.response.code,
                    response.response.message,
                    requestId = swdReqId,
                    e = Exception(),
                    payload = null
                ))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(
                code = -1,
                message = "",
                requestId = "RTFER",
                e = e,
                payload = null
            ))
        }
    }

    // App Fetch My Taxi Reservation
    override suspend fun appFetchMyTaxiReservation(): ApiResult<AppFetchMyTaxiReservationPayload?> {
        // No arguments are sent; the selection repeats the one in appTaxiRequest field for field,
        // though the reply is decoded into its own payload class.
        val request = GraphQlRequest(
            Unit,
            "query AppFetchMyTaxiReservation {\n  appFetchMyTaxiReservation {\n    success\n    message\n    code\n    payload {\n      reservation_status\n      swd_ref_id\n      wait_data {\n        queue_wait\n        time_wait\n        last_updated\n      }\n      advance_data {\n        reservation_date\n      }\n      ready_data {\n        transaction_id\n        lane_number\n        driver_license_plate\n        driver_id\n        driver_phone\n        car_type\n        driver_name\n        service_type\n        driver_picture\n        duration\n        distance\n        auto_timeout\n        complain_url\n        expired_at\n      }\n    }\n  }\n}"
        )
        return try {
            val response = sawasdeeService.execute(request)
            val swdReqId = response.response.headers["swd-req-id"] ?: ""
            val bodyString = response.body?.string()
            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = swdReqId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }

                val json = JSONObject(bodyString)
                val dataJson = json.getJSONObject("data")
                    .getJSONObject("appFetchMyTaxiReservation").toString()

                // TaxiMyReservationResponseType yields a single AppFetchMyTaxiReservationPayload;
                // ready_data values such as expired_at and auto_timeout are copied as the server
                // sends them, with no time handling here.
                val responseBody = Gson().fromJson(
                    dataJson,
                    TaxiMyReservationResponseType().type
                ) as CommonResponse<AppFetchMyTaxiReservationPayload?>

                if (responseBody.success) {
                    // Success may carry a null payload when the server reports success but returns
                    // no reservation object.
                    return ApiResult.Success(responseBody.payload)
                }

                ApiResult.Failure(
                    ApiError(
                        code = responseBody.code?.toIntOrNull() ?: -1,
                        message = responseBody.message ?: "",
                        requestId = swdReqId,
                        e = Exception(),
                        payload = responseBody.payload
                    )
                )
            } else {
                ApiResult.Failure(ApiError(
                    response.response.code,
                    response.response.message,
                    requestId = swdReqId,
                    e = Exception(),
                    payload = null
                ))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(
                code = -1,
                message = "",
                requestId = "RTFER",
                e = e,
                payload = null
            ))
        }
    }

    // App Fetch Taxi Cancel Reason
    override suspend fun appFetchTaxiCancelReason(): ApiResult<List<AppFetchTaxiCancelReasonPayload>?> {
        // Each reason comes back with id, text and required_textbox; required_textbox is only
        // decoded here and is not acted on in this class.
        val request = GraphQlRequest(
            Unit,
            "query AppFetchTaxiCancelReason {\n  appFetchTaxiCancelReason {\n    success\n    message\n    code\n    payload {\n      reason_id\n      reason_text\n      required_textbox\n    }\n  }\n}"
        )
        return try {
            val response = sawasdeeService.execute(request)
            val swdReqId = response.response.headers["swd-req-id"] ?: ""
            val bodyString = response.body?.string()
            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = swdReqId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }

                val json = JSONObject(bodyString)
                val dataJson = json.getJSONObject("data")
                    .getJSONObject("appFetchTaxiCancelReason").toString()

                // The list TypeToken gives a List of AppFetchTaxiCancelReasonPayload, empty for an
                // empty array and null when payload is absent.
                val responseBody = Gson().fromJson(
                    dataJson,
                    TaxiCancelReasonListResponseType().type
                ) as CommonResponse<List<AppFetchTaxiCancelReasonPayload>?>

                if (responseBody.success) {
                    return ApiResult.Success(responseBody.payload)
                }

                ApiResult.Failure(
                    ApiError(
                        code = responseBody.code?.toIntOrNull() ?: -1,
                        message = responseBody.message ?: "",
                        requestId = swdReqId,
                        e = Exception(),
                        payload = responseBody.payload
                    )
                )
            } else {
                ApiResult.Failure(ApiError(
                    response.response.code,
                    response.response.message,
                    requestId = swdReqId,
                    e = Exception(),
                    payload = null
                ))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(
                code = -1,
                message = "",
                requestId = "RTFER",
                e = e,
                payload = null
            ))
        }
    }

    // App Fetch Taxi Reservation History
    override suspend fun appFetchTaxiReservationHistory(): ApiResult<List<AppFetchTaxiReservationHistoryPayload>?> {
        // The payload is a list of groups, each with a group_name and a nested history list of
        // reservation id, reservation date and airport description.
        val request = GraphQlRequest(
            Unit,
            "query AppFetchTaxiReservationHistory {\n  appFetchTaxiReservationHistory {\n    success\n    message\n    code\n    payload {\n      group_name\n      history {\n        reservation_id\n        reservation_date\n        airport_description\n      }\n    }\n  }\n}"
        )
        return try {
            val response = sawasdeeService.execute(request)
            val swdReqId = response.response.headers["swd-req-id"] ?: ""
            val bodyString = response.body?.string()
            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = swdReqId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }

                val json = JSONObject(bodyString)
                val dataJson = json.getJSONObject("data")
                    .getJSONObject("appFetchTaxiReservationHistory").toString()

                // Only the outer list needs the TypeToken; Gson builds each group's inner history
                // list from the declared field type of the payload class.
                val responseBody = Gson().fromJson(
                    dataJson,
                    TaxiReservationHistoryListResponseType().type
                ) as CommonResponse<List<AppFetchTaxiReservationHistoryPayload>?>

                if (responseBody.success) {
                    return ApiResult.Success(responseBody.payload)
                }

                ApiResult.Failure(
                    ApiError(
                        code = responseBody.code?.toIntOrNull() ?: -1,
                        message = responseBody.message ?: "",
                        requestId = swdReqId,
                        e = Exception(),
                        payload = responseBody.payload
                    )
                )
            } else {
                ApiResult.Failure(ApiError(
                    response.response.code,
                    response.response.message,
                    requestId = swdReqId,
                    e = Exception(),
                    payload = null
                ))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(
                code = -1,
                message = "",
                requestId = "RTFER",
                e = e,
                payload = null
            ))
        }
    }

    // App Fetch Taxi Reservation History Detail
    override suspend fun appFetchTaxiReservationHistoryDetail(
        requestParams: AppFetchTaxiReservationHistoryDetailRequest
    ): ApiResult<AppFetchTaxiReservationHistoryDetailPayload?> {
        // reservationId is inserted without quotes, so it is sent as a bare literal, e.g. 1205
        // gives reservation_id: 1205.
        val request = GraphQlRequest(
            requestParams,
            "query AppFetchTaxiReservationHistoryDetail {\n  appFetchTaxiReservationHistoryDetail(reservation_id: ${requestParams.reservationId}) {\n    success\n    message\n    code\n    payload {\n      swd_ref_id\n      transaction_date\n      service_date\n      driver_name\n      driver_license_plate\n      reservation_status\n      origin_airport\n      complain_url\n    }\n  }\n}"
        )
        return try {
            val response = sawasdeeService.execute(request)
            val swdReqId = response.response.headers["swd-req-id"] ?: ""
            val bodyString = response.body?.string()
            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = swdReqId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }

                val json = JSONObject(bodyString)
                val dataJson = json.getJSONObject("data")
                    .getJSONObject("appFetchTaxiReservationHistoryDetail").toString()

                // Decodes one history detail object: reference id, transaction and service dates,
                // driver name and plate, status, origin airport and complaint link.
                val responseBody = Gson().fromJson(
                    dataJson,
                    TaxiReservationHistoryDetailResponseType().type
                ) as CommonResponse<AppFetchTaxiReservationHistoryDetailPayload?>

                if (responseBody.success) {
                    return ApiResult.Success(responseBody.payload)
                }

                ApiResult.Failure(
                    ApiError(
                        code = responseBody.code?.toIntOrNull() ?: -1,
                        message = responseBody.message ?: "",
                        requestId = swdReqId,
                        e = Exception(),
                        payload = responseBody.payload
                    )
                )
            } else {
                ApiResult.Failure(ApiError(
                    response.response.code,
                    response.response.message,
                    requestId = swdReqId,
                    e = Exception(),
                    payload = null
                ))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(
                code = -1,
                message = "",
                requestId = "RTFER",
                e = e,
                payload = null
            ))
        }
    }

    // App Taxi Confirm Driver
    override suspend fun appTaxiConfirmDriver(
        requestParams: AppTaxiConfirmDriverRequest
    ): ApiResult<Unit?> {
        // swdRefId is sent as a quoted string. The selection has no payload field, so the reply
        // carries only success, message and code.
        val request = GraphQlRequest(
            requestParams,
            "mutation AppTaxiConfirmDriver {\n  appTaxiConfirmDriver(swd_ref_id: \"${requestParams.swdRefId}\") {\n    success\n    message\n    code\n  }\n}"
        )
        return try {
            val response = sawasdeeService.execute(request)
            val swdReqId = response.response.headers["swd-req-id"] ?: ""
            val bodyString = response.body?.string()
            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = swdReqId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }

                val json = JSONObject(bodyString)
                val dataJson = json.getJSONObject("data")
                    .getJSONObject("appTaxiConfirmDriver").toString()

                // With CommonResponse<Unit> as the target and no payload key in the reply, payload
                // is left null, so Success carries null and only the success flag matters to the
                // caller.
                val responseBody = Gson().fromJson(
                    dataJson,
                    TaxiConfirmDriverResponseType().type
                ) as CommonResponse<Unit?>

                if (responseBody.success) {
                    return ApiResult.Success(responseBody.payload)
                }

                // payload is null here as well, so the ApiError holds only the converted code, the
                // message and the request id.
                ApiResult.Failure(
                    ApiError(
                        code = responseBody.code?.toIntOrNull() ?: -1,
                        message = responseBody.message ?: "",
                        requestId = swdReqId,
                        e = Exception(),
                        payload = responseBody.payload
                    )
                )
            } else {
                ApiResult.Failure(ApiError(
                    response.response.code,
                    response.response.message,
                    requestId = swdReqId,
                    e = Exception(),
                    payload = null
                ))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(
                code = -1,
                message = "",
                requestId = "RTFER",
                e = e,
                payload = null
            ))
        }
    }

    // App Taxi Cancel
    override suspend fun appTaxiCancel(
        requestParams: AppTaxiCancelRequest
    ): ApiResult<AppTaxiCancelPayload?> {
        // Only swd_ref_id is sent; the selection asks for the cancellation's taxi status code,
        // status, message, transaction id and reference id.
        val request = GraphQlRequest(
            requestParams,
            "mutation AppTaxiCancel {\n  appTaxiCancel(swd_ref_id: \"${requestParams.swdRefId}\" ) {\n    success\n    message\n    code\n    payload {\n      taxi_status_code\n      message\n      status\n      transaction_id\n      swd_ref_id\n    }\n  }\n}"
        )
        return try {
            val response = sawasdeeService.execute(request)
            val swdReqId = response.response.headers["swd-req-id"] ?: ""
            val bodyString = response.body?.string()
            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = swdReqId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }

                val json = JSONObject(bodyString)
                val dataJson = json.getJSONObject("data")
                    .getJSONObject("appTaxiCancel").toString()

                val responseBody = Gson().fromJson(
                    dataJson,
                    TaxiCancelResponseType().type
                ) as CommonResponse<AppTaxiCancelPayload?>

                // payload.message is separate from the wrapper message; on failure only the
                // wrapper message is placed in the ApiError, while the payload rides along in its
                // payload field.
                if (responseBody.success) {
                    return ApiResult.Success(responseBody.payload)
                }

                ApiResult.Failure(
                    ApiError(
                        code = responseBody.code?.toIntOrNull() ?: -1,
                        message = responseBody.message ?: "",
                        requestId = swdReqId,
                        e = Exception(),
                        payload = responseBody.payload
                    )
                )
            } else {
                ApiResult.Failure(ApiError(
                    response.response.code,
                    response.response.message,
                    requestId = swdReqId,
                    e = Exception(),
                    payload = null
                ))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(
                code = -1,
                message = "",
                requestId = "RTFER",
                e = e,
                payload = null
            ))
        }
    }

    // App Taxi Update Cancel Reason
    override suspend fun appTaxiUpdateCancelReason(
        requestParams: AppTaxiUpdateCancelReasonRequest
    ): ApiResult<Unit?> {
        // The free-text remark is written as a fully quoted and escaped string literal
        val reasonRemark = JSONObject.quote(requestParams.reasonRemark.toString())
        // swdRefId is quoted by hand, reasonId is inserted bare, and reasonRemark already includes
        // its own quotes, so it is not wrapped again. For a remark He said "no" the text sent is
        // reason_remark: "He said \"no\"", since JSON string escaping is also valid GraphQL string
        // syntax.
        val request = GraphQlRequest(
            requestParams,
            "mutation AppTaxiUpdateCancelReason {\n  appTaxiUpdateCancelReason(swd_ref_id: \"${requestParams.swdRefId}\", reason_id: ${requestParams.reasonId}, reason_remark: $reasonRemark ) {\n    success\n    message\n    code\n  }\n}"
        )
        return try {
            val response = sawasdeeService.execute(request)
            val swdReqId = response.response.headers["swd-req-id"] ?: ""
            val bodyString = response.body?.string()
            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = swdReqId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }

                val json = JSONObject(bodyString)
                val dataJson = json.getJSONObject("data")
                    .getJSONObject("appTaxiUpdateCancelReason").toString()

                // Like appTaxiConfirmDriver, the query selects no payload, so a Unit payload token
                // is used and Success carries null.
                val responseBody = Gson().fromJson(
                    dataJson,
                    TaxiUpdateCancelReasonResponseType().type
                ) as CommonResponse<Unit?>

                if (responseBody.success) {
                    return ApiResult.Success(responseBody.payload)
                }

                ApiResult.Failure(
                    ApiError(
                        code = responseBody.code?.toIntOrNull() ?: -1,
                        message = responseBody.message ?: "",
                        requestId = swdReqId,
                        e = Exception(),
                        payload = responseBody.payload
                    )
                )
            } else {
                ApiResult.Failure(ApiError(
                    response.response.code,
                    response.response.message,
                    requestId = swdReqId,
                    e = Exception(),
                    payload = null
                ))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(
                code = -1,
                message = "",
                requestId = "RTFER",
                e = e,
                payload = null
            ))
        }
    }

    // Gson type tokens for the generic response wrappers
    private class TaxiFirebaseCustomTokenResponseType(
    ) : TypeToken<CommonResponse<GenerateFirebaseCustomTokenPayload>>()

    /**
     * Each token is an empty anonymous-style subclass so the full generic type survives erasure
     * and can be read by Gson; every operation above uses its own token, and a new operation needs
     * one of the same form.
     */
    private class TaxiOriginAirportResponseType(
    ) : TypeToken<CommonResponse<AppFetchOriginAirportPayload>>()

    /**
     * Used by appTaxiRequest; it describes one payload object, not a list.
     */
    private class TaxiRequestResponseType(
    ) : TypeToken<CommonResponse<AppTaxiRequestPayload>>()

    /**
     * List-valued payload for appFetchTaxiCarType; TaxiCancelReasonListResponseType and
     * TaxiReservationHistoryListResponseType follow the same List pattern.
     */
    private class TaxiCarTypeListResponseType(
    ) : TypeToken<CommonResponse<List<AppFetchTaxiCarTypePayload>>>()

    /**
     * Single-object payload for appFetchMyTaxiReservation.
     */
    private class TaxiMyReservationResponseType(
    ) : TypeToken<CommonResponse<AppFetchMyTaxiReservationPayload>>()

    private class TaxiCancelReasonListResponseType(
    ) : TypeToken<CommonResponse<List<AppFetchTaxiCancelReasonPayload>>>()

    private class TaxiReservationHistoryListResponseType(
    ) : TypeToken<CommonResponse<List<AppFetchTaxiReservationHistoryPayload>>>()

    /**
     * Single-object payload for appFetchTaxiReservationHistoryDetail.
     */
    private class TaxiReservationHistoryDetailResponseType(
    ) : TypeToken<CommonResponse<AppFetchTaxiReservationHistoryDetailPayload>>()

    /**
     * Single-object payload for appTaxiCancel.
     */
    private class TaxiCancelResponseType(
    ) : TypeToken<CommonResponse<AppTaxiCancelPayload>>()

    /**
     * Unit as the payload type matches operations whose query selects no payload, so Gson leaves
     * the field null.
     */
    private class TaxiConfirmDriverResponseType(
    ) : TypeToken<CommonResponse<Unit>>()

    /**
     * Same shape as TaxiConfirmDriverResponseType, kept as a separate token for
     * appTaxiUpdateCancelReason.
     */
    private class TaxiUpdateCancelReasonResponseType(
    ) : TypeToken<CommonResponse<Unit>>()
}
