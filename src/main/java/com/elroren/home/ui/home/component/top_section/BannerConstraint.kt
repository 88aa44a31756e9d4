/*
 * Constraint that centres a composable on another reference's bottom edge and across the parent's
 * width.
 */
package com.elroren.home.ui.home.component.top_section

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BannerConstraint(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(c: ConstrainScope) {
        // Linking both top and bottom to the same edge centres the composable on it, half above
        // and half below.
        c.top.linkTo(
            reference.bottom
        )
        c.bottom.linkTo(
            reference.bottom
        )
        c.start.linkTo(
            c.parent.start
        )

        c.end.linkTo(
            c.parent.end
        )
    }
}
