package com.dorvomex.sdk.llprivate

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/**
 * The SDK's dialogs draw their own rounded content, so the window behind it is transparent. Null
 * when the dialog fragment sits embedded in the map's layout.
 */
internal fun initDialogProperties(dialog: Dialog?) {
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}
