/*
 * Names of the navigation arguments used by the game routes.
 */
package com.elroren.game.nav

object GameArgs {
    const val GAME_LANDING_DATA = "GAME_LANDING_DATA"
    const val GAME_URL = "GAME_URL"
}
