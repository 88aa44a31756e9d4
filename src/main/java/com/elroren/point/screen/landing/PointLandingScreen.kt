/*
 * Shows the points landing screen: a balance header, a last-updated line and a list of partners
 * that points can go to, each drawn from the view model's state. PointLandingRoute binds a Hilt
 * view model and a NavController to the stateless PointLandingScreen. It starts loading, listens
 * for one-off error events and collects loading, error and UI state flows into Compose state.
 * Closing, history and partner taps come back up as callbacks that the route turns into navigation
 * or a call on the context. Error events open a local dialog, while loadingState and newErrorState
 * go to SwdAppTheme, whose dismiss callback calls clearError.
 */
package com.elroren.point.screen.landing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.elroren.core_ui.component.utilities.ErrorDialog as SwdGenericErrorDialog
import com.elroren.model.payload.AppFetchPointPartnersPayload
import com.elroren.point.screen.landing.PointLandingViewModel.UiState as PointHistoryUiState

import kotlinx.coroutines.flow.collectLatest

import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalLocalizer
import com.elroren.core_ui.localization.LocalizedStringProvider as Localizer
import com.elroren.common.extension.toFormatString as stringFormatting

import com.elroren.shared.component.modifier.onClickable as appClickable
import com.elroren.shared.component.modifier.shimmerLoadingAnimation

import com.elroren.shared.component.view.SwdLoading as IndeterminateCircularIndicator
import partner.SwdPartnerCard

import com.elroren.resource.R

import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdActionBar as SwdTopBar

import com.elroren.theme.Colors as AppColors
import com.elroren.theme.AppTypographyStyle
import com.elroren.theme.Colors.NeutralWhite
import com.elroren.theme.Colors as Palette

/**
 * Each value the view model holds reaches the screen or the theme here, so the screen itself holds
 * no state apart from the scroll position its Column remembers.
 */
@Composable
fun PointLandingRoute(
    viewModel: PointLandingViewModel = hiltViewModel(),
    navController: NavController,
) {
    // The close callback uses this context, read once at this level, instead of reading it inside
    // the screen.
    val context = LocalContext.current
    // first says whether the dialog is shown and second holds its message; remember keeps the pair
    // across recompositions, and dismissing resets it to (false, "").
    val errorState = remember {
        mutableStateOf(Pair(false, ""))
    }
    // Keyed on Unit, the effect starts once when the route enters composition and is cancelled
    // when it leaves. collectLatest suspends for as long as the events flow stays active, so any
    // step placed after it in this block would not run while that flow is active.
    LaunchedEffect(Unit) {
        viewModel.loadData()
        viewModel.events.collectLatest {
            when (it) {
                is PointLandingViewModel.Event.ShowError -> {
                    // Each ShowError overwrites the pair, so a newer message replaces one still on
                    // screen.
                    errorState.value = Pair(true, it.message)
                }
            }
        }
    }
    // Loading and newErrorState are handed to the theme, apart from the event-driven dialog, so
    // errors can show through two separate paths.
    val loadingState by viewModel.loadingState.collectAsState()
    val exceptionObserve by viewModel.newErrorState.collectAsState()

    SwdAppTheme(
        localize = viewModel.localize,
        backgroundColor = Palette.NeutralWhite,
        loading = loadingState,
        error = exceptionObserve,
        onDismissError = {
            viewModel.clearError()
        }) {
        // uiState is collected inside the theme's content lambda, so only that content reads it.
        val uiState by viewModel.uiState.collectAsState()
        // The route passes no localizer here, so the screen uses its default from LocalLocalizer.
        PointLandingScreen(
            uiState = uiState,
            onClose = { context.finishTransaction() },
            onHistory = { navController.navigate(TransferPointHistoryDestinations.route) },
            onPartnerSelected = {
                navController.navigate(exchangeDestinationsRoutes(it.partnerId))
            },
        )
        // The dialog is composed after the screen inside the same theme content, and it stays up
        // until onDismiss clears the flag.
        if (errorState.value.first) {
            SwdGenericErrorDialog(
                viewModel.localizer,
                message = errorState.value.second,
                onDismiss = { errorState.value = Pair(false, "") })
        }
    }

}

/**
 * Takes every input as parameters and reports taps through callbacks whose defaults do nothing, so
 * it can be called with only a uiState.
 */
@Composable
fun PointLandingScreen(
    localizer: Localizer = LocalLocalizer.current,
    uiState: PointHistoryUiState,
    onClose: () -> Unit = {},
    onHistory: () -> Unit = {},
    onPartnerSelected: (AppFetchPointPartnersPayload.PartnerData) -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxSize().background(AppColors.primary)) {
        SwdTopBar(
            startIcon = R.drawable.ic_close,
            title = localizer["point_exchange_your_points"],
            onStartClick = onClose
        )

        // The background image is drawn first in the Box, so the scrolling Column sits on top of
        // it.
        Box(modifier = Modifier.fillMaxWidth().fillMaxHeight().navigationBarsPadding()) {
            Image(
                modifier = Modifier.fillMaxWidth(),
                painter = painterResource(id = R.drawable.imv_point_background),
                contentDescription = "",
                contentScale = ContentScale.FillWidth
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .verticalScroll(
                        rememberScrollState()
                    )
            ) {

                Row(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // weight(1F) lets the title take all free width in the row, which pushes the
                    // history icon and label to the end.
                    Text(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .fillMaxWidth()
                            .weight(1F),
                        style = AppTypographyStyle.title1.copy(color = AppColors.primary),
                        text = localizer["point_exchange_balance"]
                    )

                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_history),
                        contentDescription = "",
                        tint = AppColors.primary,
                    )
                    // Only this label has the click modifier, so tapping the history icon does
                    // nothing. The clickable modifier comes before the padding in the chain.
                    Text(
                        modifier = Modifier
                            .appClickable { onHistory() }
                            .padding(start = 8.dp, end = 16.dp),
                        style = AppTypographyStyle.headline1.copy(color = AppColors.primary),
                        text = localizer["point_exchange_history"]
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Image(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .size(30.dp),
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_point),
                        contentDescription = ""
                    )
                    // uiState.point drives both this figure and the last-updated line below, so
                    // both show shimmer while Loading and real values together once Success
                    // arrives.
                    when (val state = uiState.point) {
                        is PointHistoryUiState.PointState.Loading -> {
                            // The fixed 85 by 30 placeholder is the same height as the 30.dp point
                            // icon, so the row keeps its height while loading.
                            Box(modifier = Modifier
                                .padding(start = 8.dp)
                                .width(85.dp)
                                .height(30.dp)
                                .shimmerLoadingAnimation(shape = RoundedCornerShape(12)))
                        }

                        is PointHistoryUiState.PointState.Success -> {
                            // The style is headline1 with its font size raised to 42.sp and the
                            // primary colour. The value is formatted by the imported
                            // toFormatString extension.
                            Text(
                                modifier = Modifier
                                    .padding(start = 8.dp),
                                style = AppTypographyStyle.headline1.copy(
                                    color = AppColors.primary,
                                    fontSize = 42.sp,
                                ),
                                text = state.item.stringFormatting()
                            )
                        }
                    }
                }
                when (val state = uiState.point) {
                    is PointHistoryUiState.PointState.Loading -> {
                        // A 187 by 16 shimmer bar stands in for the last-updated text until the
                        // point state succeeds.
                        Box(modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 8.dp,
                                end = 16.dp
                            )
                            .width(187.dp)
                            .height(16.dp)
                            .shimmerLoadingAnimation(shape = RoundedCornerShape(6)))
                    }

                    is PointHistoryUiState.PointState.Success -> {
                        // The localized label and state.lastUpdated are joined by plain string
                        // concatenation.
                        Text(
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp
                                ),
                            style = AppTypographyStyle.footnote2.copy(color = AppColors.primary),
                            text = localizer["point_exchange_last_updated"] + "" + state.lastUpdated
                        )
                    }
                }

                // Only the top two corners of this sheet are rounded, and its background is
                // painted in primary over the image behind it.
                Column(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxSize()
                        .background(
                            AppColors.primary,
                            RoundedCornerShape(
                                topStart = 12.dp,
                                topEnd = 12.dp
                            )
                        ),
                ) {
                    // While partners load, one spinner fills this sheet. On Success the
                    // transfer-to header is always drawn, so an empty partners list leaves only
                    // the header.
                    when (val state = uiState.pointPartners) {
                        is PointHistoryUiState.PartnerState.Loading -> {
                            IndeterminateCircularIndicator(
                                modifier = Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth()
                            )
                        }

                        is PointHistoryUiState.PartnerState.Success -> {
                            Row(
                                modifier = Modifier
                                    .padding(
                                        start = 16.dp,
                                        top = 16.dp,
                                        end = 16.dp
                                    )
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    modifier = Modifier
                                        .size(16.dp),
                                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_transfer),
                                    contentDescription = ""
                                )

                                Text(
                                    modifier = Modifier
                                        .padding(start = 8.dp),
                                    style = AppTypographyStyle.headline2.copy(color = AppColors.secondary),
                                    text = localizer["point_exchange_transfer_to"]
                                )
                            }

                            // The loop places every partner card directly in the scrolling Column,
                            // in list order, with no lazy list. Each card gets the same
                            // onPartnerSelected, and the route navigates with the tapped card's
                            // partnerId.
                            for (e in state.partners) {

                                SwdPartnerCard(
                                    modifier = Modifier
                                        .padding(
                                            start = 16.dp,
                                            top = 16.dp,
                                            end = 16.dp
                                        )
                                        .fillMaxWidth(),
                                    localizer,
                                    model = e,
                                    onPartnerSelected = onPartnerSelected
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
