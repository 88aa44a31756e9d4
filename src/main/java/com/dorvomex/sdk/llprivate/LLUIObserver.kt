package com.dorvomex.sdk.llprivate

/**
 * An SDK screen that observes the InProgress flags of LLState once its views exist.
 */
interface LLUIObserver {
    fun initUIObservers()
}
