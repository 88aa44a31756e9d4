package com.elroren.game.model

/**
 * The game page to open, with the user's token already put into its url.
 */
data class GameLauncherBundle(
    val url: String
)
