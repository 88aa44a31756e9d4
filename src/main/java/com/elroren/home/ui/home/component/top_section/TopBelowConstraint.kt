/*
 * Centres a composable vertically on a reference's bottom edge by linking both its top and bottom
 * there; no horizontal constraint is set.
 */
package com.elroren.home.ui.home.component.top_section

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopBelowConstraint(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(
            reference.bottom
        )
        c.bottom.linkTo(
            reference.bottom
        )
    }
}
