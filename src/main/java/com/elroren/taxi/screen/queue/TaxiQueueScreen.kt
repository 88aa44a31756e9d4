/*
 * Shows how many taxis are ahead in an airport taxi queue and moves the user on when the booking's
 * status changes. TaxiQueueRoute loads the queue data into TaxiQueueViewModel, reads its status
 * and error flags, and passes display data and click lambdas down to the stateless
 * TaxiQueueScreen. A status of "READY" or "CANCELED" triggers navigation to another TaxiScreen.
 * Cancelling goes through a confirmation bottom sheet, then viewModel.cancelDriver, and only after
 * its callback navigates to the cancel screen.
 */
package com.elroren.taxi.screen.queue

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.elroren.common.extension.convertDateTimeFormatWithTimeZone
import com.elroren.common.extension.findActivity
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.LocalLanguage as localLanguage
import com.elroren.resource.R
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.shared.component.view.ShowDefaultDialogError
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import com.elroren.taxi.model.TaxiQueueModel
import com.elroren.taxi.nav.TaxiScreen
import com.elroren.taxi.screen.queue.component.QueueRemaining
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import kotlinx.coroutines.launch

/**
 * Wires the view model to the UI: it starts loading, navigates on status changes and shows the
 * cancel, API error and Firebase error bottom sheets on top of TaxiQueueScreen.
 */
@Composable
fun TaxiQueueRoute(
    viewModel: TaxiQueueViewModel,
    navController: NavController,
    queueData: TaxiQueueModel,
) {

    val context = LocalContext.current
    // Used only to launch the navigation call that runs inside the cancelDriver callback.
    val coroutineScope = rememberCoroutineScope()

    // Local UI flag for the cancel confirmation sheet. It is held by remember, so it resets to
    // false whenever this route leaves and re-enters composition.
    var isShowBottomSheetCancel by remember { mutableStateOf(false) }

    // Back finishes the hosting activity instead of popping the NavController stack, so the user
    // cannot step back into earlier taxi screens from here.
    BackHandler {
        context.findActivity()?.finish()
    }

    // With the constant Unit key this runs once per entry into composition and hands the passed-in
    // queueData to the view model.
    LaunchedEffect(key1 = Unit) {
        viewModel.initData(queueData)
    }

    // Keyed on the status value, so the effect restarts each time it changes. "READY" opens the
    // driver screen with driverData, "CANCELED" opens the cancel-complete screen with cancelData,
    // and any other value does nothing.
    LaunchedEffect(key1 = viewModel.currentStatus.value) {
        when (viewModel.currentStatus.value) {
            "READY" -> {
                navController.navigate(TaxiScreen.TaxiDriverScreen.setArg(viewModel.driverData))
            }
            "CANCELED" -> {
                navController.navigate(TaxiScreen.TaxiCancelCompleteScreen.setArg(viewModel.cancelData))
            }
        }
    }

    // loadingState is collected here as Compose state, so the theme wrapper recomposes whenever
    // the view model's loading flow emits.
    SwdAppTheme(false, viewModel.localize, Color.White, viewModel.loadingState.collectAsState().value, null, {}) {
        val model = viewModel.queueModel.value
        TaxiQueueScreen(
            data = model,
            onBackClick = {
                context.findActivity()?.finish()
            },
            onTaxiInfoClick = {
                viewModel.deepLinkManager.launch(context, Uri.parse(viewModel.remoteConfigPreference.getByKey("taxi_information")), false)
            },
            onCancelClick = {
                isShowBottomSheetCancel = true
            }
        )

        // The sheet is closed before cancelDriver is called. Navigation to TaxiCancelScreen
        // happens only in cancelDriver's callback and uses swdRefId, or an empty string when it is
        // null.
        if (isShowBottomSheetCancel) {
            ShowBottomSheetAlertDialog(
                title = viewModel.localize.byKey("airport_taxi_want_to_cancel_title"),
                description = viewModel.localize.byKey("airport_taxi_want_to_cancel_message"),
                positiveButton = viewModel.localize.byKey("airport_taxi_button_cancel_booking"),
                negativeButton = viewModel.localize.byKey("airport_taxi_button_stay"),
                positiveButtonStyle = SwdButtonStyle.SECONDARY,
                onPositiveClick = {
                    isShowBottomSheetCancel = false
                    viewModel.cancelDriver(queueData.swdRefId) {
                        // Navigation is launched in the composition's coroutine scope rather than
                        // called directly from the callback.
                        coroutineScope.launch {
                            navController.navigate(TaxiScreen.TaxiCancelScreen.setArg(queueData.swdRefId ?: ""))
                        }
                    }
                },
                onDismiss = {
                    isShowBottomSheetCancel = false
                },
                isClosable = true
            )
        }

        // Both the OK button and dismissal only clear errorApi. There is no retry, so the user
        // stays on the queue screen.
        if (viewModel.errorApi.value) {
            ShowBottomSheetAlertDialog(
                title = viewModel.localize.byKey("error_dialog_default_title"),
                description = viewModel.localize.byKey("error_dialog_default_description"),
                positiveButton = viewModel.localize.byKey("button_ok"),
                negativeButton = null,
                onPositiveClick = { viewModel.errorApi.value = false },
                onDismiss = { viewModel.errorApi.value = false },
                isClosable = true
            )
        }

        // Dismissing the Firebase error clears the flag and then finishes the whole activity,
        // ending the taxi flow.
        if (viewModel.errorFirebase.value) {
            ShowDefaultDialogError(
                viewModel.localize,
                onDismiss = {
                    viewModel.errorFirebase.value = false
                    context.findActivity()?.finish()
                }
            )
        }
    }
}

/**
 * Stateless layout that renders data and reports clicks through lambdas. The lambdas default to
 * no-ops and localize defaults to the composition-local language, so the screen can be shown
 * without a view model.
 */
@Composable
fun TaxiQueueScreen(
    localize: Localize = localLanguage.current,
    data: TaxiQueueModel,
    onBackClick: () -> Unit = {},
    onTaxiInfoClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
) {
    // The inner center column has weight 1f, so it fills the space left between the action bar and
    // the link row and cancel button, which stay pinned at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header
        SwdActionBar(
            startIcon = R.drawable.ic_back,
            title = "",
            onStartClick = onBackClick
        )

        // Center
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // QueueRemaining below shows queueWait as text, so 3 becomes "3" and null becomes "-".
            // It takes lastUpdated in the "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" pattern and reformats it
            // to "dd MMM yyyy HH:mm" using the lowercased current language key, or "en" when no
            // language is set.
            SwdImage(
                data = R.drawable.imv_taxi_queue_remaining,
                type = SwdImageType.BANNER,
                modifier = Modifier
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                    .fillMaxWidth()
            )

            // Remaining
            Text(
                text = localize.byKey("airport_taxi_found_taxi"),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.subHeadBold
            )

            // Data
            QueueRemaining(
                modifier = Modifier
                    .padding(top = 24.dp),
                localize = localize,
                queue = data.queueWait?.toString() ?: "-",
                lastUpdate = data.lastUpdated.convertDateTimeFormatWithTimeZone(oldPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", newPattern = "dd MMM yyyy HH:mm", local = localize.getCurrentLanguage()?.key?.lowercase() ?: "en", isThai = true)
            )
        }

        // Taxi Info
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(16.dp)
                .onClickable { onTaxiInfoClick.invoke() }
        ) {
            // The whole row is clickable through onClickable, not just the text. In the route, a
            // click opens the link stored under the "taxi_information" remote config key.
            Text(
                text = localize.byKey("airport_taxi_where_to_find_taxi"),
                modifier = Modifier,
                style = AppTypography.bodyLargeSemiBold.copy(color = AppColor.primary100),
            )
            // The cancel button after this row only calls onCancelClick. The confirmation and the
            // actual cancellation are handled by TaxiQueueRoute.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_next),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(24.dp)
            )
        }

        // Cancel Button
        SwdButton(
            text = localize.byKey("airport_taxi_button_cancel"),
            style = SwdButtonStyle.OUTLINE_PRIMARY,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                .fillMaxWidth(),
            onClick = onCancelClick
        )
    }
}

/**
 * Builds a Localize from shared preferences on the current context and a TaxiQueueModel with all
 * four fields null, so the screen renders with the "-" queue placeholder.
 */
@Composable
private fun PreviewQueueScreen() {
    TaxiQueueScreen(
        localize = Localize(CommonSharedPreference(LocalContext.current)),
        data = TaxiQueueModel(null, null, null, null)
    )
}
