/*
 * Shows the screen that confirms a Wi-Fi connection succeeded. The route composable logs one
 * analytics event tagged by how much session time remains, then collects the view model's UI state
 * and passes it to a stateless screen composable. The screen's callbacks either finish the hosting
 * activity or forward banner taps to the view model. The screen stacks a top bar, a scrollable
 * middle section (image, title, duration and end-time rows, optional banner) and a fixed button at
 * the bottom.
 */
package com.elroren.wifi.screen.result_success

import analytics.WifiTagEvent

import android.app.Activity

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.elroren.shared.component.view.SwdImageType
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.wifi.R

import com.elroren.shared.component.view.SwdAppTheme
import component.SwdButton
import component.SwdImage
import component.SwdTopBar

import extension.debouncedClickable

import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider

import com.elroren.theme.SwdColors
import com.elroren.theme.SwdTypography

import util.TimeUtil

@Composable
fun WifiConnectedResultRoute(
    navController: NavHostController,
    viewModel: PointHistoryViewModel = hiltViewModel()
) {
    val context = LocalContext.current

    // Keyed on Unit, this runs once when the route enters composition and not on recomposition, so
    // the event is logged once per visit to the screen.
    LaunchedEffect(Unit) {
        val fb = viewModel.analytics
        // Tag the event by how much of the Wi-Fi session is left.
        val pkgTag = try {
            val now = System.currentTimeMillis()
            // Remaining time in milliseconds. It goes negative once the session has expired, and
            // then falls through to the last branch.
            val expireMs = TimeUtil.toMillis(viewModel.wifiSession.getExpireTime()) - now
            // The thresholds are 150 min = 9,000,000 ms and 30 min = 1,800,000 ms. For example, 45
            // minutes left (2,700,000 ms) gives the middle tag, and exactly 150 minutes also gives
            // the middle tag because the comparison is strict.
            when {
                expireMs > 150 * 60 * 1000L -> "wifi_new_extended"
                expireMs > 30 * 60 * 1000L -> "wifi_mid_session"
                else -> "wifi_to_expire"
            }
        } catch (_: Exception) {
            ""
        }

        // The event is still built and logged when the catch above has produced an empty tag.
        val event = WifiTagEvent(pkgTag).build()

        fb.logEvent(event, context)
    }

    // With enabled set to false, this handler does not intercept back presses, so its lambda does
    // not run and system back keeps its default behaviour.
    BackHandler(enabled = false) {
        (context as? Activity)?.finish()
    }

    SwdAppTheme(stringProvider = viewModel.stringProvider) {
        // The state is collected here so that each new emission from uiState recomposes the screen
        // with fresh values.
        val state by viewModel.uiState.collectAsState()
        WifiConnectedResultScreen(
            state = state,
            onBackToHome = {
                (context as? Activity)?.finish()
            },
            onBannerClick = { banner ->
                viewModel.onBannerClick(context, banner)
            }
        )
    }
}

/**
 * Stateless and driven only by its parameters. The defaults for the string provider and callbacks
 * allow it to be composed without the route, for example in a preview.
 */
@Composable
fun WifiConnectedResultScreen(
    stringProvider: LocalizedStringProvider = LocalLocalizedStringProvider.current,
    state: PointHistoryViewModel.UiState,
    onBackToHome: () -> Unit = {},
    onBannerClick: (AppFetchAppBannerPayload) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SwdColors.background)
    ) {
        SwdTopBar(title = stringProvider.getString("wifi_header"))

        // The weight makes this column take all the height left between the top bar and the
        // button, and the scroll lets its content exceed that height without pushing the button
        // off screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Image(
                painter = painterResource(R.drawable.imv_wifi_result_success),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 40.dp)
                    .size(148.dp)
                    .align(Alignment.CenterHorizontally)
            )

            Text(
                text = stringProvider.getString("wifi_connected_success_title"),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 16.dp)
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = SwdTypography.titleBold.copy(color = SwdColors.textPrimary)
            )

            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringProvider.getString("wifi_connected_success_duration"),
                    modifier = Modifier,
                    style = SwdTypography.bodyRegular.copy(color = SwdColors.textSecondary)
                )
                // The value is shown after a bullet and clipped to one line with an ellipsis, so a
                // long duration cannot wrap the row.
                Text(
                    text = "\u2022  ${state.duration}",
                    modifier = Modifier.padding(start = 8.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SwdTypography.bodyBold.copy(color = SwdColors.textPrimary)
                )
            }

            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringProvider.getString("wifi_connected_success_available_until"),
                    modifier = Modifier,
                    style = SwdTypography.bodyRegular.copy(color = SwdColors.textSecondary)
                )
                // Uses the same single-line, ellipsized format as the duration row, so both rows
                // stay aligned in style.
                Text(
                    text = "\u2022  ${state.availableUntil}",
                    modifier = Modifier.padding(start = 8.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SwdTypography.bodyBold.copy(color = SwdColors.textPrimary)
                )
            }

            // The banner block appears only when the state carries a banner. With no banner, the
            // scroll content ends after the two info rows.
            state.banner?.let { banner ->
                Spacer(Modifier.weight(1f))
                // The banner is cropped into a 16:9 box with rounded corners. A null image URL is
                // passed on as an empty string, and taps go through a debounced click so rapid
                // repeats do not fire onBannerClick several times.
                SwdImage(
                    Modifier
                        .padding(top = 52.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .aspectRatio(16f / 9f)
                        .debouncedClickable(onClick = { onBannerClick(banner) }),
                    banner.imageUrl ?: "",
                    SwdImageType.BANNER,
                    contentScale = ContentScale.Crop
                )
            }
        }

        // Placed outside the scrolling column, so it stays visible at the bottom whatever the
        // content height. In the route, its callback finishes the hosting activity.
        SwdButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            text = stringProvider.getString("wifi_back_to_home_button"),
            onClick = onBackToHome
        )
    }
}
