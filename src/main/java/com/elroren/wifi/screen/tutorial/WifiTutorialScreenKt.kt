/*
 * Shows the Wi-Fi setup tutorial as a route and a stateless screen. The route gets the view model
 * from Hilt, logs the screen view once, and applies the app theme with the view model's
 * localization. It passes the close and open-setting actions in as lambdas, so the screen itself
 * never touches the view model or navigation. The screen stacks a top bar, a scrolling list of
 * four steps and six airport bullets, and a button that stays at the bottom. All visible text
 * comes from localization keys.
 */
package com.elroren.wifi.screen.tutorial

import analytics.TrackingScreens
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elroren.wifi.R
import com.elroren.theme.AppTopBar
import com.elroren.shared.component.view.SwdButton as PrimaryButton
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalLocalization
import com.elroren.core_ui.localization.LocalizedStringProvider as Localization
import com.elroren.theme.Graphite8Typography
import com.elroren.theme.Jade50
import com.elroren.theme.Jade80
import com.elroren.theme.WarmGrey30
import wifistep.WifiTutorialStep
import wifitutorial.WifiTutorialViewModel

/**
 * The close and open-setting lambdas capture the current context and navController, so the view
 * model gets them at click time rather than holding them.
 */
@Composable
fun WifiTutorialRoute(
    navController: NavHostController,
    viewModel: WifiTutorialViewModel = hiltViewModel()
) {
    val context = LocalContext.current

    // The key Unit never changes, so tracking runs once when the route enters composition and is
    // not repeated on recomposition.
    LaunchedEffect(Unit) {
        viewModel.screenTracker.track(TrackingScreens.wifiTutorial(), context)
    }

    // No localization is passed to the screen, so it uses its default, LocalLocalization.current,
    // as read inside this theme block.
    SwdAppTheme(localization = viewModel.localization) {
        WifiTutorialScreen(onBack = {
            viewModel.onClickClose(context, navController)
        }, onOpenSetting = {
            viewModel.onClickOpenSetting(context)
        })
    }
}

/**
 * Every parameter has a default, so the screen can be called with no arguments, for example in a
 * preview, where both callbacks do nothing.
 */
@Composable
fun WifiTutorialScreen(
    localization: Localization = LocalLocalization.current,
    onBack: () -> Unit = {},
    onOpenSetting: () -> Unit = {}
) {
    // Children are laid out top to bottom: top bar, scrolling content, then the button.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Jade50)
    ) {
        // The close icon's tap is routed through onBack, which in the route closes via the view
        // model.
        AppTopBar(
            title = localization.getString("wifi_tutorial_header"), icon = R.drawable.ic_close, onBack = onBack
        )
        // Scrollable tutorial content; the open-setting button stays below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            Text(
                text = localization.getString("wifi_tutorial_title"),
                modifier = Modifier.fillMaxWidth(),
                style = Graphite8Typography.body3.copy(
                    color = Jade80
                )
            )
            // Each step pairs a string key with a drawable of the same number, so adding a step
            // needs both. Only the first step uses 8 dp top padding because it follows the title;
            // the others use 24 dp.
            WifiTutorialStep(
                modifier = Modifier.padding(top = 8.dp), text = localization.getString("wifi_tutorial_step1"), imageResId = R.drawable.imv_wifi_tutorial_step1
            )
            WifiTutorialStep(
                modifier = Modifier.padding(top = 24.dp), text = localization.getString("wifi_tutorial_step2"), imageResId = R.drawable.imv_wifi_tutorial_step2
            )
            WifiTutorialStep(
                modifier = Modifier.padding(top = 24.dp), text = localization.getString("wifi_tutorial_step3"), imageResId = R.drawable.imv_wifi_tutorial_step3
            )
            WifiTutorialStep(
                modifier = Modifier.padding(top = 24.dp), text = localization.getString("wifi_tutorial_step4"), imageResId = R.drawable.imv_wifi_tutorial_step4
            )
            // This heading is followed by six bullet lines with keys airport1 to airport6.
            Text(
                text = localization.getString("wifi_tutorial_available_at"),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                style = Graphite8Typography.body3.copy(
                    color = Jade80
                )
            )
            // The bullet is prefixed in code rather than stored in the localized string, and the 4
            // dp start padding indents each item under the heading.
            Text(
                text = "\u2022 " + localization.getString("wifi_tutorial_airport1"),
                modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                style = Graphite8Typography.body2.copy(
                    color = WarmGrey30
                )
            )
            Text(
                text = "\u2022 " + localization.getString("wifi_tutorial_airport2"),
                modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                style = Graphite8Typography.body2.copy(
                    color = WarmGrey30
                )
            )
            Text(
                text = "\u2022 " + localization.getString("wifi_tutorial_airport3"),
                modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                style = Graphite8Typography.body2.copy(
                    color = WarmGrey30
                )
            )
            Text(
                text = "\u2022 " + localization.getString("wifi_tutorial_airport4"),
                modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                style = Graphite8Typography.body2.copy(
                    color = WarmGrey30
                )
            )
            Text(
                text = "\u2022 " + localization.getString("wifi_tutorial_airport5"),
                modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                style = Graphite8Typography.body2.copy(
                    color = WarmGrey30
                )
            )
            Text(
                text = "\u2022 " + localization.getString("wifi_tutorial_airport6"),
                modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                style = Graphite8Typography.body2.copy(
                    color = WarmGrey30
                )
            )
        }
        // The button sits outside the scrolling column, so it stays on screen. The content's
        // weight(1f) gives it only the height left after the top bar and this button are measured.
        PrimaryButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            text = localization.getString("wifi_tutorial_open_setting"),
            onClick = onOpenSetting
        )
    }
}
