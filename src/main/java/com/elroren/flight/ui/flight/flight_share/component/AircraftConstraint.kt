/*
 * Places one element by fixed guidelines: its top sits on a horizontal line and its sides stretch
 * between two vertical ones.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class AircraftConstraint(
    private val guidelineYAircraft: HorizontalAnchor,
    private val guidelineXAircraft: VerticalAnchor,
    private val guidelineXEndAircraft: VerticalAnchor,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            top.linkTo(guidelineYAircraft)
            start.linkTo(guidelineXAircraft)
            end.linkTo(guidelineXEndAircraft)
            // Width is the gap between the start and end lines, not the content's own width.
            width = Dimension.fillToConstraints
        }
    }
}
