/*
 * Turns three guidelines into a constraint block placing one element's top on the horizontal line
 * and its sides on the vertical ones.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class DepartureTimeLabelConstraint(
    private val guidelineYDepartureTimeLabel: HorizontalAnchor,
    private val guidelineXDepartureTimeLabel: VerticalAnchor,
    private val guidelineXEndDepartureTimeLabel: VerticalAnchor,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        // p1 is the scope of the element being constrained; with makes its top, start, end and
        // width the receivers of the lines below.
        with(p1) {
            top.linkTo(guidelineYDepartureTimeLabel)
            start.linkTo(guidelineXDepartureTimeLabel)
            end.linkTo(guidelineXEndDepartureTimeLabel)
            width = Dimension.fillToConstraints
        }
    }
}
