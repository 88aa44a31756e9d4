/*
 * Function object that forwards each LLAction it receives to the given view model's
 * dispatchAction.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.LLAction
import com.dorvomex.sdk.llprivate.LLViewModel

internal class ReportMapImpressionDispatcher(private val viewModel: LLViewModel): (LLAction) -> Unit {
    override fun invoke(action: LLAction) {
        viewModel.dispatchAction(action)
    }
}
