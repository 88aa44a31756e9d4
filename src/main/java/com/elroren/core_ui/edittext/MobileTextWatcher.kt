/*
 * Passes an edited field's whole text to the callback once each change is applied; the two earlier
 * change hooks are left empty.
 */
package com.elroren.core_ui.edittext

import android.text.Editable
import android.text.TextWatcher

class MobileTextWatcher(private val callback: (String) -> Unit) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Null becomes an empty string, so the callback never receives null.
        val value = editable?.toString() ?: ""
        callback.invoke(value)
    }
}
