/*
 * Opens the flight section by reading the string extras "data" and "route" from the launching
 * intent. It uses the route to pick the start screen of the flight navigation graph and passes
 * that screen its argument bundle. The viewBinding, observeLiveData and setUpViews overrides are
 * hooks of the Hilt_FlightActivity base. onCreate only adjusts the window's inset handling and
 * status bar colour.
 */
package com.elroren.flight.ui.flight

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.elroren.common.extension.getDateTime
import com.elroren.flight.R
import com.elroren.flight.databinding.ActivityFlightBinding
import com.elroren.flight.ui.flight.flight_detail.FlightDetailFragmentArgs
import com.elroren.flight.ui.flight.flight_share.FlightShareFragmentArgs
import com.elroren.flight.ui.flight.search_no.FlightSearchByNoFragmentArgs
import com.elroren.model.argument.FlightDetailBundle
import com.elroren.model.argument.FlightMainBundle
import com.elroren.model.argument.FlightSearchNoBundle
import com.elroren.model.argument.FlightShareBundle
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint
class FlightActivity : Hilt_FlightActivity() {

    /**
     * Activity-scoped view model, obtained lazily through the viewModels delegate, so the same
     * instance outlives configuration changes.
     */
    override val viewModel by viewModels<FlightViewModel>()

    override fun viewBinding() = ActivityFlightBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps content laid out inside the system bars rather than drawn behind them.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.statusBarColor =
            ContextCompat.getColor(this, com.elroren.resource.R.color.transparent)
    }
    override fun observeLiveData() {
    }
    override fun setUpViews() {
        // Either extra may be absent, giving null; data is only read by the FLIGHT_DETAIL branch.
        val data = intent.getStringExtra("data")
        val route = intent.getStringExtra("route")
        // Every branch uses the same host and graph and differs only in start destination and
        // arguments; any unmatched route, including null, falls to the main screen.
        when (route) {
            "SEARCH_FLIGHT_NO" -> {
                // The search screen starts on the current epoch milliseconds, formatted with the
                // pattern yyyy-MM-dd.
                navigationSetGraph(
                    R.id.navHostFragment,
                    R.navigation.nav_graph_flight,
                    R.id.flightSearchByNoFragment,
                    FlightSearchByNoFragmentArgs(FlightSearchNoBundle(Date().time.getDateTime("yyyy-MM-dd"))).toBundle())
            }
            "SHARE_FLIGHT" -> {
                navigationSetGraph(
                    R.id.navHostFragment,
                    R.navigation.nav_graph_flight,
                    R.id.FlightShareFragment,
                    FlightShareFragmentArgs(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        // API 33 and above offers the typed lookup; older versions fetch an
                        // untyped Parcelable and cast it with as?, which gives null on a type
                        // mismatch.
                        intent.getParcelableExtra("flight_share", FlightShareBundle::class.java)
                    } else {
                        intent.getParcelableExtra<Parcelable>("flight_share") as? FlightShareBundle
                    }!!
                    ).toBundle())
            }
            "MY_FLIGHT" -> {
                // The my-flight and scan-boarding screens take no arguments, so null is passed.
                navigationSetGraph(
                    R.id.navHostFragment,
                    R.navigation.nav_graph_flight,
                    R.id.myFlightFragment,
                    null)
            }
            "SCAN_BOARDING" -> {
                navigationSetGraph(
                    R.id.navHostFragment,
                    R.navigation.nav_graph_flight,
                    R.id.scanBoardingPassFragment,
                    null)
            }
            "FLIGHT_DETAIL" -> {
                navigationSetGraph(
                    R.id.navHostFragment,
                    R.navigation.nav_graph_flight,
                    R.id.flightDetailFragment,
                    FlightDetailFragmentArgs(FlightDetailBundle(data ?: "")).toBundle())
            }
            else -> {
                navigationSetGraph(
                    R.id.navHostFragment,
                    R.navigation.nav_graph_flight,
                    R.id.flightMainFragment,
                    FlightMainFragmentArgs(FlightMainBundle(route)).toBundle())
            }
        }
    }

}
