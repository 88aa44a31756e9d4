/*
 * Stores an ie.b_2 built from the painter in the given state when painter.j() is an
 * AsyncImagePainter.a_2.d_2, and null otherwise.
 */
package com.elroren.core_ui.component.view

import M0.X_2
import coil.compose.AsyncImagePainter

fun updateCoil3ImageResult(
    painter: AsyncImagePainter,
    resultState: X_2<ie.b_2?>
) {
    val currentResult = if (painter.j() is AsyncImagePainter.a_2.d_2) {
        ie.b_2(painter)
    } else {
        null
    }

    resultState.value = currentResult
}
