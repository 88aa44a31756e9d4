/*
 * Holds the WebView and Chrome clients that AgentWebView installs on its AgentWeb. The view client
 * decides which navigations leave the WebView for other apps. It also reports loading, title, URL
 * and history state through the callbacks it was built with, and reacts to redirect, close and
 * refresh paths. The chrome client opens an image picker and parks the WebView's file callback in
 * a shared state. The launcher registered in AgentWebView later completes that callback and clears
 * it.
 */
package com.elroren.webview.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.core.net.toUri
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import utils.UtilLog
import com.elroren.common.extension.getActivity
import java.net.URISyntaxException

/**
 * The context is used to reach the hosting activity, and web is the AgentWeb this client is
 * attached to, which the refresh path reloads.
 */
internal class AgentWebViewClient(
    private val onLoadingChanged: (Boolean) -> Unit,
    private val onTitleChanged: (String) -> Unit,
    private val onUrlChanged: (String) -> Unit,
    private val onCanGoBackChanged: (Boolean) -> Unit,
    private val onCanGoForwardChanged: (Boolean) -> Unit,
    private val onHasHistoryChanged: (Boolean) -> Unit,
    private val context: Context,
    private val web: AgentWeb
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()

        // Loading and the new URL are reported for every navigation the page starts, before
        // deciding who handles it.
        onLoadingChanged(true)
        onUrlChanged(url)

        // Only http and https stay inside the WebView; every other scheme is handed to the system
        // here or, if parsing fails, falls through to the default.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {

            // tel: links open the dialer with the number filled in, so no call permission is
            // needed.
            if (url.startsWith("tel:")) {
                val dialIntent = Intent(Intent.ACTION_DIAL, url.toUri())
                view?.context?.startActivity(dialIntent)
                return true
            }

            try {
                val targetContext = view?.context
                // URI_INTENT_SCHEME parses intent: URIs with their extras; a malformed string
                // throws URISyntaxException, which is printed, and the method then returns false.
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                if (intent != null) {
                    // Links from the page may only open browsable activities
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing the explicit component and selector forces resolution through
                    // intent filters, so the browsable category added above decides which activity
                    // may match.
                    intent.component = null
                    intent.selector = null
                    if (targetContext != null && targetContext.packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        targetContext.startActivity(intent)
                    } else {
                        // When no activity matches, the browser_fallback_url extra carried by the
                        // intent URI, if present, is loaded in this WebView instead.
                        intent.getStringExtra("browser_fallback_url")
                            ?.let { fallbackUrl ->
                                view?.loadUrl(fallbackUrl)
                            }
                    }
                    // True is returned even when nothing was launched, so the WebView never tries
                    // to load the non-web scheme itself.
                    return true
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        return false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Loading ends and the title is read from the WebView only once the page finishes; a
        // missing title is reported as an empty string.
        onLoadingChanged(false)

        val pageTitle = view?.title ?: ""
        onTitleChanged(pageTitle)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)

        onCanGoBackChanged(view?.canGoBack() == true)
        onCanGoForwardChanged(view?.canGoForward() == true)
        // History exists when either direction is possible, for example after going back from a
        // second page.
        onHasHistoryChanged(view?.canGoBack() == true || view?.canGoForward() == true)

        try {
            if(url != null) {
                // The checks run in this order, so a URL containing both /redirect? and /close
                // takes only the redirect branch.
                if (url.contains("/redirect?", ignoreCase = true)) {
                    // The domain query value comes back already decoded; if it is absent the !!
                    // throws, the catch below swallows it, and nothing is opened.
                    val finalUrl = url.toUri().getQueryParameter("domain")!!
                    UtilLog.log(AgentWebViewClient::class.java.name,"domain", finalUrl)
                    // Stepping back first removes the redirect entry, so returning from the
                    // external app shows the previous page.
                    view?.goBack()
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = finalUrl.toUri()
                    // Links from the page may only open browsable activities
                    i.addCategory(Intent.CATEGORY_BROWSABLE)
                    context.getActivity()?.startActivity(i)
                }else if (url.contains("/close", ignoreCase = true)) {
                    context.getActivity()?.finish()
                }else if (!isReload && url.contains("/refresh", ignoreCase = true)) {
                    web.webCreator.webView.reload()
                }
            }
        }catch (e: Exception) {}
    }
}

internal class AgentWebChromeClient(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val fileCallback: MutableState<ValueCallback<Array<Uri>>?>
) : WebChromeClient() {
    /**
     * True is always returned, telling the WebView the app owns the chooser; only images are
     * offered, whatever the page asked for.
     */
    override fun onShowFileChooser(webViewCallback: WebView?, callback: ValueCallback<Array<Uri>>?, fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?): Boolean {
        if (callback != null) {
            // The callback is stored so the activity-result handler in AgentWebView can deliver
            // the picked files to it.
            fileCallback.value = callback
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            val chooserIntent = Intent.createChooser(intent, "Choose File")
            launcher.launch(chooserIntent)
        }
        return true
    }
}
