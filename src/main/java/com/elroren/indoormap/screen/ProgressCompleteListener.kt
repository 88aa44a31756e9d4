/*
 * Calls onDone only when progress equals exactly 1.0; partial values such as 0.99 and all
 * descriptions are ignored.
 */
package com.elroren.indoormap.screen

import com.dorvomex.sdk.llpublic.LLOnProgressListener

class ProgressCompleteListener(private val onDone: () -> Unit) : LLOnProgressListener {
    override fun onProgressUpdate(progress: Double, progressDescription: String) {
        if (1.0 == progress) onDone()
    }
}
