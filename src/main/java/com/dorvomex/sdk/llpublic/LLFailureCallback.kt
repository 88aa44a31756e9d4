/*
 * Single-method callback that receives the Throwable of a failed operation.
 */
package com.dorvomex.sdk.llpublic

interface LLFailureCallback {
    fun failureCallback(error: Throwable)
}
