package com.elroren.repository

import android.accounts.AuthenticatorException
import api.ApiResult
import api.GraphQlRequest
import auth.AuthRepository
import client.GraphQlClient
import com.elroren.model.CommonResponse
import com.elroren.model.payload.PayloadBiometricToken
import com.elroren.model.payload.TokenPayload
import com.elroren.model.request.AppCreateBiometricTokenRequest
import com.elroren.model.request.AppSubmitLoginWithMobileNumberOTPRequest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import errors.ApiError
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONObject

class AuthRemoteRepositoryImpl(
    @JvmField val graphQlClient: GraphQlClient
) : AuthRepository {

    /**
     * Placeholder request id for failures where no response header could be read.
     */
    private object DefaultRequestID {
        const val ID = "RTFER"
    }

    /**
     * Gson needs a TypeToken subclass to keep the generic CommonResponse<PayloadBiometricToken?>
     * type at runtime, because type erasure drops it from a plain class reference.
     */
    class AuthBiometricTokenResponseType() :
        TypeToken<CommonResponse<PayloadBiometricToken?>?>()

    class AuthSessionTokenResponseType() :
        TypeToken<CommonResponse<TokenPayload?>?>()

    // Escapes a value so it stays inside a quoted GraphQL string argument.
    private fun escapeGraphQlString(value: String?): String =
        value.toString()
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")

    override suspend fun appCreateBiometricToken(request: AppCreateBiometricTokenRequest): ApiResult<PayloadBiometricToken?> {
        /**
         * The device id is escaped so quotes or newlines in it cannot end the string argument
         * early.
         */
        val graphQLQuery =
            "mutation AppCreateBiometricToken" + "{ appCreateBiometricToken(device_id: \"" + escapeGraphQlString(request.deviceId) + "\")" +
                    "{ success message code payload { biometric_token } } }"
        val graphQLRequest = GraphQlRequest(
            data = request,
            query = graphQLQuery
        )
        /**
         * Must equal the field name in the mutation text, since it is the key read from the "data"
         * object.
         */
        val operationName = "appCreateBiometricToken"
        return try {
            val httpResult =
                graphQlClient.execute(graphQLRequest)
            val response = httpResult.response
            // A missing header gives an empty request id. The catch branches use
            // DefaultRequestID.ID instead, because no response may exist there.
            val requestID: String = response.headers["swd-req-id"] ?: ""
            val responseBody: String? = httpResult.body?.string()
            if (response.isSuccessful && responseBody != null) {

                // The raw body is searched before any JSON parsing, so a reply carrying
                // AUTHORIZATION_FAILED anywhere, even with no data object, becomes an auth failure
                // with AuthenticatorException as cause rather than a parse error.
                if (responseBody.contains("AUTHORIZATION_FAILED")) {
                    val apiError = ApiError(
                        code = -1,
                        message = "AUTHORIZATION_FAILED",
                        requestId = requestID,
                        cause = AuthenticatorException(),
                        payload = null
                    )
                    return ApiResult.Failure(apiError)
                }

                val jsonObject: JSONObject = JSONObject(responseBody)
                // getJSONObject throws JSONException when "data" or the operation field is missing
                // or null. That is not a JsonSyntaxException, so it ends in the generic Exception
                // branch with code -1.
                val datajson = jsonObject.getJSONObject("data").getJSONObject(operationName)
                val data: CommonResponse<PayloadBiometricToken?> = Gson().fromJson(
                    datajson.toString(),
                    AuthBiometricTokenResponseType().type
                )
                return if (data.success) {
                    ApiResult.Success(data.payload)
                } else {
                    val apiError = ApiError(
                        code = data.code?.toIntOrNull() ?: -1,
                        message = data.message ?: "",
                        requestId = requestID,
                        cause = Exception(),
                        payload = data.payload
                    )
                    ApiResult.Failure(apiError)
                }
            } else {
                val apiError = ApiError(
                    code = response.code,
                    message = response.message,
                    requestId = requestID,
                    cause = Exception(),
                    payload = null
                )
                ApiResult.Failure(apiError)
            }
        } catch (unKnowHostException: UnknownHostException) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                cause = unKnowHostException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (illegalException: IllegalAccessException) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                cause = illegalException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (socketException: SocketTimeoutException) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                cause = socketException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (jsonSyntaxException: JsonSyntaxException) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                cause = jsonSyntaxException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (exception: Exception) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                cause = exception,
                payload = null
            )
            ApiResult.Failure(errorResp)
        }
    }

    override suspend fun appSubmitLoginWithMobileNumberOTP(request: AppSubmitLoginWithMobileNumberOTPRequest): ApiResult<TokenPayload?> {
        // All three arguments are escaped the same way before being placed in the mutation text.
        val graphQLQuery = "mutation AppSubmitLoginWithMobileNumberOTP" +
                "{ appSubmitLoginWithMobileNumberOTP(otp_code: \"" + escapeGraphQlString(request.otpCode) + "\", reference_id: \"" + escapeGraphQlString(request.referenceId) + "\", device_name: \"" + escapeGraphQlString(request.deviceName) + "\")" +
                "{ success, message, code, payload{ access_token, has_password, count_current, count_limit, user_id, is_register } } }"
        val graphQLRequest = GraphQlRequest(
            data = request,
            query = graphQLQuery
        )
        // Must equal the mutation field name, because it is the key read from "data" below.
        val operationName = "appSubmitLoginWithMobileNumberOTP"
        return try {
            val httpResult =
                graphQlClient.execute(graphQLRequest)
            val response = httpResult.response
            val requestID: String = response.headers["swd-req-id"] ?: ""
            val responseBody: String? = httpResult.body?.string()
            if (response.isSuccessful && responseBody != null) {

                // This is checked before parsing so an authorization failure is reported even when
                // the body has no usable data object.
                if (responseBody.contains("AUTHORIZATION_FAILED")) {
                    val apiError = ApiError(
                        code = -1,
                        message = "AUTHORIZATION_FAILED",
                        requestId = requestID,
                        cause = AuthenticatorException(),
                        payload = null
                    )
                    return ApiResult.Failure(apiError)
                }


                val jsonObject: JSONObject = JSONObject(responseBody)
                val datajson = jsonObject.getJSONObject("data").getJSONObject(operationName)
                val data: CommonResponse<TokenPayload?> = Gson().fromJson(
                    datajson.toString(),
                    AuthSessionTokenResponseType().type
                )
                return if (data.success) {
                    ApiResult.Success(data.payload)
                } else {
                    val apiError = ApiError(
                        code = data.code?.toIntOrNull() ?: -1,
                        message = data.message ?: "",
                        requestId = requestID,
                        cause = Exception(),
                        payload = data.payload
                    )
                    ApiResult.Failure(apiError)
                }
            } else {
                val apiError = ApiError(
                    code = response.code,
                    message = response.message,
                    requestId = requestID,
                    cause = Exception(),
                    payload = null
                )
                ApiResult.Failure(apiError)
            }
        } catch (unKnowHostException: UnknownHostException) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                cause = unKnowHostException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (illegalException: IllegalAccessException) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                cause = illegalException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (socketException: SocketTimeoutException) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                cause = socketException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (jsonSyntaxException: JsonSyntaxException) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                cause = jsonSyntaxException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (exception: Exception) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                cause = exception,
                payload = null
            )
            ApiResult.Failure(errorResp)
        }
    }

}
