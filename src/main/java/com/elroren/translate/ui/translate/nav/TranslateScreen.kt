/*
 * Holds the route names for both destinations; ResultScreen's setArg appends both language values
 * as path segments.
 */
package com.elroren.translate.ui.translate.nav

sealed class TranslateScreen(val route: String) {
    object CameraScreen : TranslateScreen("CAMERA_SCREEN")
    object ResultScreen : TranslateScreen("RESULT_SCREEN") {
        fun setArg(langSource: String, langTarget: String): String {
            return route
                .plus("/")
                .plus(langSource)
                .plus("/")
                .plus(langTarget)
        }
    }
}
