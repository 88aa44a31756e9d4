/*
 * Sets up Compose navigation for camera translation, with the camera screen first and a result
 * screen that takes source and target languages as path segments. Both destinations get the same
 * NavController and the same shared activity view model, so state can pass between them. Each
 * destination also gets its own Hilt view model, scoped by default to its back stack entry. The
 * result route pattern must stay in step with the string built by
 * TranslateScreen.ResultScreen.setArg.
 */
package com.elroren.translate.ui.translate.nav

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.elroren.translate.ui.translate.CameraTranslateActivityViewModel
import com.elroren.translate.ui.translate.screen.camera.TranslateCameraScreen
import com.elroren.translate.ui.translate.screen.camera.TranslateCameraViewModel
import com.elroren.translate.ui.translate.screen.result.TranslateResultScreen
import com.elroren.translate.ui.translate.screen.result.TranslateResultViewModel

/**
 * This key is used both as the placeholder name in the result route and to read the value back
 * from the entry's arguments, so the two always match.
 */
const val SOURCE_LANG = "SOURCE_LANG"

const val TARGET_LANG = "TARGET_LANG"

@Composable
fun TranslateNavGraph(
    navController: NavHostController,
    shareViewModel: CameraTranslateActivityViewModel
) {
    // The camera route has no arguments, so it can serve directly as the start destination.
    NavHost(navController, startDestination = TranslateScreen.CameraScreen.route) {
        translateCamera(navController, shareViewModel)
        translateResult(navController, shareViewModel)
    }
}

fun NavGraphBuilder.translateCamera(
    navController: NavController,
    shareViewModel: CameraTranslateActivityViewModel
) {
    composable(TranslateScreen.CameraScreen.route) {
        TranslateCameraScreen(
            navController = navController,
            viewModel = hiltViewModel<TranslateCameraViewModel>(),
            shareViewModel = shareViewModel
        )
    }
}

fun NavGraphBuilder.translateResult(
    navController: NavController,
    shareViewModel: CameraTranslateActivityViewModel
) {
    // For example, setArg("en", "fr") yields "RESULT_SCREEN/en/fr", which matches this pattern and
    // gives SOURCE_LANG = "en" and TARGET_LANG = "fr". If the arguments bundle is absent, each key
    // falls back to an empty string rather than null.
    composable(
        TranslateScreen.ResultScreen.route + "/{$SOURCE_LANG}/{$TARGET_LANG}",
        arguments = listOf(
            navArgument(SOURCE_LANG) {
                type = NavType.StringType
            },
            navArgument(TARGET_LANG) {
                type = NavType.StringType
            }
        )
    ) { entry ->
        TranslateResultScreen(
            navController = navController,
            viewModel = hiltViewModel<TranslateResultViewModel>(),
            shareViewModel = shareViewModel,
            originKey = entry.arguments?.getString(SOURCE_LANG) ?: "",
            targetKey = entry.arguments?.getString(TARGET_LANG) ?: ""
        )
    }
}
