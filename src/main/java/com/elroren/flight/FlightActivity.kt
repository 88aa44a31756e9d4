/*
 * Opens a flight screen chosen by the launching intent: it reads a route, a data string and an
 * active count, stores the count in the activity-scoped view model, and then shows
 * FlightDestination with a request built for that route. Each Compose branch shares the same view
 * model and a navigation controller remembered across recompositions. The SHARE_FLIGHT route also
 * needs a parcelable extra and closes the activity without it; any other or missing route becomes
 * an Unknown request.
 */
package com.elroren.flight

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import com.elroren.core_logic.navigation.NavActivityController.ActivityRoute.Flight.FlightShare.FlightShareData
import t5.BaseActivity
import t5.FlightViewModel
import v5.FlightDestination
import v5.FlightDetailRequest
import V4.formatDate
import java.util.Date

class FlightActivity : BaseActivity() {

    val viewModel: FlightViewModel by viewModels()

    companion object {
        // Fallback for count_active when the extra is absent, so activeCount starts at 0.
        private const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val route = intent.getStringExtra("route")
        val data = intent.getStringExtra("data")
        val countActive = intent.getIntExtra("count_active", DEFAULT_INDEX)
        // The count is set before setContent, so the first composition already sees it.
        viewModel.activeCount.value = countActive

        setContent {

            val navController = rememberNavController()

            when (route) {
                "FLIGHT_DETAIL" -> {
                    FlightDestination(
                        viewModel = viewModel, // Inject ViewModel
                        navController = navController,
                        request = FlightDetailRequest.InitialData(data ?: "")
                    )
                }

                "SEARCH_FLIGHT_NO" -> {
                    // Passes the current time in milliseconds, the yyyy-MM-dd pattern and the en
                    // tag to formatDate to get the search date.
                    val flightDetail = formatDate("yyyy-MM-dd", Date().time, "en")
                    FlightDestination(
                        viewModel = viewModel, // Inject ViewModel
                        navController = navController,
                        request = FlightDetailRequest.FlightSearchBundle(flightDetail)
                    )
                }

                "MY_FLIGHT" -> {
                    FlightDestination(
                        viewModel = viewModel, // Inject ViewModel
                        navController = navController,
                        request = FlightDetailRequest.MyFlight
                    )
                }

                "SHARE_FLIGHT" -> {
                    // API 33 and newer use the typed lookup; older versions use the untyped call
                    // and a safe cast, so an extra of another type gives null.
                    val flightShareObject = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("flight_share", FlightShareData::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Parcelable>("flight_share") as? FlightShareData
                    }

                    if (flightShareObject != null) {
                        FlightDestination(
                            viewModel = viewModel,
                            navController = navController,
                            request = FlightDetailRequest.ShareFlight(
                                flightShareObject.flightId,
                                flightShareObject.city,
                                flightShareObject.country,
                                flightShareObject.airlineIcon,
                                flightShareObject.airlineName,
                                flightShareObject.airlineCode,
                                flightShareObject.aircraft,
                                flightShareObject.departureDate,
                                flightShareObject.departureTime,
                                flightShareObject.arrivalDate,
                                flightShareObject.arrivalTime,
                            )
                        )
                    } else {
                        // Without share data there is nothing to show, so the activity closes
                        // instead of rendering.
                        finish()
                    }
                }

                "SCAN_BOARDING" -> {
                    FlightDestination(
                        viewModel = viewModel,
                        navController = navController,
                        request = FlightDetailRequest.ScanBoarding
                    )
                }

                else -> {
                    FlightDestination(
                        viewModel = viewModel,
                        navController = navController,
                        request = FlightDetailRequest.Unknown(route ?: "NONE")
                    )
                }
            }
        }
    }
}
