/*
 * Reads a route, an id and a url from the launching intent, asks the view model to load either
 * landing data or a user token, and renders that request's state. Each state shows a loading
 * dialog, an error dialog that closes the activity, or a navigation graph opened at the matching
 * screen with the loaded data. Only the exact route "LANDING" picks the landing flow; any other
 * value, including a missing one, picks the launcher flow.
 */
package com.elroren.game

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.compose.rememberNavController
import com.elroren.game.model.mapGameLandingBundle
import com.elroren.game.nav.GameNavGraph
import com.elroren.game.nav.GameScreen
import com.elroren.shared.component.view.ShowDefaultDialogError
import com.elroren.shared.component.view.ShowLoadingDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GameActivity : Hilt_GameActivity() {

  private val viewModel: GameViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val route = intent.getStringExtra("route")
    // A missing "data" extra yields id 0, which is still passed to the landing fetch.
    val id = intent.getIntExtra("data", 0)
    val url = intent.getStringExtra("url")
    setContent {
      val stateLanding = viewModel.gameLandingUiState.collectAsState().value
      val stateLauncher = viewModel.gameLauncherUiState.collectAsState().value
      val navHostController = rememberNavController()

      // The fetch is tied to the ON_CREATE event, so recompositions of this content do not repeat
      // the request.
      LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        when (route) {
          "LANDING" -> viewModel.fetchGameLanding(id = id)
          else -> viewModel.fetchUserToken(url = url ?: "")
        }
      }

      // Both flows are collected above, but only the one matching the route is rendered.
      when (route) {
        "LANDING" -> {
          when (stateLanding) {
            is GameViewModel.GameLandingUiState.OnLoading -> {
              ShowLoadingDialog()
            }

            is GameViewModel.GameLandingUiState.OnError -> {
              // Dismissing the error finishes the activity, so there is no retry from here.
              ShowDefaultDialogError(viewModel.localize) { finish() }
            }

            is GameViewModel.GameLandingUiState.OnSuccess -> {
              GameNavGraph(
                navHostController,
                GameScreen.GameLanding.setArg(stateLanding.data.mapGameLandingBundle()),
              )
            }
          }
        }

        else -> {
          when (stateLauncher) {
            GameViewModel.GameLauncherUiState.OnError -> {
              ShowDefaultDialogError(viewModel.localize) { finish() }
            }

            GameViewModel.GameLauncherUiState.OnLoading -> {
              ShowLoadingDialog()
            }

            is GameViewModel.GameLauncherUiState.OnSuccess -> {
              GameNavGraph(
                navHostController,
                GameScreen.GameLauncher.setArg(stateLauncher.data),
              )
            }
          }
        }
      }
    }
  }
}
