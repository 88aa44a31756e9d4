/*
 * Type-safe routes for the translate flow, made serializable so navigation can encode
 * TranslateResult's two nullable keys as arguments.
 */
package com.elroren.translate.ui.translate.navigation

import kotlinx.serialization.Serializable

sealed interface TranslateNavigationScreen {

    @Serializable
    object TranslateCamera: TranslateNavigationScreen

    @Serializable
    data class TranslateResult(
        val originKey: String?,
        val destinationKey: String?
    ): TranslateNavigationScreen
}
