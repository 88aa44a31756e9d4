package network

import errors.ApiError

/**
 * Outcome of a layer-B repository call: the data, or the error it failed with.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>() {
        val value: T get() = data
    }

    data class Failure(val error: ApiError) : ApiResult<Nothing>()
}
