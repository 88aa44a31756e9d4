package com.elroren.repository

import android.accounts.AuthenticatorException
import api.ApiResult
import api.GraphQlRequest
import apierror.ApiError
import client.GraphQlClient
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppCheckEmailExistPayload
import com.elroren.model.payload.OTPPayload
import com.elroren.model.request.AppCheckEmailExistRequest
import com.elroren.model.request.AppForgotPasswordWithEmailOTPRequest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import domain.AuthRepository
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONObject

/**
 * Remote auth repository: sends GraphQL requests through the client and maps
 * the HTTP reply to an API result.
 */
class AuthRemoteRepositoryImpl(val graphQlClient: GraphQlClient) : AuthRepository {

    //email forgot password
    override suspend fun appForgotPasswordWithEmailOTP(request: AppForgotPasswordWithEmailOTPRequest): ApiResult<OTPPayload> {
        // The email is escaped before being put in quotes. Backslashes are doubled before quotes
        // are escaped, so a"b\c becomes a\"b\\c. A null value becomes the text "null".
        val query =
            "mutation AppForgotPasswordWithEmailOTP{ appForgotPasswordWithEmailOTP(email_address: \"${escapeGraphQlString(request.emailAddress)}\"){ success, message, code, payload{ reference_id, time_remaining, count_current, count_limit, purpose } } }"
        return try {
            val response =
                graphQlClient.execute(
                    GraphQlRequest(
                        request, query
                    )
                )
            val reqId = response.response.header("swd-req-id") ?: ""
            // The body text is read once here and reused for both the marker check and the parse.
            val responseJson = response.body?.string()
            if (response.response.isSuccessful && responseJson != null) {
                val gson = Gson()
                // The raw body is searched before any parsing, so "AUTHORIZATION_FAILED" anywhere
                // in it, even inside a message, yields code -1 with an AuthenticatorException and
                // no payload.
                if (responseJson.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            reqId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    // A missing or null "data" or "appForgotPasswordWithEmailOTP" object throws
                    // JSONException, which the final catch turns into the generic -1 failure.
                    val dataJson = JSONObject(responseJson)
                    val dataSet =
                        gson.fromJson<CommonResponse<OTPPayload?>>(
                            dataJson.getJSONObject("data")
                                .getJSONObject("appForgotPasswordWithEmailOTP")
                                .toString(),
                            object : TypeToken<CommonResponse<OTPPayload?>>() {}.type
                        )
                    if (dataSet.success) {
                        // Success can carry a null payload because the parsed type allows it.
                        ApiResult.Success(dataSet.payload)
                    } else {
                        ApiResult.Failure(
                            ApiError(
                                dataSet.code?.toIntOrNull() ?: -1, dataSet.message ?: "",
                                reqId, Exception(), dataSet.payload
                            )
                        )
                    }
                }
            } else {
                // Non-2xx status or a null body reports the HTTP status code and message, with the
                // header id or "" if absent.
                ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        reqId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (exception: SocketTimeoutException) {
            // Every network or parse exception gives code -1, an empty message and the fixed
            // "RTFER" in the request-id slot, so these cases differ only by the exception.
            ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: UnknownHostException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: JsonSyntaxException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: IllegalAccessException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (e: Exception) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }
    }

    //email exist
    override suspend fun appCheckEmailExist(request: AppCheckEmailExistRequest): ApiResult<AppCheckEmailExistPayload> {
        // Escaped the same way as the forgot-password query.
        val query =
            "query AppCheckEmailExist{ appCheckEmailExist(email_address: \"${escapeGraphQlString(request.emailAddress)}\"){ success, message, code, payload{ is_exist } } }"
        return try {
            val response =
                graphQlClient.execute(
                    GraphQlRequest(
                        request, query
                    )
                )
            val reqId = response.response.header("swd-req-id") ?: ""
            val responseJson = response.body?.string()
            if (response.response.isSuccessful && responseJson != null) {
                val gson = Gson()
                if (responseJson.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            reqId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    // Missing "data" or "appCheckEmailExist" throws and ends in the generic -1
                    // failure.
                    val dataJson = JSONObject(responseJson)
                    val dataSet =
                        gson.fromJson<CommonResponse<AppCheckEmailExistPayload?>>(
                            dataJson.getJSONObject("data")
                                .getJSONObject("appCheckEmailExist")
                                .toString(),
                            object : TypeToken<CommonResponse<AppCheckEmailExistPayload?>>() {}.type
                        )
                    if (dataSet.success) {
                        ApiResult.Success(dataSet.payload)
                    } else {
                        // Same mapping as the forgot-password failure: code -1 when absent or
                        // non-numeric, payload kept.
                        ApiResult.Failure(
                            ApiError(
                                dataSet.code?.toIntOrNull() ?: -1, dataSet.message ?: "",
                                reqId, Exception(), dataSet.payload
                            )
                        )
                    }
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        reqId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (exception: SocketTimeoutException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: UnknownHostException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: JsonSyntaxException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: IllegalAccessException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (e: Exception) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }
    }

    // Escapes backslashes and quotes so a value cannot break out of a quoted GraphQL string
    private fun escapeGraphQlString(value: Any?): String =
        value.toString().replace("\\", "\\\\").replace("\"", "\\\"")

}
