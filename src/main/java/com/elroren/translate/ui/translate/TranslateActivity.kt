/*
 * Sets the activity's Compose content to the translate navigation graph, passing it the
 * TranslateCamera screen and one activity-scoped view model.
 */
package com.elroren.translate.ui.translate

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import com.elroren.translate.ui.translate.navigation.TranslateNavigationGraph
import com.elroren.translate.ui.translate.navigation.TranslateNavigationScreen
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity that handles flow of Camera Translator
 */
@AndroidEntryPoint
class TranslateActivity : Hilt_TranslateActivity() {

    /**
     * The viewModels delegate creates this lazily on first access and scopes it to the activity,
     * so it survives configuration changes.
     */
    val viewModel by viewModels<CameraTranslateActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // rememberNavController keeps the same controller across recompositions, and the graph
            // receives this activity's single view model instance.
            TranslateNavigationGraph(
                navHostController = rememberNavController(),
                TranslateNavigationScreen.TranslateCamera,
                viewModel = viewModel
            )
        }
    }
}
