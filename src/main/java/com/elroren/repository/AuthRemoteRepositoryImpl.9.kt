package com.elroren.repository

import android.accounts.AuthenticatorException
import api.ApiResult
import api.GraphQlRequest
import apierror.ApiError
import com.elroren.model.CommonResponse
import com.elroren.model.payload.OTPPayload
import com.elroren.model.payload.TokenPayload
import com.elroren.model.request.AppLoginWithEmailSendOTPRequest
import com.elroren.model.request.AppLoginWithMobileNumberPasswordRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import domain.AuthRepository
import http.HttpResult
import network.GraphQlClient
import okhttp3.ResponseBody
import org.json.JSONObject

// Remote calls that log in with an email OTP request and with a mobile number and password.
class AuthRemoteRepositoryImpl(val graphQlClient: GraphQlClient) : AuthRepository {

    // Quotes and escapes a value so it can be placed in a GraphQL string literal.
    private fun quoted(value: String?): String = JSONObject.quote(value.toString())

    /**
     * Every outcome is wrapped in ApiResult. Success is returned only when the operation object
     * reports success true, and its payload may still be null.
     */
    override suspend fun appLoginWithEmailSendOTP(request: AppLoginWithEmailSendOTPRequest): ApiResult<OTPPayload?> {
        // The email goes through quoted, so quotes or backslashes in it cannot end the GraphQL
        // string literal early.
        val query =
            "mutation AppLoginWithEmailSendOTP{ appLoginWithEmailSendOTP(email_address: ${quoted(request.emailAddress)}){ success, message, code, payload, { reference_id, time_remaining, count_current, count_limit, purpose } } }"
        val graphQlRequest = GraphQlRequest(request, query)
        return try {
            val operationName = "appLoginWithEmailSendOTP"
            val result = graphQlClient.execute(graphQlRequest) as HttpResult<*>

            // If the header is absent, the tracing ID falls back to an empty string.
            val requestTracingID = result.response.f.b("swd-req-id") ?: ""
            val data = (result.body as ResponseBody?)?.m()

            if (result.response.h() && data != null) {
                // The marker is matched anywhere in the raw body text before any parsing. It takes
                // precedence over a body that would otherwise parse as a success.
                if (data.contains("AUTHORIZATION_FAILED")) ApiResult.Failure(
                    ApiError(
                        code = -1,
                        json = "AUTHORIZATION_FAILED",
                        requestTracingID = requestTracingID,
                        cause = AuthenticatorException(),
                        payload = null
                    )
                )
                else {
                    // Only the object under data and then operationName goes to Gson. That key
                    // must equal the mutation field name exactly, or getJSONObject throws and the
                    // catch returns a Failure.
                    val json = JSONObject(data)
                        .getJSONObject("data")
                        .getJSONObject(operationName)
                        .toString()

                    // The anonymous TypeToken subclass keeps the generic argument at runtime,
                    // which a plain class literal would lose to erasure.
                    val response: CommonResponse<OTPPayload?> = Gson().fromJson(
                        json,
                        object : TypeToken<CommonResponse<OTPPayload?>>() {}.type
                    )
                    // The code is read as an integer when possible. For example, "401" gives 401,
                    // while "E42" or null give -1. The payload is kept even on failure.
                    if (response.success) ApiResult.Success(response.payload)
                    else ApiResult.Failure(
                        ApiError(
                            code = response.code?.toIntOrNull() ?: -1,
                            json = response.message ?: "",
                            requestTracingID = requestTracingID,
                            cause = Exception(),
                            payload = response.payload
                        )
                    )
                }
            } else ApiResult.Failure(
                ApiError(
                    code = result.response.d,
                    json = result.response.c,
                    requestTracingID = requestTracingID,
                    cause = Exception(),
                    payload = null
                )
            )
        } catch (e: Exception) {
            // Any exception here, including the cast and missing JSON keys, becomes a Failure with
            // code -1 and this fixed tracing ID instead of propagating.
            ApiResult.Failure(ApiError(code = -1, json = "", requestTracingID = "RTFER", cause = e, payload = null))
        }
    }

    /**
     * This follows the same flow as the email call. Only the query, operation name and payload
     * type differ.
     */
    override suspend fun appLoginWithMobileNumberPassword(request: AppLoginWithMobileNumberPasswordRequest): ApiResult<TokenPayload?> {
        val query =
            "mutation AppLoginWithMobileNumberPassword{ appLoginWithMobileNumberPassword(country_code: ${quoted(request.countryCode)}, user_mobile_number: ${quoted(request.userMobileNumber)}, user_password: ${quoted(request.userPassword)}, device_name: ${quoted(request.deviceName)}){ success message code payload { access_token has_password count_current count_limit user_id is_register } } }"

        val graphQlRequest = GraphQlRequest(request, query)
        return try {
            val operationName = "appLoginWithMobileNumberPassword"
            val result = graphQlClient.execute(graphQlRequest) as HttpResult<*>

            val requestTracingID = result.response.f.b("swd-req-id") ?: ""
            val data = (result.body as ResponseBody?)?.m()

            if (result.response.h() && data != null) {
                if (data.contains("AUTHORIZATION_FAILED")) ApiResult.Failure(
                    ApiError(
                        code = -1,
                        json = "AUTHORIZATION_FAILED",
                        requestTracingID = requestTracingID,
                        cause = AuthenticatorException(),
                        payload = null
                    )
                )
                else {
                    // The same rule applies: this key must match the mutation field name or
                    // parsing throws into the catch.
                    val json = JSONObject(data)
                        .getJSONObject("data")
                        .getJSONObject(operationName)
                        .toString()

                    val response: CommonResponse<TokenPayload?> = Gson().fromJson(
                        json,
                        object : TypeToken<CommonResponse<TokenPayload?>>() {}.type
                    )
                    if (response.success) ApiResult.Success(response.payload)
                    else ApiResult.Failure(
                        ApiError(
                            code = response.code?.toIntOrNull() ?: -1,
                            json = response.message ?: "",
                            requestTracingID = requestTracingID,
                            cause = Exception(),
                            payload = response.payload
                        ),
                    )
                }
            } else ApiResult.Failure(
                ApiError(
                    code = result.response.d,
                    json = result.response.c,
                    requestTracingID = requestTracingID,
                    cause = Exception(),
                    payload = null,
                )
            )
        } catch (e: Exception) {
            ApiResult.Failure(ApiError(code = -1, json = "", requestTracingID = "RTFER", cause = e, payload = null))
        }
    }

}
