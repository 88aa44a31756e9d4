/*
 * Builds the game navigation graph with a landing destination and a launcher destination. Each one
 * reads a single string argument from its route and decodes it with fromNavStringArgs. Only then
 * does it get a Hilt view model and show its route composable; a missing argument or a failed
 * decode leaves the destination blank.
 */
@file:JvmName("GameNavigationKt")

package com.elroren.game.nav

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.NavHost
import androidx.navigation.navArgument

import com.elroren.game.model.GameLandingBundle
import com.elroren.game.model.GameLauncherBundle
import com.elroren.game.nav.GameArgs.GAME_LANDING_DATA
import com.elroren.game.nav.GameArgs.GAME_URL
import com.elroren.game.screen.landing.GameLandingRoute
import com.elroren.game.screen.landing.GameLandingViewModel
import com.elroren.game.screen.luncher.GameLauncherRoute
import com.elroren.game.screen.luncher.GameLauncherViewModel
import com.elroren.shared.animation.NavigationPopAnimation
import com.elroren.shared.utils.fromNavStringArgs

@Composable
fun GameNavGraph(
    navController: NavHostController,
    route: String = GameScreen.GameLanding.route + "/{${GAME_LANDING_DATA}}",
) {
    // Both destinations are registered here, and the default start route matches the pattern built
    // in gameLanding, so removing that call would leave no start destination.
    NavHost(navController = navController, startDestination = route) {
        gameLanding(navController)
        gameLauncher(navController)
    }
}

fun NavGraphBuilder.gameLanding(
    navController: NavController,
    default: String = ""
) {
    val route = GameScreen.GameLanding.route + "/{${GAME_LANDING_DATA}}"

    composable(
        route = route,
        arguments = listOf(
            navArgument(GAME_LANDING_DATA) {
                type = NavType.StringType
                // Keeps only the second slash-separated segment of default, so "a/b" gives "b"; an
                // empty default splits into one element, so the value is an empty string.
                defaultValue = default.split("/").getOrNull(1) ?: ""
            }
        ),
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition
    ) { entry ->
        val bundleJson = entry.arguments?.getString(GAME_LANDING_DATA) ?: return@composable
        val bundle = bundleJson.fromNavStringArgs(GameLandingBundle::class.java)

        if (bundle == null) return@composable

        // Obtained only after a bundle decodes, so a failed decode creates no view model.
        val viewModel = hiltViewModel<GameLandingViewModel>()

        GameLandingRoute(viewModel, navController, bundle)
    }
}

fun NavGraphBuilder.gameLauncher(
    navController: NavController,
    default: String = ""
) {
    val route = GameScreen.GameLauncher.route + "/{${GAME_URL}}"

    composable(
        route = route,
        arguments = listOf(
            navArgument(GAME_URL) {
                type = NavType.StringType
                // Unlike the landing route, the default is used whole rather than split on
                // slashes.
                defaultValue = default
            }
        ),
        enterTransition = NavigationPopAnimation.enterTransition,
        exitTransition = NavigationPopAnimation.exitTransition,
        popEnterTransition = NavigationPopAnimation.popEnterTransition,
        popExitTransition = NavigationPopAnimation.popExitTransition
    ) { entry ->
        val bundleJson = entry.arguments?.getString(GAME_URL) ?: return@composable
        val bundle = bundleJson.fromNavStringArgs(GameLauncherBundle::class.java)

        if (bundle == null) return@composable

        val viewModel = hiltViewModel<GameLauncherViewModel>()

        // Only the url of the decoded launcher bundle reaches the launcher screen, and the
        // argument order here differs from GameLandingRoute.
        GameLauncherRoute(navController, viewModel, bundle.url)
    }
}
