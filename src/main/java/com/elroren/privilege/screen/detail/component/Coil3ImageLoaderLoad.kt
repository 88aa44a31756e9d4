/*
 * Sets painterState to an ie.b_2 wrapping the painter when painter.j() is an
 * AsyncImagePainter.a_2.d_2, and otherwise to null, which clears any earlier value.
 */
package com.elroren.privilege.screen.detail.component

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal fun Coil3ImageLoaderLoad(painter: AsyncImagePainter, painterState : MutableState<ie.b_2?>){
    val drawablePainter = if (painter.j() is AsyncImagePainter.a_2.d_2) {
        ie.b_2(painter)
    } else{
        null
    }
    painterState.value = drawablePainter
}
