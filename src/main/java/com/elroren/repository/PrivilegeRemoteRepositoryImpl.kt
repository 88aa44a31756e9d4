/*
 * Turns each privilege repository call into one GraphQL query or mutation, sends it through
 * sawasdeeService and maps the reply to an ApiResult. All nine methods follow the same path. Each
 * builds the query text with its arguments interpolated, executes it, then reads the swd-req-id
 * header and the body. It stops early on a non-2xx status, a null body or the text
 * AUTHORIZATION_FAILED. Otherwise it extracts data.<field> with org.json and parses that object
 * with Gson into CommonResponse, whose success flag picks Success or Failure. Any exception except
 * cancellation becomes a Failure with code -1.
 */
package com.elroren.repository

import android.accounts.AuthenticatorException
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchPrivilegeDetailPayload
import com.elroren.model.payload.AppFetchPrivilegePayload
import com.elroren.model.payload.AppFetchPrivilegeVoucherDetailPayload
import com.elroren.model.payload.AppPrivilegeCollectPayload
import com.elroren.model.payload.AppPrivilegeCreateOrderPayload
import com.elroren.model.payload.AppPrivilegeFetchCategoriesPayload
import com.elroren.model.payload.AppPrivilegeFetchVoucherPayload
import com.elroren.model.payload.AppPrivilegeFetchVoucherUnreadPayload
import com.elroren.model.payload.AppPrivilegeUseVoucherPayload
import com.elroren.model.request.AppFetchPrivilegeDetailRequest
import com.elroren.model.request.AppFetchPrivilegeRequest
import com.elroren.model.request.AppPrivilegeCreateOrderRequest
import com.elroren.model.request.AppPrivilegeFetchVoucherRequest
import com.elroren.model.request.AppPrivilegeUseVoucherRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import domain.PrivilegeRepository
import errors.ApiError
import network.ApiResult
import api.GraphQlRequest
import org.json.JSONObject
import service.GraphQlClient
import kotlin.coroutines.cancellation.CancellationException

/**
 * The GraphQL client is the only state this class keeps. Each method makes its own query text,
 * Gson instance and result, so calls do not depend on one another or on any call order.
 */
class PrivilegeRemoteRepositoryImpl(
    val sawasdeeService: GraphQlClient,
) : PrivilegeRepository {

    // Escapes a value placed inside a quoted GraphQL string argument.
    private fun escapeGraphQlString(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("\"", "\\\"")

    /**
     * Fetches a page of vouchers. privilegeTab, privilegeCategory, limit and offset are written
     * into the query text unquoted, so each must already print as a valid GraphQL literal. For
     * example, limit 20 and offset 40 give limit: 20, offset: 40, and any null value prints as
     * null, which GraphQL reads as the null literal.
     */
    override suspend fun appPrivilegeFetchVoucher(request: AppPrivilegeFetchVoucherRequest): ApiResult<AppPrivilegeFetchVoucherPayload> {
        // The selection set decides which keys the response object carries. A field of
        // AppPrivilegeFetchVoucherPayload that is not listed here is absent from the JSON, so Gson
        // does not set it.
        val query =
            """
            query AppPrivilegeFetchVoucher {
              appPrivilegeFetchVoucher(privilege_tab: ${request.privilegeTab}, privilege_category: ${request.privilegeCategory}, limit: ${request.limit}, offset: ${request.offset}) {
                success
                message
                code
                payload {
                  count
                  unread_status
                  privilegeVoucherData {
                    privilege_id
                    privilege_voucher_id
                    privilege_title
                    privilege_name
                    privilege_logo
                    privilege_redeem_end
                    privilege_redeem_start
                    privilege_category_id
                    privilege_redeem_at
                    privilege_status
                    privilege_redeem
                    privilege_type
                  }
                }
              }
            }
            """.trimIndent()

        // Sending, header reads and both parsing steps sit in one try. A network error, a failed
        // JSON lookup or a Gson error therefore ends as an ApiResult.Failure rather than an
        // exception thrown to the caller.
        try {
            val req = request
            // The request object is passed as variables, but the query declares no $variables. The
            // server takes the argument values from the interpolated text above, so a request
            // field matters only through that text.
            val requestGraphQl = GraphQlRequest(variables = req, query = query)

            // These are assigned once after the call returns. Because they are declared inside the
            // try, they are out of scope in the catch, so the error built there cannot carry the
            // header request id.
            val requestId: String
            val statusCode: Int
            val message: String

            // If this throws, nothing below runs and control goes straight to the catch at the end
            // of the method.
            val response = sawasdeeService.execute(requestGraphQl)

            // The swd-req-id header value goes into every ApiError built in the try. When the
            // header is absent, the id is an empty string.
            requestId = response.response.headers["swd-req-id"] ?: ""
            statusCode = response.response.code
            message = response.response.message
            // The body is read into a String once, and every later check uses that copy. A null
            // body sends control to the HTTP-failure branch even when the status is 2xx.
            val bodyString = response.body?.string()

            // Both conditions must hold before parsing. Worked cases: status 200 with a null body
            // returns a Failure with code 200 and the HTTP reason message. Status 500 returns code
            // 500 whatever the body holds, and that body is read but not checked.
            if (response.response.isSuccessful && bodyString != null) {
                // This is a plain substring test on the whole body, run before any JSON parsing.
                // The marker is found wherever it appears, including in an errors array when data
                // is null. It takes precedence over the success flag and over the JSON lookups
                // that would otherwise throw.
                if (bodyString.contains("AUTHORIZATION_FAILED"))
                    // The AuthenticatorException type lets callers tell this case apart from the
                    // other failures, which carry a plain Exception or the caught one.
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException()
                        )
                    )
                // org.json's getJSONObject throws a JSONException when the key is absent or its
                // value is not an object, for example a body of {"data":null}. That exception is
                // caught at the end and becomes a code -1 Failure. Only the inner object is turned
                // back into text for Gson.
                val data = JSONObject(bodyString)
                    .getJSONObject("data")
                    .getJSONObject("appPrivilegeFetchVoucher")
                    .toString()

                // The anonymous TypeToken subclass keeps CommonResponse's type argument past
                // erasure. Gson can then build an AppPrivilegeFetchVoucherPayload for the payload
                // field instead of a generic map.
                val type = object : TypeToken<CommonResponse<AppPrivilegeFetchVoucherPayload>>() {}.type
                // A new Gson is made on each call. Success, message, code and payload are read
                // from the inner object only.
                val payload = Gson().fromJson<CommonResponse<AppPrivilegeFetchVoucherPayload>>(data, type)

                // Once the body parses, the server's success flag, not the HTTP status, decides
                // the outcome.
                return if (payload.success) {
                    ApiResult.Success(payload.payload)
                } else {
                    // The code arrives as a string: "404" becomes 404, while null or a non-numeric
                    // value such as "E1" becomes -1. A null message becomes an empty string. The
                    // parsed payload is still attached, so the caller can read it from the error.
                    ApiResult.Failure(
                        ApiError(
                            code = payload.code?.toIntOrNull() ?: -1,
                            message = payload.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = payload.payload
                        )
                    )
                }
            } else {
                // This branch covers a non-2xx status or a null body. Code and message come from
                // the HTTP layer, and no payload is attached because none was parsed.
                return ApiResult.Failure(
                    ApiError(
                        code = statusCode,
                        message = message,
                        requestId = requestId,
                        e = Exception()
                    )
                )
            }
        } catch (ex: Exception) {
            // Cancellation is rethrown so the coroutine stops. Without this, the catch-all below
            // would turn a cancelled call into an ordinary Failure, and the caller would carry on
            // as if the request had simply failed.
            if (ex is CancellationException) throw ex
            // Every other exception, such as a connection error, a JSONException or a Gson parse
            // error, becomes a Failure. Its ApiError is built from -1, an empty string, a fixed
            // tag and the caught exception.
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex))
        }
    }

    /**
     * Creates an order for one privilege. privilegeId goes into the mutation bare, while
     * paymentMethod is escaped and put inside quotes, so a value of a"b is sent as "a\"b". A null
     * paymentMethod makes the escape return null, which the template prints as the letters null
     * inside the quotes. The server therefore receives a string, not a GraphQL null.
     */
    override suspend fun appPrivilegeCreateOrder(request: AppPrivilegeCreateOrderRequest): ApiResult<AppPrivilegeCreateOrderPayload?> {
        val query =
            """
                mutation AppPrivilegeCreateOrder {
                  appPrivilegeCreateOrder(privilege_id: ${request.privilegeId}, payment_method: "${escapeGraphQlString(request.paymentMethod)}") {
                    success
                    message
                    code
                    payload {
                      redirect_url
                    }
                  }
                }
            """.trimIndent()

        try {
            // Unit is sent as variables, because every argument of this mutation lives in the
            // query text.
            val requestGraphQl = GraphQlRequest(variables = Unit, query = query)

            val requestId: String
            val statusCode: Int
            val message: String

            val response = sawasdeeService.execute(requestGraphQl)

            requestId = response.response.headers["swd-req-id"] ?: ""
            statusCode = response.response.code
            message = response.response.message
            val bodyString = response.body?.string()

            // This is the same gate as in appPrivilegeFetchVoucher: a non-2xx status or a null
            // body skips parsing and returns the HTTP code.
            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED"))
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException()
                        )
                    )
                // This key must match the field named in the mutation text. If the two differ,
                // getJSONObject throws and the call ends as a code -1 Failure.
                val data = JSONObject(bodyString)
                    .getJSONObject("data")
                    .getJSONObject("appPrivilegeCreateOrder")
                    .toString()

                val type = object : TypeToken<CommonResponse<AppPrivilegeCreateOrderPayload>>() {}.type
                val payload = Gson().fromJson<CommonResponse<AppPrivilegeCreateOrderPayload>>(data, type)

                // The declared result type admits a null payload. The caller gets null when the
                // server sends payload as null alongside success true.
                if (payload.success) {
                    return ApiResult.Success(payload.payload)
                } else {
                    return ApiResult.Failure(
                        ApiError(
                            code = payload.code?.toIntOrNull() ?: -1,
                            message = payload.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = payload.payload
                        )
                    )
                }
            } else {
                return ApiResult.Failure(
                    ApiError(
                        code = statusCode,
                        message = message,
                        requestId = requestId,
                        e = Exception()
                    )
                )
            }
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex))
        }
    }

    /**
     * Loads one privilege's detail. privilegeId and privilegeVoucherId are interpolated bare, so
     * ids 3 and 9 give privilege_id: 3, privilege_voucher_id: 9. A null id prints as the GraphQL
     * null literal.
     */
    override suspend fun appFetchPrivilegeDetail(request: AppFetchPrivilegeDetailRequest): ApiResult<AppFetchPrivilegeDetailPayload?> {
        val query =
            """
                query AppFetchPrivilegeDetailV4 {
                  appFetchPrivilegeDetailV4(privilege_id: ${request.privilegeId}, privilege_voucher_id: ${request.privilegeVoucherId}) {
                    success
                    message
                    code
                    payload {
                      privilege_id
                      privilege_title
                      privilege_description
                      privilege_condition
                      privilege_available_at
                      privilege_covers
                      privilege_status
                      privilege_button_text
                      privilege_redeem
                      privilege_publish_start
                      privilege_publish_end
                      privilege_collect_start
                      privilege_collect_end
                      privilege_redeem_start
                      privilege_redeem_end
                      user_type
                      privilege_thumbnail
                      privilege_name
                      privilege_redeem_point
                      privilege_redeem_max
                      privilege_badge {
                        badge_text
                        badge_text_color
                        badge_color
                      }
                      privilege_redeem_at
                      privilege_type
                      privilege_redeem_paid_amount
                      privilege_normal_price
                      privilege_sold
                    }
                  }
                }

            """.trimIndent()

        try {
            // The arguments live only in the query text, so Unit is passed as variables.
            val requestGraphQl = GraphQlRequest(variables = Unit, query = query)

            val requestId: String
            val statusCode: Int
            val message: String

            val response = sawasdeeService.execute(requestGraphQl)

            requestId = response.response.headers["swd-req-id"] ?: ""
            statusCode = response.response.code
            message = response.response.message
            val bodyString = response.body?.string()

            if (response.response.isSuccessful && bodyString != null) {
                // The marker check runs on the raw body before parsing, so an authorization
                // failure is reported even when the JSON would not parse.
                if (bodyString.contains("AUTHORIZATION_FAILED"))
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException()
                        )
                    )
                // The response key is the field name appFetchPrivilegeDetailV4, not the operation
                // name before the braces. The two differ only in the case of the first letter, and
                // the lookup is case-sensitive.
                val data = JSONObject(bodyString)
                    .getJSONObject("data")
                    .getJSONObject("appFetchPrivilegeDetailV4")
                    .toString()

                val type = object : TypeToken<CommonResponse<AppFetchPrivilegeDetailPayload>>() {}.type
                val payload = Gson().fromJson<CommonResponse<AppFetchPrivilegeDetailPayload>>(data, type)

                // On success the call returns the parsed detail, which the result type allows to
                // be null.
                if (payload.success) {
                    return ApiResult.Success(payload.payload)
                } else {
                    return ApiResult.Failure(
                        ApiError(
                            code = payload.code?.toIntOrNull() ?: -1,
                            message = payload.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = payload.payload
                        )
                    )
                }
            } else {
                return ApiResult.Failure(
                    ApiError(
                        code = statusCode,
                        message = message,
                        requestId = requestId,
                        e = Exception()
                    )
                )
            }
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex))
        }
    }

    /**
     * Lists privileges for a tab, page, airport and category. All five values go into the text
     * unquoted, so each must print as a GraphQL literal. For example, limit 10 and offset 0 give
     * limit: 10, offset: 0, and a null airport code prints as privilege_airport_iata: null.
     */
    override suspend fun appFetchPrivilege(request: AppFetchPrivilegeRequest): ApiResult<AppFetchPrivilegePayload> {
        val query =
            """
                query AppFetchPrivilegeV4 {
                  appFetchPrivilegeV4(privilege_tab: ${request.privilegeTab}, limit: ${request.limit}, offset: ${request.offset}, privilege_airport_iata: ${request.privilegeAirportIata}, privilege_category_id: ${request.privilegeCategoryId}) {
                    success
                    message
                    code
                    payload {
                      count
                      privilegeData {
                        privilege_id
                        privilege_name
                        privilege_title
                        privilege_thumbnail
                        privilege_status
                        privilege_publish_start
                        privilege_publish_end
                        privilege_redeem_start
                        privilege_redeem_end
                        privilege_badge {
                          badge_text
                          badge_text_color
                          badge_color
                        }
                        privilege_redeem_point
                        privilege_redeem_max
                        privilege_category_id
                        privilege_collect_start
                        privilege_collect_end
                        privilege_redeem_paid_amount
                        privilege_normal_price
                        privilege_sold
                      }
                    }
                  }
                }
            """.trimIndent()

        try {
            val req = request
            // The request object is sent as variables, but the query declares none. Only the
            // interpolated values above reach the server as arguments.
            val requestGraphQl = GraphQlRequest(variables = req, query = query)

            val requestId: String
            val statusCode: Int
            val message: String

            val response = sawasdeeService.execute(requestGraphQl)

            requestId = response.response.headers["swd-req-id"] ?: ""
            statusCode = response.response.code
            message = response.response.message
            val bodyString = response.body?.string()

            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED"))
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException()
                        )
                    )
                // This reads data.appFetchPrivilegeV4, matching the field queried above. The
                // payload's count and privilegeData list come from inside it.
                val data = JSONObject(bodyString)
                    .getJSONObject("data")
                    .getJSONObject("appFetchPrivilegeV4")
                    .toString()

                val type = object : TypeToken<CommonResponse<AppFetchPrivilegePayload>>() {}.type
                val payload = Gson().fromJson<CommonResponse<AppFetchPrivilegePayload>>(data, type)

                if (payload.success) {
                    return ApiResult.Success(payload.payload)
                } else {
                    return ApiResult.Failure(
                        ApiError(
                            code = payload.code?.toIntOrNull() ?: -1,
                            message = payload.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = payload.payload
                        )
                    )
                }
            } else {
                return ApiResult.Failure(
                    ApiError(
                        code = statusCode,
                        message = message,
                        requestId = requestId,
                        e = Exception()
                    )
                )
            }
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex))
        }
    }

    /**
     * Collects one privilege. The Int id is written straight into the mutation, so 15 gives
     * appPrivilegeCollect(privilege_id: 15). It needs no quoting, because an Int prints as digits
     * with an optional minus sign.
     */
    override suspend fun appPrivilegeCollect(privilegeId: Int): ApiResult<AppPrivilegeCollectPayload> {
        val query =
            """
                mutation AppPrivilegeCollect {
                  appPrivilegeCollect(privilege_id: $privilegeId) {
                    success
                    message
                    code
                    payload {
                      privilege_voucher_id
                      privilege_status
                      privilege_error_title
                      privilege_error_description
                    }
                  }
                }
            """.trimIndent()

        try {
            // As in the other methods without a request object, Unit is the variables value and
            // the id travels in the text.
            val requestGraphQl = GraphQlRequest(variables = Unit, query = query)

            val requestId: String
            val statusCode: Int
            val message: String

            val response = sawasdeeService.execute(requestGraphQl)

            requestId = response.response.headers["swd-req-id"] ?: ""
            statusCode = response.response.code
            message = response.response.message
            val bodyString = response.body?.string()

            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED"))
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException()
                        )
                    )
                val data = JSONObject(bodyString)
                    .getJSONObject("data")
                    .getJSONObject("appPrivilegeCollect")
                    .toString()

                val type = object : TypeToken<CommonResponse<AppPrivilegeCollectPayload>>() {}.type
                val payload = Gson().fromJson<CommonResponse<AppPrivilegeCollectPayload>>(data, type)

                // When success is false, the parsed payload still goes into ApiError. The
                // privilege_status, privilege_error_title and privilege_error_description fields
                // requested above can therefore reach the caller through the error.
                if (payload.success) {
                    return ApiResult.Success(payload.payload)
                } else {
                    return ApiResult.Failure(
                        ApiError(
                            code = payload.code?.toIntOrNull() ?: -1,
                            message = payload.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = payload.payload
                        )
                    )
                }
            } else {
                return ApiResult.Failure(
                    ApiError(
                        code = statusCode,
                        message = message,
                        requestId = requestId,
                        e = Exception()
                    )
                )
            }
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex))
        }
    }

    /**
     * Fetches one voucher by id. The operation and field are both named
     * appPrivilegeFetchVoucherDetail, and that field name, not this method's name, is the key read
     * after the call.
     */
    override suspend fun appFetchPrivilegeVoucherDetail(privilegeVoucherId: Int): ApiResult<AppFetchPrivilegeVoucherDetailPayload?> {
        val query =
            """
                query AppPrivilegeFetchVoucherDetail {
                  appPrivilegeFetchVoucherDetail(privilege_voucher_id: $privilegeVoucherId) {
                    success
                    message
                    code
                    payload {
                      privilege_id
                      privilege_voucher_id
                      privilege_title
                      voucher_code
                      voucher_qr_code
                      voucher_barcode
                      logo
                      privilege_voucher_first_open
                      privilege_redeem_end
                      privilege_voucher_redeem_at
                      privilege_redeem_start
                      privilege_name
                      order_number
                      transaction_id
                      paid_at
                      payment_card_no
                      privilege_redeem_point
                      total_amount
                      payment_method
                      payment_method_name
                      privilege_voucher_collect_at
                      privilege_type
                      privilege_redirect_to
                      privilege_redirect_to_button_text
                    }
                  }
                }
            """.trimIndent()

        try {
            val requestGraphQl = GraphQlRequest(variables = Unit, query = query)

            val requestId: String
            val statusCode: Int
            val message: String

            val response = sawasdeeService.execute(requestGraphQl)

            requestId = response.response.headers["swd-req-id"] ?: ""
            statusCode = response.response.code
            message = response.response.message
            val bodyString = response.body?.string()

            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED"))
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException()
                        )
                    )
                // This reads data.appPrivilegeFetchVoucherDetail. A null or absent object throws
                // here and ends as a code -1 Failure.
                val data = JSONObject(bodyString)
                    .getJSONObject("data")
                    .getJSONObject("appPrivilegeFetchVoucherDetail")
                    .toString()

                val type = object : TypeToken<CommonResponse<AppFetchPrivilegeVoucherDetailPayload>>() {}.type
                val payload = Gson().fromJson<CommonResponse<AppFetchPrivilegeVoucherDetailPayload>>(data, type)

                if (payload.success) {
                    return ApiResult.Success(payload.payload)
                } else {
                    return ApiResult.Failure(
                        ApiError(
                            code = payload.code?.toIntOrNull() ?: -1,
                            message = payload.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = payload.payload
                        )
                    )
                }
            } else {
                return ApiResult.Failure(
                    ApiError(
                        code = statusCode,
                        message = message,
                        requestId = requestId,
                        e = Exception()
                    )
                )
            }
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex))
        }
    }

    /**
     * Marks a voucher as used, identified in one of two ways chosen from the request.
     */
    override suspend fun appPrivilegeUseVoucher(request: AppPrivilegeUseVoucherRequest): ApiResult<AppPrivilegeUseVoucherPayload?> {
        // When privilegeVoucherId is non-null, only it is sent: 42 gives privilege_voucher_id: 42,
        // and privilegeId and the code are left out. Otherwise privilegeId goes in bare and the
        // code is escaped and quoted, so 7 and A"1 give privilege_id: 7, privilege_voucher_code:
        // "A\"1". The line breaks in the if sit inside the template expression, so the chosen
        // arguments land on one line of the query.
        val query =
            """
                mutation AppPrivilegeUseVoucherV2{
                  appPrivilegeUseVoucherV2(${if (request.privilegeVoucherId != null) {
                "privilege_voucher_id: ${request.privilegeVoucherId}"
            } else {
                """privilege_id: ${request.privilegeId}, privilege_voucher_code: "${escapeGraphQlString(request.privilegeVoucherCode)}""""
            }}) {
                    success
                    message
                    code
                    payload {
                      privilege_redeem_at
                    }
                  }
                }
            """.trimIndent()

        try {
            val requestGraphQl = GraphQlRequest(variables = Unit, query = query)

            val requestId: String
            val statusCode: Int
            val message: String

            val response = sawasdeeService.execute(requestGraphQl)

            requestId = response.response.headers["swd-req-id"] ?: ""
            statusCode = response.response.code
            message = response.response.message
            val bodyString = response.body?.string()

            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED"))
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException()
                        )
                    )
                // The key is appPrivilegeUseVoucherV2, the field that both argument branches call.
                // The lookup therefore does not depend on which arguments were sent.
                val data = JSONObject(bodyString)
                    .getJSONObject("data")
                    .getJSONObject("appPrivilegeUseVoucherV2")
                    .toString()

                val type = object : TypeToken<CommonResponse<AppPrivilegeUseVoucherPayload>>() {}.type
                val payload = Gson().fromJson<CommonResponse<AppPrivilegeUseVoucherPayload>>(data, type)

                // On success the payload holds privilege_redeem_at as returned. A null payload
                // passes through, because the result type allows it.
                if (payload.success) {
                    return ApiResult.Success(payload.payload)
                } else {
                    return ApiResult.Failure(
                        ApiError(
                            code = payload.code?.toIntOrNull() ?: -1,
                            message = payload.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = payload.payload
                        )
                    )
                }
            } else {
                return ApiResult.Failure(
                    ApiError(
                        code = statusCode,
                        message = message,
                        requestId = requestId,
                        e = Exception()
                    )
                )
            }
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex))
        }
    }

    /**
     * Fetches the unread_status value. The query has no arguments and its text is the same on
     * every call, so only the response handling can vary the outcome.
     */
    override suspend fun appPrivilegeFetchVoucherUnread(): ApiResult<AppPrivilegeFetchVoucherUnreadPayload?> {
        val query =
            """
                query AppPrivilegeFetchVoucherUnread {
                  appPrivilegeFetchVoucherUnread {
                    success
                    message
                    code
                    payload {
                      unread_status
                    }
                  }
                }
            """.trimIndent()

        try {
            val requestGraphQl = GraphQlRequest(variables = Unit, query = query)

            val requestId: String
            val statusCode: Int
            val message: String

            val response = sawasdeeService.execute(requestGraphQl)

            requestId = response.response.headers["swd-req-id"] ?: ""
            statusCode = response.response.code
            message = response.response.message
            val bodyString = response.body?.string()

            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED"))
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException()
                        )
                    )
                // This reads data.appPrivilegeFetchVoucherUnread, whose payload holds only
                // unread_status.
                val data = JSONObject(bodyString)
                    .getJSONObject("data")
                    .getJSONObject("appPrivilegeFetchVoucherUnread")
                    .toString()

                val type = object : TypeToken<CommonResponse<AppPrivilegeFetchVoucherUnreadPayload>>() {}.type
                val payload = Gson().fromJson<CommonResponse<AppPrivilegeFetchVoucherUnreadPayload>>(data, type)

                if (payload.success) {
                    return ApiResult.Success(payload.payload)
                } else {
                    return ApiResult.Failure(
                        ApiError(
                            code = payload.code?.toIntOrNull() ?: -1,
                            message = payload.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = payload.payload
                        )
                    )
                }
            } else {
                return ApiResult.Failure(
                    ApiError(
                        code = statusCode,
                        message = message,
                        requestId = requestId,
                        e = Exception()
                    )
                )
            }
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex))
        }
    }

    /**
     * Lists privilege categories. limit, offset, privilegeTab and privilegeAirportIata are
     * interpolated bare. privilegeTab is a String but gets no quotes, so its text is read as a
     * GraphQL enum or other literal. A null privilegeAirportIata prints as privilege_airport_iata:
     * null.
     */
    override suspend fun appPrivilegeFetchCategories(
        limit: Int,
        offset: Int,
        privilegeTab: String,
        privilegeAirportIata: String?
    ): ApiResult<AppPrivilegeFetchCategoriesPayload> {
        // With limit 10 and offset 20 the argument list reads limit: 10, offset: 20, followed by
        // the tab text exactly as given.
        val query =
            """
                query AppPrivilegeFetchCategories {
                  appPrivilegeFetchCategories(limit: $limit, offset: $offset, privilege_tab: $privilegeTab, privilege_airport_iata: $privilegeAirportIata) {
                    success
                    message
                    code
                    payload {
                      count
                      privilegeCategoriesData {
                        category_id
                        category_name
                      }
                    }
                  }
                }
            """.trimIndent()

        try {
            val requestGraphQl = GraphQlRequest(variables = Unit, query = query)

            val requestId: String
            val statusCode: Int
            val message: String

            val response = sawasdeeService.execute(requestGraphQl)

            requestId = response.response.headers["swd-req-id"] ?: ""
            statusCode = response.response.code
            message = response.response.message
            val bodyString = response.body?.string()

            if (response.response.isSuccessful && bodyString != null) {
                if (bodyString.contains("AUTHORIZATION_FAILED"))
                    return ApiResult.Failure(
                        ApiError(
                            code = -1,
                            message = "AUTHORIZATION_FAILED",
                            requestId = requestId,
                            e = AuthenticatorException()
                        )
                    )
                // This reads data.appPrivilegeFetchCategories, which holds the count and
                // privilegeCategoriesData list. A null or absent object throws and ends as a code
                // -1 Failure.
                val data = JSONObject(bodyString)
                    .getJSONObject("data")
                    .getJSONObject("appPrivilegeFetchCategories")
                    .toString()

                val type = object : TypeToken<CommonResponse<AppPrivilegeFetchCategoriesPayload>>() {}.type
                val payload = Gson().fromJson<CommonResponse<AppPrivilegeFetchCategoriesPayload>>(data, type)

                // The success flag decides the outcome. When it is false, the category payload
                // still rides along in the ApiError.
                if (payload.success) {
                    return ApiResult.Success(payload.payload)
                } else {
                    return ApiResult.Failure(
                        ApiError(
                            code = payload.code?.toIntOrNull() ?: -1,
                            message = payload.message ?: "",
                            requestId = requestId,
                            e = Exception(),
                            payload = payload.payload
                        )
                    )
                }
            } else {
                return ApiResult.Failure(
                    ApiError(
                        code = statusCode,
                        message = message,
                        requestId = requestId,
                        e = Exception()
                    )
                )
            }
        } catch (ex: Exception) {
            // As in every method here, cancellation escapes the catch, so the calling coroutine
            // stops rather than receiving a Failure.
            if (ex is CancellationException) throw ex
            return ApiResult.Failure(ApiError(-1, "", "RTFER", ex))
        }
    }
}
