package base

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.elroren.point.screen.history.PointHistoryRoute
import com.elroren.point.screen.landing.PointLandingRoute
import com.elroren.point.screen.landing.TransferPointHistoryDestinations

/** Whole-screen contents that an activity shows with setContent. */
object AppScreens {
    private const val POINT_LANDING = "point_landing"

    /** The points feature (PointActivity): the landing with balance and partners, then its history. */
    val PointScreen: @Composable () -> Unit = {
        val navController = rememberNavController()
        NavHost(navController = navController, startDestination = POINT_LANDING) {
            composable(POINT_LANDING) { PointLandingRoute(navController = navController) }
            composable(TransferPointHistoryDestinations.route) { PointHistoryRoute(navController = navController) }
        }
    }
}
