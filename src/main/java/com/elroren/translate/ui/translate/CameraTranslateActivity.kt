/*
 * Builds the translate UI with Compose, passing this activity's single view model into the
 * navigation graph so every destination shares it.
 */
package com.elroren.translate.ui.translate

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import com.elroren.translate.ui.translate.nav.TranslateNavGraph
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CameraTranslateActivity: Hilt_CameraTranslateActivity() {
    /**
     * Being scoped to the activity, it lives through configuration changes.
     */
    val viewModel: CameraTranslateActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TranslateNavGraph(rememberNavController(), shareViewModel = viewModel)
        }
    }
}
