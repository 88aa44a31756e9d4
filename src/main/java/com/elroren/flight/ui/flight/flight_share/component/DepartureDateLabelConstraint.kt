/*
 * Anchors one element's top to a horizontal guideline and its start and end to two vertical
 * guidelines, spanning the width between them.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

/**
 * Implementing Function1 over ConstrainScope lets an instance stand wherever a ConstrainScope.()
 * -> Unit constraint block is expected.
 */
class DepartureDateLabelConstraint(
    private val guidelineYDepartureDateLabel: HorizontalAnchor,
    private val guidelineXDepartureDateLabel: VerticalAnchor,
    private val guidelineXEndDepartureDateLabel: VerticalAnchor,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            top.linkTo(guidelineYDepartureDateLabel)
            start.linkTo(guidelineXDepartureDateLabel)
            end.linkTo(guidelineXEndDepartureDateLabel)
            width = Dimension.fillToConstraints
        }
    }
}
