/*
 * Wraps a click callback in an object that calls it when invoked.
 */
package com.elroren.home.ui.home.component.top_section

internal class ClickForwarder(
    private val onClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
