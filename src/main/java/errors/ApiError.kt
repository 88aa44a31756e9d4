package errors

/**
 * Why a call failed: the server's or HTTP code, its message, the swd-req-id of the reply, the
 * exception behind it and any payload the failure carried.
 */
data class ApiError(
    val code: Int,
    val message: String,
    val requestId: String,
    val e: Exception,
    val payload: Any? = null
) {
    val cause: Exception get() = e
    val throwable: Exception get() = e
    val originalError: Exception get() = e
}
