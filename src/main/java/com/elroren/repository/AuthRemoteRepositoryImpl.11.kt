package com.elroren.repository

import android.accounts.AuthenticatorException
import api.ApiResult
import api.GraphQlRequest
import auth.AuthRepository
import com.elroren.model.CommonResponse
import com.elroren.model.payload.DeviceCheckPayload
import com.elroren.model.payload.TokenPayload
import com.elroren.model.request.AppLoginWithEmailPasswordRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import errors.ApiError
import graphql.GraphQlClient
import org.json.JSONObject

/**
 * GraphQL-backed AuthRepository that maps every outcome, including thrown exceptions, to an
 * ApiResult instead of throwing.
 */
class AuthRemoteRepositoryImpl(
    private val graphQlClient: GraphQlClient,
) : AuthRepository {

    /** Login account by email, password and device name */
    override suspend fun appLoginWithEmailPassword(request: AppLoginWithEmailPasswordRequest): ApiResult<TokenPayload> {
        // Each value is escaped before being spliced in, so a"b is sent as a\"b and cannot close
        // the string literal early.
        val graphQlRequest = GraphQlRequest(
            request = request,
            query = "mutation AppLoginWithEmailPassword{ appLoginWithEmailPassword(user_email: \"" +
                escapeGraphQlString(request.userEmail) +
                "\", user_password: \"" +
                escapeGraphQlString(request.userPassword) +
                "\", device_name: \"" +
                escapeGraphQlString(request.deviceName) +
                "\"){ success message code payload { access_token has_password count_current count_limit user_id is_register } } }"
        )

        return try {
            val fetchResult = graphQlClient.execute(graphQlRequest)
            val fetchResponse = fetchResult.rawResponse
            // A response without this header gives an empty request id.
            val dhaReqId = fetchResponse.headers().get("swd-req-id") ?: ""
            // The body can only be read once, so its text is kept here for both the marker check
            // and the JSON parse.
            val fetchData = fetchResult.body?.string()
            // The marker is matched anywhere in the raw body text, so it also triggers if it
            // appears inside a message or payload value.
            val hasError: Boolean = fetchData?.contains("AUTHORIZATION_FAILED") == true

            // This check runs before the marker check, so a non-2xx response keeps its HTTP code
            // and message even when its body contains AUTHORIZATION_FAILED.
            if (!fetchResponse.isSuccessful || fetchData == null) {
                return ApiResult.Failure(
                    ApiError(
                        fetchResponse.code(),
                        fetchResponse.message(),
                        dhaReqId,
                        Exception(),
                        null
                    )
                )
            }

            if (hasError) {
                return ApiResult.Failure(
                    ApiError(
                        -1,
                        "AUTHORIZATION_FAILED",
                        dhaReqId,
                        AuthenticatorException(),
                        null
                    )
                )
            }

            // A missing or null "data" or mutation field makes getJSONObject throw, which ends in
            // the catch below with code -1.
            val dataObj = JSONObject(fetchData).getJSONObject("data")
                .getJSONObject("appLoginWithEmailPassword").toString()

            val commonResponse: CommonResponse<TokenPayload> = Gson().fromJson(
                dataObj,
                object : TypeToken<CommonResponse<TokenPayload>>() {}.type
            )

            if (commonResponse.success) {
                return ApiResult.Success(commonResponse.payload)
            } else {
                // A non-numeric or missing code becomes -1 and a missing message becomes an empty
                // string, while any payload is still passed on.
                return ApiResult.Failure(
                    ApiError(
                        commonResponse.code?.toIntOrNull() ?: -1,
                        commonResponse.message ?: "",
                        dhaReqId,
                        Exception(),
                        commonResponse.payload
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception from the call, body read or parsing lands here, with no HTTP code or
            // request id available.
            return ApiResult.Failure(
                ApiError(
                    -1,
                    "",
                    "RTFER",
                    e,
                    null
                )
            )
        }
    }

    /** Revoke the given access token */
    override suspend fun appRevokeUserToken(accessToken: String): ApiResult<DeviceCheckPayload> {
        // Same request and response handling as login, reading the appRevokeUserToken field
        // instead.
        val graphQlRequest = GraphQlRequest(
            request = accessToken,
            query = "mutation AppRevokeUserToken {\n  appRevokeUserToken(access_token: \"" +
                escapeGraphQlString(accessToken) +
                "\") {\n    success\n    message\n    code\n    payload {\n      status\n    }\n  }\n}"
        )

        return try {
            val fetchResult = graphQlClient.execute(graphQlRequest)
            val fetchResponse = fetchResult.rawResponse
            val dhaReqId = fetchResponse.headers().get("swd-req-id") ?: ""
            val fetchData = fetchResult.body?.string()
            val hasError: Boolean = fetchData?.contains("AUTHORIZATION_FAILED") == true

            if (!fetchResponse.isSuccessful || fetchData == null) {
                return ApiResult.Failure(
                    ApiError(
                        fetchResponse.code(),
                        fetchResponse.message(),
                        dhaReqId,
                        Exception(),
                        null
                    )
                )
            }

            if (hasError) {
                return ApiResult.Failure(
                    ApiError(
                        -1,
                        "AUTHORIZATION_FAILED",
                        dhaReqId,
                        AuthenticatorException(),
                        null
                    )
                )
            }

            val dataObj = JSONObject(fetchData).getJSONObject("data")
                .getJSONObject("appRevokeUserToken").toString()

            val commonResponse: CommonResponse<DeviceCheckPayload> = Gson().fromJson(
                dataObj,
                object : TypeToken<CommonResponse<DeviceCheckPayload>>() {}.type
            )

            if (commonResponse.success) {
                return ApiResult.Success(commonResponse.payload)
            } else {
                return ApiResult.Failure(
                    ApiError(
                        commonResponse.code?.toIntOrNull() ?: -1,
                        commonResponse.message ?: "",
                        dhaReqId,
                        Exception(),
                        commonResponse.payload
                    )
                )
            }
        } catch (e: Exception) {
            return ApiResult.Failure(
                ApiError(
                    -1,
                    "",
                    "RTFER",
                    e,
                    null
                )
            )
        }
    }

    // Escapes a value for use inside a quoted GraphQL string literal.
    private fun escapeGraphQlString(value: String?): String =
        value.toString()
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")

}
