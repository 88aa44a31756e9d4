/*
 * Builds the navigation graph for the camera translation flow, with a camera destination and a
 * result destination keyed by their serializable route types. Each destination gets its own Hilt
 * view model, while the nav controller and the activity-level shared view model are passed to both
 * routes. The result destination rebuilds its route object from the back stack entry before
 * rendering.
 */
package com.elroren.translate.ui.translate.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.elroren.translate.ui.translate.CameraTranslateActivityViewModel
import com.elroren.translate.ui.translate.screen.camera.TranslateCameraRoute
import com.elroren.translate.ui.translate.screen.camera.TranslateCameraViewModel
import com.elroren.translate.ui.translate.screen.result.TranslateResultRoute
import com.elroren.translate.ui.translate.screen.result.TranslateResultViewModel

@Composable
fun TranslateNavigationGraph(
    navController: NavHostController,
    startDestination: TranslateNavigationScreen,
    shareViewModel: CameraTranslateActivityViewModel,
) {
    // startDestination must be one of the route types registered below, or NavHost has no matching
    // destination.
    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {
        translateCamera(navController, shareViewModel)

        translateResult(navController, shareViewModel)
    }
}

private fun NavGraphBuilder.translateCamera(
    navController: NavHostController,
    shareViewModel: CameraTranslateActivityViewModel,
) = composable<TranslateNavigationScreen.TranslateCamera> {
    // hiltViewModel here is scoped to this back stack entry, so each pushed entry gets its own
    // instance.
    val viewModel: TranslateCameraViewModel = hiltViewModel()
    TranslateCameraRoute(navController, viewModel, shareViewModel)
}

private fun NavGraphBuilder.translateResult(
    navController: NavHostController,
    shareViewModel: CameraTranslateActivityViewModel,
) = composable<TranslateNavigationScreen.TranslateResult> {
    val viewModel: TranslateResultViewModel = hiltViewModel()

    // toRoute rebuilds TranslateResult from this entry's arguments, so either key may arrive null.
    val data = it.toRoute<TranslateNavigationScreen.TranslateResult>()

    TranslateResultRoute(viewModel, shareViewModel, navController, data)
}
