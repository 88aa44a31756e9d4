/*
 * Hosts a web page in a Compose screen through an AgentWeb-managed WebView, and passes its
 * navigation, loading, phone-link, file-upload and download events back to a view model.
 * LostAndFoundRoute holds the AgentWeb reference, the pending download URL and the error dialog
 * state. It forwards lifecycle events to the web view and tears the view down when the route
 * leaves composition. LostAndFoundScreen lays out the top bar, progress bar and web view from the
 * view model's state. LostAndFoundWebView builds the AgentWeb once and hands it upward through
 * onWebReady; until then, every handler that goes through that reference skips the web view.
 */
package com.elroren.webview.ui.lost_and_found

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavHostController
import com.elroren.core_ui.component.utilities.ErrorDialog
import com.elroren.core_ui.permission.ExternalStoragePermissionHandler
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import kotlinx.coroutines.flow.collectLatest
import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.shared.component.view.SwdAppTheme
import topbar.WebViewTopBar

@Composable
fun LostAndFoundRoute(
    navController: NavHostController,
    viewModel: RetryUseVoucher = hiltViewModel()
) {
    val context = LocalContext.current
    // The first value controls whether the dialog is shown and the second is its message;
    // dismissing the dialog resets the pair to (false, "").
    val errorDialogState = remember { mutableStateOf(Pair(false, "")) }
    var permissionDenied by remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    // Non-null only while a download is waiting for the storage permission result; both outcomes
    // set it back to null, which removes the permission handler from composition.
    var downloadUrl by remember { mutableStateOf<String?>(null) }
    // Filled by onWebReady once the web view has been built; it stays null before that, so the
    // lifecycle, back and forward calls below do nothing until then.
    var agentWeb by remember { mutableStateOf<AgentWeb?>(null) }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { agentWeb?.webLifeCycle?.onResume() }
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { agentWeb?.webLifeCycle?.onPause() }

    // Keyed on Unit, so this runs only when the route leaves composition. History, form data and
    // caches are cleared before onDestroy and destroy, because a destroyed WebView can no longer
    // be used. Any exception is printed rather than thrown, so teardown cannot crash while the
    // screen is disposed.
    DisposableEffect(Unit) {
        onDispose {
            try {
                // 1. Clear Memory Cache & History immediately
                agentWeb?.webCreator?.webView?.apply {
                    clearHistory()
                    clearFormData()
                    clearCache(true) // Clear the WebView cache
                }

                // 2. Clear AgentWeb internal cache
                agentWeb?.clearWebCache()

                // 3. Lifecycle and Destruction
                agentWeb?.webLifeCycle?.onDestroy()
                agentWeb?.webCreator?.webView?.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    LaunchedEffect(Unit) {
        // collectLatest cancels the handling of the previous event when a new one arrives;
        // showSnackbar suspends until the snackbar is dismissed, so a new event replaces the
        // snackbar that is still showing.
        viewModel.events.collectLatest { evt ->
            when (evt) {
                is RetryUseVoucher.Event.Success -> {
                    // A Success event with saved set to false shows nothing.
                    if (evt.saved) {
                        val msg = viewModel.localized.getString("lost_and_found_saved_photo_success")
                        snackbarHostState.showSnackbar(msg, actionLabel = "SUCCESS")
                    }
                }

                is RetryUseVoucher.Event.Error -> {
                    errorDialogState.value = Pair(true, evt.message)
                }
            }
        }
    }

    BackHandler {
        // back() returns true only when AgentWeb stepped back inside the page; false or a null
        // reference pops the navigation stack instead.
        if (agentWeb?.back() != true) navController.popBackStack()
    }

    val isLoading by viewModel.loadingState.collectAsState()
    SwdAppTheme(
        localized = viewModel.localized,
        loading = isLoading,
        snackbarHost = {
            // Snackbar feedback
            SnackbarHost(hostState = snackbarHostState) {
                Snackbar(
                    snackbarData = it,
                    containerColor = Color(0xFFE0E0E0),
                    contentColor = Color.Black
                )
            }
        }
    ) { _ ->
        val state by viewModel.state.collectAsState()

        LostAndFoundScreen(
            state = state,
            onBack = { navController.popBackStack() },
            onWebBack = { agentWeb?.back() },
            onWebForward = { agentWeb?.webCreator?.webView?.goForward() },
            onTelUrl = { telUrl -> context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(telUrl))) },
            onDownload = { downloadUrl = it },
            onLoading = { viewModel.setLoading(it) },
            onCanNavigate = { viewModel.setCanNavigate(it) },
            onCanGoBack = { viewModel.setCanGoBack(it) },
            onCanGoForward = { viewModel.setCanGoForward(it) },
            onWebReady = { agentWeb = it }
        )

        // 🔴 Error dialog
        val currentStateToShow = errorDialogState.value
        // Dismissing the error dialog also leaves the screen, so an error always ends this route
        // once it is acknowledged.
        if (currentStateToShow.first) {
            ErrorDialog(viewModel.localized, currentStateToShow.second) {
                errorDialogState.value = Pair(false, "")
                navController.popBackStack()
            }
        }

        val url = downloadUrl
        // The permission handler is composed only while a download URL is pending. On grant, the
        // photo is saved through the view model; on denial, permissionDenied is set. Both paths
        // clear the URL.
        if (url != null) {
            ExternalStoragePermissionHandler(
                { _ ->
                    viewModel.savePhoto(context, url)
                    downloadUrl = null
                },
                {
                    downloadUrl = null
                    permissionDenied = true
                }
            )
        }
    }
}

/**
 * Stateless layout: every web action is a callback, so the route decides what back, forward, dial
 * and download do.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun LostAndFoundScreen(
    localized: LocalizedStringProvider = LocalLocalizedStringProvider.current,
    state: RetryUseVoucher.State,
    onBack: () -> Unit = {},
    onWebBack: () -> Unit = {},
    onWebForward: () -> Unit = {},
    onTelUrl: (String) -> Unit = {},
    onDownload: (String) -> Unit = {},
    onLoading: (Boolean) -> Unit = {},
    onCanNavigate: (Boolean) -> Unit = {},
    onCanGoBack: (Boolean) -> Unit = {},
    onCanGoForward: (Boolean) -> Unit = {},
    onWebReady: (AgentWeb) -> Unit = {}
) {
    // 🪟 Layout
    Column(modifier = Modifier.fillMaxSize()) {

        WebViewTopBar(
            modifier = Modifier,
            title = localized.getString("lost_and_found_title"),
            showBackButton = true,
            showNavigation = state.showNavigation,
            navigation = state.navigation,
            onBack = onBack,
            onWebBack = onWebBack,
            onWebForward = onWebForward
        )

        // The progress bar follows state.visible from the view model and is independent of the
        // theme's loading flag.
        AnimatedVisibility(visible = state.visible) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }

        // The web view is composed only when the URL is neither null nor empty. It loads its URL
        // once when it first appears, so a later change to state.url does not reload the page
        // while it stays composed.
        if (!state.url.isNullOrEmpty()) {

            LostAndFoundWebView(
                url = state.url,
                onLoading = onLoading,
                onTelUrl = onTelUrl,
                onDownload = onDownload,
                onCanNavigate = onCanNavigate,
                onCanGoBack = onCanGoBack,
                onCanGoForward = onCanGoForward,
                onWebReady = onWebReady, // ✅ pass reference up
            )
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun LostAndFoundWebView(
    url: String,
    onLoading: (Boolean) -> Unit,
    onTelUrl: (String) -> Unit,
    onDownload: (String) -> Unit,
    onCanNavigate: (Boolean) -> Unit = {},
    onCanGoBack: (Boolean) -> Unit = {},
    onCanGoForward: (Boolean) -> Unit = {},
    onTitleChange: (String) -> Unit = {},
    onWebReady: (AgentWeb) -> Unit = {}
) {
    val context = LocalContext.current
    // The hosting context must be a ComponentActivity; any other context throws a
    // ClassCastException here.
    val activity = context as ComponentActivity
    // Holds the WebView's file-chooser callback from the time the picker launches until its result
    // returns.
    var mCallback by remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            mCallback?.onReceiveValue(android.webkit.WebChromeClient.FileChooserParams.parseResult(it.resultCode, it.data))
        }
    )

    // ✅ Create a single FrameLayout — persists across recompositions
    val frameLayout = remember {
        // The -1 values mean MATCH_PARENT for both width and height.
        FrameLayout(context).apply { layoutParams = FrameLayout.LayoutParams(-1, -1) }
    }
    // ✅ Initialize WebView once
    LaunchedEffect(Unit) {
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        val agentWeb =
            AgentWeb.with(activity).setAgentWebParent(frameLayout, layoutParams).closeIndicator()
                .createAgentWeb().ready().go(url)
        if (agentWeb != null) {
            val webSettings = agentWeb.agentWebSettings.webSettings
            webSettings.setCacheMode(1)
            webSettings.setJavaScriptEnabled(true)
            webSettings.setAllowContentAccess(true)
            // Lets scripts open new windows without a user gesture.
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
            webSettings.setLoadsImagesAutomatically(true)

            // ✅ Set event listeners
            agentWeb.webCreator.webView.webViewClient = object : WebViewClient() {
                // Each history change pushes the title and navigation flags upward. onCanNavigate
                // is true if either direction is possible; for example, back true and forward
                // false gives true.
                override fun doUpdateVisitedHistory(view: WebView?, s: String?, z: Boolean) {
                    super.doUpdateVisitedHistory(view, s, z)
                    onTitleChange(view?.title ?: "")
                    onCanGoBack(view?.canGoBack() ?: false)
                    onCanGoForward(view?.canGoForward() ?: false)
                    onCanNavigate(view?.canGoBack() ?: false || view?.canGoForward() ?: false)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Clears the loading flag each time a page finishes.
                    onLoading(false)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // A null request produces the string "null", which fails the tel: check and
                    // falls through to the default loading.
                    val url = request?.url.toString()
                    // Phone links go to onTelUrl, which the route uses to open the dialer.
                    // Returning true stops the WebView from loading them, while false lets it load
                    // every other URL itself.
                    if (url.startsWith("tel:")) {
                        onTelUrl(url)
                        return true
                    }
                    return false
                }
            }

            agentWeb.webCreator.webView.webChromeClient = object : WebChromeClient() {

                override fun onShowFileChooser(
                    webView: WebView?,
                    callback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?
                ): Boolean {
                    // Returning true takes over the request; with a null callback, no picker opens
                    // and nothing is reported back.
                    if (callback != null) {
                        mCallback = callback
                        val GET_CONTENT_INTENT = Intent(Intent.ACTION_GET_CONTENT)
                        // Only openable image content is offered to the user.
                        GET_CONTENT_INTENT.type = "image/*"
                        GET_CONTENT_INTENT.addCategory(Intent.CATEGORY_OPENABLE)
                        val chooserIntent = Intent.createChooser(GET_CONTENT_INTENT, "Choose File")
                        launcher.launch(chooserIntent)
                    }
                    return true
                }
            }
            // Only the download URL is passed upward; the route stores it, and that starts the
            // storage permission flow.
            agentWeb.webCreator.webView.setDownloadListener { downloadUrl, _, _, _, _ ->
                onDownload(downloadUrl)
            }

            // Called only after all settings and clients are in place, so the parent never
            // receives a half-configured instance.
            onWebReady(agentWeb) // ✅ expose WebView instance to parent
        }
    }

    // ✅ Display WebView inside Compose
    AndroidView(modifier = Modifier.fillMaxWidth(), factory = {
        // Return the persistent container (no recreation)
        frameLayout
    })
}
