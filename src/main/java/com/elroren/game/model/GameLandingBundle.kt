/*
 * Optional title, description, image and two buttons for the game landing screen.
 */
package com.elroren.game.model

data class GameLandingBundle(
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val buttonPrimary: GameButtonModel?,
    val buttonSecondary: GameButtonModel?
)
