package http

import okhttp3.Headers
import okhttp3.Response

/**
 * An HTTP reply: the raw response (status, headers) with its body, read from either side.
 */
class HttpResult<T>(
    val response: Response,
    val body: T?,
    private val errorBody: T? = null
) {
    val isSuccessful: Boolean get() = response.isSuccessful
    val code: Int get() = response.code
    val message: String get() = response.message
    val headers: Headers get() = response.headers

    fun raw(): Response = response
    fun body(): T? = body
    fun errorBody(): T? = errorBody
}
