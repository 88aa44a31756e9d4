/*
 * Reports the complete current text to the callback after every edit, with no filtering or
 * masking; the before and on-change hooks are no-ops.
 */
package com.elroren.core_ui.edittext

import android.text.Editable
import android.text.TextWatcher

class PasswordTextWatcher(private val callback: (String) -> Unit) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Null text is mapped to an empty string before the callback runs.
        val value = editable?.toString() ?: ""
        callback.invoke(value)
    }
}
