/*
 * Holds what a game screen button shows and the action string it triggers.
 */
package com.elroren.game.model

import androidx.compose.ui.graphics.Color

data class GameButtonModel(
    val text: String,
    val textColor: Color,
    val backgroundColors: List<Color>,
    val action: String?,
    val actionValue: String?,
    val enable: Boolean = true
)
