/*
 * Positions one element by three guidelines: top on the horizontal one, start and end on the two
 * vertical ones, width filling between them.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class HeadingConstraint(
    private val guidelineYHeading: HorizontalAnchor,
    private val guidelineXHeading: VerticalAnchor,
    private val guidelineXEndHeading: VerticalAnchor,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            // Only the top edge is tied, so the element's bottom is free and its height comes from
            // its content.
            top.linkTo(guidelineYHeading)
            start.linkTo(guidelineXHeading)
            end.linkTo(guidelineXEndHeading)
            width = Dimension.fillToConstraints
        }
    }
}
