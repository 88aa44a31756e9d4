/*
 * Function object that passes each reported LayoutCoordinates unchanged to the wrapped
 * onPositioned callback.
 */
package com.elroren.home.ui.home.component.top_section

import androidx.compose.ui.layout.LayoutCoordinates

internal class PositionedForwarder(
    private val onPositioned: (LayoutCoordinates) -> Unit,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(it: LayoutCoordinates) = onPositioned(it)
}
