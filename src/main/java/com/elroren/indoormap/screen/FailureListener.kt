/*
 * Adapts an SDK failure callback to a plain lambda, dropping the throwable.
 */
package com.elroren.indoormap.screen

import com.dorvomex.sdk.llpublic.LLOnFailureListener

class FailureListener(private val onFailure: () -> Unit) : LLOnFailureListener {
    override fun onFailure(throwable: Throwable) {
        onFailure.invoke()
    }
}
