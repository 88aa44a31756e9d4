/*
 * Defines string routes for two game screens; each setArg returns a path made of the route, a
 * slash and the bundle's toNavStringArgs output.
 */
package com.elroren.game.nav

import com.elroren.game.model.GameLandingBundle
import com.elroren.game.model.GameLauncherBundle
import com.elroren.shared.utils.toNavStringArgs

sealed class GameScreen(
    val route: String,
) {
    data object GameLanding : GameScreen("GAME_LANDING") {
        fun setArg(data: GameLandingBundle): String = "$route/${data.toNavStringArgs()}"
    }

    data object GameLauncher : GameScreen("GAME_LAUNCHER") {
        fun setArg(data: GameLauncherBundle): String = "$route/${data.toNavStringArgs()}"
    }
}
