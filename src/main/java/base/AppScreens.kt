/*
 * Builds the points feature as one NavHost whose routes mix string paths and type-safe route
 * classes. Later screens do not get all their data through arguments. The transfer result reuses
 * the landing screen's view model, and the transfer screen reads the partner from the detail
 * screen's view model. Both are looked up through back stack entries, so those entries must still
 * be on the stack when the later screen is composed.
 */
package base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.elroren.point.screen.history.PointHistoryRoute
import com.elroren.point.screen.landing.PointLandingRoute
import com.elroren.point.screen.landing.TransferPointHistoryDestinations
import com.elroren.point.screen.transfer.PointTransferRoute
import com.elroren.point.screen.transfer.PointTransferResultRoute
import com.elroren.point.screen.landing.PointLandingViewModel
import com.elroren.point.screen.ptmax.landing.PointDetailRoute
import com.elroren.point.screen.ptmax.landing.PointDetailViewModel
import com.elroren.point.screen.ptmax.verify.PointVerifyRoute
import navigation.PointTransferDestination
import routes.PointRoutes
import routes.PointVerifyNav

/** Whole-screen contents that an activity shows with setContent. */
object AppScreens {
    /**
     * Start destination; the result screen both scopes a view model to it and pops back to it.
     */
    private const val POINT_LANDING = "point_landing"
    /**
     * An untyped argument: it arrives as a string and is parsed to Int where the destination is
     * built.
     */
    private const val POINT_PARTNER = "point_partner/{partnerId}"

    /** The points feature (PointActivity): the landing with balance and partners, its history, a partner's detail, the member verification for it and then the transfer. */
    val PointScreen: @Composable () -> Unit = {
        val navController = rememberNavController()
        NavHost(navController = navController, startDestination = POINT_LANDING) {
            composable(POINT_LANDING) { PointLandingRoute(navController = navController) }
            composable(TransferPointHistoryDestinations.route) { PointHistoryRoute(navController = navController) }
            // Calling hiltViewModel on the landing entry gives the same PointLandingViewModel
            // instance the landing screen uses. remember(entry) keeps the lookup from repeating on
            // each recomposition, and getBackStackEntry throws if no landing entry is on the
            // stack.
            composable<PointTransferDestination.Result> { entry ->
                val landing: PointLandingViewModel = hiltViewModel(remember(entry) { navController.getBackStackEntry(POINT_LANDING) })
                PointTransferResultRoute(localize = landing.localize, result = entry.toRoute()) {
                    // With inclusive = false, every screen above the landing one is popped and the
                    // landing stays shown.
                    navController.popBackStack(POINT_LANDING, inclusive = false)
                }
            }
            composable(POINT_PARTNER) { entry ->
                val partnerId = entry.arguments?.getString("partnerId")?.toIntOrNull()
                // A missing or non-numeric partnerId reaches PointDetailArgs as null.
                PointDetailRoute(navController = navController, bundle = PointRoutes.PointDetailArgs(partnerId = partnerId))
            }
            // The verify screen gets the partner's ID, 16:9 image and daily maximum straight from
            // the typed route.
            composable<PointRoutes.PartnerDetail> { entry ->
                val partner = entry.toRoute<PointRoutes.PartnerDetail>()
                PointVerifyRoute(
                    nav = navController,
                    bundle = PointVerifyNav.Args(
                        partnerId = partner.partnerId,
                        imageUrl = partner.partnerImage16_9,
                        maxAvailablePoint = partner.maxDailyPoints,
                    ),
                )
            }
            composable<PointVerifyNav.Result> { entry ->
                val member = entry.toRoute<PointVerifyNav.Result>()
                // The partner is the one the detail screen below this one has loaded.
                val detail: PointDetailViewModel = hiltViewModel(remember(entry) { navController.getBackStackEntry(POINT_PARTNER) })
                // With no partnerData yet, partner is null and partnerId, name and logoUrl all
                // reach the transfer screen as null; the member's names and idCard still come from
                // the route.
                val partner = detail.uiState.value.partnerData
                PointTransferRoute(
                    navController = navController,
                    bundle = PointTransferDestination.Args(
                        partnerId = partner?.partnerId,
                        name = partner?.partnerName,
                        logoUrl = partner?.partnerLogoUrl,
                        firstName = member.firstName,
                        lastName = member.lastName,
                        citizenId = member.idCard,
                    ),
                )
            }
        }
    }
}
