package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutines launched by the SDK report an uncaught Throwable as a failure instead of crashing
 * the host app.
 */
val llFaultTolerantCoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable -> llLogFailure(throwable) }

/**
 * Runs the block now; a Throwable from it is logged and not rethrown.
 */
fun LLFaultTolerantLambda(block: () -> Unit) {
    try {
        block()
    } catch (throwable: Throwable) {
        llLogFailure(throwable)
    }
}

/**
 * A Runnable whose Throwable is logged and not rethrown.
 */
class LLFaultTolerantRunnable(private val llFaultTolerantRun: () -> Unit) : Runnable {
    override fun run() = LLFaultTolerantLambda(llFaultTolerantRun)
}
