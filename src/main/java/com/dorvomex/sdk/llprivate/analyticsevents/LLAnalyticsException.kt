/*
 * Wraps an LLAnalyticsExceptionType as an LLException and takes the exception's message from that
 * type.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import com.dorvomex.sdk.llprivate.LLException

class LLAnalyticsException(val type: LLAnalyticsExceptionType,
                           cause: Throwable? = null): LLException(type.message, cause)
