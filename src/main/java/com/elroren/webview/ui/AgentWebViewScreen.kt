/*
 * Shows a web page inside a Compose screen, backed by an AgentWeb. The route writes the title and
 * request data into the ViewModel once, then keeps collecting its events. It wires lifecycle, back
 * and disposal handling to a shared AgentWeb reference. The screen draws a top bar and a progress
 * bar, and shows the web view once content is present. AgentWebView builds the AgentWeb a single
 * time inside a remembered FrameLayout, installs the clients and passes the instance back through
 * onWebReady. Until that happens the reference is null, so every earlier call on it does nothing.
 */
package com.elroren.webview.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.BackHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavHostController
import com.elroren.webview.ui.PointHistoryViewModel.ApiResult
import com.elroren.webview.ui.PointHistoryViewModel.RetryUseVoucher
import com.elroren.webview.ui.PointHistoryViewModel.UiState
import com.just.agentweb.AgentWeb
import components.AgentWebTopBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.common.extension.getActivity

@Composable
fun AgentWebViewRoute(
    navController: NavHostController,
    viewModel: PointHistoryViewModel = hiltViewModel(),
    title: String,
    url: String,
    gttContentId: String
) {
    val vm = viewModel

    val context = LocalContext.current
    // Holds the AgentWeb once onWebReady fires; lifecycle, back, navigation buttons and disposal
    // all read it from here.
    val webAgentRef = remember { mutableStateOf<AgentWeb?>(null) }

    // Runs once while the route is in composition: it first seeds the state, then suspends in
    // collectLatest for as long as the route stays composed.
    LaunchedEffect(Unit) {
        // The web view is only composed after this sets content to Content, bundling the route URL
        // and content id with the stored language, token and user id.
        vm.uiState.update { state ->
            state.copy(
                title = title,
                content = RetryUseVoucher.Content(
                    url,
                    gttContentId,
                    vm.preferences.getLanguage(),
                    vm.preferences.getToken(),
                    vm.preferences.getUserId()
                )
            )
        }
        // A Failure event asks an external app to open the route URL as a PDF; other event types
        // are ignored.
        vm.uiEvents.collectLatest { event ->
            when (event) {
                is ApiResult.Failure -> {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(Uri.parse(url), "application/pdf")
                        }
                        context.getActivity()?.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // Forwards resume and pause to AgentWeb so the page pauses and resumes with the screen; before
    // the web is ready these do nothing.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        webAgentRef.value?.webLifeCycle?.onResume()
    }

    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        webAgentRef.value?.webLifeCycle?.onPause()
    }

    // Release the web view when the screen leaves the composition
    DisposableEffect(Unit) {
        // The returned object's dispose runs when the route leaves composition, releasing the
        // WebView.
        AgentWebDisposable(webAgentRef)
    }

    BackHandler {
        // back() returns true when AgentWeb consumed the press, for example by stepping back in
        // page history; otherwise, or when the web is not ready yet, the navigation stack is
        // popped.
        if (webAgentRef.value?.back() != true) {
            navController.popBackStack()
        }
    }

    val errorState = vm.errorState
    val isLoading = vm.loadingState.collectAsState().value
    SwdAppTheme(error = errorState, loading = isLoading) {
        val uiState = vm.uiState.collectAsState().value
        // The callbacks forward WebView changes into the ViewModel, whose state flows back in as
        // uiState on recomposition.
        AgentWebViewScreen(
            value = uiState,
            onBackClick = { navController.popBackStack() },
            onWebBack = { webAgentRef.value?.back() },
            onWebForward = { webAgentRef.value?.webCreator?.webView?.goForward() },
            onUrlChanged = { vm.updateUrl(it) },
            onTitleChanged = { vm.updateTitle(it) },
            onLoadingChanged = { vm.updateLoading(it) },
            onHasHistoryChanged = { vm.updateHasHistory(it) },
            onCanGoBackChanged = { vm.updateCanGoBack(it) },
            onCanGoForwardChanged = { vm.updateCanGoForward(it) },
            onWebReady = { webAgentRef.value = it }
        )
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AgentWebViewScreen(
    value: UiState,
    onBackClick: () -> Unit = {},
    onWebBack: () -> Unit = {},
    onWebForward: () -> Unit = {},
    onUrlChanged: (String) -> Unit = {},
    onTitleChanged: (String) -> Unit = {},
    onLoadingChanged: (Boolean) -> Unit = {},
    onHasHistoryChanged: (Boolean) -> Unit = {},
    onCanGoBackChanged: (Boolean) -> Unit = {},
    onCanGoForwardChanged: (Boolean) -> Unit = {},
    onWebReady: (AgentWeb) -> Unit = {}
){
    Column (modifier = Modifier.fillMaxSize()){
        AgentWebTopBar(
            Modifier,
            value.title,
            showBack = true,
            canGoBack = value.canGoBack,
            canGoForward = value.canGoForward,
            onBackClick = onBackClick,
            onGoBack = onWebBack,
            onGoForward = onWebForward
        )

        AnimatedVisibility(value.visible) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }

        // With None only the top bar and progress bar are shown; Content adds the web view below
        // them.
        when(val content = value.content) {
            is RetryUseVoucher.None -> {
            }
            is RetryUseVoucher.Content ->  {
                // Arguments are passed by position in AgentWebView's order (url, token, user id,
                // language, content id), which differs from the order Content was built in.
                AgentWebView(content.url,
                    content.token,
                    content.userId,
                    content.language,
                    content.gttContentId,
                    onLoadingChanged = onLoadingChanged,
                    onUrlChanged = onUrlChanged,
                    onHasHistoryChanged = onHasHistoryChanged,
                    onCanGoBackChanged = onCanGoBackChanged,
                    onCanGoForwardChanged = onCanGoForwardChanged,
                    onTitleChanged = onTitleChanged,
                    onWebReady = onWebReady
                )
            }
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AgentWebView(
    url: String,
    accessToken: String,
    userId: String,
    lang: String,
    contentId: String,

    onLoadingChanged: (Boolean) -> Unit,
    onUrlChanged: (String) -> Unit,
    onHasHistoryChanged: (Boolean) -> Unit = {},
    onCanGoBackChanged: (Boolean) -> Unit = {},
    onCanGoForwardChanged: (Boolean) -> Unit = {},
    onTitleChanged: (String) -> Unit = {},
    onWebReady: (AgentWeb) -> Unit = {}
) {
    // The cast requires the hosting context to be a ComponentActivity; any other context throws
    // ClassCastException.
    val activity = LocalContext.current as ComponentActivity
    // Shared with AgentWebChromeClient, which stores the WebView's pending file callback here.
    val filePathCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    // Hand the picked file back to the web page
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
        filePathCallback.value?.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
        )
        // Cleared after delivery so a finished callback is not called again; parseResult yields
        // null when the pick is cancelled, which still completes the request.
        filePathCallback.value = null
    }

    // Prevent recreation on recomposition
    val container = remember {
        // A single FrameLayout parents the AgentWeb for the whole composition, so recomposition
        // never detaches the WebView.
        FrameLayout(activity).apply {
            layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
        }
    }

    // Web setup (runs only once)
    LaunchedEffect(Unit) {
        val webViewParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        // These headers are attached through additionalHttpHeader for requests to this URL.
        val headers = mapOf(
            "gtt_access_token" to accessToken,
            "gtt_user_id" to userId,
            "gtt_lang" to lang,
            "gtt_content_id" to contentId
        )

        // go(url) starts loading right after creation; the result is the live AgentWeb that the
        // code below configures.
        val agentWeb = AgentWeb.with(activity)
            .setAgentWebParent(container, webViewParams)
            .closeIndicator()
            .additionalHttpHeader(url, headers)
            .createAgentWeb()
            .ready()
            .go(url)

        if (agentWeb != null) {
            val settings = agentWeb.agentWebSettings.webSettings
            // LOAD_CACHE_ELSE_NETWORK serves cached resources even when expired and uses the
            // network only when nothing is cached.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            settings.javaScriptEnabled = true
            settings.allowContentAccess = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.loadsImagesAutomatically = true

            // The clients capture the callbacks from the first composition; because this effect
            // never restarts, later callback values are not picked up.
            agentWeb.webCreator.webView.webViewClient = AgentWebViewClient(
                onLoadingChanged = onLoadingChanged,
                onTitleChanged = onTitleChanged ,
                onUrlChanged = onUrlChanged,
                onCanGoBackChanged = onCanGoBackChanged,
                onCanGoForwardChanged = onCanGoForwardChanged,
                onHasHistoryChanged = onHasHistoryChanged,
                context = activity,
                web = agentWeb
            )

            agentWeb.webCreator.webView.webChromeClient = AgentWebChromeClient(
                launcher = launcher,
                fileCallback = filePathCallback
            )

            // The instance is handed out only after both clients are installed, so holders of the
            // reference always see a configured web view.
            onWebReady(agentWeb)
        }
    }

    // Show the same FrameLayout always
    AndroidView(factory = { _ -> container }, modifier = Modifier.fillMaxSize())
}
