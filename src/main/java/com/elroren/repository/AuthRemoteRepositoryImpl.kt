/*
 * Implements the authentication repository by sending GraphQL queries and mutations through the
 * injected GraphQlClient and turning each HTTP reply into an ApiResult. Every operation follows
 * one path: build a query string with any user values written in as escaped or quoted literals,
 * execute it, read the swd-req-id header and the body text once, reject non-2xx or bodyless
 * replies, reject any body containing AUTHORIZATION_FAILED, then take data.<operation> out with
 * org.json and map it through Gson into a CommonResponse whose success flag picks Success or
 * Failure. Thrown exceptions become Failure with code -1 and request id RTFER, except
 * CancellationException, which is rethrown so coroutine cancellation still propagates. Apart from
 * the client reference, the class keeps no state between calls.
 */
package com.elroren.repository

import network.ApiResult
import api.GraphQlRequest
import errors.ApiError
import android.accounts.AuthenticatorException
import auth.AuthRepository
import service.GraphQlClient
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppCheckEmailExistPayload
import com.elroren.model.payload.AppCreateGuestUserPayload
import com.elroren.model.payload.AppFetchRemoteConfigPayload
import com.elroren.model.payload.BiometricTokenStatusPayload
import com.elroren.model.payload.ChangePasswordPayload
import com.elroren.model.payload.DeviceCheckPayload
import com.elroren.model.payload.LoginBiometricPayload
import com.elroren.model.payload.OTPPayload
import com.elroren.model.payload.PayloadBiometricToken
import com.elroren.model.payload.TokenPayload
import com.elroren.model.payload.VerifyOTPPayload
import com.elroren.model.request.AppCheckAnotherDeviceRequest
import com.elroren.model.request.AppCheckEmailExistRequest
import com.elroren.model.request.AppCreateBiometricTokenRequest
import com.elroren.model.request.AppCreateGuestUserRequest
import com.elroren.model.request.AppForgotPasswordWithEmailOTPRequest
import com.elroren.model.request.AppForgotPasswordWithMobileNumberRequest
import com.elroren.model.request.AppLoginWithBiometricRequest
import com.elroren.model.request.AppLoginWithEmailPasswordRequest
import com.elroren.model.request.AppLoginWithEmailSendOTPRequest
import com.elroren.model.request.AppLoginWithMobileNumberOTPRequest
import com.elroren.model.request.AppLoginWithMobileNumberPasswordRequest
import com.elroren.model.request.AppLoginWithSocialRequest
import com.elroren.model.request.AppRegisterSendOTPRequest
import com.elroren.model.request.AppRegisterVerifyOTPRequest
import com.elroren.model.request.AppRevokeBiometricTokenRequest
import com.elroren.model.request.AppSetAccountPasswordRequest
import com.elroren.model.request.AppSubmitLoginWithEmailOTPRequest
import com.elroren.model.request.AppSubmitLoginWithMobileNumberOTPRequest
import com.elroren.model.request.SubmitOTPRequest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import http.HttpResult
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.Unit
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import textutil.GraphQlQueryBuilder as GraphQlQueries
import textutil.GraphQlQueryBuilder
import kotlin.coroutines.cancellation.CancellationException

/**
 * The constructor takes the GraphQlClient under the name sawasdeeService. Each method reaches the
 * network through it, either by that name or through the graphQlClient getter below, and each
 * method makes exactly one execute call.
 */
class AuthRemoteRepositoryImpl(private val sawasdeeService: GraphQlClient) : AuthRepository {
    /**
     * A getter alias that returns the same constructor-injected client on every read. The methods
     * that use graphQlClient and the one that uses sawasdeeService therefore talk to one object,
     * and renaming either name must keep this link.
     */
    private val graphQlClient get() = sawasdeeService

    // Escapes a value so it stays inside a quoted GraphQL string literal.
    private fun escapeGraphQlString(value: Any?): String =
        value.toString()
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")

    /**
     * Produces a complete literal, surrounding quotes included, by letting Gson serialize the text
     * as a JSON string. Callers must not add quotes of their own. A null argument becomes the word
     * null inside quotes, because toString on a null Any? yields "null".
     */
    private fun graphQlString(value: Any?): String = Gson().toJson(value.toString())

    /**
     * Fetches the remote config as a list of key/value payloads. The query takes no arguments, so
     * variables is Unit and no caller data reaches the query text.
     */
    override suspend fun appFetchRemoteConfig(): ApiResult<List<AppFetchRemoteConfigPayload>> {
        // Everything from execute to Gson parsing sits in one try expression. Network errors,
        // malformed JSON and missing keys all end as ApiResult.Failure rather than escaping to the
        // caller.
        return try {
            /**
             * Step 1 : Build request
             */
            val appFetchRemoteConfigRequest = GraphQlRequest(
                variables = Unit,
                query = "query AppFetchRemoteConfig {\n  appFetchRemoteConfig {\n    success\n    message\n    code\n    payload {\n      key\n      value\n    }\n  }\n}"
            )
            // This is the only network call in the method. Its result exposes a response, read for
            // status and headers, and a separate nullable body.
            val responseHttpResult = sawasdeeService.execute(appFetchRemoteConfigRequest)

                val res = responseHttpResult.response
                val body = responseHttpResult.body
                // The swd-req-id header is copied into every error built from here on. A missing
                // header becomes an empty string, never null. The catch branches do not use it and
                // write RTFER in its place.
                val requestId = res.header("swd-req-id") ?: ""
                // OkHttp's string() reads the whole body into memory and closes it, so it can run
                // only once. The text is kept in responseString and the body is not touched again.
                // A null body leaves responseString null.
                val responseString = body?.string()

                // Non-2xx replies and replies without a body fail with the HTTP status and reason
                // phrase, a plain Exception as cause and no payload. For example, a 503 Service
                // Unavailable reply yields code 503 with message "Service Unavailable".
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

                // The auth check is a case-sensitive substring search over the raw text. The
                // marker anywhere in the body, even inside a message or payload value, yields a -1
                // failure carrying AuthenticatorException, and the JSON is never parsed.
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

                // Parsing expects the GraphQL envelope {"data": {...}}. If data is absent or null,
                // getJSONObject throws JSONException. That is none of the named catch types, so it
                // falls to the final Exception branch.
                val rootObject = JSONObject(responseString)
                val dataObj = rootObject.getJSONObject("data")

                val responseKey: String = "appFetchRemoteConfig"
                // Only the object under the operation's field is turned back into text. Gson is
                // fed the inner success/message/code/payload object, not the whole envelope. The
                // key must match the field name in the query exactly.
                val payloadString = dataObj.getJSONObject(responseKey).toString()

                // The anonymous TypeToken subclass keeps the full generic type, list element
                // included, at runtime. A raw class would lose the element type, and Gson could
                // not build AppFetchRemoteConfigPayload objects for the list.
                val commonResponse: CommonResponse<List<AppFetchRemoteConfigPayload>> = Gson().fromJson(
                    payloadString,
                    object : TypeToken<CommonResponse<List<AppFetchRemoteConfigPayload>>>() {}.type
                )

                // Only the success flag in the body decides the outcome. An HTTP 200 whose body
                // says success false still becomes a Failure.
                if (commonResponse.success)
                    return ApiResult.Success(commonResponse.payload)
                // Server codes arrive as strings and are converted with toIntOrNull. "1002" maps
                // to 1002, while a non-numeric "ERR" or a missing code maps to -1. A missing
                // message becomes an empty string. The payload, if any, rides along on the error.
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
            // A DNS lookup failure lands here with code -1, an empty message and the fixed request
            // id RTFER, because this branch has no response header to read.
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: IllegalAccessException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: SocketTimeoutException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: JsonSyntaxException) {
            // Gson throws JsonSyntaxException when a field's JSON shape does not fit the Kotlin
            // type, for example text where an object is expected. It ends here with the same -1
            // shape as the network failures.
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: Exception) {
            // The rethrow must stay first in this branch. Wrapping CancellationException in a
            // Failure would let a cancelled coroutine carry on as if the call had merely failed.
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }
    }

    /**
     * Logs in with a social channel, social id and token, email address and device name. On
     * success the TokenPayload carries access_token, access_token_aot, has_password, the two
     * counters, user_id and is_register.
     */
    override suspend fun appLoginWithSocial(request: AppLoginWithSocialRequest): ApiResult<TokenPayload> {
        // The string arguments go through graphQlString, which supplies its own quotes.
        // social_channel is written in bare, so the text of request.socialChannel must already be
        // valid GraphQL syntax, such as an enum name.
        return try {
            /**
             * Step 1 : Build request
             */
            val appAOTLoginRequest = GraphQlRequest(
                variables = request,
                query = "mutation AppLoginWithSocial {\n  appLoginWithSocial(social_channel: ${request.socialChannel}, social_id: ${graphQlString(request.socialId)}, social_token: ${graphQlString(request.socialToken)}, email_address: ${graphQlString(request.emailAddress)}, device_name: ${graphQlString(request.deviceName)}) {\n    success\n    message\n    code\n    payload {\n      access_token\n      access_token_aot\n      has_password\n      count_current\n      count_limit\n      user_id\n      is_register\n    }\n  }\n}"
            )

            // The query declares no GraphQL variables, so the server sees the arguments only as
            // the literals written into the text. The request object is still passed along as the
            // variables value.
            val responseHttpResult = sawasdeeService.execute(appAOTLoginRequest)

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

            // This check comes after the HTTP status test, so a failing status wins over the
            // marker. A 401 reply whose body contains AUTHORIZATION_FAILED reports code 401 and
            // its reason phrase, not -1.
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
            val dataObj = rootObject.getJSONObject("data")

            // The key must equal the mutation's field name exactly. A mismatch makes getJSONObject
            // throw, and the call ends in the generic -1 failure even when the server reported
            // success.
            val responseKey: String = "appLoginWithSocial"
            val payloadString = dataObj.getJSONObject(responseKey).toString()

            val commonResponse: CommonResponse<TokenPayload> = Gson().fromJson(
                payloadString,
                object : TypeToken<CommonResponse<TokenPayload>>() {}.type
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
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: IllegalAccessException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: SocketTimeoutException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: JsonSyntaxException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }
    }

    /**
     * Ends the session with a mutation that takes no arguments. The payload field is read as a
     * plain String, so CommonResponse<String> expects a scalar payload rather than an object.
     */
    override suspend fun appLogout(
    ): ApiResult<String> {
        // operationName is used both as the field in the query text and as the key read back from
        // data. Changing it in one place changes both, which keeps the two in step.
        val operationName = "appLogout"
        val graphQlRequest = GraphQlRequest(
            variables = Unit,
            query = "mutation AppLogout { ${operationName} { success, message, code, payload } }"
        )

        // Here the whole try expression produces the value, with no return from inside it. Every
        // branch, including each catch, must therefore evaluate to an ApiResult<String>.
        val response: ApiResult<String> = try {
            val httpResult = this.graphQlClient.execute(graphQlRequest)
            // This method reads the HTTP result through raw() and body() calls rather than the
            // response and body properties used elsewhere. Headers, status, code and message all
            // come from the object raw() returns.
            val httpResponse = httpResult.raw()
            val requestId = httpResponse.headers.get("swd-req-id") ?: ""
            val data = httpResult.body()?.string()

            // The branches are arranged the other way round from appFetchRemoteConfig. The success
            // path is nested inside the status check and the HTTP failure sits in the final else,
            // but each input leads to the same outcome.
            if (httpResponse.isSuccessful && data != null) {

                if (data.contains("AUTHORIZATION_FAILED")) {
                    val authorizationException = AuthenticatorException()

                    ApiResult.Failure(
                        error = ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = authorizationException,
                            payload = null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(data)
                    val rawJson =
                        jsonObject.getJSONObject("data").getJSONObject(operationName).toString()
                    // Gson gets both the explicit type argument and the TypeToken's type. A body
                    // such as {"success":true,"payload":"ok"} under data.appLogout yields
                    // Success("ok").
                    val commonResponse = Gson().fromJson<CommonResponse<String>>(
                        rawJson, object : TypeToken<CommonResponse<String>>() {}.type
                    )

                    if (commonResponse.success) {
                        ApiResult.Success(commonResponse.payload)
                    } else {
                        ApiResult.Failure(
                            error = ApiError(
                                code = commonResponse.code?.toIntOrNull() ?: -1,
                                message = commonResponse.message ?: "",
                                requestId = requestId,
                                e = Exception(),
                                payload = commonResponse.payload
                            )
                        )
                    }
                }
            } else {
                ApiResult.Failure(
                    error = ApiError(
                        code = httpResponse.code,
                        message = httpResponse.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }

        } catch (unknownHostException: UnknownHostException) {
            // Each catch branch repeats the same ApiError shape with named arguments. Only the
            // caught exception differs, and it is kept as the cause for callers that inspect it.
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = unknownHostException,
                    payload = null
                )
            )
        } catch (ex: IllegalAccessException) {
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = ex,
                    payload = null
                )
            )
        } catch (socketTimeOutException: SocketTimeoutException) {
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = socketTimeOutException,
                    payload = null
                )
            )
        } catch (jsonSyntaxException: JsonSyntaxException) {
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = jsonSyntaxException,
                    payload = null
                )
            )
        } catch (exception: Exception) {
            // Cancellation is rethrown before the generic branch builds its Failure, so the
            // surrounding coroutine scope sees the cancellation.
            if (exception is CancellationException) throw exception
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = exception,
                    payload = null
                )
            )
        }
        return response
    }

    /**
     * Submits the OTP received by email together with its reference id and the device name. A
     * matching code returns the session TokenPayload.
     */
    override suspend fun appSubmitLoginWithEmailOTP(
        request: AppSubmitLoginWithEmailOTPRequest
    ): ApiResult<TokenPayload> {
        // The three values are pulled out first so the query template below stays readable. Each
        // one is later passed through the member escapeGraphQlString.
        val otpCode = request.otpCode
        val referenceId = request.referenceId
        val deviceName = request.deviceName
        val operationName = "appSubmitLoginWithEmailOTP"
        // Each value is escaped and then wrapped in quotes written here, because
        // escapeGraphQlString only escapes and adds no quotes. An OTP of 12"3 becomes otp_code:
        // "12\"3", which stays one literal. A null reference id becomes the word null.
        val query = "mutation AppSubmitLoginWithEmailOTP" + "{" +
                " $operationName" +
                "(otp_code: \"${escapeGraphQlString(otpCode)}\", reference_id: \"${escapeGraphQlString(referenceId)}\", device_name: \"${escapeGraphQlString(deviceName)}\")" +
                "{ success, message, code," +
                " payload{ access_token, has_password, count_current, count_limit, user_id, is_register }" +
                " } }"

        val graphQlRequest = GraphQlRequest(
            variables = request,
            query = query
        )

        // As in appLogout, the try is an expression, and the result is held in response and
        // returned after it. Any new branch must produce an ApiResult<TokenPayload>.
        val response: ApiResult<TokenPayload> = try {
            val httpResult = this.graphQlClient.execute(graphQlRequest)
            val httpResponse = httpResult.raw()
            val requestId = httpResponse.headers.get("swd-req-id") ?: ""
            val data = httpResult.body()?.string()

            if (httpResponse.isSuccessful && data != null) {

                if (data.contains("AUTHORIZATION_FAILED")) {
                    val authorizationException = AuthenticatorException()

                    ApiResult.Failure(
                        error = ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = authorizationException,
                            payload = null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(data)
                    val rawJson =
                        jsonObject.getJSONObject("data").getJSONObject(operationName).toString()
                    // The parsed shape is the same TokenPayload as the password and social logins.
                    // The selection set here does not ask for access_token_aot, so that field is
                    // left as Gson's default for an absent key.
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
                                e = Exception(),
                                payload = commonResponse.payload
                            )
                        )
                    }
                }
            } else {
                ApiResult.Failure(
                    error = ApiError(
                        code = httpResponse.code,
                        message = httpResponse.message,
                        requestId = requestId,
                        e = Exception(),
                        payload = null
                    )
                )
            }

        } catch (unknownHostException: UnknownHostException) {
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = unknownHostException,
                    payload = null
                )
            )
        } catch (ex: IllegalAccessException) {
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = ex,
                    payload = null
                )
            )
        } catch (socketTimeOutException: SocketTimeoutException) {
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = socketTimeOutException,
                    payload = null
                )
            )
        } catch (jsonSyntaxException: JsonSyntaxException) {
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = jsonSyntaxException,
                    payload = null
                )
            )
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            ApiResult.Failure(
                error = ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = exception,
                    payload = null
                )
            )
        }
        return response
    }

    /**
     * Gson's TypeToken reads its generic argument from the subclass's superclass signature, so
     * named subclasses like this can replace anonymous object expressions. Being inner, each
     * instance also holds a reference to this repository.
     */
    private inner class AuthUnitResponseType : TypeToken<CommonResponse<Unit>>()
    /**
     * Used by loginWithMobileNumberOtp to read CommonResponse<OTPPayload>. A new instance is
     * created on each call and only its type property is used.
     */
    private inner class AuthOtpCheckResponseType : TypeToken<CommonResponse<OTPPayload>>()

    /**
     * JSONObject.quote returns the text in double quotes, with quotes, backslashes and control
     * characters escaped, so callers add no quotes. A null value becomes "null". The escaped forms
     * it emits, including \/ after <, are also valid GraphQL string escapes.
     */
    private fun gqlStringLiteral(value: Any?): String = JSONObject.quote(value.toString())

    /**
     * Sets a password for the signed-in account. The selection set asks only for success, message
     * and code, so the payload is never requested from the server.
     */
    override suspend fun setAccountPassword(request: AppSetAccountPasswordRequest): ApiResult<Unit> {
        /**
         * The name used to read data back out of the reply. It must match the field written
         * literally in the query string below.
         */
        val methodName = "appSetAccountPassword"
        return try {
            // The password goes through gqlStringLiteral, so pa"ss is sent as "pa\"ss" and cannot
            // end the literal early. The password is sent only as part of the query text.
            val gqlQuery = "mutation AppSetAccountPassword{ appSetAccountPassword(user_password: " +
                    gqlStringLiteral(request.userPassword) + "){ success, message, code } }"
            val result = graphQlClient.execute(
                GraphQlRequest(query = gqlQuery, variables = request)
            )
            // The body is read before the status is checked. With a failing status the text is
            // read and then dropped, which still closes the body.
            val resultJsonResponse = result.body?.string()
            if (result.response.isSuccessful && resultJsonResponse != null) {
                // Passing false for ignoreCase keeps the search case-sensitive, like the plain
                // contains calls elsewhere. This method reads swd-req-id separately in each branch
                // instead of once up front.
                if (resultJsonResponse.contains("AUTHORIZATION_FAILED", false)) {
                    ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = result.response.headers["swd-req-id"] ?: "",
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                } else {
                    val methodResponse = JSONObject(resultJsonResponse)
                        .getJSONObject("data")
                        .getJSONObject(methodName)
                        .toString()
                    // AuthUnitResponseType supplies CommonResponse<Unit>, so Gson fills success,
                    // message and code, and nothing in the reply is mapped into the payload.
                    val apiResponse: CommonResponse<Unit> = Gson().fromJson(
                        methodResponse,
                        AuthUnitResponseType().type
                    )
                    // The else below is part of this if expression. Together they form the value
                    // of the inner else block, which becomes the try's value and so the method's
                    // return.
                    if (apiResponse.success)
                        ApiResult.Success(apiResponse.payload)
                    else
                        ApiResult.Failure(
                            ApiError(
                                code = apiResponse.code?.toIntOrNull()
                                    ?: -1,
                                message = apiResponse.message ?: "",
                                requestId = result.response.headers["swd-req-id"]
                                    ?: "",
                                e = Exception(),
                                payload = apiResponse.payload
                            )
                        )
                }
            } else {
                // HTTP failures keep the status code, for example 500, rather than -1. A caller
                // can tell transport-level errors from server-reported ones by this code and by
                // the cause type.
                ApiResult.Failure(
                    ApiError(
                        code = result.response.code,
                        message = result.response.message,
                        requestId = result.response.headers["swd-req-id"] ?: "",
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: UnknownHostException) {
            ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: IllegalAccessException) {
            ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: SocketTimeoutException) {
            ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: JsonSyntaxException) {
            ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: Exception) {
            // Same rethrow rule as in the other methods: cancellation must leave the method as an
            // exception, not as a Failure value.
            if (e is CancellationException) throw e
            ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        }
    }

    /**
     * Asks the server to send a login OTP to a country code and mobile number. Success returns an
     * OTPPayload with reference_id, time_remaining, counters and purpose; reference_id is the kind
     * of value the submit operations here take.
     */
    override suspend fun loginWithMobileNumberOtp(request: AppLoginWithMobileNumberOTPRequest): ApiResult<OTPPayload> {
        val methodName = "appLoginWithMobileNumberOTP"
        return try {
            // The country code and the number are quoted separately by gqlStringLiteral. A number
            // such as 0812345678 is sent as the literal "0812345678", keeping any leading zero.
            val gqlQuery =
                "mutation AppLoginWithMobileNumberOTP{ appLoginWithMobileNumberOTP(country_code: " +
                        gqlStringLiteral(request.countryCode) +
                        ", mobile_number: " +
                        gqlStringLiteral(request.mobileNumber) +
                        "){ success, message, code, payload, { reference_id, time_remaining, count_current, count_limit, purpose } } }"
            // The request is built inline with named arguments, so the order of query and
            // variables here does not matter.
            val result = graphQlClient.execute(
                GraphQlRequest(
                    query = gqlQuery,
                    variables = request
                )
            )
            val resultJsonResponse = result.body?.string()
            if (result.response.isSuccessful && resultJsonResponse != null) {
                if (resultJsonResponse.contains("AUTHORIZATION_FAILED", false)) {
                    ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = result.response.headers["swd-req-id"] ?: "",
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                } else {
                    val methodResponse = JSONObject(resultJsonResponse)
                        .getJSONObject("data")
                        .getJSONObject(methodName)
                        .toString()
                    // AuthOtpCheckResponseType gives the non-null CommonResponse<OTPPayload> type.
                    // Kotlin nullability is not in the runtime type, though, so Gson itself does
                    // not enforce non-null fields.
                    val apiResponse: CommonResponse<OTPPayload> = Gson().fromJson(
                        methodResponse,
                        AuthOtpCheckResponseType().type
                    )
                    if (apiResponse.success)
                        ApiResult.Success(apiResponse.payload)
                    else
                        ApiResult.Failure(
                            ApiError(
                                code = apiResponse.code?.toIntOrNull()
                                    ?: -1,
                                message = apiResponse.message ?: "",
                                requestId = result.response.headers["swd-req-id"]
                                    ?: "",
                                e = Exception(),
                                payload = apiResponse.payload
                            )
                        )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        code = result.response.code,
                        message = result.response.message,
                        requestId = result.response.headers["swd-req-id"] ?: "",
                        e = Exception(),
                        payload = null
                    )
                )
            }
        } catch (e: UnknownHostException) {
            ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: IllegalAccessException) {
            ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: SocketTimeoutException) {
            ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: JsonSyntaxException) {
            ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        }
    }

    //email forgot password
    override suspend fun appForgotPasswordWithEmailOTP(request: AppForgotPasswordWithEmailOTPRequest): ApiResult<OTPPayload?> {
        // The query string is built before the try, outside the exception handling.
        // escapeGraphQlString only calls toString and replace, and a null email is written as null
        // inside the quotes.
        val query =
            "mutation AppForgotPasswordWithEmailOTP{ appForgotPasswordWithEmailOTP(email_address: \"${escapeGraphQlString(request.emailAddress)}\"){ success, message, code, payload{ reference_id, time_remaining, count_current, count_limit, purpose } } }"
        // Any exception from execute through parsing turns into a Failure in the catch list at the
        // end of this try.
        return try {
            val response =
                graphQlClient.execute(
                    GraphQlRequest(
                        request, query
                    )
                )
            // This method reads the header through Response.header rather than the headers map,
            // and defaults a missing value to an empty string.
            val reqId = response.response.header("swd-req-id") ?: ""
            val responseJson = response.body?.string()
            if (response.response.isSuccessful && responseJson != null) {
                // One Gson instance is created per call, before the branch. It is built even when
                // the auth-failure path never uses it.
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
                    val dataJson = JSONObject(responseJson)
                    // The result type allows a null payload, so a success reply with a null or
                    // absent payload becomes Success(null) rather than an error.
                    val dataSet =
                        gson.fromJson<CommonResponse<OTPPayload?>>(
                            dataJson.getJSONObject("data")
                                .getJSONObject("appForgotPasswordWithEmailOTP")
                                .toString(),
                            object : TypeToken<CommonResponse<OTPPayload?>>() {}.type
                        )
                    if (dataSet.success) {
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
            // The catch order begins with SocketTimeoutException here, but none of the four named
            // types is a subtype of another, so the order does not change which branch handles an
            // exception.
            ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: UnknownHostException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: JsonSyntaxException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: IllegalAccessException) {
            ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }
    }

    //email exist
    override suspend fun appCheckEmailExist(request: AppCheckEmailExistRequest): ApiResult<AppCheckEmailExistPayload?> {
        // A query, not a mutation, asking whether an email address is already registered. The
        // payload carries only is_exist.
        val query =
            "query AppCheckEmailExist{ appCheckEmailExist(email_address: \"${escapeGraphQlString(request.emailAddress)}\"){ success, message, code, payload{ is_exist } } }"
        return try {
            val response =
                graphQlClient.execute(
                    GraphQlRequest(
                        request, query
                    )
                )
            // The request id is taken once, before the status check, so every non-catch Failure
            // below carries the same value.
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
                    val dataJson = JSONObject(responseJson)
                    val dataSet =
                        gson.fromJson<CommonResponse<AppCheckEmailExistPayload?>>(
                            dataJson.getJSONObject("data")
                                .getJSONObject("appCheckEmailExist")
                                .toString(),
                            object : TypeToken<CommonResponse<AppCheckEmailExistPayload?>>() {}.type
                        )
                    // A successful check returns the whole AppCheckEmailExistPayload, possibly
                    // null. A false success flag becomes a Failure even if a payload object is
                    // present.
                    if (dataSet.success) {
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
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }
    }

    /**
     * A private nested class, not inner, so unlike AuthUnitResponseType its instances hold no
     * reference to the repository. It supplies the CommonResponse<OTPPayload> type for the
     * mobile-number forgot-password call.
     */
    private class AuthOtpResendResponseType :
        TypeToken<CommonResponse<OTPPayload>>() {}
    /**
     * Requests a forgot-password OTP for a mobile number. The values go through the String?
     * extension escapeGraphQlString, which escapes backslashes and quotes but not newlines, unlike
     * the member function of the same name.
     */
    override suspend fun appForgotPasswordWithMobileNumberOTP(request: AppForgotPasswordWithMobileNumberRequest): ApiResult<OTPPayload> {
        // reqId is declared without a value and assigned inside try from the header. The catch
        // branches never read it and use RTFER instead.
        var reqId: String?
        val graphQlRequest = GraphQlRequest(
            variables = request,
            query =
                "mutation AppForgotPasswordWithMobileNumberOTP{ " +
                        "appForgotPasswordWithMobileNumberOTP(country_code: \"${request.countryCode.escapeGraphQlString()}\", " +
                        "mobile_number: \"${request.mobileNumber.escapeGraphQlString()}\"){ " +
                        "success, message, code, payload{ reference_id, time_remaining, count_current, count_limit, " +
                        "purpose } } }"
        )
        // Every branch returns explicitly, from inside either try or a catch, so this try is a
        // statement rather than an expression.
        try {
            val httpResult = graphQlClient.execute(request = graphQlRequest)
            val httpRes = httpResult.response
            val error = httpResult.body
            reqId = httpRes.headers["swd-req-id"]
            // A missing header turns into an empty string here. reqId can then go into ApiError
            // wherever a request id is expected.
            if (reqId == null) {
                reqId = ""
            }
            // error holds httpResult.body, and string() reads it once into valueAsString. Despite
            // the name, on the success path it holds the normal reply.
            val valueAsString = error?.string()
            if (httpRes.isSuccessful && valueAsString != null) {
                if (valueAsString.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        error = ApiError(-1, "AUTHORIZATION_FAILED", reqId, AuthenticatorException(), null)
                    )
                }
                val data = JSONObject(valueAsString).getJSONObject("data")
                val strResponse = data.getJSONObject("appForgotPasswordWithMobileNumberOTP")
                val response: CommonResponse<OTPPayload> =
                    Gson().fromJson(strResponse.toString(), AuthOtpResendResponseType().type)

                if (response.success) {
                    return ApiResult.Success(response.payload)
                } else {
                    // The server code is converted before building the error. For example, "429"
                    // becomes 429, while "" or "TOO_MANY" becomes -1.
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
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(
                error = ApiError(-1, "", "RTFER", ex, null)
            )
        }
    }

    /**
     * Supplies CommonResponse<DeviceCheckPayload> for appRevokeAnotherDevice. Like
     * AuthOtpResendResponseType, it is private and not inner.
     */
    private class AuthDeviceRegisterResponseType :
        TypeToken<CommonResponse<DeviceCheckPayload>>() {}
    /**
     * Revokes the session of another device, identified by its access token. The payload is a
     * DeviceCheckPayload whose only requested field is status.
     */
    override suspend fun appRevokeAnotherDevice(request: AppCheckAnotherDeviceRequest): ApiResult<DeviceCheckPayload> {
        var reqId: String?
        val graphQlRequest = GraphQlRequest(
            variables = request,
            query =
                "mutation AppRevokeAnotherDevice{ appRevokeAnotherDevice(access_token: \"${request.accessToken.escapeGraphQlString()}\"){ success, message, code, payload { status } } }"
        )
        // Same structure as the mobile forgot-password call: each path returns from inside try or
        // a catch, and reqId is filled only after execute succeeds.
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
                if (valueAsString.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        error = ApiError(-1, "AUTHORIZATION_FAILED", reqId, AuthenticatorException(), null)
                    )
                }
                val data = JSONObject(valueAsString).getJSONObject("data")
                val strResponse = data.getJSONObject("appRevokeAnotherDevice")
                val response: CommonResponse<DeviceCheckPayload> =
                    Gson().fromJson(strResponse.toString(), AuthDeviceRegisterResponseType().type)
                // A success reply returns its payload as is. A false flag yields a Failure that
                // still carries the payload, so callers can read status in either case.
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
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(
                error = ApiError(-1, "", "RTFER", ex, null)
            )
        }
    }

    // Escapes backslashes and quotes so a value cannot break out of its GraphQL string literal.
    private fun String?.escapeGraphQlString(): String? =
        this?.replace("\\", "\\\\")?.replace("\"", "\\\"")

    /**
     * Submits the OTP for a mobile-number forgot-password flow. On success the
     * ChangePasswordPayload holds temp_token.
     */
    override suspend fun appSubmitForgotPasswordWithMobileNumberOTP(submitOTPRequest: SubmitOTPRequest): ApiResult<ChangePasswordPayload> {
        val methodName = "appSubmitForgotPasswordWithMobileNumberOTP"
        // The member escapeGraphQlString is used here, so newlines and carriage returns in the OTP
        // or reference id are escaped as well as quotes and backslashes.
        val rawQuery = "mutation AppSubmitForgotPasswordWithMobileNumberOTP{ $methodName(otp_code: \"${escapeGraphQlString(submitOTPRequest.otpCode)}\", reference_id: \"${escapeGraphQlString(submitOTPRequest.referenceId)}\"){ success, message, code, payload{ temp_token } } }"
        // The request is built positionally from the request object and the query string, with no
        // named arguments.
        val request = GraphQlRequest(submitOTPRequest, rawQuery)
        try {
            val callResp = graphQlClient.execute(request)
            val okResp = callResp.response
            val swdReqId = okResp.headers["swd-req-id"] ?: ""
            val bodyString = callResp.body?.string()
            if (okResp.isSuccessful && bodyString != null) {
                // The marker check returns early, so the JSON is parsed only for bodies that lack
                // AUTHORIZATION_FAILED anywhere.
                if (bodyString.contains("AUTHORIZATION_FAILED", false)) {
                    return ApiResult.Failure(ApiError(-1, "AUTHORIZATION_FAILED", swdReqId, AuthenticatorException(), null))
                }
                val dataObject = JSONObject(bodyString).getJSONObject("data")
                val result = dataObject.getJSONObject(methodName).toString()
                // The anonymous TypeToken is created inline. Its type keeps ChangePasswordPayload
                // as the payload class Gson must build.
                val type = object : TypeToken<CommonResponse<ChangePasswordPayload>>() {}.type
                val response: CommonResponse<ChangePasswordPayload> = Gson().fromJson(result, type)
                if (response.success) {
                    return ApiResult.Success(response.payload)
                } else {
                    // java.lang.Exception is the same class as Kotlin's Exception on the JVM, so
                    // this cause matches the one the other methods use.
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
            // The fully qualified names in these catches refer to the same classes as the imported
            // ones, so matching behaves exactly as in the other methods.
            return ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: com.google.gson.JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            return ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        }
    }

    /**
     * Verifies a registration OTP and records the user's consents. The Kotlin method name differs
     * from the server field, so the appRegisterVerifyOTPV2 name is used both in the query and as
     * the key read back.
     */
    override suspend fun appRegisterVerifyOTP(registerVerifyOTPRequest: AppRegisterVerifyOTPRequest): ApiResult<VerifyOTPPayload> {
        val methodName = "appRegisterVerifyOTPV2"
        // consentApprove collects the consent objects as text. It stays empty when
        // request.consentApprove is null, because run is skipped and the query then sends
        // consent_approve: [].
        var consentApprove = ""
        registerVerifyOTPRequest.consentApprove?.run {
            forEach {
                // Each consent becomes an object literal followed by a comma. Two entries give
                // [{...},{...},], and GraphQL treats commas as ignorable, so the trailing one does
                // no harm. userConsentStatus is written without quotes, so its text must be a
                // valid GraphQL literal.
                consentApprove += "{ consent_type: \"${escapeGraphQlString(it.consentType)}\", consent_version: \"${escapeGraphQlString(it.consentVersion)}\" , user_consent_status: ${it.userConsentStatus} },"
            }
        }
        // The string starts with "" only to open the concatenation. Reference id, OTP, email and
        // device name are escaped and quoted, and the consent list goes in unchanged as built
        // above.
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

        // The whole request object, consents included, is passed as variables alongside the query
        // text.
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
                // The key must be the V2 field name from methodName. Using the Kotlin method name
                // here would make getJSONObject throw and end in the generic -1 failure.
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
            if (exception is CancellationException) throw exception
            return ApiResult.Failure(ApiError(-1, "", "RTFER", exception, null))
        }
    }

    /**
     * Creates a guest account from a nickname and a device name. The payload gives
     * guest_account_id and access_token.
     */
    override suspend fun appCreateGuestUser(request: AppCreateGuestUserRequest): ApiResult<AppCreateGuestUserPayload> {
        // A null nickname or device name short-circuits the ?. chain to null, and the string
        // template then writes the word null inside the quotes.
        return try {
            // Values are escaped so quotes in user input cannot break out of the GraphQL string literal
            val query =
                "mutation AppCreateGuestUser{ appCreateGuestUser(user_nickname: \"${request.userNickname?.replace("\\", "\\\\")?.replace("\"", "\\\"")}\", device_name: \"${request.deviceName?.replace("\\", "\\\\")?.replace("\"", "\\\"")}\"){ success, message, code, payload{ guest_account_id, access_token } } }"
            // The request object goes in as variables next to the query text that already holds
            // the escaped values.
            val response = graphQlClient.execute(request = GraphQlRequest(request, query))
            val reqId = response.response.headers["swd-req-id"] ?: ""
            val body = response.body?.string()
            // Tests the negative condition first and returns early, leaving all success handling
            // in the else. Outcomes match the other methods.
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
                // Returns from inside the else, so parsing below runs only when the marker is
                // absent.
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            reqId,
                            AuthenticatorException(),
                            payload = null
                        )
                    )
                } else {
                    val jsonObject =
                        JSONObject(body).getJSONObject("data")
                            .getJSONObject("appCreateGuestUser")
                            .toString()
                    // This inner response shadows the HTTP wrapper named response. From here on,
                    // the name means the parsed CommonResponse, not the HTTP result.
                    val response = Gson().fromJson<CommonResponse<AppCreateGuestUserPayload>>(
                        jsonObject, object : TypeToken<CommonResponse<AppCreateGuestUserPayload>>() {}.type
                    )
                    return if (response.success == true) {
                        ApiResult.Success(data = response.payload)
                    } else {
                        ApiResult.Failure(
                            ApiError(
                                code = response.code?.toIntOrNull() ?: -1,
                                message = response.message ?: "",
                                reqId,
                                Exception(),
                                payload = response.payload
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
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }
    }

    /**
     * Logs in with a device id and a stored biometric token. The payload returns a new
     * access_token and a biometric_token.
     */
    override suspend fun appLoginWithBiometric(request: AppLoginWithBiometricRequest): ApiResult<LoginBiometricPayload> {
        return try {
            // Values are escaped so quotes cannot break out of the GraphQL string literal
            val query =
                "mutation AppLoginWithBiometric{ appLoginWithBiometric(device_id: \"${request.deviceId?.replace("\\", "\\\\")?.replace("\"", "\\\"")}\", biometric_token: \"${request.biometricToken?.replace("\\", "\\\\")?.replace("\"", "\\\"")}\"){ success message code payload { access_token, biometric_token } } }"
            // The selection set in the query above separates fields by spaces rather than commas.
            // In GraphQL both spellings request the same fields.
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
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            reqId,
                            AuthenticatorException(),
                            payload = null
                        )
                    )
                } else {
                    val jsonObject =
                        JSONObject(body).getJSONObject("data")
                            .getJSONObject("appLoginWithBiometric")
                            .toString()
                    // Again shadows the HTTP wrapper of the same name. The success flag and
                    // payload come from the parsed body.
                    val response =
                        Gson().fromJson<CommonResponse<LoginBiometricPayload>>(
                            jsonObject, object : TypeToken<CommonResponse<LoginBiometricPayload>>() {}.type
                        )
                    return if (response.success == true) {
                        ApiResult.Success(data = response.payload)
                    } else {
                        ApiResult.Failure(
                            ApiError(
                                code = response.code?.toIntOrNull() ?: -1,
                                message = response.message ?: "",
                                reqId,
                                Exception(),
                                payload = response.payload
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
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }
    }

    /**
     * Holds the same RTFER id the other methods write as a literal. Only appCreateBiometricToken
     * and appSubmitLoginWithMobileNumberOTP refer to it.
     */
    private object DefaultRequestID {
        const val ID = "RTFER"
    }

    /**
     * A public nested TypeToken for the biometric token response. The ? marks are Kotlin-only, so
     * the runtime type Gson sees is CommonResponse<PayloadBiometricToken>.
     */
    class AuthBiometricTokenResponseType() :
        TypeToken<CommonResponse<PayloadBiometricToken?>?>()

    /**
     * The same construct for TokenPayload, used by appSubmitLoginWithMobileNumberOTP. Gson
     * therefore receives CommonResponse<TokenPayload> as the type.
     */
    class AuthSessionTokenResponseType() :
        TypeToken<CommonResponse<TokenPayload?>?>()


    /**
     * Creates a biometric token for a device id. The payload holds only biometric_token and may be
     * null on success.
     */
    override suspend fun appCreateBiometricToken(request: AppCreateBiometricTokenRequest): ApiResult<PayloadBiometricToken?> {
        /**
         * Built by plain concatenation. The quote marks around the escaped device id are part of
         * the neighbouring literals, since escapeGraphQlString adds none.
         */
        val graphQLQuery =
            "mutation AppCreateBiometricToken" + "{ appCreateBiometricToken(device_id: \"" + escapeGraphQlString(request.deviceId) + "\")" +
                    "{ success message code payload { biometric_token } } }"
        val graphQLRequest = GraphQlRequest(
            variables = request,
            query = graphQLQuery
        )
        /**
         * Declared after the query and used only as the lookup key. It must match the field name
         * typed into the string above.
         */
        val operationName = "appCreateBiometricToken"
        return try {
            val httpResult =
                graphQlClient.execute(graphQLRequest)
            val response = httpResult.response
            // The explicit String type documents that the Elvis fallback removes null before the
            // id is passed into ApiError.
            val requestID: String = response.headers["swd-req-id"] ?: ""
            val responseBody: String? = httpResult.body?.string()
            if (response.isSuccessful && responseBody != null) {

                // Unlike the branch after it, this check builds the error in a local first and
                // then returns it early.
                if (responseBody.contains("AUTHORIZATION_FAILED")) {
                    val apiError = ApiError(
                        code = -1,
                        message = "AUTHORIZATION_FAILED",
                        requestId = requestID,
                        e = AuthenticatorException(),
                        payload = null
                    )
                    return ApiResult.Failure(apiError)
                }

                val jsonObject: JSONObject = JSONObject(responseBody)
                val datajson = jsonObject.getJSONObject("data").getJSONObject(operationName)
                val data: CommonResponse<PayloadBiometricToken?> = Gson().fromJson(
                    datajson.toString(),
                    AuthBiometricTokenResponseType().type
                )
                // A return-if expression. A success true reply returns its payload, possibly null;
                // otherwise the server code and message become the error.
                return if (data.success) {
                    ApiResult.Success(data.payload)
                } else {
                    val apiError = ApiError(
                        code = data.code?.toIntOrNull() ?: -1,
                        message = data.message ?: "",
                        requestId = requestID,
                        e = Exception(),
                        payload = data.payload
                    )
                    ApiResult.Failure(apiError)
                }
            } else {
                val apiError = ApiError(
                    code = response.code,
                    message = response.message,
                    requestId = requestID,
                    e = Exception(),
                    payload = null
                )
                ApiResult.Failure(apiError)
            }
        } catch (unKnowHostException: UnknownHostException) {
            // Each catch builds the error in errorResp and wraps it. The request id comes from
            // DefaultRequestID rather than a literal.
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                e = unKnowHostException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (illegalException: IllegalAccessException) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                e = illegalException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (socketException: SocketTimeoutException) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                e = socketException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (jsonSyntaxException: JsonSyntaxException) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                e = jsonSyntaxException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (exception: Exception) {
            // The rethrow comes before errorResp is built, so nothing is allocated for a cancelled
            // call.
            if (exception is CancellationException) throw exception
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                e = exception,
                payload = null
            )
            ApiResult.Failure(errorResp)
        }
    }

    /**
     * Submits the OTP sent to a mobile number, along with its reference id and the device name. A
     * correct code returns a possibly null TokenPayload.
     */
    override suspend fun appSubmitLoginWithMobileNumberOTP(request: AppSubmitLoginWithMobileNumberOTPRequest): ApiResult<TokenPayload?> {
        // The three values are escaped with the member escapeGraphQlString and placed between
        // quote characters that belong to the surrounding literals.
        val graphQLQuery = "mutation AppSubmitLoginWithMobileNumberOTP" +
                "{ appSubmitLoginWithMobileNumberOTP(otp_code: \"" + escapeGraphQlString(request.otpCode) + "\", reference_id: \"" + escapeGraphQlString(request.referenceId) + "\", device_name: \"" + escapeGraphQlString(request.deviceName) + "\")" +
                "{ success, message, code, payload{ access_token, has_password, count_current, count_limit, user_id, is_register } } }"
        val graphQLRequest = GraphQlRequest(
            variables = request,
            query = graphQLQuery
        )
        // Lookup key for the response. It must stay identical to the mutation field written in
        // graphQLQuery.
        val operationName = "appSubmitLoginWithMobileNumberOTP"
        return try {
            val httpResult =
                graphQlClient.execute(graphQLRequest)
            val response = httpResult.response
            val requestID: String = response.headers["swd-req-id"] ?: ""
            val responseBody: String? = httpResult.body?.string()
            if (response.isSuccessful && responseBody != null) {

                if (responseBody.contains("AUTHORIZATION_FAILED")) {
                    val apiError = ApiError(
                        code = -1,
                        message = "AUTHORIZATION_FAILED",
                        requestId = requestID,
                        e = AuthenticatorException(),
                        payload = null
                    )
                    return ApiResult.Failure(apiError)
                }


                val jsonObject: JSONObject = JSONObject(responseBody)
                val datajson = jsonObject.getJSONObject("data").getJSONObject(operationName)
                // AuthSessionTokenResponseType gives the runtime type CommonResponse<TokenPayload>
                // for Gson.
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
                        e = Exception(),
                        payload = data.payload
                    )
                    ApiResult.Failure(apiError)
                }
            } else {
                val apiError = ApiError(
                    code = response.code,
                    message = response.message,
                    requestId = requestID,
                    e = Exception(),
                    payload = null
                )
                ApiResult.Failure(apiError)
            }
        } catch (unKnowHostException: UnknownHostException) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                e = unKnowHostException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (illegalException: IllegalAccessException) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                e = illegalException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (socketException: SocketTimeoutException) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                e = socketException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (jsonSyntaxException: JsonSyntaxException) {
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                e = jsonSyntaxException,
                payload = null
            )
            ApiResult.Failure(errorResp)
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            val errorResp = ApiError(
                code = -1,
                message = "",
                requestId = DefaultRequestID.ID,
                e = exception,
                payload = null
            )
            ApiResult.Failure(errorResp)
        }
    }

    // Quotes and escapes a value so it can be placed in a GraphQL string literal.
    private fun quoted(value: String?): String = JSONObject.quote(value.toString())

    /**
     * Asks the server to send a login OTP to an email address. The email passes through quoted,
     * which wraps it in quotes and escapes it in one step.
     */
    override suspend fun appLoginWithEmailSendOTP(request: AppLoginWithEmailSendOTPRequest): ApiResult<OTPPayload?> {
        val query =
            "mutation AppLoginWithEmailSendOTP{ appLoginWithEmailSendOTP(email_address: ${quoted(request.emailAddress)}){ success, message, code, payload, { reference_id, time_remaining, count_current, count_limit, purpose } } }"
        // The request is built outside the try. Only execute and the parsing below are covered by
        // the catch.
        val graphQlRequest = GraphQlRequest(request, query)
        return try {
            val operationName = "appLoginWithEmailSendOTP"
            // The execute result is cast to HttpResult<*> and its body to ResponseBody? before
            // reading. The text is read once with string().
            val result = graphQlClient.execute(graphQlRequest) as HttpResult<*>

            val requestTracingID = result.response.headers["swd-req-id"] ?: ""
            val data = (result.body as ResponseBody?)?.string()

            if (result.response.isSuccessful && data != null) {
                // The if/else here is an expression whose value becomes the try's value and so the
                // method's return. Each branch must yield an ApiResult.
                if (data.contains("AUTHORIZATION_FAILED")) ApiResult.Failure(
                    ApiError(
                        code = -1,
                        message = "AUTHORIZATION_FAILED",
                        requestId = requestTracingID,
                        e = AuthenticatorException(),
                        payload = null
                    )
                )
                else {
                    val json = JSONObject(data)
                        .getJSONObject("data")
                        .getJSONObject(operationName)
                        .toString()

                    val response: CommonResponse<OTPPayload?> = Gson().fromJson(
                        json,
                        object : TypeToken<CommonResponse<OTPPayload?>>() {}.type
                    )
                    // A success reply returns its payload, which may be null. Any other reply
                    // keeps the payload on the error alongside the converted code.
                    if (response.success) ApiResult.Success(response.payload)
                    else ApiResult.Failure(
                        ApiError(
                            code = response.code?.toIntOrNull() ?: -1,
                            message = response.message ?: "",
                            requestId = requestTracingID,
                            e = Exception(),
                            payload = response.payload
                        )
                    )
                }
            } else ApiResult.Failure(
                ApiError(
                    code = result.response.code,
                    message = result.response.message,
                    requestId = requestTracingID,
                    e = Exception(),
                    payload = null
                )
            )
        } catch (e: Exception) {
            // This method has a single catch. Network, Gson and JSON errors all end as the same -1
            // failure the multi-catch methods produce, since those branches are identical.
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(code = -1, message = "", requestId = "RTFER", e = e, payload = null))
        }
    }

    /**
     * Logs in with a country code, mobile number, password and device name. Success returns the
     * usual TokenPayload fields.
     */
    override suspend fun appLoginWithMobileNumberPassword(request: AppLoginWithMobileNumberPasswordRequest): ApiResult<TokenPayload?> {
        // All four values go through quoted, so each becomes a complete JSON-escaped literal. A
        // null becomes "null" rather than a missing argument.
        val query =
            "mutation AppLoginWithMobileNumberPassword{ appLoginWithMobileNumberPassword(country_code: ${quoted(request.countryCode)}, user_mobile_number: ${quoted(request.userMobileNumber)}, user_password: ${quoted(request.userPassword)}, device_name: ${quoted(request.deviceName)}){ success message code payload { access_token has_password count_current count_limit user_id is_register } } }"

        val graphQlRequest = GraphQlRequest(request, query)
        return try {
            val operationName = "appLoginWithMobileNumberPassword"
            // The same casts as appLoginWithEmailSendOTP. The status, headers and body all come
            // from this one HttpResult.
            val result = graphQlClient.execute(graphQlRequest) as HttpResult<*>

            val requestTracingID = result.response.headers["swd-req-id"] ?: ""
            val data = (result.body as ResponseBody?)?.string()

            if (result.response.isSuccessful && data != null) {
                if (data.contains("AUTHORIZATION_FAILED")) ApiResult.Failure(
                    ApiError(
                        code = -1,
                        message = "AUTHORIZATION_FAILED",
                        requestId = requestTracingID,
                        e = AuthenticatorException(),
                        payload = null
                    )
                )
                else {
                    val json = JSONObject(data)
                        .getJSONObject("data")
                        .getJSONObject(operationName)
                        .toString()

                    val response: CommonResponse<TokenPayload?> = Gson().fromJson(
                        json,
                        object : TypeToken<CommonResponse<TokenPayload?>>() {}.type
                    )
                    // The trailing commas in these argument lists are legal Kotlin and change
                    // nothing at runtime.
                    if (response.success) ApiResult.Success(response.payload)
                    else ApiResult.Failure(
                        ApiError(
                            code = response.code?.toIntOrNull() ?: -1,
                            message = response.message ?: "",
                            requestId = requestTracingID,
                            e = Exception(),
                            payload = response.payload
                        ),
                    )
                }
            } else ApiResult.Failure(
                ApiError(
                    code = result.response.code,
                    message = result.response.message,
                    requestId = requestTracingID,
                    e = Exception(),
                    payload = null,
                )
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(code = -1, message = "", requestId = "RTFER", e = e, payload = null))
        }
    }

    /**
     * Revokes a biometric token for a device. The payload reports revoke_status.
     */
    override suspend fun appRevokeBiometricToken(request: AppRevokeBiometricTokenRequest): ApiResult<BiometricTokenStatusPayload?> {
        val methodName = "appRevokeBiometricToken"
        // The pieces go to GraphQlQueryBuilder.concat in order. The escaped device id and token
        // sit between literal fragments that already end and start with quote characters.
        val query = GraphQlQueryBuilder.concat(
            "mutation AppRevokeBiometricToken{ appRevokeBiometricToken(device_id: \"",
            escapeGraphQlString(request.deviceId), "\", biometric_token: \"", escapeGraphQlString(request.biometricToken),
            "\"){ success message code payload { revoke_status } } }"
        )
        return try {
            val apiResult = graphQlClient.execute(GraphQlRequest(variables = request, query = query))
            // The result is cast to HttpResult<*> here, and the same reference is then used to
            // read the body.
            val response: Response = (apiResult as HttpResult<*>).response
            val requestId = response.headers["swd-req-id"] ?: ""
            val responseBody = (apiResult.body as ResponseBody?)?.string()
            if (response.isSuccessful && responseBody != null) {
                if (responseBody.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(ApiError(-1, "AUTHORIZATION_FAILED", requestId, AuthenticatorException(), null))
                } else {
                    val raw = JSONObject(responseBody).getJSONObject("data").getJSONObject(methodName).toString()
                    val parsed = Gson().fromJson<CommonResponse<BiometricTokenStatusPayload?>>(
                        raw, object : TypeToken<CommonResponse<BiometricTokenStatusPayload?>>() {}.type
                    )
                    // A success flag of true returns the payload; any other value returns a
                    // Failure with the server code, for example "0" becomes 0.
                    if (parsed.success) ApiResult.Success(parsed.payload)
                    else ApiResult.Failure(ApiError(parsed.code?.toIntOrNull() ?: -1, parsed.message ?: "", requestId, Exception(), parsed.payload))
                }
            } else {
                ApiResult.Failure(ApiError(response.code, response.message, requestId, Exception(), null))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }
    }

    /**
     * A query that checks whether another device is using the given access token. The payload
     * carries status.
     */
    override suspend fun appCheckAnotherDevice(request: AppCheckAnotherDeviceRequest): ApiResult<DeviceCheckPayload?> {
        val methodName = "appCheckAnotherDevice"
        // GraphQlQueries is an import alias for GraphQlQueryBuilder, so this calls the same concat
        // as appRevokeBiometricToken.
        val query = GraphQlQueries.concat(
            "query AppCheckAnotherDevice{ appCheckAnotherDevice(access_token: \"",
            escapeGraphQlString(request.accessToken), "\"){ success, message, code, payload { status } } }"
        )
        // A single catch handles everything thrown from execute onward, rethrowing cancellation as
        // the other methods do.
        return try {
            val apiResult = graphQlClient.execute(GraphQlRequest(variables = request, query = query))
            val response: Response = (apiResult as HttpResult<*>).response
            val requestId = response.headers["swd-req-id"] ?: ""
            val responseBody = (apiResult.body as ResponseBody?)?.string()
            if (response.isSuccessful && responseBody != null) {
                if (responseBody.contains("AUTHORIZATION_FAILED")) {
                    ApiResult.Failure(ApiError(-1, "AUTHORIZATION_FAILED", requestId, AuthenticatorException(), null))
                } else {
                    val raw = JSONObject(responseBody).getJSONObject("data").getJSONObject(methodName).toString()
                    val parsed = Gson().fromJson<CommonResponse<DeviceCheckPayload?>>(
                        raw, object : TypeToken<CommonResponse<DeviceCheckPayload?>>() {}.type
                    )
                    if (parsed.success) ApiResult.Success(parsed.payload)
                    else ApiResult.Failure(ApiError(parsed.code?.toIntOrNull() ?: -1, parsed.message ?: "", requestId, Exception(), parsed.payload))
                }
            } else {
                ApiResult.Failure(ApiError(response.code, response.message, requestId, Exception(), null))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Failure(ApiError(-1, "", "RTFER", e, null))
        }
    }

    /** Login account by email, password and device name */
    override suspend fun appLoginWithEmailPassword(request: AppLoginWithEmailPasswordRequest): ApiResult<TokenPayload> {
        // User email, password and device name are each escaped by the member function and wrapped
        // in quotes written directly in this concatenation.
        val graphQlRequest = GraphQlRequest(
            variables = request,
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
            val fetchResponse = fetchResult.response
            val dhaReqId = fetchResponse.headers.get("swd-req-id") ?: ""
            val fetchData = fetchResult.body?.string()
            // hasError is computed before the status check but used only after it, so a failing
            // status still wins. A null body gives false, because null == true is false.
            val hasError: Boolean = fetchData?.contains("AUTHORIZATION_FAILED") == true

            // Early return on a non-2xx status or a missing body, with the HTTP code and message
            // as the error.
            if (!fetchResponse.isSuccessful || fetchData == null) {
                return ApiResult.Failure(
                    ApiError(
                        fetchResponse.code,
                        fetchResponse.message,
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

            // The operation object is taken from data and turned back into text for Gson in one
            // chain. A missing key throws into the catch below.
            val dataObj = JSONObject(fetchData).getJSONObject("data")
                .getJSONObject("appLoginWithEmailPassword").toString()

            val commonResponse: CommonResponse<TokenPayload> = Gson().fromJson(
                dataObj,
                object : TypeToken<CommonResponse<TokenPayload>>() {}.type
            )

            // Only the body's success flag decides the result; the HTTP status was already known
            // to be 2xx at this point.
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
            // The only catch: after the cancellation check, any other exception becomes code -1
            // with RTFER.
            if (e is CancellationException) throw e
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
        // The raw token string itself is passed as variables, while its escaped copy is written
        // into the query text.
        val graphQlRequest = GraphQlRequest(
            variables = accessToken,
            query = "mutation AppRevokeUserToken {\n  appRevokeUserToken(access_token: \"" +
                escapeGraphQlString(accessToken) +
                "\") {\n    success\n    message\n    code\n    payload {\n      status\n    }\n  }\n}"
        )

        return try {
            val fetchResult = graphQlClient.execute(graphQlRequest)
            val fetchResponse = fetchResult.response
            val dhaReqId = fetchResponse.headers.get("swd-req-id") ?: ""
            val fetchData = fetchResult.body?.string()
            // The same pre-computed marker flag as in appLoginWithEmailPassword. It is consulted
            // only after the status check below.
            val hasError: Boolean = fetchData?.contains("AUTHORIZATION_FAILED") == true

            if (!fetchResponse.isSuccessful || fetchData == null) {
                return ApiResult.Failure(
                    ApiError(
                        fetchResponse.code,
                        fetchResponse.message,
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

            // The field name here must match appRevokeUserToken in the query text. The parsed
            // object is a DeviceCheckPayload with status.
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
            if (e is CancellationException) throw e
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

    // ============================================================================
    // SEND REGISTER OTP
    // ============================================================================

    override suspend fun sendRegisterOtp(
        request: AppRegisterSendOTPRequest
    ): ApiResult<OTPPayload> {

        // The whole body, including building the query, sits inside the try. An exception during
        // string building also ends as a Failure.
        try {

            // Used only to read the response key. The query text repeats the field name literally.
            val operationName = "appRegisterSendOTP"

            // A raw triple-quoted string, so the inner quotes need no backslashes. ${} templates
            // still interpolate, and the escaped email and device name are inserted unchanged.
            val query =
                """mutation AppRegisterSendOTP{ appRegisterSendOTP(email_address: "${escapeGraphQlString(request.emailAddress)}", device_name: "${escapeGraphQlString(request.deviceName)}"){ success, message, code, payload{ reference_id, time_remaining, count_current, count_limit, purpose } } }"""

            val graphQlRequest = GraphQlRequest(
                variables = request,
                query = query
            )

            // A single network call. Its wrapper exposes response and body as properties, read
            // separately below.
            val httpResponseWrapper = graphQlClient.execute(graphQlRequest)

            // Extract header values
            val httpResponse = httpResponseWrapper.response

            // Defaults to an empty string when the header is absent. This value goes into every
            // non-catch error.
            val swdReqId =
                httpResponse.headers["swd-req-id"] ?: ""

            val responseBody =
                httpResponseWrapper.body

            // Reading the text consumes the body, so bodyString is the only copy used below.
            val bodyString = responseBody?.string()

            if (httpResponse.isSuccessful && bodyString != null) {

                // The marker check returns early. For a body such as
                // {"errors":[{"message":"AUTHORIZATION_FAILED"}]}, no JSON is parsed and the
                // result is the -1 auth failure.
                if (bodyString.contains("AUTHORIZATION_FAILED")) {

                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = swdReqId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }

                val jsonObject = JSONObject(bodyString)

                val dataObject =
                    jsonObject.getJSONObject("data")

                val resultObject =
                    dataObject.getJSONObject(operationName)

                val json = resultObject.toString()

                // An anonymous TypeToken stored in a local; its type property is what Gson needs
                // to build OTPPayload objects.
                val responseDataType = object : TypeToken<CommonResponse<OTPPayload>>() {}

                val commonResponse: CommonResponse<OTPPayload> =
                    Gson().fromJson(
                        json,
                        responseDataType.type
                    )

                // Returns early on success, so the Failure below is reached only when the success
                // flag is false.
                if (commonResponse.success) {

                    return ApiResult.Success(
                        commonResponse.payload
                    )
                }

                // The server code string is converted here. For example, "3001" becomes 3001 and a
                // null code becomes -1.
                return ApiResult.Failure(
                    ApiError(
                        code = commonResponse.code?.toIntOrNull() ?: -1,
                        message = commonResponse.message ?: "",
                        requestId = swdReqId,
                        e = Exception(),
                        payload = commonResponse.payload
                    )
                )

            } else {

                // The non-2xx or empty-body path. The code is the HTTP status and the message is
                // OkHttp's reason phrase.
                return ApiResult.Failure(
                    ApiError(
                        code = httpResponse.code,
                        message = httpResponse.message,
                        requestId = swdReqId,
                        e = Exception(),
                        payload = null
                    )
                )
            }

        } catch (e: UnknownHostException) {

            // Each catch returns its own Failure. Code -1, an empty message and RTFER let callers
            // tell a thrown error from a server reply.
            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )

        } catch (e: IllegalAccessException) {

            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )

        } catch (e: SocketTimeoutException) {

            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )

        } catch (e: JsonSyntaxException) {

            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )

        } catch (e: Exception) {
            // Cancellation is rethrown before any Failure is built so the calling coroutine stops.
            if (e is CancellationException) throw e

            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        }
    }

    /**
     * Submits the OTP for the email forgot-password flow. The payload type is written fully
     * qualified but is the same ChangePasswordPayload imported above.
     */
    override suspend fun submitForgotPasswordOtp(
        request: SubmitOTPRequest
    ): ApiResult<com.elroren.model.payload.ChangePasswordPayload> {

        try {

            // The email counterpart of appSubmitForgotPasswordWithMobileNumberOTP; this name is
            // used only to read the response key.
            val operationName =
                "appSubmitForgotPasswordWithEmailOTP"

            // Raw string again. The OTP and reference id are escaped by the member function and
            // placed inside the quotes already present in the template.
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

                if (bodyString.contains("AUTHORIZATION_FAILED")) {

                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = swdReqId,
                            e = AuthenticatorException(),
                            payload = null
                        )
                    )
                }

                // data is taken first, then the operation object. A reply without either throws
                // and ends in the generic -1 failure.
                val json =
                    JSONObject(bodyString)
                        .getJSONObject("data")
                        .getJSONObject(operationName)
                        .toString()

                // The anonymous TypeToken keeps the payload class at runtime for Gson.
                val responseType =
                    object : TypeToken<CommonResponse<com.elroren.model.payload.ChangePasswordPayload>>() {}

                val commonResponse:
                        CommonResponse<com.elroren.model.payload.ChangePasswordPayload> =
                    Gson().fromJson(
                        json,
                        responseType.type
                    )

                // Early return on success. A false flag falls through to the Failure that keeps
                // the server code, message and payload.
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
                        e = Exception(),
                        payload = commonResponse.payload
                    )
                )

            } else {

                // HTTP-level failure with the status code and reason phrase. The body text, if any
                // was read, is not included.
                return ApiResult.Failure(
                    ApiError(
                        code = httpResponse.code,
                        message = httpResponse.message,
                        requestId = swdReqId,
                        e = Exception(),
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
                    e = e,
                    payload = null
                )
            )

        } catch (e: IllegalAccessException) {

            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )

        } catch (e: SocketTimeoutException) {

            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )

        } catch (e: JsonSyntaxException) {

            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )

        } catch (e: Exception) {
            // Cancellation is rethrown before any Failure is built, as in every other method of
            // this class.
            if (e is CancellationException) throw e

            return ApiResult.Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = e,
                    payload = null
                )
            )
        }
    }
}
