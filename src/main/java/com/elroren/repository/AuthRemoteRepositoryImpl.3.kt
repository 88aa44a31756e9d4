package com.elroren.repository

import android.accounts.AuthenticatorException

import api.ApiResult
import api.GraphQlRequest

import com.elroren.model.CommonResponse
import com.elroren.model.payload.OTPPayload
import com.elroren.model.request.AppLoginWithMobileNumberOTPRequest
import com.elroren.model.request.AppSetAccountPasswordRequest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import domain.AuthRepository

import errors.ApiError

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlin.Unit

import network.GraphQlClient

import org.json.JSONObject

/**
 * Each call returns ApiResult and converts every exception to ApiResult.Failure, so callers never
 * need their own try/catch.
 */
class AuthRemoteRepositoryImpl(
    private val graphQlClient: GraphQlClient
) : AuthRepository {

    /**
     * Subclassing TypeToken keeps the generic argument at runtime, so Gson builds
     * CommonResponse<Unit> instead of an erased CommonResponse.
     */
    private inner class AuthUnitResponseType : TypeToken<CommonResponse<Unit>>()
    private inner class AuthOtpCheckResponseType : TypeToken<CommonResponse<OTPPayload>>()

    /**
     * JSONObject.quote escapes quotes, backslashes and control characters and adds the surrounding
     * quotes, so user text cannot close the GraphQL string early; for example, ab"c becomes
     * "ab\"c". A null value is quoted as the text null.
     */
    private fun gqlStringLiteral(value: Any?): String = JSONObject.quote(value.toString())

    override suspend fun setAccountPassword(request: AppSetAccountPasswordRequest): ApiResult<Unit> {
        val methodName = "appSetAccountPassword"
        return try {
            // The password goes inline into the query text through gqlStringLiteral rather than as
            // a GraphQL variable, so that escaping is all that keeps the query well formed.
            val gqlQuery = "mutation AppSetAccountPassword{ appSetAccountPassword(user_password: " +
                    gqlStringLiteral(request.userPassword) + "){ success, message, code } }"
            val result = graphQlClient.execute(
                GraphQlRequest(query = gqlQuery, requestInfo = request)
            )
            // The body is read once here and reused below; every later check works on this string.
            val resultJsonResponse = result.body?.string()
            if (result.response.isSuccessful && resultJsonResponse != null) {
                // A case-sensitive substring match anywhere in the body. It runs before parsing,
                // because an authorization error body may have no data object, and parsing it
                // would end in the generic catch instead of an AuthenticatorException.
                if (resultJsonResponse.contains("AUTHORIZATION_FAILED", false)) {
                    ApiResult.Failure(
                        ApiError(
                            errorCode = -1,
                            errorMsg = "AUTHORIZATION_FAILED",
                            traceId = result.response.headers["swd-req-id"] ?: "",
                            throwable = AuthenticatorException(),
                            payload = null
                        )
                    )
                } else {
                    // Missing "data" or method keys throw JSONException, which falls through to
                    // the final catch as a "RTFER" failure.
                    val methodResponse = JSONObject(resultJsonResponse)
                        .getJSONObject("data")
                        .getJSONObject(methodName)
                        .toString()
                    // Only the method's own object is re-serialized and handed to Gson, so
                    // CommonResponse matches the fields under data.<methodName>.
                    val apiResponse: CommonResponse<Unit> = Gson().fromJson(
                        methodResponse,
                        AuthUnitResponseType().type
                    )
                    // Application-level failure is reported with HTTP 200; a non-numeric or null
                    // code such as "E12" becomes -1, and an absent message becomes "".
                    if (apiResponse.success)
                        ApiResult.Success(apiResponse.payload)
                    else
                        ApiResult.Failure(
                            ApiError(
                                errorCode = apiResponse.code?.toIntOrNull()
                                    ?: -1,
                                errorMsg = apiResponse.message ?: "",
                                traceId = result.response.headers["swd-req-id"]
                                    ?: "",
                                throwable = Exception(),
                                payload = apiResponse.payload
                            )
                        )
                }
            } else {
                // Non-2xx status, or a missing body: the HTTP status and reason phrase are passed
                // through, and the trace id falls back to "" when the header is absent.
                ApiResult.Failure(
                    ApiError(
                        errorCode = result.response.code,
                        errorMsg = result.response.message,
                        traceId = result.response.headers["swd-req-id"] ?: "",
                        throwable = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: UnknownHostException) {
            // Every catch builds the same failure shape, and only the throwable differs. Specific
            // types come before Exception, which must stay last.
            ApiResult.Failure(
                ApiError(
                    errorCode = -1,
                    errorMsg = "",
                    traceId = "RTFER",
                    throwable = e,
                    payload = null
                )
            )
        } catch (e: IllegalAccessException) {
            ApiResult.Failure(
                ApiError(
                    errorCode = -1,
                    errorMsg = "",
                    traceId = "RTFER",
                    throwable = e,
                    payload = null
                )
            )
        } catch (e: SocketTimeoutException) {
            ApiResult.Failure(
                ApiError(
                    errorCode = -1,
                    errorMsg = "",
                    traceId = "RTFER",
                    throwable = e,
                    payload = null
                )
            )
        } catch (e: JsonSyntaxException) {
            ApiResult.Failure(
                ApiError(
                    errorCode = -1,
                    errorMsg = "",
                    traceId = "RTFER",
                    throwable = e,
                    payload = null
                )
            )
        } catch (e: Exception) {
            ApiResult.Failure(
                ApiError(
                    errorCode = -1,
                    errorMsg = "",
                    traceId = "RTFER",
                    throwable = e,
                    payload = null
                )
            )
        }
    }

    override suspend fun loginWithMobileNumberOtp(request: AppLoginWithMobileNumberOTPRequest): ApiResult<OTPPayload> {
        val methodName = "appLoginWithMobileNumberOTP"
        return try {
            // Both inputs are escaped separately; the selection set asks for the OTP payload
            // fields that OTPPayload is parsed from.
            val gqlQuery =
                "mutation AppLoginWithMobileNumberOTP{ appLoginWithMobileNumberOTP(country_code: " +
                        gqlStringLiteral(request.countryCode) +
                        ", mobile_number: " +
                        gqlStringLiteral(request.mobileNumber) +
                        "){ success, message, code, payload, { reference_id, time_remaining, count_current, count_limit, purpose } } }"
            val result = graphQlClient.execute(
                GraphQlRequest(
                    query = gqlQuery,
                    requestInfo = request
                )
            )
            val resultJsonResponse = result.body?.string()
            if (result.response.isSuccessful && resultJsonResponse != null) {
                // Same pre-parse authorization check as in setAccountPassword.
                if (resultJsonResponse.contains("AUTHORIZATION_FAILED", false)) {
                    ApiResult.Failure(
                        ApiError(
                            errorCode = -1,
                            errorMsg = "AUTHORIZATION_FAILED",
                            traceId = result.response.headers["swd-req-id"] ?: "",
                            throwable = AuthenticatorException(),
                            payload = null
                        )
                    )
                } else {
                    val methodResponse = JSONObject(resultJsonResponse)
                        .getJSONObject("data")
                        .getJSONObject(methodName)
                        .toString()
                    val apiResponse: CommonResponse<OTPPayload> = Gson().fromJson(
                        methodResponse,
                        AuthOtpCheckResponseType().type
                    )
                    if (apiResponse.success)
                        ApiResult.Success(apiResponse.payload)
                    else
                        ApiResult.Failure(
                            ApiError(
                                errorCode = apiResponse.code?.toIntOrNull()
                                    ?: -1,
                                errorMsg = apiResponse.message ?: "",
                                traceId = result.response.headers["swd-req-id"]
                                    ?: "",
                                throwable = Exception(),
                                payload = apiResponse.payload
                            )
                        )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        errorCode = result.response.code,
                        errorMsg = result.response.message,
                        traceId = result.response.headers["swd-req-id"] ?: "",
                        throwable = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: UnknownHostException) {
            ApiResult.Failure(
                ApiError(
                    errorCode = -1,
                    errorMsg = "",
                    traceId = "RTFER",
                    throwable = e,
                    payload = null
                )
            )
        } catch (e: IllegalAccessException) {
            ApiResult.Failure(
                ApiError(
                    errorCode = -1,
                    errorMsg = "",
                    traceId = "RTFER",
                    throwable = e,
                    payload = null
                )
            )
        } catch (e: SocketTimeoutException) {
            ApiResult.Failure(
                ApiError(
                    errorCode = -1,
                    errorMsg = "",
                    traceId = "RTFER",
                    throwable = e,
                    payload = null
                )
            )
        } catch (e: JsonSyntaxException) {
            ApiResult.Failure(
                ApiError(
                    errorCode = -1,
                    errorMsg = "",
                    traceId = "RTFER",
                    throwable = e,
                    payload = null
                )
            )
        } catch (e: Exception) {
            ApiResult.Failure(
                ApiError(
                    errorCode = -1,
                    errorMsg = "",
                    traceId = "RTFER",
                    throwable = e,
                    payload = null
                )
            )
        }
    }
}
