package com.dorvomex.sdk.llprivate

/**
 * Makes the state a new LLViewModel starts with; swappable through LLPrivateDependencyInjector.
 */
interface InitialStateCreator {
    fun createInitialState(): LLState
}

/**
 * A fresh state (the view model then applies the user's saved preferences).
 */
class InitialStateCreatorImpl : InitialStateCreator {
    override fun createInitialState() = LLState()
}
