/*
 * Four methods fetch content sub-categories, content details, category details and paged content
 * lists from a GraphQL backend, and each turns the reply into an ApiResult. Each builds a query by
 * putting request values straight into the query text, sends it through the injected
 * GraphQlClient, then reads the raw response and the body string. If the body mentions
 * AUTHORIZATION_FAILED, the result is a failure before any parsing. Otherwise Gson parses the
 * object under data.<operation name> into a CommonResponse through a TypeToken subclass, and its
 * success flag chooses Success or Failure. Coroutine cancellation is rethrown; any other exception
 * becomes a Failure.
 */
package com.elroren.repository

import android.accounts.AuthenticatorException
import network.ApiResult
import api.GraphQlRequest
import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchContentCategoryDetailPayload
import com.elroren.model.payload.AppFetchContentDetailPayload
import com.elroren.model.payload.AppFetchContentPayload
import com.elroren.model.payload.AppFetchContentSubCategoryV2Payload
import com.elroren.model.request.AppFetchContentCategoryDetailRequest
import com.elroren.model.request.AppFetchContentRequest
import com.elroren.model.request.AppFetchContentSubCategoryV2Request
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import domain.ContentRepository
import errors.ApiError
import org.json.JSONObject
import service.GraphQlClient
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no state except the client, so one instance can serve calls one after another or at the
 * same time. Each method repeats the same execute, check, parse and wrap sequence.
 */
class ContentRemoteRepositoryImpl(
    sawasdeeService: GraphQlClient
) : ContentRepository {
    /**
     * The only dependency. Every query goes through its execute call, and the reply is read with
     * raw() and body().
     */
    private val service: GraphQlClient = sawasdeeService

    /**
     * Returns the sub-categories of one category at one airport as a list. A failure carries an
     * ApiError whose fields show which branch produced it.
     */
    override  suspend fun appFetchContentSubCategoryV2(request: AppFetchContentSubCategoryV2Request): ApiResult<List<AppFetchContentSubCategoryV2Payload>> {
        // Must equal the root field name in the query below, because it is the key read under
        // "data" during parsing. If the two differ, getJSONObject throws and the call ends in the
        // generic catch.
        val graphOperationName = "appFetchContentSubCategoryV2"
        return try {
            // Values are placed into the query text, not passed as GraphQL variables. For example,
            // contentCategoryId 5 and airportIata BKK produce content_category_id: 5,
            // airport_iata: "BKK". The query does not select code, so in the unsuccessful branch
            // below apiResponse.code is normally null and the error code falls back to -1.
            val graphOperation = """query AppFetchContentSubCategoryV2 {
  appFetchContentSubCategoryV2(content_category_id: ${request.contentCategoryId}, airport_iata: "${request.airportIata}") {
    success
    message
    payload {
      content_sub_category_id
      content_sub_category_name
      content_sub_category_image
    }
  }
}"""

            val graphRequest = GraphQlRequest(request, graphOperation)

            val result = service.execute(graphRequest)

            val res = result.raw()
            // An empty string stands in when the header is absent. This id goes into every
            // ApiError built from this response, but not into the catch block.
            val requestId = res.headers["swd-req-id"] ?: ""
            // The body is read into a string once and reused for both the marker check and the
            // JSON parse. It is null when the response has no body.
            val bodyString = result.body()?.string()

            // Both conditions must hold. A successful status with a null body goes to the else
            // branch, which reports the HTTP code and message.
            if (res.isSuccessful && bodyString != null){
                // A plain substring test on the whole body. It matches the marker wherever it
                // appears in the text, including inside returned data. Code -1 together with
                // AuthenticatorException marks this case for callers.
                if(bodyString.contains("AUTHORIZATION_FAILED")){
                    val error = ApiError(-1, "AUTHORIZATION_FAILED", requestId, AuthenticatorException(),  null)
                    ApiResult.Failure(error)
                }else{
                    // Throws if "data" or the operation key is missing or null, for example when
                    // the reply holds only GraphQL errors. That exception lands in the generic
                    // catch. Only the inner object is re-serialized and handed to Gson.
                    val jsonPayload = JSONObject(bodyString).getJSONObject("data").getJSONObject(graphOperationName).toString()
                    // The TypeToken subclass keeps the full generic type, List inside
                    // CommonResponse, available to Gson at runtime. A new Gson instance is created
                    // on every call.
                    val apiResponse = Gson().fromJson<CommonResponse<List<AppFetchContentSubCategoryV2Payload>>>(jsonPayload, AppFetchContentSubCategoryV2TypeToken().type)
                    if (apiResponse.success){
                        ApiResult.Success(apiResponse.payload)
                    } else {
                        // The server code is a string turned into an Int. "404" gives 404, while
                        // null or a non-numeric value such as "E12" gives -1. A null message
                        // becomes "". The payload is still passed along with the error.
                        val error = ApiError(apiResponse.code?.toIntOrNull() ?: -1, apiResponse.message ?: "",requestId,Exception(), apiResponse.payload)
                        ApiResult.Failure(error)
                    }
                }
            } else {
                // Uses the HTTP status code and reason phrase, for example 500 and its message, or
                // 204 with no body.
                val error = ApiError(res.code, res.message, requestId,Exception(),null)
                ApiResult.Failure(error)
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this rethrow the catch
            // below would turn a cancelled coroutine into an ordinary Failure and cancellation
            // would not propagate.
            throw e
        } catch (e: Exception) {
            // Any other exception from building, sending or parsing lands here; only cancellation
            // is rethrown. The request id is always the fixed "RTFER" and the message is empty; only e
            // carries the cause.
            val error = ApiError(-1, "","RTFER",e,null)
            ApiResult.Failure(error)
        }
    }

    /**
     * Exists only so Gson can read the generic type of this method's response; it is created once
     * per parse call.
     */
    class AppFetchContentSubCategoryV2TypeToken :
        TypeToken<CommonResponse<List<AppFetchContentSubCategoryV2Payload>>>()


    /**
     * Looks up a single content item by id. Unlike the other three queries, this one selects code,
     * so a failed server answer can carry a numeric code instead of -1.
     */
    override suspend fun appFetchContentDetail(contentId: Int): ApiResult<AppFetchContentDetailPayload> {
        val graphOperationName = "appFetchContentDetail"

        return try {

            // trimIndent strips the shared leading whitespace. The id is inserted unquoted, so
            // content_id 42 appears as content_id: 42. The nested selections decide which fields
            // Gson can fill in the payload.
            val graphOperation = """
            query AppFetchContentDetail {
              appFetchContentDetail(content_id: $contentId) {
                success
                message
                code
                payload {
                  content_id
                  content_name
                  content_slug
                  content_title
                  content_short_description
                  content_description
                  content_location {
                    location
                  }
                  content_location_detail
                  content_image_url
                  content_contact_number {
                    prefix
                    number
                  }
                  content_variable {
                    url
                    id
                  }
                  content_action
                  content_badge
                  content_active
                  image_thumbnail_1_1
                  image_thumbnail_3_4
                  image_thumbnail_4_3
                  content_price
                  content_discount_price
                  is_favorite
                  open_time {
                    open_time
                    close_time
                    day_of_week
                    is_24_Hr
                  }
                  content_website
                  content_email
                  content_location_site
                }
              }
            }

        """.trimIndent()

            // Passes Unit instead of a request object because the method only receives an Int; the
            // id exists only in the query text.
            val graphRequest = GraphQlRequest(Unit, graphOperation)

            val result = service.execute(graphRequest)

            val res = result.raw()
            val requestId = res.headers["swd-req-id"] ?: ""
            val bodyString = result.body()?.string()

            if (res.isSuccessful && bodyString != null) {

                if (bodyString.contains("AUTHORIZATION_FAILED")) {

                    val error = ApiError(
                        -1,
                        "AUTHORIZATION_FAILED",
                        requestId,
                        AuthenticatorException(),
                        null
                    )

                    ApiResult.Failure(error)

                } else {

                    // Same path as the other methods: a missing data or appFetchContentDetail
                    // object throws and becomes a Failure with request id "RTFER".
                    val jsonPayload =
                        JSONObject(bodyString).getJSONObject("data")
                            .getJSONObject(graphOperationName).toString()

                    val apiResponse =
                        Gson().fromJson<CommonResponse<AppFetchContentDetailPayload>>(
                            jsonPayload,
                            AppFetchContentDetailTypeToken().type
                        )

                    if (apiResponse.success) {

                        ApiResult.Success(apiResponse.payload)

                    } else {

                        // Because code is selected here, a server code such as "401" becomes 401
                        // in the ApiError.
                        val error = ApiError(
                            apiResponse.code?.toIntOrNull() ?: -1,
                            apiResponse.message ?: "",
                            requestId,
                            Exception(),
                            apiResponse.payload
                        )

                        ApiResult.Failure(error)
                    }
                }

            } else {

                val error = ApiError(
                    res.code,
                    res.message,
                    requestId,
                    Exception(),
                    null
                )

                ApiResult.Failure(error)
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {

            // Mirrors the catch in the sub-category method: the request id is fixed, the message
            // is empty, and only e holds the cause.
            val error = ApiError(
                -1,
                "",
                "RTFER",
                e,
                null
            )

            ApiResult.Failure(error)
        }
    }

    class AppFetchContentDetailTypeToken :
        TypeToken<CommonResponse<AppFetchContentDetailPayload>>()


    /**
     * Looks up one category by id only; no airport is sent. The query selects no code, so an
     * unsuccessful answer reports -1.
     */
    override suspend fun appFetchContentCategoryDetail(request: AppFetchContentCategoryDetailRequest): ApiResult<AppFetchContentCategoryDetailPayload> {
        val graphOperationName = "appFetchContentCategoryDetail"

        return try {

            // Only contentCategoryId is inserted, so the same category id always yields the same
            // query text.
            val graphOperation = """query AppFetchContentCategoryDetail {
  appFetchContentCategoryDetail(content_category_id: ${request.contentCategoryId}) {
    success
    message
    payload {
      content_category_id
      content_category_name
      content_category_image
    }
  }
}"""

            // The request object is passed alongside the query as in the sub-category method.
            val graphRequest = GraphQlRequest(request, graphOperation)

            val result = service.execute(graphRequest)

            val res = result.raw()
            val requestId = res.headers["swd-req-id"] ?: ""
            val bodyString = result.body()?.string()

            if (res.isSuccessful && bodyString != null) {

                if (bodyString.contains("AUTHORIZATION_FAILED")) {

                    val error = ApiError(
                        -1,
                        "AUTHORIZATION_FAILED",
                        requestId,
                        AuthenticatorException(),
                        null
                    )

                    ApiResult.Failure(error)

                } else {

                    // The key read here is appFetchContentCategoryDetail, taken from
                    // graphOperationName, and must match the root field in the query.
                    val jsonPayload =
                        JSONObject(bodyString).getJSONObject("data")
                            .getJSONObject(graphOperationName).toString()

                    val apiResponse =
                        Gson().fromJson<CommonResponse<AppFetchContentCategoryDetailPayload>>(
                            jsonPayload,
                            AppFetchContentCategoryDetailTypeToken().type
                        )

                    if (apiResponse.success) {

                        ApiResult.Success(apiResponse.payload)

                    } else {

                        val error = ApiError(
                            apiResponse.code?.toIntOrNull() ?: -1,
                            apiResponse.message ?: "",
                            requestId,
                            Exception(),
                            apiResponse.payload
                        )

                        ApiResult.Failure(error)

                    }

                }

            } else {

                val error = ApiError(
                    res.code,
                    res.message,
                    requestId,
                    Exception(),
                    null
                )

                ApiResult.Failure(error)

            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {

            val error = ApiError(
                -1,
                "",
                "RTFER",
                e,
                null
            )

            ApiResult.Failure(error)

        }

    }

    class AppFetchContentCategoryDetailTypeToken :
        TypeToken<CommonResponse<AppFetchContentCategoryDetailPayload>>()

    /**
     * Returns one page of content for a category and sub-category at an airport, together with the
     * count field.
     */
    override suspend fun appFetchContent(request: AppFetchContentRequest): ApiResult<AppFetchContentPayload> {
        val graphOperationName = "appFetchContent"

        return try {

            // Five values are inserted. For example, ids 3 and 7, airport BKK, limit 20 and offset
            // 40 give limit: 20, offset: 40 in the text. Only airportIata is quoted. The query
            // selects no code.
            val graphOperation = """query AppFetchContent {
  appFetchContent(content_category_id: ${request.contentCategoryId}, content_sub_category_id: ${request.contentSubCategoryId}, airport_iata: "${request.airportIata}", limit: ${request.limit}, offset: ${request.offset}) {
    success
    message
    payload {
      count
      contentData {
        content_id
        content_name
        content_slug
        content_title
        content_location {
          location
        }
        image_thumbnail_1_1
      }
    }
  }
}"""

            val graphRequest = GraphQlRequest(request, graphOperation)

            val result = service.execute(graphRequest)

            val res = result.raw()
            val requestId = res.headers["swd-req-id"] ?: ""
            val bodyString = result.body()?.string()

            if (res.isSuccessful && bodyString != null) {

                if (bodyString.contains("AUTHORIZATION_FAILED")) {

                    val error = ApiError(
                        -1,
                        "AUTHORIZATION_FAILED",
                        requestId,
                        AuthenticatorException(),
                        null
                    )

                    ApiResult.Failure(error)

                } else {

                    // The payload is a single object holding count and contentData, not a bare
                    // list, so its TypeToken wraps AppFetchContentPayload directly.
                    val jsonPayload =
                        JSONObject(bodyString).getJSONObject("data")
                            .getJSONObject(graphOperationName).toString()

                    val apiResponse =
                        Gson().fromJson<CommonResponse<AppFetchContentPayload>>(
                            jsonPayload,
                            AppFetchContentTypeToken().type
                        )

                    if (apiResponse.success) {

                        ApiResult.Success(apiResponse.payload)

                    } else {

                        val error = ApiError(
                            apiResponse.code?.toIntOrNull() ?: -1,
                            apiResponse.message ?: "",
                            requestId,
                            Exception(),
                            apiResponse.payload
                        )

                        ApiResult.Failure(error)

                    }

                }

            } else {

                val error = ApiError(
                    res.code,
                    res.message,
                    requestId,
                    Exception(),
                    null
                )

                ApiResult.Failure(error)

            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {

            val error = ApiError(
                -1,
                "",
                "RTFER",
                e,
                null
            )

            ApiResult.Failure(error)

        }

    }

    /**
     * Gives Gson the CommonResponse<AppFetchContentPayload> type used by appFetchContent.
     */
    class AppFetchContentTypeToken :
        TypeToken<CommonResponse<AppFetchContentPayload>>()


}
