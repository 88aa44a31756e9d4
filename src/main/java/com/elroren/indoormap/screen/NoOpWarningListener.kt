/*
 * Satisfies the SDK warning listener interface while ignoring every warning.
 */
package com.elroren.indoormap.screen

import com.dorvomex.sdk.llpublic.LLOnWarningListener

class NoOpWarningListener : LLOnWarningListener {
    override fun onWarning(throwable: Throwable) {}
}
