/*
 * Converts a fetched landing layout payload into the game module's models: page fields copy over
 * directly, and each button present in the payload goes through mapConfigButtonModel, while a
 * missing one stays null.
 */
@file:JvmName("GameLandingBundleKt")

package com.elroren.game.model

import com.elroren.common.extension.parseStringColor
import com.elroren.model.payload.AppCoreFetchLandingLayoutPayload

fun AppCoreFetchLandingLayoutPayload.mapGameLandingBundle(): GameLandingBundle {
    return GameLandingBundle(
        title = pageTitle,
        description = pageDescription,
        imageUrl = landingImage,
        buttonPrimary = buttonPrimary?.let { it.mapConfigButtonModel() },
        buttonSecondary = buttonSecondary?.let { it.mapConfigButtonModel() }
    )
}

fun AppCoreFetchLandingLayoutPayload.ButtonData.mapConfigButtonModel(): GameButtonModel {
    return GameButtonModel(
        text = text ?: "",
        textColor = textColor.parseStringColor(),
        backgroundColors = color.parseStringColor(),
        action = action,
        actionValue = actionValue,
        enable = true
    )
}
