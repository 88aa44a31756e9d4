/*
 * Sends each profile, consent, language, translation, support, country and account-deletion
 * request to the server as a GraphQL query or mutation through the injected GraphQlClient, and
 * turns the reply into an ApiResult. Every method follows the same path: build the GraphQL text,
 * execute it, read the request-id header and the body, check HTTP success and the authorization
 * marker, pull data.<query> out with org.json, hand that slice to Gson as a CommonResponse, and
 * map its success flag to Success or Failure. The only shared state is the client; each parse
 * builds its own Gson instance. Coroutine cancellation is rethrown, and every other exception
 * becomes a Failure with code -1.
 */
package com.elroren.repository

import network.ApiResult
import api.GraphQlRequest
import errors.ApiError

import android.accounts.AuthenticatorException

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppCoreFetchConsentV2Payload
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.payload.AppFetchLanguagePayload
import com.elroren.model.payload.AppFetchSupportLayoutPayload
import com.elroren.model.payload.AppFetchTokenPassengerLostAndFoundPayload
import com.elroren.model.payload.AppFetchTranslatePayload
import com.elroren.model.payload.ConsentProfilePayload
import com.elroren.model.payload.CountryPayload
import com.elroren.model.payload.OTPPayload
import com.elroren.model.payload.ProfilePayload
import com.elroren.model.request.AppFetchContentByCategorySlugRequest
import com.elroren.model.request.AppFetchLanguageRequest
import com.elroren.model.request.AppFetchTranslateRequest
import com.elroren.model.request.AppUpdateProfileRequest
import com.elroren.model.request.ConsentApproveRequest
import com.elroren.model.request.SubmitOTPRequest
import com.elroren.model.response.AppContentPayload
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import service.GraphQlClient

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList

import repository.ProfileRemoteRepository

import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Implements ProfileRemoteRepository over a single GraphQlClient passed in through the
 * constructor. Methods keep nothing between calls, so they can be called in any order and from any
 * coroutine. The two account-deletion methods belong together: the OTP payload selects a
 * reference_id field, and the verify mutation sends a reference_id argument.
 */
class ProfileRemoteRepositoryImpl(
    private val sawasdeeService: GraphQlClient,
) : ProfileRemoteRepository {

    /**
     * Loads the signed-in user's profile through a query that takes no arguments. The result
     * carries the parsed ProfilePayload on success, or an ApiError built from the server's code
     * and message, the HTTP status, or the caught exception.
     */
    override suspend fun fetchProfile(): ApiResult<ProfilePayload> {
        // This name must match the root field inside the query text exactly, because it is the key
        // read from the data object further down. If one is renamed without the other,
        // getJSONObject throws and the call fails with code -1.
        val query = "appFetchProfile"
        // Unit goes in the first slot because the query has no input. trimIndent strips the shared
        // leading indentation and the blank first and last lines of the raw string, so the layout
        // in source does not change the text that is sent.
        val graphqlBody = GraphQlRequest(
            Unit,
            """
            query AppFetchProfile {
              appFetchProfile {
                success
                message
                code
                payload {
                  user_account_id
                  guest_account_id
                  user_firstname
                  user_lastname
                  user_nickname
                  user_dob
                  user_nationality_code
                  user_nationality_name
                  user_passport_id
                  user_mobile_country_code
                  user_email
                  user_mobile_number
                  user_mobile_number_format
                  user_type
                  verify_email
                  verify_mobile_number
                  user_active
                  notification_token
                  user_point
                }
              }
            }
        """.trimIndent()
        )
        // The try covers the network call, reading the body and both JSON parses, so a failure at
        // any of these steps ends in one of the catch blocks below instead of escaping to the
        // caller.
        try {
            // execute is a suspending call. Its result exposes the HTTP response as .response and
            // the body as .body, and both are used below.
            val response = sawasdeeService.execute(graphqlBody)
            // orEmpty turns a missing swd-req-id header into an empty string. Every ApiError built
            // from a reply therefore gets a non-null request id, and the header value goes along
            // even when the server reports failure.
            val requestId = response.response.header("swd-req-id").orEmpty()
            // The body is read once into a string here, and every later check works on that
            // string. A null body makes the condition below false.
            val body = response.body?.string()
            // Three cases. An HTTP 200 with a body goes on to parsing. An HTTP 500 goes to the
            // else branch with code 500 and the status message. An HTTP 200 whose body is null
            // also lands in the else branch, so its Failure carries code 200 even though the
            // status was successful.
            return if (response.response.isSuccessful && body != null) {
                // This is a plain substring test on the raw text, run before any JSON parsing. It
                // matches the marker wherever it appears in the body, so this branch wins even
                // over a reply whose data is well formed.
                if (body.contains("AUTHORIZATION_FAILED")) {
                    // The inner return leaves the function directly, bypassing the outer if
                    // expression. AuthenticatorException is the cause here, while every other
                    // Failure gets a plain Exception or the caught one, so callers can tell this
                    // case apart by the type of the cause.
                    return ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            requestId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    // org.json throws JSONException when the body is not a JSON object. That
                    // exception is a RuntimeException, so it reaches the final generic catch and
                    // becomes a Failure with code -1.
                    val jsonObject = JSONObject(body)
                    // getJSONObject throws when "data" is absent or is not an object. A reply
                    // carrying only GraphQL errors with data set to null therefore ends in the
                    // generic catch, and its error text is never read.
                    val dataObject = jsonObject.getJSONObject("data")
                    // The selected sub-object is serialized back to a string so that Gson can
                    // parse just this slice. For example,
                    // {"data":{"appFetchProfile":{"success":true,...}}} leaves
                    // {"success":true,...}.
                    val jsonString = dataObject.getJSONObject(query).toString()
                    // The anonymous TypeToken subclass keeps the full generic type
                    // CommonResponse<ProfilePayload> at runtime. Without it, erasure would leave
                    // Gson knowing only CommonResponse, and the payload would not be read as a
                    // ProfilePayload.
                    val commonResponse = Gson().fromJson<CommonResponse<ProfilePayload>>(
                        jsonString,
                        object : TypeToken<CommonResponse<ProfilePayload>>() {}.type
                    )
                    // The failure branch turns code text into an Int. For example, "4001" becomes
                    // 4001, while "E12" or a missing code both become -1. A null message becomes
                    // an empty string, and the payload is still passed along so callers can
                    // inspect it.
                    if (commonResponse.success) {
                        ApiResult.Success(commonResponse.payload)
                    } else
                        ApiResult.Failure(
                            ApiError(
                                commonResponse.code?.toIntOrNull() ?: -1,
                                commonResponse.message ?: "",
                                requestId,
                                Exception(),
                                commonResponse.payload
                            )
                        )
                }
            } else {
                // Non-2xx replies skip parsing entirely and report the HTTP status code and reason
                // phrase from the raw response. The payload slot is null because no body was
                // interpreted.
                ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        requestId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (ex: UnknownHostException) {
            // The literal in the third slot stands where the request-id header value goes in the
            // other branches. The code is -1 and the message empty, so only the exception itself
            // tells a DNS failure apart from the other causes below.
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))

        } catch (ex: IllegalAccessException) {
            // Returns the same Failure shape as the other catches. Only its exception type
            // differs, and that is kept as the cause.
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: JsonSyntaxException) {
            // Gson throws this when a field's JSON type does not fit the payload class, for
            // example a string where a list is expected. It is handled here before the generic
            // catch.
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: Exception) {
            // kotlin.coroutines.cancellation.CancellationException is an IllegalStateException, so
            // it would otherwise fall into this generic catch. Rethrowing it lets coroutine
            // cancellation reach the caller instead of being reported as an ordinary Failure.
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        }
    }

    /**
     * Sends the edited profile fields as inline mutation arguments. On success the result is
     * Success with the parsed payload, typed as Unit.
     */
    override suspend fun updateProfile(request: AppUpdateProfileRequest): ApiResult<Unit> {
        val query = "appUpdateProfile"
        // Each value is escaped and then placed between quotes. A name such as Ann "Jo" is sent as
        // Ann \"Jo\", so the quote cannot end the literal early. A null field is interpolated as
        // the text null, which arrives between quotes as the quoted text null. The request object
        // also goes into GraphQlRequest's first slot alongside the text.
        val graphqlBody = GraphQlRequest(
            request,
            "mutation AppUpdateProfile{ " +
                    "appUpdateProfile(" +
                    "user_firstname: \"${escapeGraphQlString(request.userFirstname)}\", " +
                    "user_lastname: \"${escapeGraphQlString(request.userLastname)}\", " +
                    "user_nickname: \"${escapeGraphQlString(request.userNickname)}\", " +
                    "user_dob: \"${escapeGraphQlString(request.userDob)}\", " +
                    "user_nationality_code: \"${escapeGraphQlString(request.userNationalityCode)}\", " +
                    "user_passport_id: \"${escapeGraphQlString(request.userPassportId)}\", " +
                    "user_mobile_country_code: \"${escapeGraphQlString(request.userMobileCountryCode)}\", " +
                    "user_mobile_number: \"${escapeGraphQlString(request.userMobileNumber)}\", " +
                    "user_type: \"${escapeGraphQlString(request.userType)}\"" +
                    "){ success, message } }"
        )
        // The parse and error mapping below repeat the fetchProfile steps. They differ only in the
        // query key and the CommonResponse type argument.
        try {
            val response = sawasdeeService.execute(graphqlBody)
            val requestId = response.response.header("swd-req-id").orEmpty()
            val body = response.body?.string()
            return if (response.response.isSuccessful && body != null) {
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            requestId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(body)
                    val dataObject = jsonObject.getJSONObject("data")
                    val jsonString = dataObject.getJSONObject(query).toString()
                    // The type argument is Unit because the selection asks only for success and
                    // message. No payload field is requested.
                    val commonResponse = Gson().fromJson<CommonResponse<Unit>>(
                        jsonString,
                        object : TypeToken<CommonResponse<Unit>>() {}.type
                    )
                    // This mutation does not select code, so a false success always maps to code
                    // -1 here. The message text is the only server detail that reaches the caller.
                    if (commonResponse.success) {
                        ApiResult.Success(commonResponse.payload)
                    } else
                        ApiResult.Failure(
                            ApiError(
                                commonResponse.code?.toIntOrNull() ?: -1,
                                commonResponse.message ?: "",
                                requestId,
                                Exception(),
                                commonResponse.payload
                            )
                        )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        requestId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (ex: UnknownHostException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))

        } catch (ex: IllegalAccessException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        }
    }

    /**
     * Fetches the country list. Each entry carries a code, native name, calling code, flag and
     * nationality name.
     */
    override suspend fun fetchCountries(): ApiResult<List<CountryPayload>> {
        val query = "appFetchCountries"
        // The selection is written on one line with commas. GraphQL treats commas as whitespace,
        // so this parses the same as the multiline form used elsewhere.
        val graphqlBody = GraphQlRequest(
            Unit,
            "query AppFetchCountries{ appFetchCountries{ success, message, code, " +
                    "payload{ country_id, country_code, name, name_native, calling_country_code, flag, nationality_name } } }"
        )
        try {
            val response = sawasdeeService.execute(graphqlBody)
            val requestId = response.response.header("swd-req-id").orEmpty()
            val body = response.body?.string()
            // Unlike the sibling methods, this uses explicit returns in each branch instead of
            // returning an if expression. Every path still ends in exactly one ApiResult.
            if (response.response.isSuccessful && body != null) {
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            requestId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(body)
                    val dataObject = jsonObject.getJSONObject("data")
                    val jsonString = dataObject.getJSONObject(query).toString()
                    // The list type argument makes Gson build a List of CountryPayload from the
                    // payload array.
                    val commonResponse = Gson().fromJson<CommonResponse<List<CountryPayload>>>(
                        jsonString,
                        object : TypeToken<CommonResponse<List<CountryPayload>>>() {}.type
                    )
                    if (commonResponse.success) {
                        // An empty payload array gives Success with an empty list, because only
                        // the success flag decides the branch.
                        return ApiResult.Success(commonResponse.payload)
                    } else {
                        return ApiResult.Failure(
                            ApiError(
                                commonResponse.code?.toIntOrNull() ?: -1,
                                commonResponse.message ?: "",
                                requestId,
                                Exception(),
                                commonResponse.payload
                            )
                        )
                    }
                }
            } else {
                return ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        requestId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (ex: UnknownHostException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))

        } catch (ex: IllegalAccessException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        }
    }

    /**
     * Fetches the available languages for the platform in the request. It returns an ArrayList,
     * which is also the element container Gson is told to build.
     */
    override suspend fun fetchLanguages(androidAppFetchLanguageRequest: AppFetchLanguageRequest): ApiResult<ArrayList<AppFetchLanguagePayload>> {
        val query = "appFetchLanguage"
        // Only platform from the request is placed in the query text, escaped and quoted. The
        // whole request object is also passed as GraphQlRequest's first argument.
        val graphqlBody = GraphQlRequest(
            androidAppFetchLanguageRequest,
            "query AppFetchLanguage{ " +
                    "appFetchLanguage(platform: \"${escapeGraphQlString(androidAppFetchLanguageRequest.platform)}\")" +
                    "{ success, message, code, payload{ key, name, icon } } }"
        )
        try {
            val response = sawasdeeService.execute(graphqlBody)
            val requestId = response.response.header("swd-req-id").orEmpty()
            val body = response.body?.string()
            return if (response.response.isSuccessful && body != null) {
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            requestId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(body)
                    val dataObject = jsonObject.getJSONObject("data")
                    val jsonString = dataObject.getJSONObject(query).toString()
                    // ArrayList here, rather than List, must match the declared return type.
                    // Otherwise the payload could not be returned without conversion.
                    val commonResponse = Gson().fromJson<CommonResponse<ArrayList<AppFetchLanguagePayload>>>(
                        jsonString,
                        object : TypeToken<CommonResponse<ArrayList<AppFetchLanguagePayload>>>() {}.type
                    )
                    if (commonResponse.success) {
                        ApiResult.Success(commonResponse.payload)
                    } else
                        ApiResult.Failure(
                            ApiError(
                                commonResponse.code?.toIntOrNull() ?: -1,
                                commonResponse.message ?: "",
                                requestId,
                                Exception(),
                                commonResponse.payload
                            )
                        )
                }
            } else {
                // The same HTTP-failure mapping as the other methods. For example, a 401 returned
                // as a status code lands here with code 401 and never reaches the body-text check
                // above.
                ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        requestId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (ex: UnknownHostException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))

        } catch (ex: IllegalAccessException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        }
    }

    /**
     * Fetches content entries for one category slug. The result wraps contentData, whose entries
     * carry id, name, title and slug.
     */
    override suspend fun fetchContentByCategorySlug(request: AppFetchContentByCategorySlugRequest): ApiResult<AppContentPayload> {
        val query = "appFetchContentByCategorySlug"
        // The slug is escaped and quoted into the argument. The missing comma between message and
        // payload is allowed, because GraphQL commas are optional.
        val graphqlBody = GraphQlRequest(
            request,
            "query AppFetchContentByCategorySlug { " +
                    "appFetchContentByCategorySlug(content_category_slug: \"${escapeGraphQlString(request.contentCategorySlug)}\") " +
                    "{ success, message payload { contentData { content_id, content_name,content_title, content_slug } } } }"
        )

        try {
            val response = sawasdeeService.execute(graphqlBody)
            val requestId = response.response.header("swd-req-id").orEmpty()
            val body = response.body?.string()
            return if (response.response.isSuccessful && body != null) {
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            requestId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(body)
                    val dataObject = jsonObject.getJSONObject("data")
                    val jsonString = dataObject.getJSONObject(query).toString()
                    // The selection has no code field, so a failure from this query carries code
                    // -1.
                    val commonResponse = Gson().fromJson<CommonResponse<AppContentPayload>>(
                        jsonString,
                        object : TypeToken<CommonResponse<AppContentPayload>>() {}.type
                    )
                    if (commonResponse.success) {
                        ApiResult.Success(commonResponse.payload)
                    } else
                        ApiResult.Failure(
                            ApiError(
                                commonResponse.code?.toIntOrNull() ?: -1,
                                commonResponse.message ?: "",
                                requestId,
                                Exception(),
                                commonResponse.payload
                            )
                        )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        requestId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (ex: UnknownHostException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))

        } catch (ex: IllegalAccessException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        }
    }

    /**
     * Fetches key and value translation pairs for the request's platform.
     */
    override suspend fun fetchTranslations(request: AppFetchTranslateRequest): ApiResult<List<AppFetchTranslatePayload>> {
        val query = "appFetchTranslate"
        // The leading space before appFetchTranslate keeps it separate from the opening brace.
        // GraphQL would accept it without the space too, but the field key used below must still
        // equal "appFetchTranslate".
        val graphqlBody = GraphQlRequest(
            request,
            "query AppFetchTranslate{" +
                    " appFetchTranslate(platform: \"${escapeGraphQlString(request.platform)}\")" +
                    "{ success, message, code, payload{ key, value } } }"
        )
        try {
            val response = sawasdeeService.execute(graphqlBody)
            val requestId = response.response.header("swd-req-id").orEmpty()
            val body = response.body?.string()
            return if (response.response.isSuccessful && body != null) {
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            requestId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(body)
                    val dataObject = jsonObject.getJSONObject("data")
                    val jsonString = dataObject.getJSONObject(query).toString()
                    // Each list element is one key and value pair. An empty array gives Success
                    // with an empty list.
                    val commonResponse = Gson().fromJson<CommonResponse<List<AppFetchTranslatePayload>>>(
                        jsonString,
                        object : TypeToken<CommonResponse<List<AppFetchTranslatePayload>>>() {}.type
                    )
                    if (commonResponse.success) {
                        ApiResult.Success(commonResponse.payload)
                    } else
                        ApiResult.Failure(
                            ApiError(
                                commonResponse.code?.toIntOrNull() ?: -1,
                                commonResponse.message ?: "",
                                requestId,
                                Exception(),
                                commonResponse.payload
                            )
                        )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        requestId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (ex: UnknownHostException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))

        } catch (ex: IllegalAccessException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        }
    }

    /**
     * Starts account deletion by asking the server to send an OTP. The mutation has no arguments,
     * so the account is whatever the client session identifies.
     */
    override suspend fun deleteAccountSendOtp(): ApiResult<OTPPayload> {
        val query = "appDeleteAccountSendOTP"
        // The payload selects reference_id, time_remaining, count_current, count_limit and
        // purpose. Callers need reference_id for the verify step; the counts let them show how
        // many sends remain.
        val graphqlBody = GraphQlRequest(
            Unit,
            "mutation AppDeleteAccountSendOTP { appDeleteAccountSendOTP { success, message, code, " +
                    "payload { reference_id, time_remaining, count_current, count_limit, purpose } } }"
        )
        try {
            val response = sawasdeeService.execute(graphqlBody)
            val requestId = response.response.header("swd-req-id").orEmpty()
            val body = response.body?.string()
            return if (response.response.isSuccessful && body != null) {
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            requestId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(body)
                    val dataObject = jsonObject.getJSONObject("data")
                    val jsonString = dataObject.getJSONObject(query).toString()
                    val commonResponse = Gson().fromJson<CommonResponse<OTPPayload>>(
                        jsonString,
                        object : TypeToken<CommonResponse<OTPPayload>>() {}.type
                    )
                    if (commonResponse.success) {
                        // Success carries the OTPPayload as parsed. The code here reads no field
                        // of it.
                        ApiResult.Success(commonResponse.payload)
                    } else
                        ApiResult.Failure(
                            ApiError(
                                commonResponse.code?.toIntOrNull() ?: -1,
                                commonResponse.message ?: "",
                                requestId,
                                Exception(),
                                commonResponse.payload
                            )
                        )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        requestId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (ex: UnknownHostException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))

        } catch (ex: IllegalAccessException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        }
    }

    /**
     * Completes account deletion by submitting the reference id and the code the user typed.
     */
    override suspend fun deleteAccountVerifyOtp(request: SubmitOTPRequest): ApiResult<Unit> {
        val query = "appDeleteAccountVerifyOTP"
        // Both values are escaped and quoted. For example, reference_id abc and code 123456
        // produce appDeleteAccountVerifyOTP(reference_id: "abc", otp_code: "123456"). A null field
        // goes in as the quoted text null.
        val graphqlBody = GraphQlRequest(
            request,
            "mutation AppDeleteAccountVerifyOTP { " +
                    "appDeleteAccountVerifyOTP(reference_id: \"${escapeGraphQlString(request.referenceId)}\", otp_code: \"${escapeGraphQlString(request.otpCode)}\") { success, message } }"
        )
        try {
            val response = sawasdeeService.execute(graphqlBody)
            val requestId = response.response.header("swd-req-id").orEmpty()
            val body = response.body?.string()
            return if (response.response.isSuccessful && body != null) {
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            requestId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(body)
                    val dataObject = jsonObject.getJSONObject("data")
                    val jsonString = dataObject.getJSONObject(query).toString()
                    // The selection is only success and message, so the payload is typed as Unit
                    // and a failure's code is always -1.
                    val commonResponse = Gson().fromJson<CommonResponse<Unit>>(
                        jsonString,
                        object : TypeToken<CommonResponse<Unit>>() {}.type
                    )
                    if (commonResponse.success) {
                        // A wrong or expired code is reported through the server's success flag.
                        // It arrives here as a Failure carrying the server message, not as an
                        // exception.
                        ApiResult.Success(commonResponse.payload)
                    } else
                        ApiResult.Failure(
                            ApiError(
                                commonResponse.code?.toIntOrNull() ?: -1,
                                commonResponse.message ?: "",
                                requestId,
                                Exception(),
                                commonResponse.payload
                            )
                        )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        requestId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (ex: UnknownHostException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))

        } catch (ex: IllegalAccessException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        }
    }

    /**
     * Fetches the support screen layout entries. Each entry has a title, image URL, action, a
     * nested variable with id and url, and an active flag.
     */
    override suspend fun fetchSupportLayout(): ApiResult<List<AppFetchSupportLayoutPayload>> {
        val query = "appFetchSupportLayout"
        val graphqlBody = GraphQlRequest(
            Unit,
            """
            query AppFetchSupportLayout {
              appFetchSupportLayout {
                success
                message
                code
                payload {
                  user_support_layout_id
                  user_support_title
                  user_support_image_url
                  user_support_action
                  user_support_variable {
                    id
                    url
                  }
                  user_support_active
                }
              }
            }
        """.trimIndent()
        )
        try {
            val response = sawasdeeService.execute(graphqlBody)
            val requestId = response.response.header("swd-req-id").orEmpty()
            val body = response.body?.string()
            return if (response.response.isSuccessful && body != null) {
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            requestId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(body)
                    val dataObject = jsonObject.getJSONObject("data")
                    val jsonString = dataObject.getJSONObject(query).toString()
                    // Gson fills the nested user_support_variable object into whatever type
                    // AppFetchSupportLayoutPayload declares for it. A shape mismatch raises
                    // JsonSyntaxException, which the catches handle.
                    val commonResponse = Gson().fromJson<CommonResponse<List<AppFetchSupportLayoutPayload>>>(
                        jsonString,
                        object : TypeToken<CommonResponse<List<AppFetchSupportLayoutPayload>>>() {}.type
                    )
                    if (commonResponse.success) {
                        ApiResult.Success(commonResponse.payload)
                    } else
                        ApiResult.Failure(
                            ApiError(
                                commonResponse.code?.toIntOrNull() ?: -1,
                                commonResponse.message ?: "",
                                requestId,
                                Exception(),
                                commonResponse.payload
                            )
                        )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        requestId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (ex: UnknownHostException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))

        } catch (ex: IllegalAccessException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        }
    }

    /**
     * Fetches version 2 consent texts for one feature, given as a plain string. Unit is passed as
     * GraphQlRequest's first argument, and the feature value travels only inside the query text.
     */
    override suspend fun fetchCoreConsentV2(consentFeature: String): ApiResult<List<AppCoreFetchConsentV2Payload>> {
        val query = "appCoreFetchConsentV2"
        val graphqlBody = GraphQlRequest(
            Unit,
            "query AppCoreFetchConsentV2{\n" +
                    "  appCoreFetchConsentV2(consent_feature: \"${escapeGraphQlString(consentFeature)}\") {\n" +
                    "    success\n" +
                    "    message\n" +
                    "    code\n" +
                    "    payload {\n" +
                    "      consent_id\n" +
                    "      consent_type\n" +
                    "      consent_description\n" +
                    "      consent_version\n" +
                    "      consent_variable {\n" +
                    "        key\n" +
                    "        text\n" +
                    "        url\n" +
                    "      }\n" +
                    "      consent_title\n" +
                    "    }\n" +
                    "  }\n" +
                    "}"
        )
        try {
            val response = sawasdeeService.execute(graphqlBody)
            val requestId = response.response.header("swd-req-id").orEmpty()
            val body = response.body?.string()
            return if (response.response.isSuccessful && body != null) {
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            requestId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(body)
                    val dataObject = jsonObject.getJSONObject("data")
                    val jsonString = dataObject.getJSONObject(query).toString()
                    // Elements include consent_title in addition to the fields fetchConsents
                    // selects. That is why this method uses a different payload class.
                    val commonResponse = Gson().fromJson<CommonResponse<List<AppCoreFetchConsentV2Payload>>>(
                        jsonString,
                        object : TypeToken<CommonResponse<List<AppCoreFetchConsentV2Payload>>>() {}.type
                    )
                    if (commonResponse.success) {
                        ApiResult.Success(commonResponse.payload)
                    } else
                        ApiResult.Failure(
                            ApiError(
                                commonResponse.code?.toIntOrNull() ?: -1,
                                commonResponse.message ?: "",
                                requestId,
                                Exception(),
                                commonResponse.payload
                            )
                        )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        requestId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (ex: UnknownHostException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))

        } catch (ex: IllegalAccessException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        }
    }

    /**
     * Fetches the general consent documents. Each comes with type, description, version and a
     * nested list of key, text and url variables.
     */
    override suspend fun fetchConsents(): ApiResult<List<AppFetchConsentPayload>> {
        val query = "appFetchConsent"
        val graphqlBody = GraphQlRequest(
            Unit,
            "query AppFetchConsent{ appFetchConsent{ success, message, code, " +
                    "payload{ consent_id, consent_type, consent_description, consent_version, consent_variable{ key, text, url } } } }"
        )
        try {
            val response = sawasdeeService.execute(graphqlBody)
            val requestId = response.response.header("swd-req-id").orEmpty()
            val body = response.body?.string()
            return if (response.response.isSuccessful && body != null) {
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            requestId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(body)
                    val dataObject = jsonObject.getJSONObject("data")
                    val jsonString = dataObject.getJSONObject(query).toString()
                    // The payload array is read into a list of AppFetchConsentPayload. An empty
                    // array gives Success with an empty list.
                    val commonResponse = Gson().fromJson<CommonResponse<List<AppFetchConsentPayload>>>(
                        jsonString,
                        object : TypeToken<CommonResponse<List<AppFetchConsentPayload>>>() {}.type
                    )
                    if (commonResponse.success) {
                        ApiResult.Success(commonResponse.payload)
                    } else
                        ApiResult.Failure(
                            ApiError(
                                commonResponse.code?.toIntOrNull() ?: -1,
                                commonResponse.message ?: "",
                                requestId,
                                Exception(),
                                commonResponse.payload
                            )
                        )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        requestId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (ex: UnknownHostException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))

        } catch (ex: IllegalAccessException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        }
    }

    /**
     * Fetches the user's own consent records, including when each was accepted and its status.
     */
    override suspend fun fetchConsentProfile(): ApiResult<List<ConsentProfilePayload>> {
        val query = "appFetchConsentProfile"
        val graphqlBody = GraphQlRequest(
            Unit,
            """
            query AppFetchConsentProfile {
              appFetchConsentProfile {
                success
                message
                payload {
                  consent_type
                  consent_version
                  consent_description
                  consent_variable {
                    key
                    text
                    url
                  }
                  user_accepted_at
                  user_consent_status
                }
              }
            }
        """.trimIndent()
        )
        try {
            val response = sawasdeeService.execute(graphqlBody)
            val requestId = response.response.header("swd-req-id").orEmpty()
            val body = response.body?.string()
            return if (response.response.isSuccessful && body != null) {
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            requestId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(body)
                    val dataObject = jsonObject.getJSONObject("data")
                    val jsonString = dataObject.getJSONObject(query).toString()
                    // The selection omits code, so a false success here maps to code -1 with the
                    // server message.
                    val commonResponse = Gson().fromJson<CommonResponse<List<ConsentProfilePayload>>>(
                        jsonString,
                        object : TypeToken<CommonResponse<List<ConsentProfilePayload>>>() {}.type
                    )
                    if (commonResponse.success) {
                        ApiResult.Success(commonResponse.payload)
                    } else
                        ApiResult.Failure(
                            ApiError(
                                commonResponse.code?.toIntOrNull() ?: -1,
                                commonResponse.message ?: "",
                                requestId,
                                Exception(),
                                commonResponse.payload
                            )
                        )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        requestId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (ex: UnknownHostException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))

        } catch (ex: IllegalAccessException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        }
    }

    /**
     * Records the user's consent decisions by writing each one as an inline input object inside a
     * list argument.
     */
    override suspend fun updateConsentProfile(request: ConsentApproveRequest): ApiResult<Unit> {
        val query = "appUpdateConsentProfile"
        // The accumulator starts empty, so a null or empty consentApprove produces
        // consent_approve: [].
        var consentApproveString = ""
        // The safe call skips the loop when the list is null. Items are appended in list order.
        request.consentApprove?.forEach {
            // Type and version are escaped and quoted, while userConsentStatus goes in unquoted as
            // its string form, so the schema must accept that bare literal. Each item ends with a
            // comma; GraphQL ignores commas, so the final one does no harm.
            consentApproveString += "{ consent_type: \"${escapeGraphQlString(it.consentType)}\", consent_version: \"${escapeGraphQlString(it.consentVersion)}\" , user_consent_status: ${it.userConsentStatus} },"
        }
        // For two items the argument becomes [{ consent_type: "a", consent_version: "1" ,
        // user_consent_status: true },{ ... },], assuming the status is a Boolean.
        val graphqlBody = GraphQlRequest(
            request,
            "mutation AppUpdateConsentProfile {  " +
                    "appUpdateConsentProfile(consent_approve: [$consentApproveString]) { success message } }"
        )
        try {
            val response = sawasdeeService.execute(graphqlBody)
            val requestId = response.response.header("swd-req-id").orEmpty()
            val body = response.body?.string()
            return if (response.response.isSuccessful && body != null) {
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            requestId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(body)
                    val dataObject = jsonObject.getJSONObject("data")
                    val jsonString = dataObject.getJSONObject(query).toString()
                    // Only success and message are selected, so the Unit payload type and a
                    // failure code of -1 apply as in the other mutations.
                    val commonResponse = Gson().fromJson<CommonResponse<Unit>>(
                        jsonString,
                        object : TypeToken<CommonResponse<Unit>>() {}.type
                    )
                    if (commonResponse.success) {
                        ApiResult.Success(commonResponse.payload)
                    } else
                        ApiResult.Failure(
                            ApiError(
                                commonResponse.code?.toIntOrNull() ?: -1,
                                commonResponse.message ?: "",
                                requestId,
                                Exception(),
                                commonResponse.payload
                            )
                        )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        requestId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (ex: UnknownHostException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))

        } catch (ex: IllegalAccessException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        }
    }

    /**
     * Fetches a lost-and-found URL, returned in the laf_url field of its payload.
     */
    override suspend fun fetchTokenPassengerLostAndFound(): ApiResult<AppFetchTokenPassengerLostAndFoundPayload> {
        val query = "appFetchTokenPassengerLostAndFound"
        // The query takes no arguments, so Unit fills GraphQlRequest's first slot. The selection
        // lacks code, so failures carry -1.
        val graphqlBody = GraphQlRequest(
            Unit,
            """
            query AppFetchTokenPassengerLostAndFound {
              appFetchTokenPassengerLostAndFound {
                success
                message
                payload {
                  laf_url
                }
              }
            }
        """.trimIndent()
        )
        try {
            val response = sawasdeeService.execute(graphqlBody)
            val requestId = response.response.header("swd-req-id").orEmpty()
            val body = response.body?.string()
            return if (response.response.isSuccessful && body != null) {
                if (body.contains("AUTHORIZATION_FAILED")) {
                    return ApiResult.Failure(
                        ApiError(
                            -1,
                            "AUTHORIZATION_FAILED",
                            requestId,
                            AuthenticatorException(),
                            null
                        )
                    )
                } else {
                    val jsonObject = JSONObject(body)
                    val dataObject = jsonObject.getJSONObject("data")
                    val jsonString = dataObject.getJSONObject(query).toString()
                    // The payload is a single object, not a list, so the TypeToken names the
                    // payload class directly.
                    val commonResponse = Gson().fromJson<CommonResponse<AppFetchTokenPassengerLostAndFoundPayload>>(
                        jsonString,
                        object : TypeToken<CommonResponse<AppFetchTokenPassengerLostAndFoundPayload>>() {}.type
                    )
                    if (commonResponse.success) {
                        ApiResult.Success(commonResponse.payload)
                    } else
                        ApiResult.Failure(
                            ApiError(
                                commonResponse.code?.toIntOrNull() ?: -1,
                                commonResponse.message ?: "",
                                requestId,
                                Exception(),
                                commonResponse.payload
                            )
                        )
                }
            } else {
                ApiResult.Failure(
                    ApiError(
                        response.response.code,
                        response.response.message,
                        requestId,
                        Exception(),
                        null
                    )
                )
            }
        } catch (ex: UnknownHostException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))

        } catch (ex: IllegalAccessException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: SocketTimeoutException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: JsonSyntaxException) {
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        } catch (ex: Exception) {
            // The same cancellation rule applies as in every method: rethrow it so that structured
            // concurrency can stop the caller's coroutine, and turn everything else into a
            // Failure.
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex, null))
        }
    }

    /** Escapes backslashes and double quotes so a value can sit inside a GraphQL string literal; null stays null. */
    private fun escapeGraphQlString(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("\"", "\\\"")
}
