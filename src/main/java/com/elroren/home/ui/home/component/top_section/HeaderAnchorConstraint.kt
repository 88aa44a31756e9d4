/*
 * Anchors a composable 48dp below the parent's top and 16dp in from its end edge, leaving start
 * and bottom free.
 */
package com.elroren.home.ui.home.component.top_section

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object HeaderAnchorConstraint : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(
            c.parent.top,
            margin = 48.dp
        )
        c.end.linkTo(
            c.parent.end,
            margin = 16.dp
        )
    }
}
