package com.dorvomex.sdk.llprivate

/**
 * Told when each asynchronous action starts (before the state changes) and finishes (after it).
 */
interface LLOnAsyncEventListener2 {
    fun onStart(llActionStart: LLActionStart)
    fun onFinish(llActionFinish: LLActionFinish)
}

/**
 * Checks the state after each action; swappable through LLPrivateDependencyInjector.
 */
interface LLStateValidator {
    fun validateLLState(llState: LLState): Boolean
}
