package com.elroren.repository

import T4.ApiResult
import T4.GraphQlRequest
import U4.ApiError
import android.accounts.AuthenticatorException
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppCreateGuestUserPayload
import com.elroren.model.payload.LoginBiometricPayload
import com.elroren.model.request.AppCreateGuestUserRequest
import com.elroren.model.request.AppLoginWithBiometricRequest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import i6.GraphQlClient
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import m7.AuthRepository
import org.json.JSONObject

/**
 * Runs the auth mutations over GraphQL and turns every outcome into an ApiResult, so neither
 * method throws to its caller.
 */
class AuthRemoteRepositoryImpl(
    private val graphQlClient: GraphQlClient
) : AuthRepository {
    override suspend fun appCreateGuestUser(request: AppCreateGuestUserRequest): ApiResult<AppCreateGuestUserPayload> =
        try {
            // Values are escaped so quotes in user input cannot break out of the GraphQL string literal
            val query =
                "mutation AppCreateGuestUser{ appCreateGuestUser(user_nickname: \"${request.userNickname?.replace("\\", "\\\\")?.replace("\"", "\\\"")}\", device_name: \"${request.deviceName?.replace("\\", "\\\\")?.replace("\"", "\\\"")}\"){ success, message, code, payload{ guest_account_id, access_token } } }"
            val response = graphQlClient.execute(request = GraphQlRequest(request, query))
            // When the header is absent, the request id is an empty string rather than null.
            val reqId = response.response.headers["swd-req-id"] ?: ""
            // The body is read once here and the resulting string is reused for every later check.
            val body = response.body?.string()
            // A non-2xx status or a missing body both yield the HTTP status code and message, and
            // no parsing is attempted.
            if (!response.response.isSuccessful || body == null) {
                return ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        reqId,
                        Exception(),
                        null
                    )
                )
            } else {
                // This is a plain substring match over the raw body. It runs before parsing, so a
                // body that mentions this token anywhere never reaches JSONObject.
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            errorCode = -1,
                            errorMessage = "AUTHORIZATION_FAILED",
                            reqId,
                            AuthenticatorException(),
                            data = null
                        )
                    )
                } else {
                    // getJSONObject throws if "data" or the mutation field is missing or null. The
                    // catch-all Exception branch then turns that into a Failure with errorCode -1.
                    val jsonObject =
                        JSONObject(body).getJSONObject("data")
                            .getJSONObject("appCreateGuestUser")
                            .toString()
                    // The TypeToken keeps the generic payload type, which would otherwise be lost
                    // to erasure and leave payload untyped.
                    val response = Gson().fromJson<CommonResponse<AppCreateGuestUserPayload>>(
                        jsonObject, object : TypeToken<CommonResponse<AppCreateGuestUserPayload>>() {}.type
                    )
                    // A null success counts as failure, the same as false.
                    return if (response.success == true) {
                        ApiResult.Success(data = response.payload)
                    } else {
                        // The payload is still passed on failure, so callers can read partial
                        // data.
                        ApiResult.Failure(
                            ApiError(
                                errorCode = response.code?.toIntOrNull() ?: -1,
                                errorMessage = response.message ?: "",
                                reqId,
                                Exception(),
                                data = response.payload
                            )
                        )
                    }
                }
            }
        } catch (e: UnknownHostException) {
            // Every catch branch builds the same Failure. Callers can only tell the causes apart
            // through the exception stored in ApiError.
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: IllegalAccessException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: SocketTimeoutException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: JsonSyntaxException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: Exception) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }

    override suspend fun appLoginWithBiometric(request: AppLoginWithBiometricRequest): ApiResult<LoginBiometricPayload> =
        try {
            // Values are escaped so quotes cannot break out of the GraphQL string literal
            val query =
                "mutation AppLoginWithBiometric{ appLoginWithBiometric(device_id: \"${request.deviceId?.replace("\\", "\\\\")?.replace("\"", "\\\"")}\", biometric_token: \"${request.biometricToken?.replace("\\", "\\\\")?.replace("\"", "\\\"")}\"){ success message code payload { access_token, biometric_token } } }"
            val response = graphQlClient.execute(request = GraphQlRequest(request, query))
            val reqId = response.response.headers["swd-req-id"] ?: ""
            val body = response.body?.string()
            if (!response.response.isSuccessful || body == null) {
                return ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        reqId,
                        Exception(),
                        null
                    )
                )
            } else {
                // As in appCreateGuestUser, this token is matched anywhere in the body, before
                // parsing.
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            errorCode = -1,
                            errorMessage = "AUTHORIZATION_FAILED",
                            reqId,
                            AuthenticatorException(),
                            data = null
                        )
                    )
                } else {
                    val jsonObject =
                        JSONObject(body).getJSONObject("data")
                            .getJSONObject("appLoginWithBiometric")
                            .toString()
                    // Same unwrap-then-deserialize flow as appCreateGuestUser, typed to
                    // LoginBiometricPayload.
                    val response =
                        Gson().fromJson<CommonResponse<LoginBiometricPayload>>(
                            jsonObject, object : TypeToken<CommonResponse<LoginBiometricPayload>>() {}.type
                        )
                    return if (response.success == true) {
                        ApiResult.Success(data = response.payload)
                    } else {
                        ApiResult.Failure(
                            ApiError(
                                errorCode = response.code?.toIntOrNull() ?: -1,
                                errorMessage = response.message ?: "",
                                reqId,
                                Exception(),
                                data = response.payload
                            )
                        )
                    }
                }
            }
        } catch (e: UnknownHostException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: IllegalAccessException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: SocketTimeoutException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: JsonSyntaxException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: Exception) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }

}
