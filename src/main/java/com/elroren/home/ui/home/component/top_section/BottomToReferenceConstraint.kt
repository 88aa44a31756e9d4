/*
 * Constraint that pins a composable's top to another reference's bottom, stacking it directly
 * beneath with no margin; other edges stay unconstrained.
 */
package com.elroren.home.ui.home.component.top_section

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BottomToReferenceConstraint(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(
            reference.bottom
        )
    }
}
