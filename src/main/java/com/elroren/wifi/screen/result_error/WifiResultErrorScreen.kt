/*
 * Shows a Wi-Fi error page in one of two variants, email mismatch or connected error, chosen by
 * the isEmailMismatch flag passed to the route. On first composition the route passes the matching
 * model to the view model's navigator, then writes the matching state into the view model's
 * uiState. The screen collects that state and renders a header, an image and the text for that
 * variant. Link taps and the bottom button call back into the route, which pops the back stack,
 * navigates to help or opens the system Wi-Fi settings. The screen treats any state other than
 * EmailMismatchState, including null, as the connected error layout.
 */
package com.elroren.wifi.screen.result_error

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elroren.wifi.R
import com.elroren.wifi.screen.result_error.WifiResultErrorViewModel.UiState
import designsystem.HeaderBar
import designsystem.LinkSpan
import designsystem.LinkText
import com.elroren.shared.component.view.SwdButton as PrimaryButton
import com.elroren.shared.component.view.SwdAppTheme
import designsystem.linkStyle
import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalLocalizedStrings
import com.elroren.core_ui.localization.LocalizedStringProvider
import navigator.ConnectedErrorModel
import navigator.EmailMismatchModel
import com.elroren.theme.BackgroundColor
import com.elroren.theme.BodyTextStyle
import com.elroren.theme.LinkColor
import com.elroren.theme.TextBodyColor
import com.elroren.theme.TextPrimaryColor
import com.elroren.theme.TextSecondaryColor
import com.elroren.theme.TitleTextStyle

@Composable
fun WifiResultErrorRoute(
    navController: NavHostController,
    viewModel: WifiResultErrorViewModel = hiltViewModel(),
    isEmailMismatch: Boolean = false
) {
    // The context is read during composition so that both the effect and the settings callback can
    // use it; navigator.show and startActivity each take it.
    val context = LocalContext.current
    // Keyed on Unit, so this runs once when the route enters composition. If isEmailMismatch
    // changes later, the effect does not rerun and the variant set at first composition stays.
    LaunchedEffect(Unit) {
        if (isEmailMismatch)
            // The show call and the state write below run in order inside the same coroutine, so
            // the navigator gets its model before uiState changes.
            viewModel.navigator.show(EmailMismatchModel.build(), context)
        else viewModel.navigator.show(ConnectedErrorModel.build(), context)
        // The route, not the view model, decides the variant by assigning the flow's value here.
        // The collectAsState call below picks up the new value and recomposes the screen.
        viewModel.uiState.value =
            if (isEmailMismatch) UiState.EmailMismatchState
            else UiState.ConnectedErrorState
    }

    // The theme receives the view model's localized strings, so the LocalLocalizedStrings default
    // in WifiResultErrorScreen resolves to that provider.
    SwdAppTheme(localizedStrings = viewModel.localizedStrings) {
        // Despite the name homeUiState, this holds this screen's state collected from
        // viewModel.uiState.
        val homeUiState by viewModel.uiState.collectAsState()

        // Back and Retry both pop the back stack, so Retry returns to the previous destination and
        // does not repeat any work on this screen.
        WifiResultErrorScreen(
            uiState = homeUiState,
            onBack = {
                navController.popBackStack()
            },
            onHelp = {
                navController.navigate(Routes.HELP)
            },
            onOpenSettings = {
                context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            },
            onRetry = { navController.popBackStack() }
        )
    }
}

/**
 * Stateless, and every parameter has a default, so it can be composed on its own. With the
 * defaults it shows the connected error variant and every callback does nothing.
 */
@Composable
fun WifiResultErrorScreen(
    localizedStrings: LocalizedStringProvider = LocalLocalizedStrings.current,
    uiState: UiState? = null,
    onBack: () -> Unit = {},
    onHelp: () -> Unit = {},
    onOpenSettings: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    // The layout has three parts: the header, a scroll area weighted to fill the leftover height,
    // and an optional button pinned below that area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        HeaderBar(
            navigationIcon = R.drawable.ic_back,
            title = localizedStrings("wifi_header"),
            onNavigationClick = onBack
        )

        // Scrollable content takes the space left between header and bottom button
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            // The content description is null, so accessibility services treat the image as
            // decorative.
            Image(
                painterResource(R.drawable.imv_wifi_result_error),
                null,
                modifier = Modifier
                    .padding(top = 40.dp)
                    .size(148.dp)
                    .align(Alignment.CenterHorizontally)
            )

            // Both checks compare against the same object state: equality here and the type check
            // at the bottom button select the same case.
            if (uiState == UiState.EmailMismatchState) {
                Text(
                    localizedStrings("wifi_email_mismatch_error_title_line1"),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = TitleTextStyle.copy(color = TextPrimaryColor)
                )
                Text(
                    localizedStrings("wifi_email_mismatch_error_title_line2"),
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = TitleTextStyle.copy(color = TextPrimaryColor)
                )
                Text(
                    localizedStrings("wifi_email_mismatch_error_subtitle"),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = BodyTextStyle.copy(color = TextSecondaryColor)
                )
                // The span tag "OPEN_SETTING" marks the linked phrase. The trailing lambda calls
                // onOpenSettings whatever it receives, which opens the system Wi-Fi settings.
                LinkText(
                    Modifier.padding(top = 16.dp),
                    localizedStrings("wifi_email_mismatch_error_case1"),
                    BodyTextStyle,
                    TextBodyColor,
                    listOf(
                        LinkSpan(
                            localizedStrings("wifi_email_mismatch_error_case1_link"),
                            "OPEN_SETTING",
                            linkStyle(LinkColor)
                        )
                    )
                ) { onOpenSettings() }
                // With aspectRatio(3f) the height is one third of the width; for example, a
                // 330dp-wide image is 110dp tall.
                Image(
                    painterResource(R.drawable.imv_wifi_error_step1),
                    "",
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth()
                        .aspectRatio(3f)
                )
                Text(
                    localizedStrings("wifi_email_mismatch_error_case2"),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    style = BodyTextStyle.copy(color = TextBodyColor)
                )
                Image(
                    painterResource(R.drawable.imv_wifi_error_step2),
                    "",
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .aspectRatio(3f)
                )
                // Tapping the case-three link calls onHelp, which in the route navigates to
                // Routes.HELP.
                LinkText(
                    Modifier.padding(top = 16.dp),
                    localizedStrings("wifi_email_mismatch_error_case3"),
                    BodyTextStyle,
                    TextBodyColor,
                    listOf(
                        LinkSpan(
                            localizedStrings("wifi_email_mismatch_error_case3_link"),
                            "CLICK_HERE",
                            linkStyle(LinkColor)
                        )
                    )
                ) { onHelp() }
                // The 24dp bottom padding leaves space at the end of the scroll content, because
                // this variant has no bottom button.
                Image(
                    painterResource(R.drawable.imv_wifi_error_step3),
                    "",
                    modifier = Modifier
                        .padding(top = 4.dp, bottom = 24.dp)
                        .aspectRatio(3f)
                )
            } else {
                // This is the connected error variant, shown for ConnectedErrorState and also for
                // null.
                Text(
                    localizedStrings("wifi_connected_error_title"),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = TitleTextStyle.copy(color = TextPrimaryColor)
                )
                Text(
                    localizedStrings("wifi_connected_error_description"),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = BodyTextStyle.copy(color = TextPrimaryColor)
                )
            }
        }
        // The retry button appears only outside the email mismatch variant. It sits outside the
        // scrolling column, so it stays at the bottom while the content scrolls.
        if (uiState !is UiState.EmailMismatchState) {
            PrimaryButton(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                text = localizedStrings("wifi_connected_error_button"),
                onClick = onRetry
            )
        }
    }
}
