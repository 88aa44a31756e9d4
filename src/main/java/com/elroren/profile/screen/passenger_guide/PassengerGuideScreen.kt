/*
 * Renders a scrollable passenger guide screen from the lists and flags held by
 * PassengerGuideViewModel, inside the shared app theme that shows the loading state and the error
 * dialog. The departure and arrival sections are drawn only when the view model's stateUI flag is
 * true and the matching list is not empty. Tapping an entry logs a banner-click analytics event
 * and then hands the entry to the view model's web view manager. The back button and the API error
 * dialog both leave the screen the same way: they pop the navigation back stack, or finish the
 * host activity when nothing could be popped.
 */
package com.elroren.profile.screen.passenger_guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.extension.findActivity
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.resource.R
import com.elroren.shared.component.view.ShowDefaultDialogError
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * Reads loadingState and newErrorState through collectAsState, so this composable recomposes when
 * either flow emits. Dismissing the theme's error clears newErrorState back to null.
 */
@Composable
fun PassengerGuideScreen(viewModel: PassengerGuideViewModel, navController: NavController, title: String) {
    // Captured once here so the back action, analytics execution, web view opening and activity
    // lookup all use the same composition context.
    val context = LocalContext.current
    SwdAppTheme(
        localize = viewModel.localize,
        backgroundColor = AppColor.white,
        loading = viewModel.loadingState.collectAsState().value,
        error = viewModel.newErrorState.collectAsState().value,
        onDismissError = {
            viewModel.newErrorState.value = null
        }
    ) {
        // popBackStack returns false when this screen is the last destination. In that case the
        // activity found from the context is finished instead, so the back button always leaves
        // the screen.
        SwdActionBar(
            title = title,
            startIcon = R.drawable.ic_back,
            onStartClick = {
                val popup = navController.popBackStack()
                if (!popup) {
                    context.findActivity()?.finish()
                }
            },
        )

        // verticalScroll comes before fillMaxSize, so the whole column, including the trailing
        // spacer, scrolls when the sections are taller than the screen.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .background(AppColor.white),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both sections render only when stateUI holds true; a false or null value leaves the
            // column with just the bottom spacer.
            if (viewModel.stateUI.value == true) {
                // Each tap first builds and executes the BannerClick event, then opens the web
                // view, so the event is logged before navigation. A missing banner id or title is
                // sent as an empty string.
                if (viewModel.departureGuide.isNotEmpty()) {
                    // Departure procedure section
                    ItemPassengerGuideSection(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                            .fillMaxWidth(),
                        localize = viewModel.localize,
                        title = viewModel.localize.byKey("departure_procedure"),
                        dataList = viewModel.departureGuide,
                        onSelected = {
                            val eventManager = AnalyticManager.logEvent(
                                AnalyticEvent.BannerClick(
                                    uid = viewModel.commonSharedPreference.userId,
                                    profile = viewModel.commonSharedPreference.userProfile,
                                    bannerId = it.appBannerId ?: "",
                                    bannerTitle = it.title ?: "",
                                    eventLabel = "flight_airport_procedure",
                                    screenName = "passenger_guide",
                                ).toModel()
                            )
                            with(AnalyticManager) { eventManager.execute(context) }
                            viewModel.webViewManager.openWebView(context, it)
                        }
                    )
                }

                // Uses the same event label and screen name as the departure section, so analytics
                // cannot tell the two sections apart by label.
                if (viewModel.arrival.isNotEmpty()) {
                    // Arrival procedure section
                    ItemPassengerGuideSection(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                            .fillMaxWidth(),
                        localize = viewModel.localize,
                        title = viewModel.localize.byKey("arrival_procedure"),
                        dataList = viewModel.arrival,
                        onSelected = {
                            val eventManager = AnalyticManager.logEvent(
                                AnalyticEvent.BannerClick(
                                    uid = viewModel.commonSharedPreference.userId,
                                    profile = viewModel.commonSharedPreference.userProfile,
                                    bannerId = it.appBannerId ?: "",
                                    bannerTitle = it.title ?: "",
                                    eventLabel = "flight_airport_procedure",
                                    screenName = "passenger_guide",
                                ).toModel()
                            )
                            with(AnalyticManager) { eventManager.execute(context) }
                            viewModel.webViewManager.openWebView(context, it)
                        }
                    )
                }
            }

            // Always added, keeping 24dp of space below the last section even when no section is
            // shown.
            Spacer(modifier = Modifier.height(24.dp))
        }

        // After the dialog is dismissed, apiError is reset to false before navigating away, so the
        // dialog is not shown again on the next recomposition.
        if (viewModel.apiError.value == true) {
            ShowDefaultDialogError(
                viewModel.localize
            ) {
                viewModel.apiError.value = false
                val popup = navController.popBackStack()
                if (!popup) {
                    context.findActivity()?.finish()
                }
            }
        }
    }
}

/**
 * Emits a title Text followed by a rounded Column of entries, without its own container, so both
 * are placed directly in the caller's column. The caller's modifier applies only to the title, and
 * the extra 16dp padding stacks on top of it. For example, a start padding of 16dp plus 16dp gives
 * the title a 32dp inset.
 */
@Composable
fun ItemPassengerGuideSection(
    modifier: Modifier,
    localize: Localize,
    title: String,
    dataList: List<AppFetchAppBannerPayload>,
    onSelected:(AppFetchAppBannerPayload)->Unit
) {
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        text = title,
        style = AppTypography.bodySemiBold
    )

    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .background(color = AppColor.neutralWhite, shape = RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Null imageUrl, title or description values are shown as empty strings rather than
        // skipping the entry.
        dataList.forEachIndexed { index, it ->
            ItemPassengerGuide(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                image = it.imageUrl ?: "",
                title = it.title ?: "",
                description = it.description ?: "",
                seeMore = localize.byKey("see_more"),
            ) {
                // Passes the whole payload back, not just the displayed strings, so the caller can
                // read appBannerId and hand it to the web view.
                onSelected(it)
            }

            // Dividers go only between entries. With three entries, lastIndex is 2, so dividers
            // follow entries 0 and 1, and a single entry gets none.
            if(index != dataList.lastIndex){
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = AppColor.neutralN6,
                    thickness = 1.dp
                )
            }
        }
    }
}
