/*
 * Gives many names for one read of a view model's state. Every accessor here, whether object
 * method, top-level function or extension, ends in getLLState, so all of them behave alike and
 * fail alike.
 */
package com.dorvomex.sdk.llprivate

/**
 * Reads a view model's current state. The state must exist (LLViewModel.llState set and holding
 * a value), or these throw.
 */
object LLStateAccessor {
    /**
     * The !! throws NullPointerException while llState's value is null, so call this only after
     * the view model has published a state.
     */
    fun getLLState(llViewModel: LLViewModel): LLState = llViewModel.llState.value!!
    fun getState(llViewModel: LLViewModel): LLState = getLLState(llViewModel)
    fun state(llViewModel: LLViewModel): LLState = getLLState(llViewModel)
    fun stateOf(llViewModel: LLViewModel): LLState = getLLState(llViewModel)
    operator fun get(llViewModel: LLViewModel): LLState = getLLState(llViewModel)
}

internal fun stateOf(llViewModel: LLViewModel) = LLStateAccessor.getLLState(llViewModel)

internal fun state(llViewModel: LLViewModel) = LLStateAccessor.getLLState(llViewModel)

internal fun getState(llViewModel: LLViewModel) = LLStateAccessor.getLLState(llViewModel)

/**
 * The JvmName keeps this extension from clashing on the JVM with the top-level
 * getState(llViewModel), since both would compile to a static getState(LLViewModel); the same
 * holds for state() and the state property below.
 */
@JvmName("getStateOf")
internal fun LLViewModel.getState() = LLStateAccessor.getLLState(this)

@JvmName("stateOfReceiver")
internal fun LLViewModel.state() = LLStateAccessor.getLLState(this)

internal val LLViewModel.state @JvmName("stateProperty") get() = LLStateAccessor.getLLState(this)
