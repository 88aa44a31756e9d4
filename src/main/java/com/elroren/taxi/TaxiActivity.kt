/*
 * Picks the taxi screen from the launch intent and the view model's reservation state. A
 * "TAXI_HISTORY" route extra opens the history graph directly and skips the initial API call.
 * Otherwise the content starts callInitApi once and recomposes as taxiStateUi changes. It then
 * shows a loading dialog, an error dialog that closes the activity, or a navigation graph chosen
 * by reservation status. Status payloads that yield no model, and unlisted statuses, finish the
 * activity.
 */
package com.elroren.taxi

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.compose.rememberNavController
import com.elroren.shared.component.view.ShowDefaultDialogError
import com.elroren.shared.component.view.ShowLoadingDialog
import com.elroren.taxi.model.mapToModel
import com.elroren.taxi.nav.TaxiNavGraph
import com.elroren.taxi.nav.TaxiScreen
import com.elroren.taxi.screen.error.UnSuccessScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TaxiActivity : Hilt_TaxiActivity() {

    /**
     * Obtained through viewModels(), so the same instance is kept across configuration changes of
     * this activity.
     */
    val viewModel: TaxiViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null for launches without the extra; those take the status-driven path below.
        val route = intent.getStringExtra("route")

        setContent {
            // collectAsState makes this block recompose whenever the view model emits a new UI
            // state.
            val taxiState = viewModel.taxiStateUi.collectAsState().value

            val navController = rememberNavController()

            // Checked before the LaunchedEffect, so history launches never call the initial API.
            // This branch creates its own controller rather than using the one remembered above.
            if (route == "TAXI_HISTORY") {
                TaxiNavGraph(navController = rememberNavController(), route = TaxiScreen.TaxiHistoryScreen.route)
                return@setContent
            }

            // Keyed on Unit, so the API call runs on the first composition only, not on each
            // recomposition caused by state changes.
            LaunchedEffect(Unit) {
                viewModel.callInitApi()
            }

            when (taxiState) {
                TaxiViewModel.TaxiUiState.OnError -> {
                    // Dismissing the error dialog ends the activity.
                    ShowDefaultDialogError(localize = viewModel.localize) {
                        this@TaxiActivity.finish()
                    }
                }

                TaxiViewModel.TaxiUiState.OnLoading -> {
                    ShowLoadingDialog()
                }

                is TaxiViewModel.TaxiUiState.OnSuccess -> {
                    // Each status payload is mapped together with swdRefId. For example, status
                    // "WAIT" with waitData present builds the queue route from setArg(model).
                    when (taxiState.data.reservationStatus) {
                        "WAIT" -> {
                            val model = taxiState.data.waitData?.mapToModel(taxiState.data.swdRefId)

                            if (model != null) {
                                TaxiNavGraph(
                                    navController = navController,
                                    route = TaxiScreen.TaxiQueueScreen.setArg(model),
                                )
                            } else {
                                // When waitData is absent or maps to null there is no queue model
                                // to pass, so the activity closes.
                                this@TaxiActivity.finish()
                            }
                        }

                        "ADVANCE" -> {
                            val model =
                                taxiState.data.advanceData?.mapToModel(taxiState.data.swdRefId)
                            if (model != null) {
                                TaxiNavGraph(
                                    navController = navController,
                                    route = TaxiScreen.TaxiAdvanceScreen.setArg(model),
                                )
                            } else {
                                this@TaxiActivity.finish()
                            }
                        }

                        "READY" -> {
                            val model = taxiState.data.readyData?.mapToModel(taxiState.data.swdRefId)
                            if (model != null) {
                                TaxiNavGraph(
                                    navController = navController,
                                    route = TaxiScreen.TaxiDriverScreen.setArg(model),
                                )
                            } else {
                                this@TaxiActivity.finish()
                            }
                        }

                        "BLOCK", "SUSPENDED" -> {
                            // The raw status string is passed as the error message.
                            UnSuccessScreen(
                                localize = viewModel.localize,
                                sErrorMessage = taxiState.data.reservationStatus,
                            )
                        }

                        "DEFAULT",
                        "GONE",
                        "CANCELED",
                        "CONFIRMED",
                        -> {
                            // These statuses need no payload and all open the plain reservation
                            // route.
                            TaxiNavGraph(
                                navController = navController,
                                route = TaxiScreen.TaxiReservationScreen.route,
                            )
                        }

                        else -> this@TaxiActivity.finish()
                    }
                }
            }
        }
    }
}
