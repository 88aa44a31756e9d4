/*
 * Runs two GraphQL queries, the customer token and a landing layout, through the injected
 * GraphQlClient and turns each reply into an ApiResult. Both methods follow the same path: build
 * the query text, send it, read the swd-req-id header and the raw body, unwrap data.<query name>,
 * and parse that with Gson using a TypeHolder subclass. A body containing AUTHORIZATION_FAILED
 * fails before any parsing. HTTP errors carry the status code and reason. Thrown exceptions become
 * code -1 failures tagged RTFER, except coroutine cancellation, which is rethrown. The class holds
 * no state besides the client.
 */
package com.elroren.repository

import network.ApiResult
import api.GraphQlRequest
import errors.ApiError
import http.HttpResult
import android.accounts.AuthenticatorException
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppCoreFetchLandingLayoutPayload
import com.elroren.model.payload.AppUserGenerateCustomerTokenPayload
import com.elroren.model.request.AppCoreFetchLandingLayoutRequest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import service.GraphQlClient
import domain.GameRemoteRepository
import org.json.JSONObject
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class GameRemoteRepositoryImpl constructor(
    private val sawasdeeService: GraphQlClient
) : GameRemoteRepository {

    /**
     * Returns the token payload when the server reports success, and an ApiError failure for every
     * other outcome.
     */
    override suspend fun appUserGenerateCustomerToken(): ApiResult<AppUserGenerateCustomerTokenPayload> {
        val gqlKey = "appUserGenerateCustomerToken"

        // success, message and code map onto CommonResponse, and payload maps onto
        // AppUserGenerateCustomerTokenPayload, so renaming a field here breaks the Gson mapping.
        val q = """
            query AppUserGenerateCustomerToken {
              appUserGenerateCustomerToken {
                success
                message
                code
                payload {
                  token
                  expired
                }
              }
            }
        """.trimIndent()

        // This query takes no arguments, so Unit goes where the landing method passes its request
        // object.
        val requestBody = GraphQlRequest(Unit, q)

        return try {
            val ret: HttpResult<okhttp3.ResponseBody> = sawasdeeService.query(requestBody)
            // A missing header gives an empty request id rather than null.
            val requestId = ret.response.headers["swd-req-id"] ?: ""
            // OkHttp's string() drains the body stream, so ret.body cannot be read a second time
            // after this.
            val body = ret.body?.string()

            // Only a 2xx reply with a body is parsed. If the data object or the query key is
            // missing, JSONObject throws JSONException, which reaches the generic catch and
            // becomes code -1.
            if (ret.response.isSuccessful && body != null) {
                // This is a substring test on the whole raw body, so the text appearing anywhere,
                // even inside a payload value, is treated as an auth failure.
                if (body.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(ApiError(-1, "AUTHORIZATION_FAILED", requestId, AuthenticatorException(), null))
                } else {
                    // The GraphQL result sits under data.<query name>
                    val data = JSONObject(body).getJSONObject("data").getJSONObject(gqlKey).toString()

                    // The token class carries the full generic type, so Gson builds the nested
                    // payload type rather than a raw map.
                    val apiResponse: CommonResponse<AppUserGenerateCustomerTokenPayload> = Gson().fromJson(
                        data,
                        CustomerTokenTypeToken().type
                    )

                    if (apiResponse.success) {
                        ApiResult.Success(apiResponse.payload)
                    } else {
                        // The code arrives as a string: "404" becomes 404, while null or a
                        // non-numeric value such as "E01" becomes -1.
                        val code = apiResponse.code?.toIntOrNull() ?: -1
                        val message = apiResponse.message ?: ""
                        // The payload is kept on the error, so callers can still read it when
                        // success is false.
                        ApiResult.Failure(ApiError(code, message, requestId, Exception(), apiResponse.payload))
                    }
                }
            } else {
                // For example, a 500 reply yields code 500 with the HTTP reason text and the
                // header request id.
                ApiResult.Failure(ApiError(ret.response.code, ret.response.message, requestId, Exception(), null))
            }
        } catch (e: UnknownHostException) {
            // Exceptions thrown before or during parsing all yield the same shape: code -1, an
            // empty message and the fixed id RTFER in place of the header value.
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: IllegalAccessException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: SocketTimeoutException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: JsonSyntaxException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation propagating instead of turning it into a
            // Failure result.
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }
    }

    /**
     * Same flow as the token query, but it parses AppCoreFetchLandingLayoutPayload and takes the
     * page id from the request.
     */
    override suspend fun appCoreFetchLandingLayout(request: AppCoreFetchLandingLayoutRequest): ApiResult<AppCoreFetchLandingLayoutPayload> {
        val gqlKey = "appCoreFetchLandingLayout"

        // landingPageId is spliced into the query text as-is, so an id of 7 produces
        // landing_page_id: 7.
        val q = """
            query AppCoreFetchLandingLayout {
              appCoreFetchLandingLayout(landing_page_id: ${request.landingPageId}) {
                success
                message
                code
                payload {
                  page_title
                  page_description
                  landing_image
                  button_primary {
                    text
                    text_color
                    color
                    action
                    action_value
                  }
                  button_secondary {
                    text
                    text_color
                    color
                    action
                    action_value
                  }
                }
              }
            }
        """.trimIndent()

        // The request object is also passed alongside the query text.
        val requestBody = GraphQlRequest(request, q)

        return try {
            val ret: HttpResult<okhttp3.ResponseBody> = sawasdeeService.query(requestBody)
            val requestId = ret.response.headers["swd-req-id"] ?: ""
            val body = ret.body?.string()

            if (ret.response.isSuccessful && body != null) {
                if (body.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(ApiError(-1, "AUTHORIZATION_FAILED", requestId, AuthenticatorException(), null))
                } else {
                    // The GraphQL result sits under data.<query name>
                    val data = JSONObject(body).getJSONObject("data").getJSONObject(gqlKey).toString()

                    // LandingLayoutTypeToken supplies the nested generic type for this payload.
                    val apiResponse: CommonResponse<AppCoreFetchLandingLayoutPayload> = Gson().fromJson(
                        data,
                        LandingLayoutTypeToken().type
                    )

                    if (apiResponse.success) {
                        ApiResult.Success(apiResponse.payload)
                    } else {
                        val code = apiResponse.code?.toIntOrNull() ?: -1
                        val message = apiResponse.message ?: ""
                        ApiResult.Failure(ApiError(code, message, requestId, Exception(), apiResponse.payload))
                    }
                }
            } else {
                // A non-2xx status or a null body lands here, with the status code and reason.
                ApiResult.Failure(ApiError(ret.response.code, ret.response.message, requestId, Exception(), null))
            }
        } catch (e: UnknownHostException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: IllegalAccessException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: SocketTimeoutException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: JsonSyntaxException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: Exception) {
            // Cancellation must escape here too, because the generic catch would otherwise swallow
            // it.
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }
    }
}
