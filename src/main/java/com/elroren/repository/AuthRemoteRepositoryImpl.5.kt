package com.elroren.repository

import android.accounts.AuthenticatorException
import api.ApiResult
import api.GraphQlRequest
import auth.AuthRepository
import com.elroren.model.CommonResponse
import com.elroren.model.payload.DeviceCheckPayload
import com.elroren.model.payload.OTPPayload
import com.elroren.model.request.AppCheckAnotherDeviceRequest
import com.elroren.model.request.AppForgotPasswordWithMobileNumberRequest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import errors.ApiError
import graphql.GraphQlClient
import org.json.JSONObject
import java.net.SocketTimeoutException
import java.net.UnknownHostException

// Each call builds a GraphQL mutation, runs it through the shared client, and maps the reply to an ApiResult.
class AuthRemoteRepositoryImpl(
    private val graphQlClient: GraphQlClient
) : AuthRepository {

    /**
     * Subclassing TypeToken keeps the generic payload type at runtime, so Gson can build
     * OTPPayload rather than a plain map.
     */
    private class AuthOtpResendResponseType :
        TypeToken<CommonResponse<OTPPayload>>() {}
    /**
     * Requests an OTP for a forgotten password by mobile number. The inputs are escaped before
     * they go into the mutation text.
     */
    override suspend fun appForgotPasswordWithMobileNumberOTP(request: AppForgotPasswordWithMobileNumberRequest): ApiResult<OTPPayload> {
        var reqId: String?
        val graphQlRequest = GraphQlRequest(
            data = request,
            documentRequest =
                "mutation AppForgotPasswordWithMobileNumberOTP{ " +
                        "appForgotPasswordWithMobileNumberOTP(country_code: \"${request.countryCode.escapeGraphQlString()}\", " +
                        "mobile_number: \"${request.mobileNumber.escapeGraphQlString()}\"){ " +
                        "success, message, code, payload{ reference_id, time_remaining, count_current, count_limit, " +
                        "purpose } } }"
        )
        try {
            val httpResult = graphQlClient.execute(request = graphQlRequest)
            val httpRes = httpResult.response
            val error = httpResult.body
            // A missing request-id header becomes an empty string, so every failure built after
            // the response arrives carries a non-null id.
            reqId = httpRes.headers["swd-req-id"]
            if (reqId == null) {
                reqId = ""
            }
            // The body is read into a string once here; a null body takes the same path as an
            // unsuccessful HTTP status.
            val valueAsString = error?.string()
            if (httpRes.isSuccessful && valueAsString != null) {
                // The whole raw body is searched for this text before any parsing, so a reply that
                // contains it anywhere, even inside a message field, becomes an authorization
                // failure with code -1.
                if (valueAsString.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        error = ApiError(-1, "AUTHORIZATION_FAILED", reqId, AuthenticatorException(), null)
                    )
                }
                // getJSONObject throws JSONException when "data" is absent or null, as in a reply
                // carrying only GraphQL errors; the final catch turns that into the generic
                // "RTFER" failure.
                val data = JSONObject(valueAsString).getJSONObject("data")
                val strResponse = data.getJSONObject("appForgotPasswordWithMobileNumberOTP")
                val response: CommonResponse<OTPPayload> =
                    Gson().fromJson(strResponse.toString(), AuthOtpResendResponseType().type)

                if (response.success) {
                    return ApiResult.Success(response.payload)
                } else {
                    // The server sends code as text; a numeric string such as "429" gives 429,
                    // while null or a non-number such as "E12" gives -1.
                    val errorCode = response.code?.toIntOrNull() ?: -1
                    return ApiResult.Failure(
                        error = ApiError(
                            errorCode,
                            response.message ?: String(),
                            reqId,
                            Exception(),
                            response.payload
                        )
                    )
                }
            } else {
                // A non-2xx status passes the HTTP code and message through unchanged, with no
                // payload.
                return ApiResult.Failure(
                    error = ApiError(httpRes.code, httpRes.message, reqId, Exception(), null)
                )
            }
        } catch (ex: UnknownHostException) {
            // Failures thrown before or during the response use the fixed id "RTFER", because the
            // header may never have been read.
            return ApiResult.Failure(
                error = ApiError(-1, "", "RTFER", ex, null)
            )
        } catch (ex: IllegalAccessException) {
            return ApiResult.Failure(
                error = ApiError(-1, "", "RTFER", ex, null)
            )
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(
                error = ApiError(-1, "", "RTFER", ex, null)
            )
        } catch (ex: JsonSyntaxException) {
            return ApiResult.Failure(
                error = ApiError(-1, "", "RTFER", ex, null)
            )
        } catch (ex: Exception) {
            return ApiResult.Failure(
                error = ApiError(-1, "", "RTFER", ex, null)
            )
        }
    }

    private class AuthDeviceRegisterResponseType :
        TypeToken<CommonResponse<DeviceCheckPayload>>() {}
    /**
     * Revokes the session on another device, using the same request, check and mapping steps as
     * the OTP call.
     */
    override suspend fun appRevokeAnotherDevice(request: AppCheckAnotherDeviceRequest): ApiResult<DeviceCheckPayload> {
        var reqId: String?
        val graphQlRequest = GraphQlRequest(
            data = request,
            documentRequest =
                "mutation AppRevokeAnotherDevice{ appRevokeAnotherDevice(access_token: \"${request.accessToken.escapeGraphQlString()}\"){ success, message, code, payload { status } } }"
        )
        try {
            val httpResult = graphQlClient.execute(request = graphQlRequest)
            val httpRes = httpResult.response
            val error = httpResult.body
            reqId = httpRes.headers["swd-req-id"]
            if (reqId == null) {
                reqId = ""
            }
            val valueAsString = error?.string()
            if (httpRes.isSuccessful && valueAsString != null) {
                // Same whole-body text check as the OTP call: any occurrence of this text ends the
                // call as an authorization failure.
                if (valueAsString.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        error = ApiError(-1, "AUTHORIZATION_FAILED", reqId, AuthenticatorException(), null)
                    )
                }
                val data = JSONObject(valueAsString).getJSONObject("data")
                val strResponse = data.getJSONObject("appRevokeAnotherDevice")
                val response: CommonResponse<DeviceCheckPayload> =
                    Gson().fromJson(strResponse.toString(), AuthDeviceRegisterResponseType().type)
                if (response.success) {
                    return ApiResult.Success(response.payload)
                } else {
                    return ApiResult.Failure(
                        error = ApiError(
                            response.code?.toIntOrNull() ?: -1,
                            response.message ?: String(),
                            reqId,
                            Exception(),
                            response.payload
                        )
                    )
                }
            } else {
                return ApiResult.Failure(
                    error = ApiError(httpRes.code, httpRes.message, reqId, Exception(), null)
                )
            }
        } catch (ex: UnknownHostException) {
            return ApiResult.Failure(
                error = ApiError(-1, "", "RTFER", ex, null)
            )
        } catch (ex: IllegalAccessException) {
            return ApiResult.Failure(
                error = ApiError(-1, "", "RTFER", ex, null)
            )
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(
                error = ApiError(-1, "", "RTFER", ex, null)
            )
        } catch (ex: JsonSyntaxException) {
            return ApiResult.Failure(
                error = ApiError(-1, "", "RTFER", ex, null)
            )
        } catch (ex: Exception) {
            return ApiResult.Failure(
                error = ApiError(-1, "", "RTFER", ex, null)
            )
        }
    }

    // Escapes backslashes and quotes so a value cannot break out of its GraphQL string literal.
    private fun String?.escapeGraphQlString(): String? =
        this?.replace("\\", "\\\\")?.replace("\"", "\\\"")

}
