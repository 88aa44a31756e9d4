package com.dorvomex.sdk.llprivate

/**
 * An error raised by the SDK itself.
 */
open class LLException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
