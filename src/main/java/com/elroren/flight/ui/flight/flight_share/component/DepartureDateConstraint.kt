/*
 * Keeps three guidelines set at construction and, on each call with a constraint scope, links one
 * element's top and both sides to them.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class DepartureDateConstraint(
    private val guidelineYDepartureDate: HorizontalAnchor,
    private val guidelineXDepartureDate: VerticalAnchor,
    private val guidelineXEndDepartureDate: VerticalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            // Only the top is linked, so the element's height is left to its content and it
            // extends downward from the line.
            top.linkTo(guidelineYDepartureDate)
            start.linkTo(guidelineXDepartureDate)
            end.linkTo(guidelineXEndDepartureDate)
            width = Dimension.fillToConstraints
        }
    }
}
