/*
 * Registers the privilege destinations in a Compose NavHost whose start route the caller chooses.
 * The detail and voucher routes each carry one path argument under a key from PrivilegeArgs,
 * filled in by the setArg helpers in PrivilegeScreen. The detail id goes straight to its screen,
 * while the voucher argument is turned back into a PrivilegeVoucherModel before its screen is
 * shown. Every destination uses the same four transitions from NavigationPopAnimation.
 */
package com.elroren.privilege.nav

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.NavHost
import androidx.navigation.navArgument
import com.elroren.privilege.model.PrivilegeVoucherModel
import com.elroren.privilege.screen.detail.PrivilegeDetailRoute
import com.elroren.privilege.screen.detail.PrivilegeDetailViewModel
import com.elroren.privilege.screen.voucher.PrivilegeVoucherRoute
import com.elroren.privilege.screen.voucher.PrivilegeVoucherViewModel
import com.elroren.shared.animation.NavigationPopAnimation
import com.elroren.shared.utils.fromNavStringArgs

@Composable
fun PrivilegeNavGraph(
    navController: NavHostController,
    route: String = PrivilegeScreen.PrivilegeDetailScreen.route,
) {
    NavHost(navController = navController, startDestination = route) {

        privilegeList(navController)
        privilegeDetail(navController)
        privilegeVoucher(navController)
    }
}

fun NavGraphBuilder.privilegeList(navController: NavController) {
    composable(
        route = PrivilegeScreen.PrivilegeListScreen.route,
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition
    ) {
    }
}

fun NavGraphBuilder.privilegeDetail(navController: NavController) {
    // The pattern is PRIVILEGE_DETAIL_SCREEN/{PRIVILEGE_ID}, so PrivilegeDetailScreen.setArg("42")
    // produces PRIVILEGE_DETAIL_SCREEN/42 and the id reads back as 42.
    composable(
        route = PrivilegeScreen.PrivilegeDetailScreen.route + "/{${PrivilegeArgs.PRIVILEGE_ID}}",
        arguments = listOf(
            navArgument(PrivilegeArgs.PRIVILEGE_ID) {
                type = NavType.StringType
                defaultValue = ""
            },
        ),
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition
    ) { backstack ->
        val vm = hiltViewModel<PrivilegeDetailViewModel>()
        // Falls back to an empty id when the entry has no arguments bundle, so the screen always
        // receives a non-null string.
        val id = backstack.arguments?.getString(PrivilegeArgs.PRIVILEGE_ID) ?: ""
        PrivilegeDetailRoute(vm,navController,id)
    }
}

fun NavGraphBuilder.privilegeVoucher(navController: NavController, default: String = "") {
    composable(
        route = PrivilegeScreen.PrivilegeVoucherScreen.route + "/{${PrivilegeArgs.VOUCHER_DATA}}",
        arguments = listOf(
            navArgument(PrivilegeArgs.VOUCHER_DATA) {
                type = NavType.StringType
                // default is read as a full route, and only its second slash-separated segment is
                // kept: PRIVILEGE_VOUCHER_SCREEN/abc gives abc. The empty default splits into a
                // single element, so getOrNull(1) is null and the default becomes an empty string.
                defaultValue = default.split("/").getOrNull(1) ?: ""
            },
        ),
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition
    ) { backstack ->
        val data = backstack.arguments?.getString(PrivilegeArgs.VOUCHER_DATA)?.let {
            // Rebuilds the model from the string that PrivilegeVoucherScreen.setArg wrote with
            // toNavStringArgs.
            it.fromNavStringArgs(PrivilegeVoucherModel::class.java)
        }
        // When the argument is missing or the conversion yields null, nothing is composed and no
        // view model is requested.
        data?.let {
            val vm = hiltViewModel<PrivilegeVoucherViewModel>()
            PrivilegeVoucherRoute(vm, navController, it)
        }
    }
}
