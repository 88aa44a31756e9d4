/*
 * Shows a web page under a back-arrow action bar. GameLauncherRoute wraps GameLauncherScreen in
 * the app theme with the view model's localize value and maps the back arrow to finishing the host
 * activity. When a page finishes loading, the WebView client writes its title into remembered
 * state, which recomposes the action bar with that title.
 */
package com.elroren.game.screen.luncher

import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.elroren.common.extension.findActivity
import com.elroren.resource.R
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme

@Composable
fun GameLauncherRoute(
    controller: NavController = rememberNavController(),
    model: GameLauncherViewModel = hiltViewModel(),
    url: String = ""
) {
    // With enabled set to false this handler does not intercept the system back press, so default
    // back handling applies.
    BackHandler(enabled = false) {}
    val context = LocalContext.current
    SwdAppTheme(false, model.localize, Color.White, null, null, {}) {
        GameLauncherScreen(
            url = url,
            onBack = {
                val activity = context.findActivity()
                activity?.finish()
            })
    }
}

@Composable
private fun GameLauncherScreen(url: String, onBack: () -> Unit = {}) {
    // Starts empty, so the bar has no title until the first page finishes; remember keeps it
    // across recompositions.
    val title = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SwdActionBar(
            startIcon = R.drawable.ic_back,
            title = title.value,
            onStartClick = onBack
        )
        AndroidView(factory = {
            WebView(it).apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Scripts on the loaded pages run only because JavaScript is turned on here.
                settings.javaScriptEnabled = true
                settings.cacheMode = WebSettings.LOAD_DEFAULT
                // Shows the loaded page's title in the action bar
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        title.value = view?.title.orEmpty()
                        super.onPageFinished(view, url)
                    }
                }
            }
        }, update = {
            it.loadUrl(url)
        })
    }
}

/**
 * IDE preview with a sample address and no back action.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewGameLauncherScreen() {
    GameLauncherScreen(url = "google.co.th")
}
