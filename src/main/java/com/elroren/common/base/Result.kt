/*
 * A use case outcome is either Success with data or Error with an exception, and each chainable
 * callback runs only on its own case.
 */
package com.elroren.common.base

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}

fun <T: Any> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) action(this.data)
    return this
}

fun Result<*>.onError(action: (Exception) -> Unit): Result<*> {
    if (this is Result.Error) action(this.exception)
    return this
}
