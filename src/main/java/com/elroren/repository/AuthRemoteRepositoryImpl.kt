package com.elroren.repository

import android.accounts.AuthenticatorException
import api.ApiResult
import api.GraphQlRequest
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchRemoteConfigPayload
import com.elroren.model.payload.TokenPayload
import com.elroren.model.request.AppLoginWithSocialRequest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import domain.AuthRepository
import errors.ApiError
import network.GraphQlClient
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONObject

class AuthRemoteRepositoryImpl(private val sawasdeeService: GraphQlClient) : AuthRepository {

    /**
     * Encodes the value as a quoted JSON string so it can be placed inside the query text with
     * quotes and backslashes escaped. For example, ab"c becomes "ab\"c". A null value becomes the
     * quoted text "null", not a GraphQL null.
     */
    private fun graphQlString(value: Any?): String = Gson().toJson(value.toString())

    override suspend fun appFetchRemoteConfig(): ApiResult<List<AppFetchRemoteConfigPayload>> {
        return try {
            /**
             * Step 1 : Build request
             */
            val appFetchRemoteConfigRequest = GraphQlRequest(
                variables = Unit,
                query = "query AppFetchRemoteConfig {\n  appFetchRemoteConfig {\n    success\n    message\n    code\n    payload {\n      key\n      value\n    }\n  }\n}"
            )
            val responseHttpResult = sawasdeeService.execute(appFetchRemoteConfigRequest)

                val res = responseHttpResult.response
                val body = responseHttpResult.body
                val requestId = res.header("swd-req-id") ?: ""
                val responseString = body?.string()

                if (!res.isSuccessful || responseString == null)
                    return ApiResult.Failure(
                        ApiError(
                            res.code,
                            res.message,
                            requestId,
                            Exception(),
                            null
                        )
                    )

                // This is a plain substring check on the raw body, done before JSON parsing. It
                // takes precedence over every later check.
                if (responseString.contains("AUTHORIZATION_FAILED"))
                    return ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            requestId,
                            AuthenticatorException(),
                            null
                        )
                    )

                val rootObject = JSONObject(responseString)
                val dataObj = rootObject.getJSONObject("data")

                val responseKey: String = "appFetchRemoteConfig"
                val payloadString = dataObj.getJSONObject(responseKey).toString()

                val commonResponse: CommonResponse<List<AppFetchRemoteConfigPayload>> = Gson().fromJson(
                    payloadString,
                    object : TypeToken<CommonResponse<List<AppFetchRemoteConfigPayload>>>() {}.type
                )

                if (commonResponse.success)
                    return ApiResult.Success(commonResponse.payload)
                return ApiResult.Failure(
                    ApiError(
                        commonResponse.code?.toIntOrNull() ?: -1,
                        commonResponse.message ?: "",
                        requestId,
                        Exception(),
                        payload = commonResponse.payload
                    )
                )

        } catch (e: UnknownHostException) {
            // Every branch gives the same result. Only the attached exception tells network,
            // timeout and parse failures apart.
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

    /**
     * Arguments are written into the query text itself. socialChannel is not quoted, so its
     * toString() must already be a valid bare GraphQL token.
     */
    override suspend fun appLoginWithSocial(request: AppLoginWithSocialRequest): ApiResult<TokenPayload> {
        return try {
            /**
             * Step 1 : Build request
             */
            val appAOTLoginRequest = GraphQlRequest(
                variables = request,
                query = "mutation AppLoginWithSocial {\n  appLoginWithSocial(social_channel: ${request.socialChannel}, social_id: ${graphQlString(request.socialId)}, social_token: ${graphQlString(request.socialToken)}, email_address: ${graphQlString(request.emailAddress)}, device_name: ${graphQlString(request.deviceName)}) {\n    success\n    message\n    code\n    payload {\n      access_token\n      access_token_aot\n      has_password\n      count_current\n      count_limit\n      user_id\n      is_register\n    }\n  }\n}"
            )

            // A network failure throws here and ends up in one of the catch branches below.
            val responseHttpResult = sawasdeeService.execute(appAOTLoginRequest)

            val res = responseHttpResult.response
            val body = responseHttpResult.body
            val requestId = res.header("swd-req-id") ?: ""
            // The body is read once here; everything after this uses responseString.
            val responseString = body?.string()

            // For a non-2xx status or an empty body, the HTTP status code and message are passed
            // on unchanged.
            if (!res.isSuccessful || responseString == null)
                return ApiResult.Failure(
                    ApiError(
                        res.code,
                        res.message,
                        requestId,
                        Exception(),
                        null
                    )
                )

            // This is a plain substring check on the raw body, done before any JSON parsing. Any
            // occurrence of the marker, even inside a message, turns the result into an
            // authorization failure with code -1.
            if (responseString.contains("AUTHORIZATION_FAILED")) {
                return ApiResult.Failure(
                    ApiError(
                        -1,
                        "AUTHORIZATION_FAILED",
                        requestId,
                        AuthenticatorException(),
                        null
                    )
                )
            }

            val rootObject = JSONObject(responseString)
            // getJSONObject throws if "data" or the operation key is missing or null. The generic
            // Exception branch turns that into an RTFER failure.
            val dataObj = rootObject.getJSONObject("data")

            val responseKey: String = "appLoginWithSocial"
            val payloadString = dataObj.getJSONObject(responseKey).toString()

            val commonResponse: CommonResponse<TokenPayload> = Gson().fromJson(
                payloadString,
                object : TypeToken<CommonResponse<TokenPayload>>() {}.type
            )

            if (commonResponse.success)
                return ApiResult.Success(commonResponse.payload)
            // A missing or non-numeric code becomes -1, and a missing message becomes "". The
            // payload is still passed on for the caller.
            return ApiResult.Failure(
                ApiError(
                    commonResponse.code?.toIntOrNull() ?: -1,
                    commonResponse.message ?: "",
                    requestId,
                    Exception(),
                    payload = commonResponse.payload
                )
            )

        } catch (e: UnknownHostException) {
            // Every caught exception gives the same result: code -1, an empty message and "RTFER"
            // in the request-id slot. Only the attached exception tells the cases apart.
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
}
