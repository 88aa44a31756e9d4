/*
 * Forwards an edit field's final text to a callback after every change, and leaves the before and
 * during hooks empty.
 */
package com.elroren.core_ui.edittext

import android.text.Editable
import android.text.TextWatcher

class CommonTextWatcher(private val callback: (String) -> Unit) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable is reported as an empty string.
        val value = editable?.toString() ?: ""
        callback.invoke(value)
    }
}
