/*
 * Builds a TextWatcher from three optional lambdas, each wrapped so a thrown Throwable is logged
 * with llLogFailure rather than propagated into the text-editing code. Passing null for any lambda
 * turns that callback into a no-op.
 */
package com.dorvomex.sdk.llprivate

import android.text.Editable
import android.text.TextWatcher

class LLFaultTolerantTextWatcher(
    private val llFaultTolerantAfterTextChanged: ((s: Editable?
    ) -> Unit)?,
    private val llFaultTolerantBeforeTextChanged: ((s: CharSequence?, start: Int,
                                                      count: Int, after: Int) -> Unit)?,
    private val llFaultTolerantOnTextChanged: ((s: CharSequence?, start: Int,
                                                  before: Int, count: Int) -> Unit)?
): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        try {
            // The safe call skips invocation when no after-change handler was supplied, and a null
            // s is forwarded as given.
            llFaultTolerantAfterTextChanged?.invoke(s)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        try {
            // The arguments are forwarded in TextWatcher's order, where count characters at start
            // are about to be replaced by after new ones.
            llFaultTolerantBeforeTextChanged?.invoke(s, start, count, after)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            llFaultTolerantOnTextChanged?.invoke(s, start, before, count)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }
}
