package com.elroren.common.utils

import android.content.Intent
import android.net.Uri

object ShareHelper {

    /**
     * The system share sheet for one image; receivers may read imageUri.
     */
    fun shareNativeIntent(imageUri: Uri?): Intent {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return Intent.createChooser(send, null)
    }
}
