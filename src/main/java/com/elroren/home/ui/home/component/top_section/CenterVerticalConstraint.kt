/*
 * Pins only a composable's top edge to its parent's top edge; nothing else is constrained.
 */
package com.elroren.home.ui.home.component.top_section

import androidx.constraintlayout.compose.ConstrainScope

object CenterVerticalConstraint : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(
            c.parent.top
        )
    }
}
