package com.elroren.repository

import T4.ApiResult
import T4.GraphQlRequest
import U4.ApiError
import android.accounts.AuthenticatorException
import com.elroren.model.CommonResponse
import com.elroren.model.payload.TokenPayload
import com.elroren.model.request.AppSubmitLoginWithEmailOTPRequest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import i6.GraphQlClient
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import m7.AuthRepository
import org.json.JSONObject

/**
 * Maps GraphQL responses from graphQlClient into ApiResult. Every outcome, including thrown
 * exceptions, is returned as Success or Failure, so callers never need their own try/catch for the
 * cases caught here.
 */
class AuthRemoteRepositoryImpl(
    val graphQlClient: GraphQlClient
) : AuthRepository {

    /**
     * Sends the logout mutation and returns the server's string payload on success.
     */
    override suspend fun appLogout(
    ): ApiResult<String> {
        val operationName = "appLogout"
        // The mutation takes no arguments, so Unit is passed as the request data.
        val graphQlRequest = GraphQlRequest(
            data = Unit,
            query = "mutation AppLogout { ${operationName} { success, message, code, payload } }"
        )

        val response: ApiResult<String> = try {
            val httpResult = this.graphQlClient.execute(graphQlRequest)
            val httpResponse = httpResult.raw()
            // A missing header becomes an empty request id rather than null.
            val requestId = httpResponse.headers().get("swd-req-id") ?: ""
            // The body is read to a string once here and reused below.
            val data = httpResult.body()?.string()

            if (httpResponse.isSuccessful && data != null) {

                // Any occurrence of this text anywhere in the body counts as an authorization
                // failure. The check runs before JSON parsing, so such a body is never parsed.
                if (data.contains("AUTHORIZATION_FAILED")) {
                    val authorizationException = AuthenticatorException()

                    ApiResult.Failure(
                        error = ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            exception = authorizationException,
                            errorMessage = null
                        )
                    )
                } else {
                    // The result sits under data.<operationName>. A missing key throws
                    // JSONException, which the generic Exception handler turns into a Failure.
                    val jsonObject = JSONObject(data)
                    val rawJson =
                        jsonObject.getJSONObject("data").getJSONObject(operationName).toString()
                    val commonResponse = Gson().fromJson<CommonResponse<String>>(
                        rawJson, object : TypeToken<CommonResponse<String>>() {}.type
                    )

                    // HTTP 200 is not enough. The success flag inside the envelope decides the
                    // result.
                    if (commonResponse.success) {
                        ApiResult.Success(commonResponse.payload)
                    } else {
                        // A non-numeric server code falls back to -1. For example "401" gives 401,
                        // and "E12" or null gives -1.
                        ApiResult.Failure(
                            error = ApiError(
                                code = commonResponse.code?.toIntOrNull() ?: -1,
                                message = commonResponse.message ?: "",
                                requestId = requestId,
                                exception = Exception(),
                                errorMessage = commonResponse.payload
                            )
                        )
                    }
                }
            } else {
                // A non-2xx status, or a null body, keeps the HTTP status code and message.
                ApiResult.Failure(
                    error = ApiError(
                        code = httpResponse.code(),
                        message = httpResponse.message(),
                        requestId = requestId,
                        exception = Exception(),
                        errorMessage = null
                    )
                )
            }

        } catch (unknownHostException: UnknownHostException) {
            // Every caught exception maps to the same shape: code -1, empty message and the fixed
            // request id "RTFER". Only the exception object tells the cases apart.
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    exception = unknownHostException,
                    errorMessage = null
                )
            )
        } catch (ex: IllegalAccessException) {
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    exception = ex,
                    errorMessage = null
                )
            )
        } catch (socketTimeOutException: SocketTimeoutException) {
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    exception = socketTimeOutException,
                    errorMessage = null
                )
            )
        } catch (jsonSyntaxException: JsonSyntaxException) {
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    exception = jsonSyntaxException,
                    errorMessage = null
                )
            )
        } catch (exception: Exception) {
            // This handler must stay last. Placed earlier, it would absorb the more specific cases
            // above it.
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    exception = exception,
                    errorMessage = null
                )
            )
        }
        return response
    }

    /**
     * Submits the email OTP and returns the token payload on success. Error handling is the same
     * as in appLogout.
     */
    override suspend fun appSubmitLoginWithEmailOTP(
        request: AppSubmitLoginWithEmailOTPRequest
    ): ApiResult<TokenPayload> {
        val otpCode = request.otpCode
        val referenceId = request.referenceId
        val deviceName = request.deviceName
        val operationName = "appSubmitLoginWithEmailOTP"
        // The arguments are written directly into the query text. Each one goes through
        // escapeGraphQlString so quotes, backslashes and newlines cannot end the string literal.
        // For example, a"b is sent as a\"b.
        val query = "mutation AppSubmitLoginWithEmailOTP" + "{" +
                " $operationName" +
                "(otp_code: \"${escapeGraphQlString(otpCode)}\", reference_id: \"${escapeGraphQlString(referenceId)}\", device_name: \"${escapeGraphQlString(deviceName)}\")" +
                "{ success, message, code," +
                " payload{ access_token, has_password, count_current, count_limit, user_id, is_register }" +
                " } }"

        // The request object is also attached as data, alongside the values already written into
        // the query.
        val graphQlRequest = GraphQlRequest(
            data = request,
            query = query
        )

        val response: ApiResult<TokenPayload> = try {
            val httpResult = this.graphQlClient.execute(graphQlRequest)
            val httpResponse = httpResult.raw()
            val requestId = httpResponse.headers().get("swd-req-id") ?: ""
            val data = httpResult.body()?.string()

            if (httpResponse.isSuccessful && data != null) {

                if (data.contains("AUTHORIZATION_FAILED")) {
                    val authorizationException = AuthenticatorException()

                    ApiResult.Failure(
                        error = ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            exception = authorizationException,
                            errorMessage = null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(data)
                    val rawJson =
                        jsonObject.getJSONObject("data").getJSONObject(operationName).toString()
                    // The TypeToken keeps the generic TokenPayload type so Gson can build the
                    // nested payload. A plain class literal would lose it.
                    val commonResponse = Gson().fromJson<CommonResponse<TokenPayload>>(
                        rawJson, object : TypeToken<CommonResponse<TokenPayload>>() {}.type
                    )

                    if (commonResponse.success) {
                        ApiResult.Success(commonResponse.payload)
                    } else {
                        ApiResult.Failure(
                            error = ApiError(
                                code = commonResponse.code?.toIntOrNull() ?: -1,
                                message = commonResponse.message ?: "",
                                requestId = requestId,
                                exception = Exception(),
                                errorMessage = commonResponse.payload
                            )
                        )
                    }
                }
            } else {
                ApiResult.Failure(
                    error = ApiError(
                        code = httpResponse.code(),
                        message = httpResponse.message(),
                        requestId = requestId,
                        exception = Exception(),
                        errorMessage = null
                    )
                )
            }

        } catch (unknownHostException: UnknownHostException) {
            // Network, parse and other failures carry code -1 and the fixed request id "RTFER"
            // instead of a server request id.
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    exception = unknownHostException,
                    errorMessage = null
                )
            )
        } catch (ex: IllegalAccessException) {
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    exception = ex,
                    errorMessage = null
                )
            )
        } catch (socketTimeOutException: SocketTimeoutException) {
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    exception = socketTimeOutException,
                    errorMessage = null
                )
            )
        } catch (jsonSyntaxException: JsonSyntaxException) {
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    exception = jsonSyntaxException,
                    errorMessage = null
                )
            )
        } catch (exception: Exception) {
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    exception = exception,
                    errorMessage = null
                )
            )
        }
        return response
    }

    // Escapes a value so it stays inside a quoted GraphQL string literal.
    private fun escapeGraphQlString(value: String?): String =
        value.toString()
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")

}
