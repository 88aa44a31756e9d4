package com.elroren.repository

import android.accounts.AuthenticatorException
import api.ApiResult
import api.GraphQlRequest
import auth.AuthRepository
import com.elroren.model.CommonResponse
import com.elroren.model.payload.OTPPayload
import com.elroren.model.request.AppRegisterSendOTPRequest
import com.elroren.model.request.SubmitOTPRequest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import failure.ApiError
import graphql.GraphQlClient
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONObject

class AuthRemoteRepositoryImpl constructor(
    private val graphQlClient: GraphQlClient
) : AuthRepository {

    // Escapes a value for use inside a quoted GraphQL string literal
    private fun escapeGraphQlString(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("\"", "\\\"")

    // ============================================================================
    // SEND REGISTER OTP
    // ============================================================================

    override suspend fun sendRegisterOtp(
        request: AppRegisterSendOTPRequest
    ): ApiResult<OTPPayload> {

        try {

            // Must match the mutation field name in the query, because it is used as the key to
            // pick the result object out of "data".
            val operationName = "appRegisterSendOTP"

            // Each value is escaped so a quote or backslash in user input cannot end the string
            // literal. For example, the email a"b is sent as a\"b.
            val query =
                """mutation AppRegisterSendOTP{ appRegisterSendOTP(email_address: "${escapeGraphQlString(request.emailAddress)}", device_name: "${escapeGraphQlString(request.deviceName)}"){ success, message, code, payload{ reference_id, time_remaining, count_current, count_limit, purpose } } }"""

            // The values are inlined into the query text, and the query declares no variables, so
            // it does not read anything from variables.
            val graphQlRequest = GraphQlRequest(
                variables = request,
                query = query
            )

            val httpResponseWrapper = graphQlClient.execute(graphQlRequest)

            // Extract header values
            val httpResponse = httpResponseWrapper.response

            // A missing header gives an empty requestId. The exception branches below use the
            // fixed "RTFER" instead.
            val swdReqId =
                httpResponse.headers["swd-req-id"] ?: ""

            val responseBody =
                httpResponseWrapper.body

            // The body is read once here, and every later check uses bodyString.
            val bodyString = responseBody?.string()

            if (httpResponse.isSuccessful && bodyString != null) {

                // This substring check on the raw body runs before any JSON parsing, so the text
                // AUTHORIZATION_FAILED anywhere in the reply, even inside a message, gives code -1
                // with an AuthenticatorException cause.
                if (bodyString.contains("AUTHORIZATION_FAILED")) {

                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = swdReqId,
                            cause = AuthenticatorException(),
                            payload = null
                        )
                    )
                }

                // getJSONObject throws JSONException when "data" or the operation key is missing
                // or null. That is not a JsonSyntaxException, so it reaches the final Exception
                // branch and yields code -1 with requestId "RTFER".
                val jsonObject = JSONObject(bodyString)

                val dataObject =
                    jsonObject.getJSONObject("data")

                val resultObject =
                    dataObject.getJSONObject(operationName)

                val json = resultObject.toString()

                val responseDataType = object : TypeToken<CommonResponse<OTPPayload>>() {}

                val commonResponse: CommonResponse<OTPPayload> =
                    Gson().fromJson(
                        json,
                        responseDataType.type
                    )

                if (commonResponse.success) {

                    return ApiResult.Success(
                        commonResponse.payload
                    )
                }

                // The server code is a string. "429" becomes 429, while null or non-numeric text
                // such as "E01" becomes -1. The payload is kept so the caller can still read it on
                // failure.
                return ApiResult.Failure(
                    ApiError(
                        code = commonResponse.code?.toIntOrNull() ?: -1,
                        message = commonResponse.message ?: "",
                        requestId = swdReqId,
                        cause = Exception(),
                        payload = commonResponse.payload
                    )
                )

            } else {

                // A non-2xx status or a null body passes the HTTP status code and reason phrase
                // through unchanged.
                return ApiResult.Failure(
                    ApiError(
                        code = httpResponse.code,
                        message = httpResponse.message,
                        requestId = swdReqId,
                        cause = Exception(),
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
                    cause = e,
                    payload = null
                )
            )

        } catch (e: IllegalAccessException) {

            // Every catch branch builds the same error and differs only in cause. The specific
            // branches must stay above the Exception branch to be reached.
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    cause = e,
                    payload = null
                )
            )

        } catch (e: SocketTimeoutException) {

            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    cause = e,
                    payload = null
                )
            )

        } catch (e: JsonSyntaxException) {

            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    cause = e,
                    payload = null
                )
            )

        } catch (e: Exception) {

            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    cause = e,
                    payload = null
                )
            )
        }
    }

    /**
     * Same flow as sendRegisterOtp, with a different operation name and payload type.
     */
    override suspend fun submitForgotPasswordOtp(
        request: SubmitOTPRequest
    ): ApiResult<com.elroren.model.payload.ChangePasswordPayload> {

        try {

            val operationName =
                "appSubmitForgotPasswordWithEmailOTP"

            val query =
                """mutation AppSubmitForgotPasswordWithEmailOTP{ appSubmitForgotPasswordWithEmailOTP(otp_code: "${escapeGraphQlString(request.otpCode)}", reference_id: "${escapeGraphQlString(request.referenceId)}"){ success, message, code, payload{ temp_token } } }"""

            val graphQlRequest = GraphQlRequest(
                variables = request,
                query = query
            )

            val httpResponseWrapper = graphQlClient.execute(graphQlRequest)

            val httpResponse = httpResponseWrapper.response

            val swdReqId =
                httpResponse.headers["swd-req-id"] ?: ""

            val responseBody =
                httpResponseWrapper.body

            val bodyString = responseBody?.string()

            if (httpResponse.isSuccessful && bodyString != null) {

                // Checked before parsing, as in sendRegisterOtp, so an auth failure is reported
                // even when "data" is missing.
                if (bodyString.contains("AUTHORIZATION_FAILED")) {

                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = swdReqId,
                            cause = AuthenticatorException(),
                            payload = null
                        )
                    )
                }

                // Throws JSONException if "data" or the operation key is absent, which is handled
                // by the final Exception branch.
                val json =
                    JSONObject(bodyString)
                        .getJSONObject("data")
                        .getJSONObject(operationName)
                        .toString()

                val responseType =
                    object : TypeToken<CommonResponse<com.elroren.model.payload.ChangePasswordPayload>>() {}

                val commonResponse:
                        CommonResponse<com.elroren.model.payload.ChangePasswordPayload> =
                    Gson().fromJson(
                        json,
                        responseType.type
                    )

                if (commonResponse.success) {

                    return ApiResult.Success(
                        commonResponse.payload
                    )
                }

                return ApiResult.Failure(
                    ApiError(
                        code = commonResponse.code?.toIntOrNull() ?: -1,
                        message = commonResponse.message ?: "",
                        requestId = swdReqId,
                        cause = Exception(),
                        payload = commonResponse.payload
                    )
                )

            } else {

                return ApiResult.Failure(
                    ApiError(
                        code = httpResponse.code,
                        message = httpResponse.message,
                        requestId = swdReqId,
                        cause = Exception(),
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
                    cause = e,
                    payload = null
                )
            )

        } catch (e: IllegalAccessException) {

            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    cause = e,
                    payload = null
                )
            )

        } catch (e: SocketTimeoutException) {

            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    cause = e,
                    payload = null
                )
            )

        } catch (e: JsonSyntaxException) {

            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    cause = e,
                    payload = null
                )
            )

        } catch (e: Exception) {

            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    cause = e,
                    payload = null
                )
            )
        }
    }
}
