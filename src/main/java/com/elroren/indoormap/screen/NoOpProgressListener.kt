/*
 * Satisfies the SDK progress listener interface while ignoring every update.
 */
package com.elroren.indoormap.screen

import com.dorvomex.sdk.llpublic.LLOnProgressListener

class NoOpProgressListener : LLOnProgressListener {
    override fun onProgressUpdate(progress: Double, progressDescription: String) {}
}
