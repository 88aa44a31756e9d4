/*
 * Fixes one element below a horizontal guideline and between two vertical ones, all supplied at
 * construction.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class DepartureTimeConstraint(
    private val guidelineYDepartureTime: HorizontalAnchor,
    private val guidelineXDepartureTime: VerticalAnchor,
    private val guidelineXEndDepartureTime: VerticalAnchor,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            top.linkTo(guidelineYDepartureTime)
            start.linkTo(guidelineXDepartureTime)
            end.linkTo(guidelineXEndDepartureTime)
            // Sizing the width to the constraints makes the start and end lines the element's
            // edges, rather than bounds it is centred within.
            width = Dimension.fillToConstraints
        }
    }
}
