/*
 * Shows a remote web page in an AgentWeb-managed WebView and lets the user save images from it.
 * `observeLiveData` waits for the view model's payload, then `loadWebView` builds the browser
 * against its `lafUrl`. `loadWebView` also wires four handlers: a download listener, a
 * WebViewClient, a WebChromeClient and the toolbar buttons. The download listener decodes `data:`
 * URLs into bitmaps and saves them once `checkAndRequestPermissions` allows it. The WebViewClient
 * keeps the back and forward buttons in step with web history and sends `tel:` links to the
 * dialer, and the WebChromeClient routes page file pickers through `fileChooserLauncher`.
 * Lifecycle overrides forward pause, resume and destroy to the shared `agentWeb` instance.
 */
package com.elroren.webview.ui.lost_and_found

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.elroren.common.bottom_sheet.AlertBottomSheetDialog
import com.elroren.common.extension.checkPermissionDeniedPermanently
import com.elroren.common.extension.invisible
import com.elroren.common.extension.saveImageToExternalStorage
import com.elroren.common.extension.setTintColor
import com.elroren.common.extension.showSnackBar
import com.elroren.common.extension.visible
import com.elroren.webview.databinding.ActivityLostAndFoundBinding
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.permissionx.guolindev.PermissionX
import dagger.hilt.android.AndroidEntryPoint
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@AndroidEntryPoint
class LostAndFoundActivity :
    Hilt_LostAndFoundActivity() {

    /**
     * Obtained through the `viewModels` delegate, so the instance is scoped to this activity and
     * outlives configuration changes; its `localize.byKey` supplies every user-facing string here.
     */
    override val viewModel: LostAndFoundViewModel by viewModels<LostAndFoundViewModel>()
    override fun viewBinding(): ActivityLostAndFoundBinding {

        return ActivityLostAndFoundBinding.inflate(layoutInflater)

    }

    override fun setUpViews() {

        initListener()
        binding.tvTitle.text = viewModel.localize.byKey("lost_and_found_title")

    }

    /**
     * Each emission of the payload builds a fresh AgentWeb, replacing any earlier `agentWeb`
     * reference.
     */
    override fun observeLiveData() {

        viewModel.appFetchTokenPassengerLostAndFoundPayload.observe(this) {
            binding.progressBar.visible()
            loadWebView(it.lafUrl)
        }

        viewModel.errorApi.observe(this) {
                // Only a true value shows the error sheet, and its OK button closes the activity
                // instead of retrying.
                if (it) {
                    AlertBottomSheetDialog().apply {
                        setTitleText(viewModel.localize.byKey("error_dialog_default_title"))
                        setDescriptionText(viewModel.localize.byKey("error_dialog_default_description"))
                        setBtnPositiveText(viewModel.localize.byKey("button_ok"))
                        setOnClickPositive {
                            finish()
                        }
                    }.show(
                        supportFragmentManager,
                        AlertBottomSheetDialog::class.java.simpleName
                    )
                }
        }
        // System back walks the WebView history first and finishes only when there is nothing left
        // to go back to, or when no page has been loaded yet and `agentWeb` is still null.
        onBackPressedDispatcher.addCallback {
            if (agentWeb?.webCreator?.webView?.canGoBack() == true){
                agentWeb?.webCreator?.webView?.goBack()
            }else{
                finish()
            }
        }
    }

    private fun initListener(){
        // The toolbar back button closes the screen outright, ignoring web history, unlike the
        // system back callback.
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnGoBack.setOnClickListener {
            agentWeb?.webCreator?.webView?.goBack()
        }
        binding.btnGoForword.setOnClickListener {
            agentWeb?.webCreator?.webView?.goForward()
        }
    }
    /**
     * Stays null until the first payload arrives, which is why every access uses safe calls.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private var agentWeb: AgentWeb? = null
    @OptIn(ExperimentalEncodingApi::class)
    private fun loadWebView(url:String) {
        // Layout params of -1 mean MATCH_PARENT in both directions, so the browser fills the
        // `webView` container.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.webView, LinearLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .createAgentWeb()
            .ready()
            .go(url)

        agentWeb?.agentWebSettings?.webSettings?.apply {
            // Serves cached resources even when stale and goes to the network only when nothing is
            // cached.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            javaScriptEnabled = true
            allowContentAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true

        }

        agentWeb?.webCreator?.webView?.apply {

            // Permission is checked before the URL scheme, so even URLs that are not `data:` can
            // trigger the storage request, and the `when` then does nothing for them.
            setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->

                checkAndRequestPermissions(onPermissionGranted = {
                    try {
                        when {
                            url.startsWith("data:") -> {
                                // For `data:image/png;base64,AAAA` the comma sits at index 21, so
                                // decoding starts at 22 and reads `AAAA`. Without a comma
                                // `indexOf` gives -1, the start becomes 0, and the whole URL
                                // reaches the decoder. Its `:` is not a Base64 symbol, so the
                                // decoder throws into the catch below.
                                val base64StartIndex = url.indexOf(",") + 1
                                val base64Data = url.substring(base64StartIndex)
                                val decodedBytes = Base64.Default.decode(base64Data, 0, base64Data.length)

                                val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)

                                bitmap.let {
                                    saveImageToExternalStorage(applicationContext,
                                        bitmap = it,
                                        onError = {
                                            // Save failures are reported to the user
                                            binding.root.showSnackBar(viewModel.localize.byKey("error_dialog_default_description"), type = "WARNING")
                                        },
                                        onSuccess = {
                                            showToastSavePhotoSuccess()
                                        }
                                    )
                                }
                            }

                        }
                    } catch (e: Exception) {
                        // Any failure in decoding or saving ends here as a generic warning
                        // snackbar rather than crashing the download callback.
                        binding.root.showSnackBar(viewModel.localize.byKey("error_dialog_default_description"), type = "WARNING")
                    } },
                    onPermissionSetting = {
                        showPermissionSettingBottomSheetDialog()
                    }, onPermissionDenied = {})
            }
        }

        agentWeb?.webCreator?.webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoading()
                binding.progressBar.invisible()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {

                // A null request turns into the string `"null"`, which matches no scheme and falls
                // through to normal loading.
                val url = request?.url.toString()
                val progressBar = binding.progressBar
                // The bar is shown for every navigation and hidden again in `onPageFinished`, or
                // right away for `tel:` links.
                progressBar.visible()


                // Returning true stops the WebView from trying to load a `tel:` URL itself and
                // hands it to the dialer; every other URL returns false and loads in place.
                if (url.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    progressBar.invisible()
                    startActivity(intent)
                    return true
                }
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                hideLoading()
            }

            // Runs after each history change, so the enabled state and tint of both arrows always
            // match what `goBack` and `goForward` can actually do.
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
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
            }
        }
        agentWeb?.webCreator?.webView?.webChromeClient = object : com.just.agentweb.WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // Returning true tells the WebView the app owns this chooser; the page's callback
                // is answered later by `fileChooserLauncher`.
                showFileChooser(filePathCallback)
                return true
            }
        }

    }

    /**
     * Holds the pending callback from the page between `showFileChooser` and the activity result.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // `parseResult` turns the result code and intent into the URI array the page expects.
            // The callback is invoked on every result, including cancellation, which the WebView
            // needs before it will open another chooser.
            val result = WebChromeClient.FileChooserParams.parseResult(result.resultCode, data)
            filePathCallback?.onReceiveValue(result)
        }

    private fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>?) {
        this.filePathCallback = filePathCallback
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Only images are offered to the picker, whatever the page's input element accepts.
        intent.type = "image/*"
        val chooserIntent = Intent.createChooser(intent, "Choose File")
        fileChooserLauncher.launch(chooserIntent)
    }

    private fun checkAndRequestPermissions(
        onPermissionGranted: () -> Unit,
        onPermissionSetting: () -> Unit,
        onPermissionDenied: () -> Unit,
    ) {
        // On Android 11 and later, storage access is treated as already granted and no runtime
        // request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            onPermissionGranted.invoke()
        } else {
            val permissionsList =
                listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

            PermissionX.init(this)
                .permissions(permissionsList)
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        onPermissionGranted.invoke()
                    } else {
                        // If any of the two permissions was denied permanently, the settings sheet
                        // is shown and the denied callback is skipped; otherwise
                        // `onPermissionDenied` runs, which is empty for the download caller.
                        for (permission in permissionsList) {
                            if (checkPermissionDeniedPermanently(permission)) {
                                onPermissionSetting.invoke()
                                return@request
                            }
                        }
                        onPermissionDenied.invoke()
                    }
                }

        }
    }

    private fun showPermissionSettingBottomSheetDialog() {
        AlertBottomSheetDialog().apply {
            setTitleText(viewModel.localize.byKey("access_storage"))
            setDescriptionText(viewModel.localize.byKey("access_storage_message"))
            setBtnPositiveText(viewModel.localize.byKey("button_setting"))
            setBtnNegativeText(viewModel.localize.byKey("button_cancel"))
            setOnClickPositive {
                // Opens this app's system settings page so the user can grant storage access by
                // hand.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:${applicationContext.packageName}")
                }
                startActivity(intent)
            }
            setCancelableX(true)
        }.show(supportFragmentManager, AlertBottomSheetDialog::class.simpleName)
    }

    /**
     * The browser is paused before `super.onPause`, mirroring `onResume`, which resumes it before
     * `super.onResume`.
     */
    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        agentWeb?.webCreator?.webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        agentWeb?.webCreator?.webView?.onResume()

        super.onResume()
    }

    /**
     * History, form data and caches are wiped before the WebView is destroyed, so nothing from
     * this session persists. Exceptions from the teardown are swallowed so that `super.onDestroy`
     * still runs.
     */
    override fun onDestroy() {
        destroyWeb()

        try {
            agentWeb?.webLifeCycle?.onDestroy()
            agentWeb?.webCreator?.webView?.destroy()
        } catch (_: Exception) {

        }
        super.onDestroy()
    }

    private fun destroyWeb() {
        try {
            agentWeb?.webCreator?.webView?.let {
                it.clearHistory()
                it.clearFormData()
                // Passing true also clears disk-cached files, not just the in-memory cache.
                it.clearCache(true)
            }
            agentWeb?.clearWebCache()
        } catch (_: Exception) {

        }
    }
    private fun showToastSavePhotoSuccess() {
        binding.root.showSnackBar(viewModel.localize.byKey("lost_and_found_saved_photo_success"))
    }

}
