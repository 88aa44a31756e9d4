/*
 * Shows the detail page for one point partner and hands off to that partner's transfer flow.
 * PointDetailRoute loads the partner's data through PointDetailViewModel when the screen is
 * created. It feeds the view model's state flows into the scaffold and the stateless
 * PointDetailScreen. It also turns view model error events into a dialog that closes the screen.
 * Pressing the transfer button carries the loaded partner, together with the parent partner fields
 * from the navigation arguments, into the PartnerDetail route.
 */
package com.elroren.point.screen.ptmax.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.elroren.core_ui.component.utilities.ErrorDialog
import com.elroren.shared.component.view.SwdImageType
import com.elroren.model.payload.AppFetchPointPartnersDetailPayload
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import routes.PointRoutes
import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.resource.R
import com.elroren.theme.Colors as AppColors
import com.elroren.theme.BodyTextStyle
import com.elroren.theme.HeaderTextStyle
import com.elroren.theme.Colors.NeutralWhite
import com.elroren.theme.Colors.Primary100
import com.elroren.shared.component.view.SwdButton as AppButton
import com.elroren.shared.component.view.SwdImage as BannerImage
import com.elroren.theme.AppTopBar
import com.elroren.shared.component.view.SwdAppTheme as ScreenScaffold

/**
 * Connects the view model, the navigation arguments and the NavController to the screen, and owns
 * a local error dialog that is separate from the scaffold's error state.
 */
@Composable
fun PointDetailRoute(
  navController: NavController,
  viewModel: PointDetailViewModel = hiltViewModel(),
  bundle: PointRoutes.PointDetailArgs,
) {
  // The first value says whether the dialog is shown and the second is its message; dismissing the
  // dialog resets the pair to (false, "").
  var error = remember { mutableStateOf(Pair(false, "")) }

  // The Unit key starts this collector once while the route stays in composition and cancels it
  // when the route leaves.
  LaunchedEffect(Unit) {
    viewModel.events.collectLatest {
      // Only OnErrorDefault is handled here, and its requestId becomes the dialog message.
      when (it) {
        is PointDetailViewModel.PointDetailEvent.OnErrorDefault -> error.value = Pair(true, it.requestId)
      }
    }
  }

  // using lifecycle
  LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
    // The fetch runs on the ON_CREATE lifecycle event, keyed by the partner id from the navigation
    // arguments.
    viewModel.fetchPointPartnersDetail(bundle.partnerId)
  }

  // Loading and error here come from the view model's own state flows, and onDismissError clears
  // that error in the view model, apart from the local dialog below.
  ScreenScaffold(
    localize = viewModel.localize,
    loading = viewModel.loadingState.collectAsState().value,
    error = viewModel.newErrorState.collectAsState().value,
    onDismissError = { viewModel.clearError() },
    content = {
      PointDetailScreen(
        title = bundle.title ?: "",
        uiState = viewModel.uiState.collectAsState().value,
        onBackClick = { navController.popBackStack() },
        onPartnerClick = { partner ->
          viewModel.viewModelScope.launch {
            // Every partner field is read null-safely, so a null payload still navigates with
            // those values set to null; the parent fields always come from the bundle this screen
            // was opened with.
            navController.navigate(
              PointRoutes.PartnerDetail(
                partnerId = partner?.partnerId,
                partnerName = partner?.partnerName,
                partnerLogoUrl = partner?.partnerLogoUrl,
                partnerImage1_1 = partner?.partnerImage1_1,
                partnerImage16_9 = partner?.partnerImage16_9,
                maxDailyPoints = partner?.partnerMaxDailyPoints,
                maxMonthlyPoints = partner?.partnerMaxMonthlyPoints,
                partnerConditions = partner?.partnerConditions,
                isActive = partner?.isActive,
                statusChangedAt = partner?.statusChangedAt,
                parentPartnerId = bundle.partnerId,
                parentPartnerName = bundle.partnerName,
                parentPartnerImage = bundle.partnerImage,
                parentPartnerLogoUrl = bundle.partnerLogoUrl,
                parentPartnerMaxDailyPoints = bundle.maxDailyPoints,
                parentPartnerMaxMonthlyPoints = bundle.maxMonthlyPoints,
              )
            )
          }
        }
      )
      if (error.value.first) {
        // Dismissing this dialog both hides it and pops this screen off the back stack.
        ErrorDialog(
          strings = viewModel.localizer,
          message = error.value.second,
          onDismiss = {
            error.value = Pair(false, "")
            navController.popBackStack()
          }
        )
      }
    }
  )
}

/**
 * Stateless rendering of the detail page: all data comes in through uiState, and the callbacks
 * default to no-ops, so it can be composed without a view model.
 */
@Composable
fun PointDetailScreen(
  localize: LocalizedStringProvider = LocalLocalizedStringProvider.current,
  title: String,
  uiState: PointDetailViewModel.PointDetailUiState,
  onBackClick: () -> Unit = {},
  onPartnerClick: (AppFetchPointPartnersDetailPayload?) -> Unit = {},
) {

  // The top bar sits outside the isLoaded check, so back navigation stays available while the data
  // loads.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(AppColors.NeutralWhite)
  ) {
    // Top Bar
    AppTopBar(
      navigationIcon = R.drawable.ic_back,
      title = title,
      onNavigationClick = onBackClick
    )

    // Until the view model marks the data as loaded, only the top bar is drawn.
    if (uiState.isLoaded) {
      // The data can still be null after loading, and each field then falls back to an empty
      // string.
      val data = uiState.partnerData
      // The Box stacks the bottom-aligned button over the scrolling column, so the button stays
      // fixed while the content scrolls beneath it. The 80dp spacer at the end of the column lets
      // the last text scroll clear of the button. The -12dp offset draws the rounded white section
      // 12dp up over the banner without changing its measured size.
      Box(modifier = Modifier.fillMaxSize()) {
        // Scroll-able content including image + details
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
        ) {
          // Partner Image
          BannerImage(
            modifier = Modifier
              .fillMaxWidth()
              .aspectRatio(16f / 9f),
            data = data?.partnerImage16_9 ?: "",
            type = SwdImageType.BANNER,
            contentScale = ContentScale.Crop
          )

          // White rounded section overlapping with image
          Column(
            modifier = Modifier
              .fillMaxSize()
              .offset(y = (-12).dp) // Make content overlap image
              .background(
                AppColors.NeutralWhite,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
              )
          ) {
            // Title
            Text(
              text = localize.localize("point_exchange_details"),
              style = HeaderTextStyle.copy(color = AppColors.Primary100),
              modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp)
            )

            // Details description
            Text(
              text = data?.partnerConditions ?: "",
              style = BodyTextStyle.copy(color = Color.Black),
              modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp)
            )
          }

          // Extra space at bottom to avoid being hidden by the button
          Spacer(modifier = Modifier.height(80.dp))
        }

        // Transfer Button Section
        AppButton(
          modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .align(Alignment.BottomCenter),
          text = localize.localize("point_exchange_button_transfer"),
          onClick = { onPartnerClick(uiState.partnerData) }
        )
      }
    }

  }
}
