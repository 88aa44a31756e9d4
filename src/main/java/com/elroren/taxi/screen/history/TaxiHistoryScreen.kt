/*
 * Shows the taxi reservation history screen. TaxiHistoryRoute collects the view model's error and
 * UI state, wraps the screen in SwdAppTheme, and turns back presses, item taps and API error
 * dismissals into navigation calls. TaxiHistoryScreen holds no state and draws an action bar over
 * a list, an empty message or a placeholder, chosen from the UI state it is given. The previews
 * call the screen with fixed sample states, so it can be viewed without a view model.
 */
package com.elroren.taxi.screen.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController

import com.elroren.common.extension.findActivity
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.LocalLanguage as localLanguage
import com.elroren.model.payload.AppFetchTaxiReservationHistoryPayload
import com.elroren.resource.R
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.ShowDefaultDialogError
import com.elroren.taxi.nav.TaxiScreen
import com.elroren.taxi.screen.history.component.TaxiEmpty
import com.elroren.taxi.screen.history.component.TaxiHistoryList
import com.elroren.taxi.screen.history.component.TaxiHolder
import com.elroren.theme.AppColor

@Composable
fun TaxiHistoryRoute(
    viewModel: TaxiHistoryViewModel,
    navController: NavController
) {
    // The context is read here, during composition, because the back and dialog lambdas run later,
    // outside composition, and still need it to reach the activity.
    val context = LocalContext.current
    // The dismiss lambda passed to SwdAppTheme writes null back into newErrorState, the same flow
    // collected here, so the next recomposition receives no error.
    val errorState by viewModel.newErrorState.collectAsState()
    SwdAppTheme(
        false,
        viewModel.localize,
        AppColor.white,
        null,
        errorState,
        { viewModel.newErrorState.value = null }
    ) {
        // popBackStack returns false when there is no entry to pop, and then the activity is
        // finished instead. If findActivity returns null, nothing happens. In onItemClick, a null
        // reservationDate becomes "" and a null reservationId becomes -1 before the detail route
        // is built.
        TaxiHistoryScreen(
            viewModel.taxiHistoryUiState.collectAsState().value,
            onBack = {
                if (navController.popBackStack().not())
                    context.findActivity()?.finish()
            },
            onItemClick = {
                navController.navigate(
                    TaxiScreen.TaxiHistoryDetailScreen.setArg(
                        it.reservationDate ?: "",
                        it.reservationId ?: -1
                    )
                )
            }
        )
        // The dialog is shown while errorApi is true. Its dismiss action first clears the flag and
        // then leaves the screen the same way onBack does.
        if (viewModel.errorApi.value) {
            ShowDefaultDialogError(localLanguage.current) {
                viewModel.errorApi.value = false
                if (navController.popBackStack().not())
                    context.findActivity()?.finish()
            }
        }
    }
}

/**
 * Every parameter except state has a default. localize comes from the LocalLanguage composition
 * local and both callbacks do nothing, so the previews can pass only the state and a Localize.
 */
@Composable
fun TaxiHistoryScreen(
    state: TaxiHistoryViewModel.TaxiHistoryUiState,
    localize: Localize = localLanguage.current,
    onBack: () -> Unit = {},
    onItemClick: (AppFetchTaxiReservationHistoryPayload.TaxiHistory) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SwdActionBar(
            Modifier,
            R.drawable.ic_back,
            title = localize.byKey("airport_taxi_history"),
            onStartClick = onBack
        )
        // Success hands its payload groups and the tap callback to TaxiHistoryList, Empty shows
        // TaxiEmpty with the localized texts, and Loading shows TaxiHolder.
        when (state) {
            is TaxiHistoryViewModel.TaxiHistoryUiState.Success ->
                TaxiHistoryList(state.payload, onItemClick)

            is TaxiHistoryViewModel.TaxiHistoryUiState.Empty ->
                TaxiEmpty(localize)

            is TaxiHistoryViewModel.TaxiHistoryUiState.Loading ->
                TaxiHolder()
        }
    }
}

@Preview
@Composable
private fun TaxiHistorySuccessPreview() {
    // The sample has two month groups, the first with one trip and the second with two.
    // Reservation id 123 appears in both groups. The Localize is passed positionally, as the
    // second parameter.
    TaxiHistoryScreen(
        TaxiHistoryViewModel.TaxiHistoryUiState.Success(
            mutableListOf(
                AppFetchTaxiReservationHistoryPayload(
                    "Dec 2023",
                    listOf(
                        AppFetchTaxiReservationHistoryPayload.TaxiHistory(
                            123,
                            "20 Dec 2023 15:20",
                            "From Suvanabhumi Airport"
                        )
                    )
                ),
                AppFetchTaxiReservationHistoryPayload(
                    "Feb 2023",
                    listOf(
                        AppFetchTaxiReservationHistoryPayload.TaxiHistory(
                            123,
                            "20 Feb 2023 15:30",
                            "From Suvanabhumi Airport"
                        ),
                        AppFetchTaxiReservationHistoryPayload.TaxiHistory(
                            234,
                            "20 Feb 2023 15:50",
                            "From Suvanabhumi Airport"
                        )
                    )
                )
            )
        ),
        Localize(
            preference = CommonSharedPreference(LocalContext.current)
        )
    )
}

@Preview
@Composable
private fun TaxiHistoryEmptyPreview() {
    // Empty carries no data, so only the state and a preference-backed Localize are passed.
    TaxiHistoryScreen(
        TaxiHistoryViewModel.TaxiHistoryUiState.Empty,
        Localize(
            preference = CommonSharedPreference(LocalContext.current)
        )
    )
}

@Preview
@Composable
private fun TaxiHistoryLoadingPreview() {
    // Loading also carries no data. This preview shows the TaxiHolder branch.
    TaxiHistoryScreen(
        TaxiHistoryViewModel.TaxiHistoryUiState.Loading,
        Localize(
            preference = CommonSharedPreference(LocalContext.current)
        )
    )
}
