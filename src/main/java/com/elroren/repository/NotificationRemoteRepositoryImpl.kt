/*
 * Implements the notification remote repository by sending GraphQL queries and mutations through
 * the injected GraphQlClient and turning each reply into an ApiResult. Every method follows one
 * path: build the query text with any arguments interpolated, execute it, take the swd-req-id
 * header, read the body once, reject bodies containing AUTHORIZATION_FAILED, pull out data.<root
 * field> with org.json, then let Gson parse that object into a CommonResponse through a
 * per-payload type token class. The server's success flag picks Success or Failure. HTTP failures,
 * thrown exceptions and parse errors all become a Failure carrying an ApiError, except coroutine
 * cancellation, which is rethrown. No mutable state is shared between calls.
 */
package com.elroren.repository

import network.ApiResult
import network.ApiResult.Failure
import network.ApiResult.Success
import api.GraphQlRequest
import errors.ApiError
import android.accounts.AuthenticatorException
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchNotificationHistoryPayload
import com.elroren.model.payload.AppFetchNotificationSubTypePayload
import com.elroren.model.payload.AppFetchNotificationTypePayload
import com.elroren.model.payload.AppFetchNotificationUnreadPayload
import com.elroren.model.payload.AppFetchUserNotificationPayload
import com.elroren.model.payload.AppSettingUserNotificationPayload
import com.elroren.model.payload.AppUpdateNotificationTokenPayload
import com.elroren.model.request.AppFetchNotificationHistoryRequest
import com.elroren.model.request.AppSettingUserNotificationRequest
import com.elroren.model.request.AppUpdateNotificationTokenRequest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import service.GraphQlClient
import domain.NotificationRemoteRepository
import org.json.JSONObject
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class NotificationRemoteRepositoryImpl constructor(@JvmField val sawasdeeService: GraphQlClient) :
    NotificationRemoteRepository {

    /**
     * Asks the server whether unread notifications exist and returns the parsed payload, whose
     * query selects unread_status, on success. The steps in this method are the pattern the other
     * six methods repeat; between them only the query text, the variables, the root key and the
     * type token change.
     */
    override suspend fun appFetchNotificationUnRead(): ApiResult<AppFetchNotificationUnreadPayload> {
        // Everything from query building to Gson parsing runs inside one try, so any exception
        // thrown on the way is turned by the catch clauses below into a Failure instead of
        // reaching the caller.
        try {
            // The selection asks for success, message and code beside the payload because the
            // branch after parsing reads all three; dropping one from the query means Gson finds
            // no value for it in the reply.
            val query = """query AppFetchNotificationUnread {
  appFetchNotificationUnread {
    success
    message
    code
    payload {
      unread_status
    }
  }
}"""
            // Unit is passed as variables because this query takes no arguments.
            val request = GraphQlRequest(
                variables = Unit,
                query = query
            )

            // keyName must equal the root field named in the query, because the lookup below reads
            // data.<keyName>; a mismatch makes getJSONObject throw and the call end in the generic
            // catch with code -1.
            val keyName = "appFetchNotificationUnread"
            // Network errors raised by execute, such as UnknownHostException or
            // SocketTimeoutException, leave through the matching catch clauses below.
            val response = sawasdeeService.execute(request)
            val headers = response.response.headers
            // responseBody is the response metadata, not the payload: its isSuccessful, code and
            // message drive the HTTP-level checks below.
            val responseBody = response.response
            // The request id falls back to an empty string when the header is absent; it is read
            // before the body so that even an HTTP error reply carries it in the ApiError.
            val requestId = headers["swd-req-id"] ?: ""
            // The body is read into a String once, and the later checks and the JSON parse all
            // work on this copy. A null body sends the call to the HTTP failure return even when
            // the status was successful.
            val body = response.body?.string()
            if (responseBody.isSuccessful && body != null) {
                val entityString = body
                // The substring test runs before any JSON parsing and matches AUTHORIZATION_FAILED
                // anywhere in the text, whether in an error list, a message or a payload value, so
                // such a reply never reaches the success branch even with a 2xx status.
                if (entityString.contains("AUTHORIZATION_FAILED")) {
                    // AuthenticatorException is kept as the cause, so callers can tell an
                    // authorization failure from other errors by exception type as well as by the
                    // message text.
                    val authException = AuthenticatorException()
                    return Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = authException,
                            payload = null
                        )
                    )
                }
                // org.json walks the envelope: data must be an object and must hold keyName as an
                // object. A reply with data set to null, or without the root field, makes
                // getJSONObject throw JSONException, which is not a JsonSyntaxException and
                // therefore lands in the generic catch.
                val jsonObject = JSONObject(entityString)
                val jsonData = jsonObject.getJSONObject("data")
                val jsonResponse = jsonData.getJSONObject(keyName)
                // A new Gson is created on every call; it only parses the root object already
                // extracted, so nothing from earlier replies carries over.
                val gson = Gson()
                // Only the root field's object is handed to Gson, for example
                // {"success":true,"message":"","code":"200","payload":{...}}, because
                // CommonResponse describes that inner envelope and not the outer data wrapper.
                val jsonString = jsonResponse.toString()
                // The token subclass supplies the full generic type
                // CommonResponse<AppFetchNotificationUnreadPayload>; passing the plain
                // CommonResponse class would lose the payload type argument to erasure.
                val type: Type = UnreadTypeToken().type
                // Malformed JSON, or a value that cannot be converted to its field's declared
                // type, makes fromJson throw JsonSyntaxException, which has its own catch below.
                val resp: CommonResponse<AppFetchNotificationUnreadPayload> =
                    gson.fromJson(jsonString, type)
                // At this point the server's success flag decides the outcome, not the HTTP
                // status: an HTTP 200 whose envelope says success false still becomes a Failure.
                return if (resp.success) {
                    Success(resp.payload)
                } else {
                    // code arrives as text: "404" gives 404, while a null, empty or non-numeric
                    // value such as "E1" falls back to -1.
                    val code = resp.code?.toIntOrNull() ?: -1
                    // This failure keeps the server message (empty when absent), the header
                    // request id and whatever payload Gson read, so callers can still inspect
                    // partial data; the cause is a bare Exception with no message.
                    Failure(
                        ApiError(
                            code = code,
                            message = resp.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = resp.payload
                        )
                    )
                }
            }
            // Reached when the HTTP status is not successful or the body was null. The ApiError
            // then takes the HTTP status code and status message, for example 503 with its reason
            // text, and no payload.
            return Failure(
                ApiError(
                    code = responseBody.code,
                    message = responseBody.message,
                    requestId = requestId,
                    e = Exception(),
                    payload = null
                )
            )
        } catch (unknownHost: UnknownHostException) {
            // The fixed requestId "RTFER" replaces the header value in every catch, because an
            // exception may be thrown before the response, and so its headers, exists.
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = unknownHost,
                    payload = null
                )
            )
        } catch (illegalAccess: IllegalAccessException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = illegalAccess,
                    payload = null
                )
            )
        } catch (socketTimeout: SocketTimeoutException) {
            // Each typed catch builds the same code -1, empty message and RTFER id; only the
            // exception kept in e differs, which is how callers can tell a timeout from a host
            // lookup or a parse failure.
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = socketTimeout,
                    payload = null
                )
            )
        } catch (syntax: JsonSyntaxException) {
            // JsonSyntaxException from fromJson ends here; errors raised by org.json during the
            // envelope lookup are a different type and reach the last catch instead.
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = syntax,
                    payload = null
                )
            )
        } catch (exception: Exception) {
            // Catching Exception would also catch CancellationException, which coroutines use to
            // stop work; rethrowing it lets a cancelled caller stop instead of receiving a
            // Failure. None of the typed clauses above match it, so this is the only place it
            // needs checking.
            if (exception is CancellationException) throw exception
            // Anything else, including JSONException from the envelope lookup, becomes a Failure
            // with the exception kept as its cause.
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = exception,
                    payload = null
                )
            )
        }
    }

    /**
     * Fetches the list of notification types, each with id, name, unread status and last message.
     * The flow matches the unread check, but the payload is a JSON array, so the token names a
     * List and Success carries a list.
     */
    override suspend fun appFetchNotificationType(): ApiResult<List<AppFetchNotificationTypePayload>> {
        try {
            val query = """query AppFetchNotificationType {
  appFetchNotificationType {
    success
    message
    code
    payload {
      notification_type_id
      notification_type_name
      unread_status
      last_message
    }
  }
}"""
            val request = GraphQlRequest(
                variables = Unit,
                query = query
            )

            val keyName = "appFetchNotificationType"
            val response = sawasdeeService.execute(request)
            val headers = response.response.headers
            val responseBody = response.response
            val requestId = headers["swd-req-id"] ?: ""
            val body = response.body?.string()
            if (responseBody.isSuccessful && body != null) {
                val entityString = body
                if (entityString.contains("AUTHORIZATION_FAILED")) {
                    val authException = AuthenticatorException()
                    return Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = authException,
                            payload = null
                        )
                    )
                }
                val jsonObject = JSONObject(entityString)
                val jsonData = jsonObject.getJSONObject("data")
                val jsonResponse = jsonData.getJSONObject(keyName)
                val gson = Gson()
                val jsonString = jsonResponse.toString()
                // TypeListTypeToken resolves to
                // CommonResponse<List<AppFetchNotificationTypePayload>>; Gson builds the list
                // element by element, and an empty JSON array gives an empty list.
                val type: Type = TypeListTypeToken().type
                val resp: CommonResponse<List<AppFetchNotificationTypePayload>> =
                    gson.fromJson(jsonString, type)
                return if (resp.success) {
                    Success(resp.payload)
                } else {
                    // For example, a reply {"success":false,"code":"403","message":"denied"}
                    // becomes a Failure with code 403, message denied and the payload Gson read,
                    // with the header request id kept.
                    val code = resp.code?.toIntOrNull() ?: -1
                    Failure(
                        ApiError(
                            code = code,
                            message = resp.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = resp.payload
                        )
                    )
                }
            }
            return Failure(
                ApiError(
                    code = responseBody.code,
                    message = responseBody.message,
                    requestId = requestId,
                    e = Exception(),
                    payload = null
                )
            )
        } catch (unknownHost: UnknownHostException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = unknownHost,
                    payload = null
                )
            )
        } catch (illegalAccess: IllegalAccessException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = illegalAccess,
                    payload = null
                )
            )
        } catch (socketTimeout: SocketTimeoutException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = socketTimeout,
                    payload = null
                )
            )
        } catch (syntax: JsonSyntaxException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = syntax,
                    payload = null
                )
            )
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = exception,
                    payload = null
                )
            )
        }
    }

    /**
     * Fetches one page of notification history for a type and subtype, returning the count and the
     * notificationData entries the query selects. Unlike the argument-free methods, its arguments
     * are written into the query text itself.
     */
    override suspend fun appFetchNotificationHistory(request: AppFetchNotificationHistoryRequest): ApiResult<AppFetchNotificationHistoryPayload> {
        try {
            // The four request fields are copied out so they can be interpolated into the query
            // string below.
            val notificationTypeId = request.notificationTypeId
            val notificationSubTypeId = request.notificationSubTypeId
            val limit = request.limit
            val offset = request.offset
            // Kotlin string templates insert each value as written: type id 2, subtype id 5, limit
            // 20 and offset 40 give appFetchNotificationHistoryV2(notification_type_id: 2,
            // notification_sub_type_id: 5, limit: 20, offset: 40). A null value would appear as
            // the bare word null, which GraphQL reads as a null literal.
            val query = """query AppFetchNotificationHistoryV2 {
  appFetchNotificationHistoryV2(notification_type_id: ${notificationTypeId}, notification_sub_type_id: ${notificationSubTypeId}, limit: ${limit}, offset: ${offset}) {
    success
    message
    code
    payload {
      count
      notificationData {
        title
        description
        image_url
        notification_type_id
        notification_sub_type_id
        read_status
        action_url
        created_at
        updated_at
      }
    }
  }
}"""
            val apiRequest = GraphQlRequest(
                variables = request,
                query = query
            )

            // The root key carries the V2 suffix used in the query; the name without the suffix
            // would not be found under data.
            val keyName = "appFetchNotificationHistoryV2"
            val response = sawasdeeService.execute(apiRequest)
            val headers = response.response.headers
            val responseBody = response.response
            val requestId = headers["swd-req-id"] ?: ""
            val body = response.body?.string()
            if (responseBody.isSuccessful && body != null) {
                val entityString = body
                // This check sits inside the successful-status branch, so a body naming
                // AUTHORIZATION_FAILED only produces that message when the server answered with a
                // successful status and a body; an error status goes to the HTTP failure return
                // instead.
                if (entityString.contains("AUTHORIZATION_FAILED")) {
                    val authException = AuthenticatorException()
                    return Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = authException,
                            payload = null
                        )
                    )
                }
                val jsonObject = JSONObject(entityString)
                val jsonData = jsonObject.getJSONObject("data")
                val jsonResponse = jsonData.getJSONObject(keyName)
                val gson = Gson()
                val jsonString = jsonResponse.toString()
                // NotificationHistoryTypeToken gives
                // CommonResponse<AppFetchNotificationHistoryPayload>, an object payload matching
                // the count and notificationData shape the query selects, not a bare list.
                val type: Type = NotificationHistoryTypeToken().type
                val resp: CommonResponse<AppFetchNotificationHistoryPayload> =
                    gson.fromJson(jsonString, type)
                return if (resp.success) {
                    Success(resp.payload)
                } else {
                    val code = resp.code?.toIntOrNull() ?: -1
                    Failure(
                        ApiError(
                            code = code,
                            message = resp.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = resp.payload
                        )
                    )
                }
            }
            return Failure(
                ApiError(
                    code = responseBody.code,
                    message = responseBody.message,
                    requestId = requestId,
                    e = Exception(),
                    payload = null
                )
            )
        } catch (unknownHost: UnknownHostException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = unknownHost,
                    payload = null
                )
            )
        } catch (illegalAccess: IllegalAccessException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = illegalAccess,
                    payload = null
                )
            )
        } catch (socketTimeout: SocketTimeoutException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = socketTimeout,
                    payload = null
                )
            )
        } catch (syntax: JsonSyntaxException) {
            // A history entry whose value cannot be converted to the matching field type of the
            // payload class makes Gson throw, and the whole page is returned as this Failure
            // rather than as partial data.
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = syntax,
                    payload = null
                )
            )
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = exception,
                    payload = null
                )
            )
        }
    }

    /**
     * Saves the flight reminder and flight status preferences with a mutation and returns the
     * flight_reminder and flight_status values selected from the reply payload.
     */
    override suspend fun appSettingUserNotification(request: AppSettingUserNotificationRequest): ApiResult<AppSettingUserNotificationPayload> {
        try {
            // Both settings are interpolated bare; if they are Booleans, true and false give
            // flight_reminder: true, flight_status: false, which GraphQL reads as boolean
            // literals.
            val flightReminder = request.flightReminder
            val flightStatus = request.flightStatus
            // The mutation is written on one line with commas between selected fields; GraphQL
            // treats commas as whitespace, so this selects the same fields as the multi-line
            // layout used elsewhere.
            val query =
                """mutation AppSettingUserNotification { appSettingUserNotification(flight_reminder: ${flightReminder}, flight_status: ${flightStatus}) { success, message, code, payload { flight_reminder, flight_status } } }"""
            val apiRequest = GraphQlRequest(
                variables = request,
                query = query
            )

            // keyName matches the mutation's root field, so the result is found under
            // data.appSettingUserNotification, unpacked exactly as a query result would be.
            val keyName = "appSettingUserNotification"
            val response = sawasdeeService.execute(apiRequest)
            val headers = response.response.headers
            val responseBody = response.response
            val requestId = headers["swd-req-id"] ?: ""
            val body = response.body?.string()
            if (responseBody.isSuccessful && body != null) {
                val entityString = body
                if (entityString.contains("AUTHORIZATION_FAILED")) {
                    val authException = AuthenticatorException()
                    return Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = authException,
                            payload = null
                        )
                    )
                }
                val jsonObject = JSONObject(entityString)
                val jsonData = jsonObject.getJSONObject("data")
                val jsonResponse = jsonData.getJSONObject(keyName)
                val gson = Gson()
                val jsonString = jsonResponse.toString()
                // SettingTypeToken maps the reply onto
                // CommonResponse<AppSettingUserNotificationPayload>; a failed save still returns
                // any payload the server sent inside the ApiError.
                val type: Type = SettingTypeToken().type
                val resp: CommonResponse<AppSettingUserNotificationPayload> =
                    gson.fromJson(jsonString, type)
                return if (resp.success) {
                    Success(resp.payload)
                } else {
                    val code = resp.code?.toIntOrNull() ?: -1
                    Failure(
                        ApiError(
                            code = code,
                            message = resp.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = resp.payload
                        )
                    )
                }
            }
            return Failure(
                ApiError(
                    code = responseBody.code,
                    message = responseBody.message,
                    requestId = requestId,
                    e = Exception(),
                    payload = null
                )
            )
        } catch (unknownHost: UnknownHostException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = unknownHost,
                    payload = null
                )
            )
        } catch (illegalAccess: IllegalAccessException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = illegalAccess,
                    payload = null
                )
            )
        } catch (socketTimeout: SocketTimeoutException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = socketTimeout,
                    payload = null
                )
            )
        } catch (syntax: JsonSyntaxException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = syntax,
                    payload = null
                )
            )
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = exception,
                    payload = null
                )
            )
        }
    }

    /**
     * Reads the current flight reminder and flight status settings. It takes no arguments and
     * selects the same two fields that appSettingUserNotification sets.
     */
    override suspend fun appFetchUserNotification(): ApiResult<AppFetchUserNotificationPayload> {
        try {
            val query = """query AppFetchUserNotification {
  appFetchUserNotification {
    success
    message
    code
    payload {
      flight_reminder
      flight_status
    }
  }
}"""
            val request = GraphQlRequest(
                variables = Unit,
                query = query
            )

            val keyName = "appFetchUserNotification"
            val response = sawasdeeService.execute(request)
            val headers = response.response.headers
            val responseBody = response.response
            val requestId = headers["swd-req-id"] ?: ""
            val body = response.body?.string()
            if (responseBody.isSuccessful && body != null) {
                val entityString = body
                if (entityString.contains("AUTHORIZATION_FAILED")) {
                    val authException = AuthenticatorException()
                    return Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = authException,
                            payload = null
                        )
                    )
                }
                val jsonObject = JSONObject(entityString)
                val jsonData = jsonObject.getJSONObject("data")
                val jsonResponse = jsonData.getJSONObject(keyName)
                val gson = Gson()
                val jsonString = jsonResponse.toString()
                // UserNotificationTypeToken pairs the envelope with
                // AppFetchUserNotificationPayload, a separate payload class from the setting
                // mutation with its own token, although both select the same two fields.
                val type: Type = UserNotificationTypeToken().type
                val resp: CommonResponse<AppFetchUserNotificationPayload> =
                    gson.fromJson(jsonString, type)
                return if (resp.success) {
                    Success(resp.payload)
                } else {
                    val code = resp.code?.toIntOrNull() ?: -1
                    Failure(
                        ApiError(
                            code = code,
                            message = resp.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = resp.payload
                        )
                    )
                }
            }
            return Failure(
                ApiError(
                    code = responseBody.code,
                    message = responseBody.message,
                    requestId = requestId,
                    e = Exception(),
                    payload = null
                )
            )
        } catch (unknownHost: UnknownHostException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = unknownHost,
                    payload = null
                )
            )
        } catch (illegalAccess: IllegalAccessException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = illegalAccess,
                    payload = null
                )
            )
        } catch (socketTimeout: SocketTimeoutException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = socketTimeout,
                    payload = null
                )
            )
        } catch (syntax: JsonSyntaxException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = syntax,
                    payload = null
                )
            )
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = exception,
                    payload = null
                )
            )
        }
    }

    /**
     * Registers the given notification token and its token type with the server and returns the
     * status field from the reply payload.
     */
    override suspend fun appUpdateNotificationToken(request: AppUpdateNotificationTokenRequest): ApiResult<AppUpdateNotificationTokenPayload> {
        try {
            val notificationToken = request.notificationToken
            val notificationTokenType = request.notificationTokenType
            // The token is wrapped in double quotes so GraphQL receives it as a string literal,
            // while the token type is written bare; for example, token abc with type 1 gives
            // notification_token: "abc", notification_token_type: 1.
            val query = """mutation AppUpdateNotificationToken {
  appUpdateNotificationToken(notification_token: "${notificationToken}", notification_token_type: ${notificationTokenType}) {
    success
    message
    code
    payload {
      status
    }
  }
}"""
            val apiRequest = GraphQlRequest(
                variables = request,
                query = query
            )

            val keyName = "appUpdateNotificationToken"
            val response = sawasdeeService.execute(apiRequest)
            val headers = response.response.headers
            val responseBody = response.response
            val requestId = headers["swd-req-id"] ?: ""
            val body = response.body?.string()
            if (responseBody.isSuccessful && body != null) {
                val entityString = body
                if (entityString.contains("AUTHORIZATION_FAILED")) {
                    val authException = AuthenticatorException()
                    return Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = authException,
                            payload = null
                        )
                    )
                }
                val jsonObject = JSONObject(entityString)
                val jsonData = jsonObject.getJSONObject("data")
                val jsonResponse = jsonData.getJSONObject(keyName)
                val gson = Gson()
                val jsonString = jsonResponse.toString()
                // UpdateTokenTypeToken gives CommonResponse<AppUpdateNotificationTokenPayload>,
                // whose payload holds only the status field the mutation selects.
                val type: Type = UpdateTokenTypeToken().type
                val resp: CommonResponse<AppUpdateNotificationTokenPayload> =
                    gson.fromJson(jsonString, type)
                return if (resp.success) {
                    Success(resp.payload)
                } else {
                    val code = resp.code?.toIntOrNull() ?: -1
                    Failure(
                        ApiError(
                            code = code,
                            message = resp.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = resp.payload
                        )
                    )
                }
            }
            return Failure(
                ApiError(
                    code = responseBody.code,
                    message = responseBody.message,
                    requestId = requestId,
                    e = Exception(),
                    payload = null
                )
            )
        } catch (unknownHost: UnknownHostException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = unknownHost,
                    payload = null
                )
            )
        } catch (illegalAccess: IllegalAccessException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = illegalAccess,
                    payload = null
                )
            )
        } catch (socketTimeout: SocketTimeoutException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = socketTimeout,
                    payload = null
                )
            )
        } catch (syntax: JsonSyntaxException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = syntax,
                    payload = null
                )
            )
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = exception,
                    payload = null
                )
            )
        }
    }

    /**
     * Lists the subtypes of one notification type, each with id and name. The id is a plain Int
     * parameter, so no request object is involved and variables stay Unit; for example, 3 gives
     * appFetchNotificationSubType(notification_type_id: 3).
     */
    override suspend fun appFetchNotificationSubType(notificationTypeId: Int): ApiResult<List<AppFetchNotificationSubTypePayload>> {
        try {
            val query = """query AppFetchNotificationSubType {
  appFetchNotificationSubType(notification_type_id: ${notificationTypeId}) {
    success
    message
    code
    payload {
      notification_sub_type_id
      notification_sub_type_name
    }
  }
}"""
            val apiRequest = GraphQlRequest(
                variables = Unit,
                query = query
            )

            // keyName leaves out the argument, because a GraphQL response keys each result by its
            // field name alone, not by the arguments passed to it.
            val keyName = "appFetchNotificationSubType"
            val response = sawasdeeService.execute(apiRequest)
            val headers = response.response.headers
            val responseBody = response.response
            val requestId = headers["swd-req-id"] ?: ""
            val body = response.body?.string()
            if (responseBody.isSuccessful && body != null) {
                val entityString = body
                if (entityString.contains("AUTHORIZATION_FAILED")) {
                    val authException = AuthenticatorException()
                    return Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = authException,
                            payload = null
                        )
                    )
                }
                val jsonObject = JSONObject(entityString)
                val jsonData = jsonObject.getJSONObject("data")
                val jsonResponse = jsonData.getJSONObject(keyName)
                val gson = Gson()
                val jsonString = jsonResponse.toString()
                // SubTypeListTypeToken yields
                // CommonResponse<List<AppFetchNotificationSubTypePayload>>, the counterpart of the
                // type list token used by appFetchNotificationType.
                val type: Type = SubTypeListTypeToken().type
                val resp: CommonResponse<List<AppFetchNotificationSubTypePayload>> =
                    gson.fromJson(jsonString, type)
                return if (resp.success) {
                    Success(resp.payload)
                } else {
                    val code = resp.code?.toIntOrNull() ?: -1
                    Failure(
                        ApiError(
                            code = code,
                            message = resp.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = resp.payload
                        )
                    )
                }
            }
            // For an unsuccessful status such as 500 the ApiError takes 500 and the status
            // message, and the body is not examined at all.
            return Failure(
                ApiError(
                    code = responseBody.code,
                    message = responseBody.message,
                    requestId = requestId,
                    e = Exception(),
                    payload = null
                )
            )
        } catch (unknownHost: UnknownHostException) {
            // A failed host lookup ends here before any response exists, so there is no HTTP code
            // to report and -1 is used.
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = unknownHost,
                    payload = null
                )
            )
        } catch (illegalAccess: IllegalAccessException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = illegalAccess,
                    payload = null
                )
            )
        } catch (socketTimeout: SocketTimeoutException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = socketTimeout,
                    payload = null
                )
            )
        } catch (syntax: JsonSyntaxException) {
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = syntax,
                    payload = null
                )
            )
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            return Failure(
                ApiError(
                    code = -1,
                    message = "",
                    requestId = "RTFER",
                    e = exception,
                    payload = null
                )
            )
        }
    }

}
