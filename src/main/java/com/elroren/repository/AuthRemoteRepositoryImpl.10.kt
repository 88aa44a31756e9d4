package com.elroren.repository

import http.HttpResult
import api.ApiResult
import api.GraphQlRequest
import errors.ApiError
import stringutil.GraphQlQueries
import textutil.GraphQlQueryBuilder
import graphql.GraphQlClient
import auth.AuthRepository

import android.accounts.AuthenticatorException

import com.elroren.model.CommonResponse
import com.elroren.model.payload.BiometricTokenStatusPayload
import com.elroren.model.payload.DeviceCheckPayload
import com.elroren.model.request.AppCheckAnotherDeviceRequest
import com.elroren.model.request.AppRevokeBiometricTokenRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONObject

class AuthRemoteRepositoryImpl(
    private val graphQlClient: GraphQlClient
) : AuthRepository {

    /**
     * JSONObject.quote escapes quotes, backslashes and control characters, then the wrapping
     * quotes are cut off so the value fits inside the query's own quotes. For example, a"b becomes
     * "a\"b", which is returned as a\"b. A null value becomes an empty string.
     */
    private fun escapeGraphQlString(value: String?): String {
        val quoted = JSONObject.quote(value ?: "")
        return quoted.substring(1, quoted.length - 1)
    }

    override suspend fun appRevokeBiometricToken(request: AppRevokeBiometricTokenRequest): ApiResult<BiometricTokenStatusPayload> {
        val methodName = "appRevokeBiometricToken"
        val query = GraphQlQueryBuilder.concat(
            "mutation AppRevokeBiometricToken{ appRevokeBiometricToken(device_id: \"",
            escapeGraphQlString(request.deviceId), "\", biometric_token: \"", escapeGraphQlString(request.biometricToken),
            "\"){ success message code payload { revoke_status } } }"
        )
        return try {
            val apiResult = graphQlClient.execute(GraphQlRequest(input = request, query = query))
            val response: Response = (apiResult as HttpResult<*>).response
            // If the header is missing, the request id is empty rather than null.
            val requestId = response.headers()["swd-req-id"] ?: ""
            // string() reads the body once, so it is kept in a variable for both the check and the
            // parse.
            val responseBody = (apiResult.body as ResponseBody?)?.string()
            if (response.isSuccessful && responseBody != null) {
                // This matches the text anywhere in the raw body, even inside a message or
                // payload, and it runs before any JSON parsing.
                if (responseBody.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(ApiError(-1, "AUTHORIZATION_FAILED", requestId, AuthenticatorException(), null))
                } else {
                    // getJSONObject throws if "data" or the method's key is missing. The catch
                    // below turns that into a failure.
                    val raw = JSONObject(responseBody).getJSONObject("data").getJSONObject(methodName).toString()
                    val parsed = Gson().fromJson<CommonResponse<BiometricTokenStatusPayload?>>(
                        raw, object : TypeToken<CommonResponse<BiometricTokenStatusPayload?>>() {}.type
                    )
                    // code arrives as a string. A missing or non-numeric code maps to -1.
                    if (parsed.success) ApiResult.Success(parsed.payload)
                    else ApiResult.Failure(ApiError(parsed.code?.toIntOrNull() ?: -1, parsed.message ?: "", requestId, Exception(), parsed.payload))
                }
            } else {
                ApiResult.Failure(ApiError(response.code(), response.message(), requestId, Exception(), null))
            }
        } catch (e: Exception) {
            // Any exception, including a failed cast or a parse error, ends here. The fixed marker
            // takes the request id's place.
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }
    }

    override suspend fun appCheckAnotherDevice(request: AppCheckAnotherDeviceRequest): ApiResult<DeviceCheckPayload> {
        val methodName = "appCheckAnotherDevice"
        val query = GraphQlQueries.concat(
            "query AppCheckAnotherDevice{ appCheckAnotherDevice(access_token: \"",
            escapeGraphQlString(request.accessToken), "\"){ success, message, code, payload { status } } }"
        )
        return try {
            val apiResult = graphQlClient.execute(GraphQlRequest(input = request, query = query))
            val response: Response = (apiResult as HttpResult<*>).response
            val requestId = response.headers()["swd-req-id"] ?: ""
            val responseBody = (apiResult.body as ResponseBody?)?.string()
            if (response.isSuccessful && responseBody != null) {
                if (responseBody.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(ApiError(-1, "AUTHORIZATION_FAILED", requestId, AuthenticatorException(), null))
                } else {
                    val raw = JSONObject(responseBody).getJSONObject("data").getJSONObject(methodName).toString()
                    val parsed = Gson().fromJson<CommonResponse<DeviceCheckPayload?>>(
                        raw, object : TypeToken<CommonResponse<DeviceCheckPayload?>>() {}.type
                    )
                    if (parsed.success) ApiResult.Success(parsed.payload)
                    else ApiResult.Failure(ApiError(parsed.code?.toIntOrNull() ?: -1, parsed.message ?: "", requestId, Exception(), parsed.payload))
                }
            } else {
                ApiResult.Failure(ApiError(response.code(), response.message(), requestId, Exception(), null))
            }
        } catch (e: Exception) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }
    }
}
