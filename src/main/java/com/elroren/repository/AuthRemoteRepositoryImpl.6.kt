package com.elroren.repository

import android.accounts.AuthenticatorException
import com.elroren.model.CommonResponse
import com.elroren.model.payload.ChangePasswordPayload
import com.elroren.model.payload.VerifyOTPPayload
import com.elroren.model.request.AppRegisterVerifyOTPRequest
import com.elroren.model.request.SubmitOTPRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.UnknownHostException
import org.json.JSONObject

class AuthRemoteRepositoryImpl(
    private val graphQlClient: GraphQlClient
) : AuthRepository {

    // Escapes a value so it stays inside a quoted GraphQL string literal
    private fun escapeGraphQlString(value: Any?): String =
        value.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")

    override suspend fun appSubmitForgotPasswordWithMobileNumberOTP(submitOTPRequest: SubmitOTPRequest): ApiResult<ChangePasswordPayload> {
        val methodName = "appSubmitForgotPasswordWithMobileNumberOTP"
        val rawQuery = "mutation AppSubmitForgotPasswordWithMobileNumberOTP{ $methodName(otp_code: \"${escapeGraphQlString(submitOTPRequest.otpCode)}\", reference_id: \"${escapeGraphQlString(submitOTPRequest.referenceId)}\"){ success, message, code, payload{ temp_token } } }"
        val request = GraphQlRequest(submitOTPRequest, rawQuery)
        try {
            val callResp = graphQlClient.execute(request)
            val okResp = callResp.response
            // When the header is absent, the request id is "".
            val swdReqId = okResp.headers["swd-req-id"] ?: ""
            val bodyString = callResp.body?.string()
            if (okResp.isSuccessful && bodyString != null) {
                // This is a case-sensitive match anywhere in the raw body, checked before any JSON
                // parsing.
                if (bodyString.contains("AUTHORIZATION_FAILED", false)) {
                    return ApiResult.Failure(ApiError(-1, "AUTHORIZATION_FAILED", swdReqId, AuthenticatorException(), null))
                }
                // If "data" or the method key is missing, this throws and ends in the generic
                // catch below.
                val dataObject = JSONObject(bodyString).getJSONObject("data")
                val result = dataObject.getJSONObject(methodName).toString()
                // The anonymous TypeToken subclass keeps the generic payload type, which Gson
                // needs to build the payload.
                val type = object : TypeToken<CommonResponse<ChangePasswordPayload>>() {}.type
                val response: CommonResponse<ChangePasswordPayload> = Gson().fromJson(result, type)
                if (response.success) {
                    return ApiResult.Success(response.payload)
                } else {
                    // A null or non-numeric code becomes -1, and a null message becomes "". The
                    // payload is still passed on with the failure.
                    return ApiResult.Failure(ApiError(response.code?.toIntOrNull() ?: -1, response.message ?: "", swdReqId, java.lang.Exception(), response.payload))
                }
            } else {
                // A non-success HTTP status or an empty body reports the transport status code and
                // message.
                return ApiResult.Failure(ApiError(okResp.code, okResp.message, swdReqId, java.lang.Exception(), null))
            }
        } catch (exception: UnknownHostException) {
            // Every caught exception gives the same result: code -1 with "RTFER" in the request-id
            // slot.
            return ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: IllegalAccessException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: java.net.SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: com.google.gson.JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: Exception) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        }
    }

    override suspend fun appRegisterVerifyOTP(registerVerifyOTPRequest: AppRegisterVerifyOTPRequest): ApiResult<VerifyOTPPayload> {
        // This name is used both in the mutation and as the key read back from "data", so the two
        // must stay the same.
        val methodName = "appRegisterVerifyOTPV2"
        var consentApprove = ""
        registerVerifyOTPRequest.consentApprove?.run {
            forEach {
                // Each entry ends with a comma, which GraphQL ignores, so no trimming is needed.
                // userConsentStatus is written without quotes or escaping. A null or empty list
                // gives consent_approve: [].
                consentApprove += "{ consent_type: \"${escapeGraphQlString(it.consentType)}\", consent_version: \"${escapeGraphQlString(it.consentVersion)}\" , user_consent_status: ${it.userConsentStatus} },"
            }
        }
        val query = "" +
                "mutation AppRegisterVerifyOTPV2{" +
                "\n  $methodName(" +
                "reference_id: \"${escapeGraphQlString(registerVerifyOTPRequest.referenceId)}\", " +
                "otp_code: \"${escapeGraphQlString(registerVerifyOTPRequest.otpCode)}\", " +
                "email_address: \"${escapeGraphQlString(registerVerifyOTPRequest.emailAddress)}\", " +
                "device_name: \"${escapeGraphQlString(registerVerifyOTPRequest.deviceName)}\", " +
                "consent_approve: [$consentApprove])" +
                " {" +
                "\n    success" +
                "\n    message" +
                "\n    code" +
                "\n    payload {" +
                "\n      access_token" +
                "\n      count_current" +
                "\n      count_limit" +
                "\n      user_id" +
                "\n    }" +
                "\n  }" +
                "\n}"

        val request = GraphQlRequest(registerVerifyOTPRequest, query)
        try {
            val callResp = graphQlClient.execute(request)
            val okResp = callResp.response
            val swdReqId = okResp.headers["swd-req-id"] ?: ""
            val bodyString = callResp.body?.string()
            if (okResp.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED", false)) {
                    return ApiResult.Failure(ApiError(-1, "AUTHORIZATION_FAILED", swdReqId, AuthenticatorException(), null))
                }
                val dataObject = JSONObject(bodyString).getJSONObject("data")
                val result = dataObject.getJSONObject(methodName).toString()
                val type = object : TypeToken<CommonResponse<VerifyOTPPayload>>() {}.type
                val response: CommonResponse<VerifyOTPPayload> = Gson().fromJson(result, type)
                if (response.success) {
                    return ApiResult.Success(response.payload)
                } else {
                    return ApiResult.Failure(ApiError(response.code?.toIntOrNull() ?: -1, response.message ?: "", swdReqId, java.lang.Exception(), response.payload))
                }
            } else {
                return ApiResult.Failure(ApiError(okResp.code, okResp.message, swdReqId, java.lang.Exception(), null))
            }
        } catch (exception: UnknownHostException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: IllegalAccessException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: java.net.SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: com.google.gson.JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: Exception) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        }
    }

}
