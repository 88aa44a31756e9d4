/*
 * Shows a web page in an AgentWeb-managed WebView, loading it only after the view model supplies a
 * token. setUpViews reads the url and title extras and asks the view model to log in. Each value
 * on tokenLiveData then runs loadWebView, which builds the AgentWeb with request headers, settings
 * and clients. The WebViewClient keeps the back and forward buttons in step with history and
 * reacts to special URL paths by opening an outside app, closing, reloading or launching a login
 * screen. File inputs on the page go through an image picker whose result returns through a stored
 * callback.
 */
package com.elroren.webview.ui.sawasdee_pass

import android.app.Activity
import android.content.Intent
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
import com.elroren.common.extension.printDebug
import com.elroren.common.extension.setTintColor
import com.elroren.webview.databinding.ActivitySawasdeePassBinding
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap

@AndroidEntryPoint
class SawasdeePassActivity :
    Hilt_SawasdeePassActivity(){

    override val viewModel: SawasdeePassViewModel by viewModels()

    /**
     * Set by showFileChooser when the page asks for a file, and read when the picker returns, so
     * fileChooserLauncher knows where to send the chosen URIs.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var mUrl: String = ""
    private var mTitle: String = ""

    private var agentWeb: AgentWeb? = null

    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // parseResult gives null for a cancelled pick, and that null is still passed on to the
            // page's callback.
            val results = WebChromeClient.FileChooserParams.parseResult(it.resultCode, it.data)
            filePathCallback?.onReceiveValue(results)
        }

    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK from the login screen reloads the current page; a cancelled login
            // leaves it unchanged.
            if (it.resultCode == Activity.RESULT_OK) {
                agentWeb?.webCreator?.webView?.reload()
            }
        }

    override fun viewBinding(): ActivitySawasdeePassBinding {
        return ActivitySawasdeePassBinding.inflate(layoutInflater)
    }

    /**
     * Listeners are bound before any page exists; until a token arrives agentWeb is null, so the
     * safe calls in the button handlers do nothing. Missing extras leave url and title empty.
     */
    override fun setUpViews() {
        initListener()

        intent.extras?.let {
            mUrl = it.getString("url") ?: ""
            mTitle = it.getString("title") ?: ""
        }
        with(binding) {
            tvTitle.text = mTitle
        }

        // This call does not load the page; loading waits for tokenLiveData to emit.
        viewModel.appLoginSawasdeePass()
    }

    override fun observeLiveData() {
        // Every emission rebuilds the web view with the new token.
        viewModel.tokenLiveData.observe(this) {
            loadWebView(it)
        }

        // Back first walks the page history, and the activity closes only when no earlier page is
        // left.
        onBackPressedDispatcher.addCallback {
            if (agentWeb?.webCreator?.webView?.canGoBack() == true) {
                agentWeb?.webCreator?.webView?.goBack()
                return@addCallback
            }

            finish()
        }
    }

    private fun initListener() {
        with(binding) {
            btnBack.setOnClickListener { finish() }
            // Whether this button is enabled is decided in doUpdateVisitedHistory.
            btnGoBack.setOnClickListener { agentWeb?.webCreator?.webView?.goBack() }
            btnGoForword.setOnClickListener { agentWeb?.webCreator?.webView?.goForward() }
        }
    }

    private fun loadWebView(agent: String){
        val mHeaderMap: MutableMap<String, String> = HashMap()
        mHeaderMap["access_token"] = agent
        // For example, token "abc" sends access_token=abc and open_from_app=1, while an empty
        // token sends an empty access_token and open_from_app=0.
        mHeaderMap["open_from_app"] = if (agent.isNotEmpty()) "1" else "0"
        mHeaderMap["app_language"] = viewModel.commonSharedPreference.language

        // A later token emission ends the earlier instance's lifecycle before a new AgentWeb
        // replaces it in the same parent.
        agentWeb?.webLifeCycle?.onDestroy()
        // The extra headers are bound to mUrl through additionalHttpHeader.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.webView, LinearLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .additionalHttpHeader(mUrl, mHeaderMap)
            .createAgentWeb()
            .ready()
            .go(mUrl)

        agentWeb?.apply {

            with(this.agentWebSettings.webSettings) {
                // Cached copies are served even when stale; the network is used only when no
                // cached copy exists.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                javaScriptEnabled = true
                allowContentAccess = true
                javaScriptCanOpenWindowsAutomatically = true
                loadsImagesAutomatically = true
            }

            // Page start and page finish both hide the loading indicator.
            this.webCreator.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    hideLoading()
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    hideLoading()
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val urlString = request?.url.toString()

                    // tel links open the dialer instead of loading in the page; returning false
                    // lets the WebView load every other URL itself.
                    if (urlString.startsWith("tel:")) {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(urlString))
                        startActivity(intent)
                        return true
                    }
                    return false
                }

                override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                    super.doUpdateVisitedHistory(view, url, isReload)
                    // Each button is enabled and tinted primary100 when history allows that move,
                    // and otherwise disabled and tinted neutralN3.
                    if (view?.canGoBack() == true) {
                        binding.btnGoBack.isEnabled = true
                        binding.btnGoBack.setTintColor(com.elroren.resource.R.color.primary100)
                    } else {
                        binding.btnGoBack.isEnabled = false
                        binding.btnGoBack.setTintColor(com.elroren.resource.R.color.neutralN3)
                    }

                    if (view?.canGoForward() == true) {
                        binding.btnGoForword.isEnabled = true
                        binding.btnGoForword.setTintColor(com.elroren.resource.R.color.primary100)
                    } else {
                        binding.btnGoForword.isEnabled = false
                        binding.btnGoForword.setTintColor(com.elroren.resource.R.color.neutralN3)
                    }

                    // The web page signals app actions through these URL paths
                    if (url != null) {
                        // Paths are matched anywhere in the URL and checked in order, so a URL
                        // holding both "/redirect?" and "/close" is handled as a redirect. Without
                        // a domain parameter the method returns and nothing is done.
                        if (url.contains("/redirect?", true)) {
                            val uriUrl: Uri = Uri.parse(url)

                            val domain = uriUrl.getQueryParameter("domain") ?: return
                            printDebug(javaClass.name, "domain", domain)

                            // Stepping back moves the page off the redirect URL before the domain
                            // opens in an outside browsable app.
                            view?.goBack()

                            val intent = Intent(Intent.ACTION_VIEW);
                            intent.data = Uri.parse(domain);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            this@SawasdeePassActivity.startActivity(intent);
                        } else if (url.contains("/close", true)) {
                            finish()
                        } else if (url.contains("/refresh", true) && !isReload) {
                            // The isReload check stops a loop, since the reload calls this method
                            // again with isReload set to true.
                            agentWeb?.webCreator?.webView?.reload()
                        } else if (url.contains("/login", true)) {
                            // Login opens through loginLauncher, so a successful result reloads
                            // this page.
                            navigateToLogin()
                        }
                    }
                }
            }

            // Returning true takes over the request, so this activity must later deliver a result
            // to the page's callback.
            this.webCreator.webView.webChromeClient = object : com.just.agentweb.WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: WebChromeClient.FileChooserParams?
                ): Boolean {
                    this@SawasdeePassActivity.showFileChooser(filePathCallback)
                    return true
                }
            }
        }
    }

    private fun navigateToLogin() {
        // The target activity class is found by name from a string resource at runtime.
        val intent = Intent(this, Class.forName(getString(com.elroren.resource.R.string.page_register)))
            .apply {
                putExtra("IS_REQUIRE", true)
                putExtra("ROUTE", "REGISTER")
            }
        loginLauncher.launch(intent)
    }

    private fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>?) {
        // Only the latest callback is kept; the picker result reaches it later in
        // fileChooserLauncher.
        this.filePathCallback = filePathCallback

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // The picker offers image types only.
        intent.type = "image/*"

        val chooserIntent = Intent.createChooser(intent, "Choose File")
        fileChooserLauncher.launch(chooserIntent)
    }

    override fun onPause() {
        // The web view is paused before super.onPause, and onResume likewise resumes it before
        // super.onResume.
        agentWeb?.webLifeCycle?.onPause()
        agentWeb?.webCreator?.webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        agentWeb?.webCreator?.webView?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        // History, form data and cache are cleared first, and then the web view is destroyed.
        // Exceptions from this teardown are caught so that super.onDestroy still runs.
        destroyWeb()
        try {
            agentWeb?.webLifeCycle?.onDestroy()
            agentWeb?.webCreator?.webView?.destroy()
        }catch (e: Exception){}
        super.onDestroy()
    }

    private fun destroyWeb() {
        try {
            agentWeb?.webCreator?.webView?.clearHistory()
            agentWeb?.webCreator?.webView?.clearFormData()
            // Passing true also clears the cache files on disk.
            agentWeb?.webCreator?.webView?.clearCache(true)
            agentWeb?.clearWebCache()
        }catch (e: Exception){}
    }
}
