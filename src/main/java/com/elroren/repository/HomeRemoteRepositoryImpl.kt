/*
 * Implements HomeRemoteRepository by sending GraphQL queries, plus one mutation, through the
 * injected GraphQlClient and turning each reply into an ApiResult. Every method takes the same
 * path: build a GraphQlRequest, execute it, read the request-id header and the body text, and
 * check the body for an authorization-failure marker. It then cuts data.<operation> out with
 * org.json and hands that slice to Gson, together with a nested TypeCapture subclass that spells
 * out the full CommonResponse type. The server's success flag chooses between Success and Failure,
 * non-successful HTTP replies and thrown exceptions also become Failure, and coroutine
 * cancellation is rethrown. The class holds no state besides the client and needs no particular
 * call order.
 */
package com.elroren.repository

import network.ApiResult
import api.GraphQlRequest
import errors.ApiError
import service.GraphQlClient
import domain.HomeRemoteRepository
import reflect.TypeHolder as TypeCapture

import android.accounts.AuthenticatorException

import com.elroren.model.CommonResponse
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
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

import org.json.JSONObject

/**
 * The client is the only dependency. Each method calls its execute exactly once and never retries,
 * so a failed call becomes a single Failure for the caller to handle.
 */
class HomeRemoteRepositoryImpl(private val sawasdeeService: GraphQlClient) : HomeRemoteRepository {
    /**
     * Fetches the home shortcut list without arguments. Only a parsed reply whose success flag is
     * true becomes Success; a reply with success false, a bad HTTP status, the authorization
     * marker and any caught exception all become Failure.
     */
    override suspend fun appFetchContentShortcut(): ApiResult<List<AppFetchContentShortcutPayload>> {
        // The try covers request building, the network call and both parsing steps. An exception
        // from any of them therefore becomes a Failure instead of escaping to the caller.
        try {
            // variables is Unit because this query takes no arguments. The selected fields are
            // separated by newlines inside one plain string.
            val request =
                GraphQlRequest(
                    variables = Unit,
                    query = "query AppFetchContentShortcut {\nappFetchContentShortcut {\nsuccess\nmessage\ncode\npayload {\ncontent_shortcut_id\nshortcut_image\nshortcut_name\nshortcut_ga_name\nshortcut_sorting_rank\nshortcut_active\nshortcut_action\nshortcut_variable {\nurl\nid\n}\n}\n}\n}",
                )
            // This must equal the root field name written in the query text, because it is the key
            // looked up under "data" below. If the two disagree, getJSONObject throws and the call
            // ends in the generic catch.
            val operationName = "appFetchContentShortcut"
            // execute suspends for the network round trip. If it throws, none of the response
            // handling below runs.
            val response = sawasdeeService.execute(request)
            // The value under "swd-req-id" becomes requestId on every Failure built after
            // the call returns, and orEmpty turns an absent value into "". Failures from the catch
            // blocks carry "RTFER" instead, since no response may exist there.
            val requestId = response.response.headers["swd-req-id"].orEmpty()
            // The body text is read once and then reused for both the marker check and JSON
            // parsing. It is null when the response carries no body.
            val bodyString = response.body?.string()

            // The body is inspected only when response.response.isSuccessful holds and a body string
            // exists. Otherwise the Failure is built from response.response.code and message.
            return if (response.response.isSuccessful && bodyString != null) {
                // This is a raw substring test made before any parsing. The marker anywhere in the
                // body, even next to valid data, produces this Failure. AuthenticatorException
                // lets callers recognise this case by type rather than by code, which is -1 as in
                // other failures.
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                        ),
                    )
                } else {
                    // Narrows the reply to data.appFetchContentShortcut and re-serialises it, so
                    // Gson sees only the success/message/code/payload object. For example,
                    // {"data":{"appFetchContentShortcut":{"success":true,"payload":[]}}} becomes
                    // {"success":true,"payload":[]}. A missing or null "data" or operation key
                    // throws JSONException here.
                    val jsonString =
                        JSONObject(bodyString).getJSONObject("data").getJSONObject(operationName).toString()
                    // A default Gson with no custom settings is created on every call.
                    val gson = Gson()
                    // The token supplies the full generic type, so payload elements are read as
                    // AppFetchContentShortcutPayload instead of untyped maps. JSON whose shape
                    // does not fit that type raises JsonSyntaxException, which is handled further
                    // down.
                    val result: CommonResponse<List<AppFetchContentShortcutPayload>> =
                        gson.fromJson(jsonString, ContentShortcutTypeToken().type)
                    // From here the server's own success flag decides the outcome; the HTTP status
                    // has already been checked.
                    if (result.success) {
                        ApiResult.Success(result.payload)
                    } else {
                        // The server sends code as a string: "403" becomes 403, while null or
                        // non-numeric text such as "E403" falls back to -1. A null message becomes
                        // an empty string, and the payload is still attached so callers can
                        // inspect it.
                        ApiResult.Failure(
                            ApiError(
                                code = result.code?.toIntOrNull() ?: -1,
                                message = result.message ?: "",
                                requestId = requestId,
                                e = Exception(),
                                payload = result.payload,
                            ),
                        )
                    }
                }
            } else {
                // This branch is reached when isSuccessful is false or the body is null. The body text is
                // never read here, even when present.
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                    ),
                )
            }
        } catch (e: UnknownHostException) {
            // Every catch branch returns the same shape: code -1, empty message, "RTFER" as
            // requestId and the caught exception as e. Callers can tell these cases
            // apart only by the type of e.
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException comes from the socket layer when connecting or reading takes
            // longer than the configured timeout. No HTTP status exists in that case, hence code
            // -1.
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: JsonSyntaxException) {
            // Gson throws JsonSyntaxException when the data slice does not fit the target type.
            // For example, an object under payload where a list is expected fails with an error
            // about expecting an array.
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: Exception) {
            // This also catches JSONException from the "data" lookup and anything else thrown by
            // execute, except cancellation, which is rethrown. The catches above must stay ahead
            // of it, since the first matching clause wins.
            if (e is CancellationException) throw e
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        }
    }

    /**
     * Exists only to carry CommonResponse<List<AppFetchContentShortcutPayload>> into Gson.
     * Declaring a named subclass records the type argument in its superclass signature, where
     * erasure does not remove it.
     */
    class ContentShortcutTypeToken : TypeCapture<CommonResponse<List<AppFetchContentShortcutPayload>>>()

    /**
     * Asks the server for the airport nearest to the coordinates in the request. The payload
     * selection contains only iata_code.
     */
    override suspend fun appMiscFetchNearestAirport(
        appMiscFetchNearestAirportRequest: AppMiscFetchNearestAirportRequest,
    ): ApiResult<AppMiscFetchNearestAirportPayload> {
        try {
            // The coordinates are read into locals so they can be interpolated into the query
            // text.
            val latitude = appMiscFetchNearestAirportRequest.currentLatitude
            val longitude = appMiscFetchNearestAirportRequest.currentLongitude
            // The coordinates go straight into the argument list as text, not as declared GraphQL
            // variables. A latitude of 13.5 and a longitude of 100.5 produce current_latitude:
            // 13.5, current_longitude: 100.5, using whatever their toString returns, unquoted.
            val queryString =
                "query AppMiscFetchNearestAirport {\n" +
                    "  appMiscFetchNearestAirport(current_latitude: $latitude, current_longitude: $longitude) {\n" +
                    "    success\n" +
                    "    message\n" +
                    "    code\n" +
                    "    payload {\n" +
                    "      iata_code\n" +
                    "    }\n" +
                    "  }\n" +
                    "}"
            // The request object is also passed as variables, alongside query text that already
            // carries its values inline.
            val request =
                GraphQlRequest(
                    variables = appMiscFetchNearestAirportRequest,
                    query = queryString,
                )
            // Matches the root field appMiscFetchNearestAirport in the query text, and is the key
            // read from "data".
            val operationName = "appMiscFetchNearestAirport"
            val response = sawasdeeService.execute(request)
            val requestId = response.response.headers["swd-req-id"].orEmpty()
            val bodyString = response.body?.string()

            // This is the same gate as in the other methods: HTTP success plus a body present,
            // otherwise the status-based Failure further down.
            return if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                        ),
                    )
                } else {
                    // Here payload holds a single object rather than a list, which is why the type
                    // token names CommonResponse<AppMiscFetchNearestAirportPayload>.
                    val jsonString =
                        JSONObject(bodyString).getJSONObject("data").getJSONObject(operationName).toString()
                    val gson = Gson()
                    val result: CommonResponse<AppMiscFetchNearestAirportPayload> =
                        gson.fromJson(jsonString, NearestAirportTypeToken().type)
                    if (result.success) {
                        ApiResult.Success(result.payload)
                    } else {
                        ApiResult.Failure(
                            ApiError(
                                code = result.code?.toIntOrNull() ?: -1,
                                message = result.message ?: "",
                                requestId = requestId,
                                e = Exception(),
                                payload = result.payload,
                            ),
                        )
                    }
                }
            } else {
                // Built from the HTTP status line. For example, a 502 reply yields code 502 and
                // the status message as message, with requestId still taken from the header.
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                    ),
                )
            }
        } catch (e: UnknownHostException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: SocketTimeoutException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: JsonSyntaxException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: Exception) {
            // Rethrowing lets cancellation of the calling coroutine propagate normally instead of
            // being reported as an ordinary Failure.
            if (e is CancellationException) throw e
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        }
    }

    /**
     * Fixes the single-object type CommonResponse<AppMiscFetchNearestAirportPayload> so Gson
     * builds the payload as that class.
     */
    class NearestAirportTypeToken : TypeCapture<CommonResponse<AppMiscFetchNearestAirportPayload>>()

    /**
     * Fetches facility entries. Each payload element selects airport_sites together with a nested
     * airport_facility object that holds its own variable block, and the result is parsed as
     * List<AppFetchAirportFacilityPayload>.
     */
    override suspend fun appFetchAirportFacilityList(): ApiResult<List<AppFetchAirportFacilityPayload>> {
        try {
            val request =
                GraphQlRequest(
                    variables = Unit,
                    query = "query AppFetchAirportFacility {\nappFetchAirportFacility {\ncode\nmessage\nsuccess\npayload {\nairport_sites\nairport_facility {\nairport_facility_id\nfacility_title\nfacility_ga_name\nfacility_description\nfacility_url\nfacility_image_url\nfacility_sorting_rank\nfacility_active\nfacility_variable {\nurl\nid\n}\nfacility_action\n}\n}\n}\n}",
                )
            // This key differs from the method name: data holds appFetchAirportFacility, with no
            // List suffix, because it follows the field in the query.
            val operationName = "appFetchAirportFacility"
            val response = sawasdeeService.execute(request)
            val requestId = response.response.headers["swd-req-id"].orEmpty()
            val bodyString = response.body?.string()

            // HTTP success without a body also falls to the status-based Failure, so an empty
            // reply is never parsed.
            return if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                        ),
                    )
                } else {
                    // A reply whose data object lacks appFetchAirportFacility throws JSONException
                    // here and ends in the generic catch.
                    val jsonString =
                        JSONObject(bodyString).getJSONObject("data").getJSONObject(operationName).toString()
                    val gson = Gson()
                    val result: CommonResponse<List<AppFetchAirportFacilityPayload>> =
                        gson.fromJson(jsonString, AirportFacilityListTypeToken().type)
                    if (result.success) {
                        ApiResult.Success(result.payload)
                    } else {
                        ApiResult.Failure(
                            ApiError(
                                code = result.code?.toIntOrNull() ?: -1,
                                message = result.message ?: "",
                                requestId = requestId,
                                e = Exception(),
                                payload = result.payload,
                            ),
                        )
                    }
                }
            } else {
                // When isSuccessful is false, the body is left unread, so any server error text in
                // it does not reach the ApiError.
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                    ),
                )
            }
        } catch (e: UnknownHostException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: SocketTimeoutException) {
            // A timeout maps to the same -1 shape as the other catches, so callers who need to
            // retry on timeouts must inspect the type of e.
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: JsonSyntaxException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: Exception) {
            // Cancellation is the one exception deliberately let through, so stopping the caller's
            // scope also stops this call.
            if (e is CancellationException) throw e
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        }
    }

    /**
     * Carries CommonResponse<List<AppFetchAirportFacilityPayload>> for the facility query's Gson
     * step.
     */
    class AirportFacilityListTypeToken : TypeCapture<CommonResponse<List<AppFetchAirportFacilityPayload>>>()

    /**
     * Fetches banners of one type, taken from the request, and returns them as a list.
     */
    override suspend fun appFetchAppBanner(
        appFetchAppBannerRequest: AppFetchAppBannerRequest,
    ): ApiResult<List<AppFetchAppBannerPayload>> {
        try {
            // bannerType is inserted unquoted, so its toString must already be valid GraphQL
            // argument text. The selection separates fields with commas and spaces instead of
            // newlines, which GraphQL treats the same way.
            val queryString =
                "query AppFetchAppBanner{ appFetchAppBanner(banner_type: ${appFetchAppBannerRequest.bannerType}){ success, message, code, payload{ app_banner_id, image_url, title, banner_ga_name, description, type, banner_sorting_rank, banner_active, banner_url, banner_variable { url, id }, banner_action } } }"
            val request =
                GraphQlRequest(
                    variables = appFetchAppBannerRequest,
                    query = queryString,
                )
            // Must stay equal to the appFetchAppBanner field named in the query string above.
            val operationName = "appFetchAppBanner"
            val response = sawasdeeService.execute(request)
            val requestId = response.response.headers["swd-req-id"].orEmpty()
            val bodyString = response.body?.string()

            // The order matters: the HTTP status is checked first, then the authorization marker,
            // then JSON parsing.
            return if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                        ),
                    )
                } else {
                    // Only the appFetchAppBanner object is passed on, so any other top-level keys
                    // in the reply, such as an errors array, are ignored once data parses.
                    val jsonString =
                        JSONObject(bodyString).getJSONObject("data").getJSONObject(operationName).toString()
                    val gson = Gson()
                    val result: CommonResponse<List<AppFetchAppBannerPayload>> =
                        gson.fromJson(jsonString, AppFetchAppBannerTypeToken().type)
                    if (result.success) {
                        ApiResult.Success(result.payload)
                    } else {
                        // A reply with success false still yields requestId from the header, which
                        // lets a logged Failure be matched to the server request.
                        ApiResult.Failure(
                            ApiError(
                                code = result.code?.toIntOrNull() ?: -1,
                                message = result.message ?: "",
                                requestId = requestId,
                                e = Exception(),
                                payload = result.payload,
                            ),
                        )
                    }
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                    ),
                )
            }
        } catch (e: UnknownHostException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: SocketTimeoutException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: JsonSyntaxException) {
            // Reached when the banner JSON cannot be mapped onto AppFetchAppBannerPayload, for
            // instance a string where an object is expected.
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: Exception) {
            // A CancellationException is a subtype of Exception and would otherwise be swallowed
            // here, so it is tested and rethrown first.
            if (e is CancellationException) throw e
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        }
    }

    /**
     * Supplies CommonResponse<List<AppFetchAppBannerPayload>> to Gson for appFetchAppBanner.
     */
    class AppFetchAppBannerTypeToken : TypeCapture<CommonResponse<List<AppFetchAppBannerPayload>>>()

    /**
     * Returns the list of airport sites. Each entry selects identifiers, location text, IATA and
     * ICAO codes and a website.
     */
    override suspend fun appFetchAirportSite(): ApiResult<List<AirportSitePayload>> {
        try {
            val request =
                GraphQlRequest(
                    variables = Unit,
                    query = "query AppFetchAotSite {appFetchAotSite {success\nmessage\ncode\npayload {\naot_site_id\ntitle\nsubtitle\nlocation_name\naddress\niata_code\nicao_code\nwebsite\n}\n}\n}",
                )
            // This must match appFetchAotSite in the query text, not the method name
            // appFetchAirportSite. Renaming either one alone makes the data lookup throw and the
            // method return a generic Failure.
            val operationName = "appFetchAotSite"
            val response = sawasdeeService.execute(request)
            val requestId = response.response.headers["swd-req-id"].orEmpty()
            val bodyString = response.body?.string()

            // The AUTHORIZATION_FAILED check below runs only on a successful HTTP reply; an
            // authorization problem signalled by status alone comes back as a plain status
            // Failure.
            return if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                        ),
                    )
                } else {
                    val jsonString =
                        JSONObject(bodyString).getJSONObject("data").getJSONObject(operationName).toString()
                    // Parsing uses AirportSiteTypeToken so each list element becomes an
                    // AirportSitePayload.
                    val gson = Gson()
                    val result: CommonResponse<List<AirportSitePayload>> =
                        gson.fromJson(jsonString, AirportSiteTypeToken().type)
                    if (result.success) {
                        ApiResult.Success(result.payload)
                    } else {
                        ApiResult.Failure(
                            ApiError(
                                code = result.code?.toIntOrNull() ?: -1,
                                message = result.message ?: "",
                                requestId = requestId,
                                e = Exception(),
                                payload = result.payload,
                            ),
                        )
                    }
                }
            } else {
                // This status-based Failure carries no payload, unlike the one built when the
                // server reports success false.
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                    ),
                )
            }
        } catch (e: UnknownHostException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: SocketTimeoutException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: JsonSyntaxException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        }
    }

    /**
     * Declares CommonResponse<List<AirportSitePayload>> as the Gson target for the site query.
     */
    class AirportSiteTypeToken : TypeCapture<CommonResponse<List<AirportSitePayload>>>()

    /**
     * Sends a mutation rather than a query and reports only whether the server accepted it, so
     * Success carries Unit.
     */
    override suspend fun appCoreUpdateUserBanner(
        appCoreUpdateUserBannerRequest: AppCoreUpdateUserBannerRequest,
    ): ApiResult<Unit> {
        try {
            // The selection asks for success, message and code and no payload. The banner id is
            // interpolated directly: an appBannerId of 42 gives app_banner_id: 42.
            val queryString =
                "mutation AppCoreUpdateUserBanner {\n  appCoreUpdateUserBanner(app_banner_id: ${appCoreUpdateUserBannerRequest.appBannerId}) {\n    success\n    message\n    code\n  }\n}"
            val request =
                GraphQlRequest(
                    variables = appCoreUpdateUserBannerRequest,
                    query = queryString,
                )
            // Matches the mutation's root field, which sits under "data" just as a query's does.
            val operationName = "appCoreUpdateUserBanner"
            val response = sawasdeeService.execute(request)
            val requestId = response.response.headers["swd-req-id"].orEmpty()
            val bodyString = response.body?.string()

            return if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                        ),
                    )
                } else {
                    val jsonString =
                        JSONObject(bodyString).getJSONObject("data").getJSONObject(operationName).toString()
                    val gson = Gson()
                    // CommonResponse<Unit> is used because the mutation selects no payload; only
                    // success, message and code decide the outcome.
                    val result: CommonResponse<Unit> =
                        gson.fromJson(jsonString, UpdateUserBannerTypeToken().type)
                    if (result.success) {
                        ApiResult.Success(result.payload)
                    } else {
                        // The server's failure code is still parsed from text here, so a rejected
                        // update with code "400" comes back as 400.
                        ApiResult.Failure(
                            ApiError(
                                code = result.code?.toIntOrNull() ?: -1,
                                message = result.message ?: "",
                                requestId = requestId,
                                e = Exception(),
                                payload = result.payload,
                            ),
                        )
                    }
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                    ),
                )
            }
        } catch (e: UnknownHostException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: SocketTimeoutException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: JsonSyntaxException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: Exception) {
            // Cancellation must not be reported as a failed banner update, so it is rethrown
            // before the generic Failure is built.
            if (e is CancellationException) throw e
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        }
    }

    /**
     * Gives Gson the CommonResponse<Unit> type for the mutation reply.
     */
    class UpdateUserBannerTypeToken : TypeCapture<CommonResponse<Unit>>()

    /**
     * Despite its name, this method calls the V2 field appCoreFetchAppBannerV2, filtered by the
     * position and feature carried in the request.
     */
    override suspend fun appCoreFetchAppBanner(
        appCoreFetchAppBannerRequest: AppCoreFetchAppBannerRequest,
    ): ApiResult<List<AppCoreFetchAppBannerPayload>> {
        try {
            // trimIndent strips the shared leading indentation and the blank first and last lines,
            // so the sent text starts at "query". Both position and feature are written into the
            // arguments unquoted.
            val queryString =
                """
                query AppCoreFetchAppBannerV2 {
                  appCoreFetchAppBannerV2(position: ${appCoreFetchAppBannerRequest.position}, feature: ${appCoreFetchAppBannerRequest.feature}) {
                    success
                    message
                    code
                    payload {
                      app_banner_id
                      image_url
                      name
                      title
                      description
                      type
                      banner_sorting_rank
                      banner_active
                      banner_url
                      banner_variable {
                        url
                        id
                      }
                      banner_action
                      banner_ga_name
                    }
                  }
                }
            """.trimIndent()
            val request =
                GraphQlRequest(
                    variables = appCoreFetchAppBannerRequest,
                    query = queryString,
                )
            // Carries the V2 suffix because the key under "data" follows the field name in the
            // query, not the method name.
            val operationName = "appCoreFetchAppBannerV2"
            val response = sawasdeeService.execute(request)
            val requestId = response.response.headers["swd-req-id"].orEmpty()
            val bodyString = response.body?.string()

            return if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                        ),
                    )
                } else {
                    val jsonString =
                        JSONObject(bodyString).getJSONObject("data").getJSONObject(operationName).toString()
                    val gson = Gson()
                    // Parsed into AppCoreFetchAppBannerPayload, whose selection adds name and
                    // banner_ga_name compared with the appFetchAppBanner query.
                    val result: CommonResponse<List<AppCoreFetchAppBannerPayload>> =
                        gson.fromJson(jsonString, AppCoreFetchAppBannerTypeToken().type)
                    if (result.success) {
                        ApiResult.Success(result.payload)
                    } else {
                        ApiResult.Failure(
                            ApiError(
                                code = result.code?.toIntOrNull() ?: -1,
                                message = result.message ?: "",
                                requestId = requestId,
                                e = Exception(),
                                payload = result.payload,
                            ),
                        )
                    }
                }
            } else {
                // Any non-2xx status such as 401 or 500 ends here with that number as code; the
                // AUTHORIZATION_FAILED marker is never checked on this path.
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                    ),
                )
            }
        } catch (e: UnknownHostException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: SocketTimeoutException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: JsonSyntaxException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: Exception) {
            // Same cancellation rule as the other methods: let it propagate, wrap everything else.
            if (e is CancellationException) throw e
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        }
    }

    /**
     * Names CommonResponse<List<AppCoreFetchAppBannerPayload>> for the V2 banner parse.
     */
    class AppCoreFetchAppBannerTypeToken : TypeCapture<CommonResponse<List<AppCoreFetchAppBannerPayload>>>()

    /**
     * Fetches highlight layouts. Each layout carries a publication window and a nested item list
     * with badges, favourite flags and action variables.
     */
    override suspend fun appFetchContentHighlight(): ApiResult<List<AppFetchContentHighlightPayload>> {
        try {
            val request =
                GraphQlRequest(
                    variables = Unit,
                    query = "query AppFetchContentHighlight {\n  appFetchContentHighlight {\n    success\n    message\n    code\n    payload {\n      template_name\n      layout_highlight_id\n      layout_public_start\n      layout_public_end\n      layout_highlight_item {\n        content_title\n        content_ga_name\n        content_image\n        content_id\n        is_favorite\n        content_slug\n        content_badge {\n          content_badge_id\n          badge_text\n          badge_color\n        }\n        content_action\n        content_variable {\n          url\n          id\n        }\n      }\n    }\n  }\n}",
                )
            // Must match the appFetchContentHighlight field in the query so the data lookup finds
            // the reply object.
            val operationName = "appFetchContentHighlight"
            val response = sawasdeeService.execute(request)
            val requestId = response.response.headers["swd-req-id"].orEmpty()
            val bodyString = response.body?.string()

            return if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                        ),
                    )
                } else {
                    val jsonString =
                        JSONObject(bodyString).getJSONObject("data").getJSONObject(operationName).toString()
                    val gson = Gson()
                    // Nested lists such as layout_highlight_item are typed by the fields of the
                    // payload class, so the token only needs the outer list type.
                    val result: CommonResponse<List<AppFetchContentHighlightPayload>> =
                        gson.fromJson(jsonString, ContentHighlightTypeToken().type)
                    if (result.success) {
                        ApiResult.Success(result.payload)
                    } else {
                        // Failure keeps the parsed payload even when success is false, so a
                        // partial highlight list is not lost.
                        ApiResult.Failure(
                            ApiError(
                                code = result.code?.toIntOrNull() ?: -1,
                                message = result.message ?: "",
                                requestId = requestId,
                                e = Exception(),
                                payload = result.payload,
                            ),
                        )
                    }
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                    ),
                )
            }
        } catch (e: UnknownHostException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: SocketTimeoutException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: JsonSyntaxException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: Exception) {
            // Cancellation goes back to the caller, while every other exception becomes the -1
            // Failure below.
            if (e is CancellationException) throw e
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        }
    }

    /**
     * Declares CommonResponse<List<AppFetchContentHighlightPayload>> as the Gson target for
     * highlights.
     */
    class ContentHighlightTypeToken : TypeCapture<CommonResponse<List<AppFetchContentHighlightPayload>>>()

    /**
     * Fetches recommendation layouts. Unlike highlights, their items also select a short
     * description, a price and a discount price.
     */
    override suspend fun appFetchContentRecommend(): ApiResult<List<AppFetchContentRecommendPayload>> {
        try {
            val request =
                GraphQlRequest(
                    variables = Unit,
                    query = "query AppFetchContentRecommend {\n  appFetchContentRecommend {\n    success\n    message\n    code\n    payload {\n      layout_recommend_id\n      layout_template_id\n      template_name\n      layout_public_end\n      layout_public_start\n      layout_recommend_item {\n        content_title\n        content_ga_name\n        content_image\n        content_short_description\n        is_favorite\n        content_id\n        content_price\n        content_slug\n        content_discount_price\n        content_badge {\n          content_badge_id\n          badge_text\n          badge_color\n        }\n        content_action\n        content_variable {\n          url\n          id\n        }\n      }\n    }\n  }\n}\n",
                )
            // Must match the appFetchContentRecommend field so that getJSONObject finds the reply
            // object.
            val operationName = "appFetchContentRecommend"
            val response = sawasdeeService.execute(request)
            val requestId = response.response.headers["swd-req-id"].orEmpty()
            val bodyString = response.body?.string()

            return if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException(),
                        ),
                    )
                } else {
                    val jsonString =
                        JSONObject(bodyString).getJSONObject("data").getJSONObject(operationName).toString()
                    val gson = Gson()
                    // ContentRecommendTypeToken makes Gson build each layout and its nested items
                    // as typed model objects.
                    val result: CommonResponse<List<AppFetchContentRecommendPayload>> =
                        gson.fromJson(jsonString, ContentRecommendTypeToken().type)
                    if (result.success) {
                        ApiResult.Success(result.payload)
                    } else {
                        ApiResult.Failure(
                            ApiError(
                                code = result.code?.toIntOrNull() ?: -1,
                                message = result.message ?: "",
                                requestId = requestId,
                                e = Exception(),
                                payload = result.payload,
                            ),
                        )
                    }
                }
            } else {
                // The HTTP status is used as-is, so a 404 and a 500 reach the caller as different
                // codes, while every exception path above reports -1.
                ApiResult.Failure(
                    ApiError(
                        code = response.response.code,
                        message = response.response.message,
                        requestId = requestId,
                        e = Exception(),
                    ),
                )
            }
        } catch (e: UnknownHostException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: IllegalAccessException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: SocketTimeoutException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: JsonSyntaxException) {
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown here as in every method, so only genuine errors
            // become Failure values.
            if (e is CancellationException) throw e
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                ),
            )
        }
    }

    /**
     * Captures CommonResponse<List<AppFetchContentRecommendPayload>>, the last of the per-method
     * types passed to Gson.
     */
    class ContentRecommendTypeToken : TypeCapture<CommonResponse<List<AppFetchContentRecommendPayload>>>()
}
