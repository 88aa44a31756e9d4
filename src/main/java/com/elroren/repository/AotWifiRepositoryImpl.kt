/*
 * Sends the user's Wi-Fi consent as a GraphQL mutation and requests a Wi-Fi extension through a
 * REST service, turning each reply into an ApiResult. Both methods catch exceptions and return
 * Failure with code -1 instead of throwing. The consent call writes its arguments into the query
 * as escaped string literals through graphQlString, then unwraps data.appUserUpdateConsentWifi
 * into a CommonResponse. The extension call sends the token, app name, tenant code and stored
 * language, and on failure reads code and message from the JSON error body.
 */
package com.elroren.repository

import network.ApiResult
import api.GraphQlRequest
import errors.ApiError
import com.elroren.core_logic.utils.CommonSharedPreference
import com.elroren.model.CommonResponse
import com.elroren.model.request.AotWifiExtentRequest
import com.elroren.model.request.AppUserUpdateConsentWifiRequest
import com.elroren.model.response.AotWifiResponse
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import service.AotWifiService
import service.GraphQlClient
import domain.AotWifiRepository
import org.json.JSONObject
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import android.accounts.AuthenticatorException
import com.google.gson.JsonSyntaxException

class AotWifiRepositoryImpl(
    private val aotWifiService: AotWifiService,
    private val sawasdeeService: GraphQlClient,
    private val commonSharedPreference: CommonSharedPreference,
) : AotWifiRepository {
    override suspend fun appUserUpdateConsentWifi(request: AppUserUpdateConsentWifiRequest): ApiResult<Unit> {
        // Arguments are written into the query text rather than passed as variables, so each goes
        // through graphQlString for quoting and escaping; consentApprove becomes a comma-joined
        // list such as ["a","b"].
        val graphql = """
                mutation AppUserUpdateConsentWifi {
                  appUserUpdateConsentWifi(email: ${graphQlString(request.email)}, consent_approve: [${request.consentApprove.joinToString(",") { graphQlString(it) }}]) {
                    success
                    message
                    code
                  }
                }
                
            """.trimIndent()
        val graphQlRequest = GraphQlRequest(
            variables = Unit, query = graphql
        )
        return try {
            val operationName = "appUserUpdateConsentWifi"
            val sawaddeeResponse = sawasdeeService.execute(graphQlRequest)
            val response = sawaddeeResponse.raw()
            // This request id is copied into every ApiError built from a received response, and is
            // empty when the header is absent.
            val rid = response.header("swd-req-id").orEmpty()
            // The body can be read only once, so it is kept as a string for both the marker check
            // and the JSON parse.
            val bodyStr = sawaddeeResponse.body()?.string()

            if (response.isSuccessful && bodyStr != null) {
                // Any occurrence of this text anywhere in the body counts as an authorization
                // failure, before any parsing.
                if (bodyStr.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(ApiError(-1, "AUTHORIZATION_FAILED", rid, AuthenticatorException()))
                } else {
                    // getJSONObject throws when data or the operation key is missing or not an
                    // object, which ends in the final catch as code -1.
                    val dataObj = JSONObject(bodyStr).getJSONObject("data")
                    val json = dataObj.getJSONObject(operationName).toString()
                    val result: CommonResponse<Unit> =
                        Gson().fromJson(json, object : TypeToken<CommonResponse<Unit>>() {}.type)
                    if (result.success) ApiResult.Success(result.payload)
                    else ApiResult.Failure(
                        ApiError(
                            result.code?.toIntOrNull() ?: -1,
                            result.message.orEmpty(),
                            rid,
                            Exception(),
                            result.payload
                        )
                    )
                }
            } else {
                // A non-2xx status, or a 2xx reply with no body, keeps the HTTP status code and
                // message.
                ApiResult.Failure(ApiError(response.code(), response.message(), rid, Exception()))
            }
        } catch (e: UnknownHostException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e))
        } catch (e: IllegalAccessException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e))
        } catch (e: SocketTimeoutException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e))
        } catch (e: JsonSyntaxException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e))
        } catch (e: Exception) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e))
        }
    }

    override suspend fun extentWifi(token: String, request: AotWifiExtentRequest): ApiResult<AotWifiResponse.Data> {
        return try {
            val result = aotWifiService.extentWifi(
                authorization = token,
                appName = "sawasdee-app",
                tenantCode = "<TENANT_CODE>",
                acceptLanguage = commonSharedPreference.language.uppercase(),
                body = request
            )
            // Success needs both a 2xx status and a non-null data field; a 2xx reply without data
            // takes the error-body branch.
            if (result.raw().isSuccessful && result.body()?.data != null)
                ApiResult.Success(result.body()!!.data!!)
            else {
                // If the error body is missing, is not a JSON object or lacks a numeric code, the
                // exception falls to the catch below, and the message becomes its localized text.
                val json = JsonParser.parseString(result.errorBody()?.string()).asJsonObject
                ApiResult.Failure(
                    ApiError(
                        code = json.get("code").asInt,
                        message = json.get("message").asString ?: "",
                        requestId = "",
                        e = Exception()
                    )
                )
            }
        } catch (e: Exception) {
            ApiResult.Failure(ApiError(code = -1, message = e.localizedMessage.orEmpty(), requestId = "", e = e))
        }
    }

    /**
     * Gson serialises the toString() result as a JSON string, giving a quoted, escaped literal:
     * input ab"c comes out as "ab\"c" including the outer quotes, and a null value becomes the
     * word null in quotes.
     */
    private fun graphQlString(value: Any?): String = Gson().toJson(value.toString())

}
