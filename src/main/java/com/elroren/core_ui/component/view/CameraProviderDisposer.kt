package com.elroren.core_ui.component.view

import M0.y_2

// Result of the scanner's DisposableEffect; runs when the effect leaves the composition.
class CameraProviderDisposer(
    private val provider: androidx.camera.lifecycle.b_2
) : y_2 {
    /**
     * Compose calls this when the effect's keys change and when it leaves composition.
     */
    override fun dispose() {
        provider.g()
    }
}
