/*
 * Shows the flight share screen in Compose inside a fragment, passing it a Hilt view model, this
 * fragment's NavController and the data navigation argument. Injection and context wrapping come
 * from Hilt_FlightShareFragment.
 */
package com.elroren.flight.ui.flight.flight_share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elroren.flight.ui.flight.flight_share.screen.FlightShareScreen
import dagger.hilt.android.AndroidEntryPoint

/**
 * The FlightShareFragment destination of nav_graph_flight: hosts FlightShareScreen for the flight
 * in its "data" argument.
 */
@AndroidEntryPoint
class FlightShareFragment : Hilt_FlightShareFragment() {

    /**
     * Read lazily from the fragment arguments on first access; navArgs throws if the fragment has
     * no arguments.
     */
    private val args: FlightShareFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FlightShareScreen(
                    model = hiltViewModel(),
                    navController = findNavController(),
                    bundle = args.data
                )
            }
        }
    }
}
