/*
 * Shows a single web page inside an AgentWeb-hosted WebView, with a title bar, back/forward
 * buttons and a progress bar. The caller starts it through start(), and setUpViews() reads the
 * intent extras, builds request headers from shared preferences, loads the page and installs the
 * WebView and Chrome clients. The WebViewClient drives the UI: it enables or disables the
 * navigation buttons, routes non-web links to other apps, and treats history URLs containing
 * "/redirect?", "/close" or "/refresh" as commands. The agentWeb field is only assigned in
 * setUpViews(), so every other callback relies on that having run first.
 */
package com.elroren.webview.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels

import com.elroren.common.extension.invisible
import com.elroren.common.extension.printDebug
import com.elroren.common.extension.setTintColor
import com.elroren.common.extension.visible
import com.elroren.resource.R
import com.elroren.webview.databinding.ActivityAgentWebviewBinding
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient

import dagger.hilt.android.AndroidEntryPoint

import java.net.URISyntaxException

/**
 * [AgentWebViewActivity] is for displaying web page
 * You need to pass "title" and "url" through intent bundle
 */
@AndroidEntryPoint
class AgentWebViewActivity :
    Hilt_AgentWebViewActivity() {
    /**
     * Extra headers copied into the header map after the fixed entries, so an entry with the same
     * key as a fixed header replaces it.
     */
    private val moreHeader = arrayListOf<CustomWebHeader>()
    private lateinit var agentWeb: AgentWeb
    private var mUrl = ""
    private var mTitle = ""
    private var mGttContentId = ""
    override val viewModel by viewModels<AgentWebViewViewModel>()
    override fun viewBinding() = ActivityAgentWebviewBinding.inflate(layoutInflater)
    /**
     * Callback handed over by onShowFileChooser and answered later by fileChooserLauncher once the
     * picker returns.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Turns the picker result into URIs with the platform's parseResult, which yields null on
     * cancel, and passes them to the stored callback so the page's file input completes.
     */
    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uris =
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            filePathCallback?.onReceiveValue(uris)
        }

    override fun onPause() {
        // The embedded web view is paused before the activity's own onPause runs; onResume uses
        // the same order.
        agentWeb.webLifeCycle.onPause()
        agentWeb.webCreator.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb.webLifeCycle.onResume()
        agentWeb.webCreator.webView.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        // History, form data and caches are wiped before the WebView is destroyed, and any
        // exception from either step is ignored, including the one raised if agentWeb was never
        // assigned.
        destroyWeb()
        try {
            agentWeb.webLifeCycle.onDestroy()
            agentWeb.webCreator.webView.destroy()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    private fun destroyWeb() {
        try {
            agentWeb.webCreator.webView.clearHistory()
            agentWeb.webCreator.webView.clearFormData()
            agentWeb.webCreator.webView.clearCache(true)
            agentWeb.clearWebCache()
        } catch (e: Exception) {
        }
    }

    override fun observeLiveData() {
        // With a null owner the callback is not tied to a lifecycle, so system back always reaches
        // it: it steps back through page history while there is any and closes the activity
        // otherwise.
        this.onBackPressedDispatcher.addCallback(null) {
            if (agentWeb.webCreator.webView.canGoBack()) {
                agentWeb.webCreator.webView.goBack()
            } else {
                this@AgentWebViewActivity.finish()
            }
        }
    }

    companion object {
        /**
         * Only "title" and "url" are set here, so "gtt_content_id" read in setUpViews falls back
         * to an empty string for activities started this way.
         */
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, AgentWebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun setUpViews() {
        intent.extras?.apply {
            mTitle = getString("title").orEmpty()
            mUrl = getString("url").orEmpty()
            mGttContentId = getString("gtt_content_id").orEmpty()
        }
        binding.tvTitle.text = mTitle
        binding.btnBack.setOnClickListener {
            this@AgentWebViewActivity.finish()
        }
        binding.btnGoBack.setOnClickListener {
            agentWeb.webCreator.webView.goBack()
        }
        binding.btnGoForword.setOnClickListener {
            agentWeb.webCreator.webView.goForward()
        }
        binding.progressBar.visible()
        // Each value comes from shared preferences, or from the intent for the content id, and the
        // map is registered with AgentWeb for mUrl.
        val headerMap = HashMap<String, String>()
        headerMap["gtt_access_token"] = viewModel.commonSharedPreference.accessToken
        headerMap["gtt_user_id"] = viewModel.commonSharedPreference.userId
        headerMap["gtt_lang"] = viewModel.commonSharedPreference.language
        headerMap["gtt_content_id"] = mGttContentId
        for (header in moreHeader) {
            headerMap[header.key] = header.value
        }
        // The web view fills the binding's webView container, and the page load begins as soon as
        // go(mUrl) is called.
        agentWeb =
            AgentWeb.with(this)
                .setAgentWebParent(
                    this@AgentWebViewActivity.binding.webView,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                    ),
                )
                .closeIndicator()
                .additionalHttpHeader(
                    mUrl,
                    headerMap,
                ).createAgentWeb()
                .ready()
                .go(mUrl)
        agentWeb.agentWebSettings.webSettings.apply {
            this.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            this.javaScriptEnabled = true
            this.allowContentAccess = true
            this.javaScriptCanOpenWindowsAutomatically = true
            this.loadsImagesAutomatically = true
        }
        agentWeb.webCreator.webView.webViewClient =
            object : WebViewClient() {
                override fun onPageFinished(
                    view: WebView?,
                    url: String?,
                ) {
                    super.onPageFinished(view, url)
                    hideLoading()
                    binding.progressBar.invisible()
                    if (mTitle.isEmpty()) {
                        val title = view?.title.orEmpty()
                        binding.tvTitle.text = if (url?.contains(title) == true) "" else title
                    }
                }

                @Suppress("DEPRECATION")
                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?,
                ) {
                    super.onPageStarted(view, url, favicon)
                    hideLoading()
                }

                override fun doUpdateVisitedHistory(
                    view: WebView?,
                    url: String?,
                    isReload: Boolean,
                ) {
                    super.doUpdateVisitedHistory(view, url, isReload)
                    // Both buttons are recomputed on every history change, enabled with the
                    // primary tint when that direction is available and disabled with the neutral
                    // tint otherwise.
                    if (view?.canGoBack() == true) {
                        binding.btnGoBack.also {
                            it.isEnabled = true
                            it.setTintColor(R.color.primary100)
                        }
                    } else {
                        binding.btnGoBack.also {
                            it.isEnabled = false
                            it.setTintColor(R.color.neutralN3)
                        }
                    }
                    if (view?.canGoForward() == true) {
                        binding.btnGoForword.also {
                            it.isEnabled = true
                            it.setTintColor(R.color.primary100)
                        }
                    } else {
                        binding.btnGoForword.also {
                            it.isEnabled = false
                            it.setTintColor(R.color.neutralN3)
                        }
                    }
                    try {
                        if (url != null) {
                            // The first matching branch wins, so a URL containing both "/close"
                            // and "/refresh" only closes the activity. Any exception thrown here,
                            // such as the one from !! when the redirect URL has no "domain"
                            // parameter, is caught and ignored.
                            when {
                                url.contains("/redirect?", true) -> {
                                    val domain = Uri.parse(url).getQueryParameter("domain")!!
                                    printDebug(this.javaClass.name, "domain", domain)
                                    view?.goBack()
                                    Intent(Intent.ACTION_VIEW).also {
                                        it.data = Uri.parse(domain)
                                        it.addCategory(Intent.CATEGORY_BROWSABLE)
                                        startActivity(it)
                                    }
                                }

                                url.contains("/close", true) -> {
                                    finish()
                                }

                                // The isReload guard stops the reload's own history update from
                                // triggering another reload.
                                url.contains("/refresh", true) && !isReload -> {
                                    agentWeb.webCreator.webView.reload()
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // The progress bar is shown and the view model is consulted before the scheme
                    // is checked, so this happens for every intercepted URL.
                    val url = request?.url.toString()
                    binding.progressBar.visible()
                    viewModel.checkPdfAndLoadUrl(this@AgentWebViewActivity, url)

                    // Returning false lets the WebView load http and https links itself.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        return false
                    }

                    // Otherwise allow the OS to handle it
                    if (url.startsWith("tel:")) {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                        // The progress bar is hidden here because the WebView loads nothing for a
                        // dial link.
                        binding.progressBar.invisible()
                        startActivity(intent)
                        return true
                    }

                    try {
                        val usePackage = view?.context
                        // Other schemes, including "intent:" URIs, are parsed into an Intent.
                        // Component and selector are cleared so only the data and the browsable
                        // category decide which activity can receive it.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent?.let {
                            it.addCategory(Intent.CATEGORY_BROWSABLE)
                            it.component = null
                            it.selector = null
                            // If no activity matches, the page's "browser_fallback_url" extra,
                            // when present, is loaded in this web view instead. Either way the URL
                            // is reported as handled.
                            if (usePackage?.packageManager?.resolveActivity(
                                    intent,
                                    PackageManager.MATCH_DEFAULT_ONLY,
                                ) != null
                            ) {
                                usePackage.startActivity(it)
                            } else {
                                val fallbackUrl = it.getStringExtra("browser_fallback_url")
                                if (fallbackUrl != null && view != null) {
                                    view.loadUrl(fallbackUrl)
                                }
                            }
                            return true
                        }
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                    }

                    // This is reached only when the URI could not be parsed, leaving the WebView
                    // to attempt the load.
                    return false
                }
            }
        agentWeb.webCreator.webView.webChromeClient =
            object : com.just.agentweb.WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: WebChromeClient.FileChooserParams?,
                ): Boolean {
                    // Returning true commits this activity to answering the callback, which
                    // fileChooserLauncher does once the picker closes.
                    showFileChooser(filePathCallback)
                    return true
                }
            }
    }

    /**
     * Key and value pair merged into the request headers built in setUpViews.
     */
    data class CustomWebHeader(
        val key: String,
        val value: String,
    )

    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            /**
             * Only a successful result reloads the original URL, so the page is requested again
             * with the headers it was first opened with.
             */
            if (it.resultCode == RESULT_OK) {
                agentWeb.webCreator.webView.loadUrl(mUrl)
            }
        }

    @Throws(ClassNotFoundException::class)
    private fun navigateToLogin() {
        // The target activity class is looked up by the name stored in the page_register string
        // resource, so a name that does not resolve throws ClassNotFoundException.
        val intent =
            Intent(
                this,
                Class.forName(getString(R.string.page_register)),
            )
        intent.putExtra("IS_REQUIRE", true)
        intent.putExtra("ROUTE", "REGISTER")
        loginLauncher.launch(intent)
    }

    private fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>?) {
        // Stores the page's callback so fileChooserLauncher can deliver the result later. The
        // picker only offers openable content with an image MIME type.
        this.filePathCallback = filePathCallback
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        val chooserIntent = Intent.createChooser(intent, "Choose File")
        fileChooserLauncher.launch(chooserIntent)
    }
}
