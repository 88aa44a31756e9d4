/*
 * Tears down an AgentWeb when a Compose DisposableEffect ends: it clears history, form data and
 * caches, sends the destroy lifecycle event, then destroys the WebView. A null reference skips
 * every step, and any exception is printed rather than thrown.
 */
package com.elroren.webview.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.just.agentweb.AgentWeb

class AgentWebDisposable(private val webRef: MutableState<AgentWeb?>) : DisposableEffectResult {
    override fun dispose() {
        try {
            webRef.value?.webCreator?.webView?.clearHistory()
            webRef.value?.webCreator?.webView?.clearFormData()
            webRef.value?.webCreator?.webView?.clearCache(true)
            webRef.value?.clearWebCache()
            webRef.value?.webLifeCycle?.onDestroy()
            webRef.value?.webCreator?.webView?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
