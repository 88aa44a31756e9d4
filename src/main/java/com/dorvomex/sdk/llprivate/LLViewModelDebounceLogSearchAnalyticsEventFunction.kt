/*
 * Wraps the view model as a function that forwards each action to dispatchAction.
 */
package com.dorvomex.sdk.llprivate

internal class LLViewModelDebounceLogSearchAnalyticsEventFunction
constructor(private val receiver: LLViewModel) : Function1<LLAction, Unit> {
    override fun invoke(action: LLAction) {
        receiver.dispatchAction(action)
    }
}
