/*
 * Shows the details of one taxi reservation history entry. The route composable asks the view
 * model to fetch the record when the lifecycle is created, then collects its loading, error and
 * detail state flows. It passes loading and error to the theme wrapper and the detail state to a
 * stateless screen. That screen draws an action bar, and draws the detail and an optional
 * report-issue button only for the Success state. Both the back button and the error-dialog
 * dismissal pop the nav back stack, and finish the hosting activity when nothing can be popped.
 */
package com.elroren.taxi.screen.history_detail

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.elroren.common.extension.findActivity
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.LocalLanguage
import com.elroren.model.payload.AppFetchTaxiReservationHistoryDetailPayload
import com.elroren.resource.R
import com.elroren.shared.component.view.ShowDefaultDialogError
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.taxi.screen.history_detail.component.TaxiHistoryDetail
import com.elroren.theme.AppColor

@Composable
fun TaxiHistoryDetailRoute(
    viewModel: TaxiHistoryDetailViewModel,
    navController: NavController,
    titleScreen: String,
    bookingId: Int?,
) {
    val context = LocalContext.current
    // The fetch runs when the lifecycle owner dispatches ON_CREATE, not on every recomposition. A
    // null bookingId is passed through to the view model unchanged.
    LifecycleEventEffect(
        Lifecycle.Event.ON_CREATE,
    ) {
        viewModel.fetchTaxiHistoryDetail(taxiReservationId = bookingId)
    }

    val localize = viewModel.localize
    val newLoadingState by viewModel.loadingState.collectAsState()
    val newErrorState by viewModel.newErrorState.collectAsState()
    // Loading and error flows go to the theme wrapper. Its dismiss callback writes null back into
    // the error flow, so the same error is not delivered again.
    SwdAppTheme(
        fullScreen = false,
        localize = localize,
        backgroundColor = AppColor.white,
        loading = newLoadingState,
        error = newErrorState,
        onDismissError = {
            viewModel.newErrorState.value = null
        },
    ) {
        // The detail state is collected inline, so each new value recomposes this call. The
        // localizer here comes from the composition local, not from the view model's localize.
        TaxiHistoryDetailScreen(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(AppColor.white),
            state = viewModel.taxiHistoryDetailUiState.collectAsState().value,
            localize = LocalLanguage.current,
            titleScreen = titleScreen,
            onClickBack = {
                if (!navController.popBackStack()) {
                    // popBackStack returns false when there is no entry to pop, so the activity is
                    // finished instead. If findActivity gives null, nothing happens.
                    context.findActivity()?.finish()
                }
            },
            onClickReportIssue = {
                viewModel.deepLinkManager.launch(context, Uri.parse(it))
            },
        )

        // errorApi is a flag separate from newErrorState. While it is true the default error
        // dialog is shown. Dismissing it clears the flag and leaves the screen the same way the
        // back button does.
        if (viewModel.errorApi.value) {
            ShowDefaultDialogError(
                localize = LocalLanguage.current,
                onDismiss = {
                    viewModel.errorApi.value = false
                    if (!navController.popBackStack()) {
                        context.findActivity()?.finish()
                    }
                },
            )
        }
    }
}

@Composable
fun TaxiHistoryDetailScreen(
    modifier: Modifier,
    state: TaxiHistoryDetailViewModel.TaxiHistoryDetailUiState,
    localize: Localize,
    titleScreen: String,
    onClickBack: () -> Unit,
    onClickReportIssue: (String) -> Unit,
) {
    // The caller's modifier comes first, and fillMaxSize and a white background are appended after
    // it.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(AppColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SwdActionBar(Modifier, R.drawable.ic_back, onStartClick = {
            onClickBack.invoke()
        }, title = titleScreen)

        // Only Success draws content. Every other state leaves just the action bar in this column.
        when (state) {
            is TaxiHistoryDetailViewModel.TaxiHistoryDetailUiState.Success -> {
                // weight(1f) gives the detail all height left over in the column, which keeps the
                // button below it at the bottom.
                TaxiHistoryDetail(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(AppColor.white),
                    localize = localize,
                    payload = state.payload,
                )
                // The button appears only for a non-null, non-empty complainUrl. The orEmpty in
                // the click therefore only turns String? into String. The route parses the string
                // into a Uri for the deep link manager.
                if (!state.payload.complainUrl.isNullOrEmpty()) {
                    SwdButton(
                        modifier =
                            Modifier
                                .padding(16.dp)
                                .fillMaxWidth(),
                        text = localize.byKey("airport_taxi_report_issue"),
                        style = SwdButtonStyle.OUTLINE_PRIMARY,
                        onClick = {
                            onClickReportIssue.invoke(state.payload.complainUrl.orEmpty())
                        },
                    )
                }
            }

            else -> {}
        }
    }
}

/**
 * Previews the Success layout with a payload built from positional strings. Localize is backed by
 * a preference object made from the preview's context.
 */
@PreviewLightDark
@Composable
private fun TaxiHistoryDetailSuccessPreview() {
    TaxiHistoryDetailScreen(
        modifier = Modifier.fillMaxSize(),
        state =
            TaxiHistoryDetailViewModel.TaxiHistoryDetailUiState.Success(
                payload =
                    AppFetchTaxiReservationHistoryDetailPayload(
                        "BOOK12345",
                        "21 Dec 2023 01:23:45",
                        "21 Dec 2023 01:23:45",
                        "Test Driver",
                        "\u0e15\u0e14 555",
                        "COMPLETED",
                        "Suvarnabhumi Airport",
                        "www.google.co.th",
                    ),
            ),
        localize = Localize(CommonSharedPreference(LocalContext.current)),
        titleScreen = "22 Dec 2023 01:23",
        onClickReportIssue = {},
        onClickBack = {},
    )
}
