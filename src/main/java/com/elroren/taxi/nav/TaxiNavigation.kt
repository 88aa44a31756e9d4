/*
 * Builds the taxi feature's Compose navigation graph. TaxiNavGraph hosts a NavHost that opens on
 * the given route and registers every screen through a NavGraphBuilder extension. Each extension
 * adds path placeholders to a TaxiScreen route, declares the typed arguments, applies the shared
 * pop animations, gets a Hilt ViewModel for the back stack entry, and passes the read arguments to
 * that screen's Route composable. The start route string is also passed to the advance, queue and
 * driver registrations, where it supplies their payload argument's default; every screen navigates
 * onward through the same NavController.
 */
package com.elroren.taxi.nav

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.elroren.shared.animation.NavigationPopAnimation
import com.elroren.shared.utils.fromNavStringArgs
import com.elroren.taxi.model.TaxiAdvanceModel
import com.elroren.taxi.model.TaxiDriverModel
import com.elroren.taxi.model.TaxiQueueModel
import com.elroren.taxi.screen.advance.TaxiAdvanceRoute
import com.elroren.taxi.screen.advance.TaxiAdvanceViewModel
import com.elroren.taxi.screen.complete.TaxiCompleteRoute
import com.elroren.taxi.screen.complete.TaxiCompleteViewModel
import com.elroren.taxi.screen.driver.TaxiDriverRoute
import com.elroren.taxi.screen.driver.TaxiDriverViewModel
import com.elroren.taxi.screen.history.TaxiHistoryRoute
import com.elroren.taxi.screen.history.TaxiHistoryViewModel
import com.elroren.taxi.screen.history_detail.TaxiHistoryDetailRoute
import com.elroren.taxi.screen.history_detail.TaxiHistoryDetailViewModel
import com.elroren.taxi.screen.queue.TaxiQueueRoute
import com.elroren.taxi.screen.queue.TaxiQueueViewModel
import com.elroren.taxi.screen.reservation.TaxiReservationRoute
import com.elroren.taxi.screen.reservation.TaxiReservationViewModel
import com.elroren.taxi.screen.taxi_cancel.TaxiCancelRoute
import com.elroren.taxi.screen.taxi_cancel.TaxiCancelViewModel
import com.elroren.taxi.screen.taxi_cancel_complete.TaxiCancelCompleteRoute
import com.elroren.taxi.screen.taxi_cancel_complete.TaxiCancelCompleteViewModel

/**
 * Hosts the taxi graph on the caller's controller; with no route given, the graph opens on the
 * reservation screen.
 */
@Composable
fun TaxiNavGraph(
    navController: NavHostController,
    route: String = TaxiScreen.TaxiReservationScreen.route
) {
    NavHost(
        navController = navController,
        startDestination = route
    ) {
        taxiReservation(navController)
        taxiHistory(navController)
        taxiHistoryDetail(navController)
        taxiCancel(navController)
        taxiCancelComplete(navController)
        // The advance, queue and driver registrations get the start route, not only the
        // controller, because their argument defaults are derived from it.
        taxiAdvance(navController, route)
        taxiQueue(navController, route)
        taxiDriver(navController, route)
        taxiComplete(navController)
    }
}

/**
 * Registers the entry screen; it takes no arguments, so navigating to the bare route is enough.
 */
fun NavGraphBuilder.taxiReservation(navController: NavController) {
    val route = TaxiScreen.TaxiReservationScreen
    composable(
        route = route.route,
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition
    ) {
        val viewModel = hiltViewModel<TaxiReservationViewModel>()
        TaxiReservationRoute(
            model = viewModel,
            controller = navController
        )
    }
}

// The default argument value is the second path segment of the given start route
fun NavGraphBuilder.taxiAdvance(navController: NavController, default: String = "") {
    val route = TaxiScreen.TaxiAdvanceScreen
    // A single placeholder carries the whole advance payload as one serialized string; it is
    // turned back into a model when the destination is composed.
    val deeplinkUrl = route.route + "/{ADVANCE_DATA}"
    composable(
        route = deeplinkUrl,
        arguments = listOf(navArgument("ADVANCE_DATA") { type = NavType.StringType; defaultValue = default.split("/").getOrNull(1).let {
            if(it.isNullOrEmpty())
                ""
            else
                it
        } }),
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition
    ) {
        // The string is decoded into TaxiAdvanceModel by fromNavStringArgs; if the entry has no
        // arguments bundle or no ADVANCE_DATA value, the safe calls leave data null.
        val data = it.arguments?.getString("ADVANCE_DATA")?.let { it1 ->
            it1.fromNavStringArgs(
                TaxiAdvanceModel::class.java
            )
        }
        // When data is null, nothing is drawn for this destination and no ViewModel is requested,
        // so the advance screen is shown only when a payload was read.
        data?.let { taxiRes ->
            val viewModel = hiltViewModel<TaxiAdvanceViewModel>()
            TaxiAdvanceRoute(
                viewModel = viewModel,
                navController = navController,
                advanceData = taxiRes
            )
        }
    }
}

// The default argument value is the second path segment of the given start route
fun NavGraphBuilder.taxiQueue(navController: NavController, default: String = "") {
    val route = TaxiScreen.TaxiQueueScreen
    // Same one-placeholder pattern as the advance screen, with the queue payload under QUEUE_DATA.
    val deeplinkUrl = route.route + "/{QUEUE_DATA}"
    composable(
        route = deeplinkUrl,
        arguments = listOf(navArgument("QUEUE_DATA") { type = NavType.StringType; defaultValue = default.split("/").getOrNull(1).let {
            if(it.isNullOrEmpty())
                ""
            else
                it
        } }),
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition
    ) {
        // The queue payload is decoded into TaxiQueueModel; a missing bundle or value gives null.
        val data = it.arguments?.getString("QUEUE_DATA")?.let { it1 -> it1.fromNavStringArgs(TaxiQueueModel::class.java) }
        // As with the advance screen, a null payload leaves the destination empty and no
        // TaxiQueueViewModel is created.
        data?.let { taxiQueue ->
            val viewModel = hiltViewModel<TaxiQueueViewModel>()
            TaxiQueueRoute(
                viewModel = viewModel,
                navController = navController,
                queueData = taxiQueue
            )
        }
    }
}

// The default argument value is the second path segment of the given start route
fun NavGraphBuilder.taxiDriver(navController: NavController, default: String = "") {
    val route = TaxiScreen.TaxiDriverScreen
    val deeplinkUrl = route.route + "/{DRIVER_DATA}"
    composable(
        route = deeplinkUrl,
        arguments = listOf(navArgument("DRIVER_DATA") { type = NavType.StringType; defaultValue = default.split("/").getOrNull(1).let {
            if(it.isNullOrEmpty())
                ""
            else
                it
        } }),
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition
    ) {
        // The driver payload is decoded into TaxiDriverModel; it stays null when the bundle or
        // value is missing.
        val data = it.arguments?.getString("DRIVER_DATA")?.let { it1 ->
            it1.fromNavStringArgs(
                TaxiDriverModel::class.java
            )
        }
        // With no decoded driver data, nothing is composed and no TaxiDriverViewModel is
        // requested.
        data?.let { taxiDriver ->
            val viewModel = hiltViewModel<TaxiDriverViewModel>()
            TaxiDriverRoute(
                model = viewModel,
                navController = navController,
                driverData = taxiDriver
            )
        }
    }
}

/**
 * Registers the completion screen, which takes the driver's name, licence and complaint text as
 * three path segments in that order.
 */
fun NavGraphBuilder.taxiComplete(navController: NavController) {
    val route = TaxiScreen.TaxiCompleteScreen
    val deeplinkUrl =
        route.route + "/{DRIVER_NAME}/{DRIVER_LICENSE}/{DRIVER_COMPLAIN}"
    composable(
        route = deeplinkUrl,
        arguments = listOf(
            navArgument("DRIVER_NAME") { type = NavType.StringType },
            navArgument("DRIVER_LICENSE") { type = NavType.StringType },
            navArgument("DRIVER_COMPLAIN") {
                // Declared nullable so the complaint may be passed as null; null is mapped to an
                // empty string below.
                type = NavType.StringType; nullable = true
            },
        ),
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition
    ) {
        val vm = hiltViewModel<TaxiCompleteViewModel>()

        // A missing name or licence falls back to "-" so the screen always receives non-null text.
        val driverName = it.arguments?.getString("DRIVER_NAME") ?: "-"
        val driverLicense = it.arguments?.getString("DRIVER_LICENSE") ?: "-"
        val driverComplain = it.arguments?.getString("DRIVER_COMPLAIN") ?: ""
        // The complaint is percent-decoded here, so the caller must percent-encode it before
        // putting it in the route, or text holding "/" would break the segment match; for example
        // "late%20pickup" becomes "late pickup".
        val decodeUrl = Uri.decode(driverComplain)
        TaxiCompleteRoute(vm, navController, driverName, driverLicense, decodeUrl ?: "-")

    }
}

/**
 * Registers the history list, which takes no route arguments.
 */
fun NavGraphBuilder.taxiHistory(navController: NavController) {
    val route = TaxiScreen.TaxiHistoryScreen
    composable(
        route = route.route,
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition
    ) {
        val viewModel = hiltViewModel<TaxiHistoryViewModel>()
        TaxiHistoryRoute(
            viewModel = viewModel,
            navController = navController
        )
    }

}

fun NavGraphBuilder.taxiHistoryDetail(navController: NavController) {
    val route = TaxiScreen.TaxiHistoryDetailScreen
    // The title comes before the reservation id in the path, so both must be supplied in that
    // order.
    val deeplinkUrl = route.route + "/{TITLE}/{TAXI_RESERVATION_ID}"
    composable(
        route = deeplinkUrl,
        arguments = listOf(
            navArgument("TITLE") { type = NavType.StringType; nullable = true },
            navArgument("TAXI_RESERVATION_ID") { type = NavType.IntType },
        ),
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition
    ) {
        val viewModel = hiltViewModel<TaxiHistoryDetailViewModel>()
        val title = it.arguments?.getString("TITLE") ?: ""
        // The id is only nullable because the arguments bundle may be missing; with the bundle
        // present, a path like ".../Title/42" yields 42.
        val id = it.arguments?.getInt("TAXI_RESERVATION_ID")
        TaxiHistoryDetailRoute(viewModel = viewModel, navController = navController, title, id)
    }
}

/**
 * Registers the cancel screen, keyed by the reference id segment.
 */
fun NavGraphBuilder.taxiCancel(navController: NavController) {
    val route = TaxiScreen.TaxiCancelScreen
    val deeplinkUrl = route.route + "/{SWD_REF_ID}"
    composable(
        route = deeplinkUrl,
        arguments = listOf(
            navArgument("SWD_REF_ID") {
                type = NavType.StringType;
            },
        ),
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition
    ) {
        val vm = hiltViewModel<TaxiCancelViewModel>()

        // A missing reference id becomes an empty string rather than null, so TaxiCancelRoute must
        // handle "".
        val swdRefId = it.arguments?.getString("SWD_REF_ID") ?: ""
        TaxiCancelRoute(vm, navController, swdRefId)

    }
}


/**
 * Registers the screen shown after a cancellation, with an optional description segment.
 */
fun NavGraphBuilder.taxiCancelComplete(navController: NavController) {
    val route = TaxiScreen.TaxiCancelCompleteScreen
    val deeplinkUrl =
        route.route + "/{CANCEL_DESCRIPTION}"
    composable(
        route = deeplinkUrl,
        arguments = listOf(
            navArgument("CANCEL_DESCRIPTION") { type = NavType.StringType ;nullable = true},
        ),
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition
    ) {
        val vm = hiltViewModel<TaxiCancelCompleteViewModel>()

        // Unlike the other screens, no fallback is applied, so TaxiCancelCompleteRoute may receive
        // null.
        val cancelDescription = it.arguments?.getString("CANCEL_DESCRIPTION")
        TaxiCancelCompleteRoute(vm, navController, cancelDescription)

    }
}
