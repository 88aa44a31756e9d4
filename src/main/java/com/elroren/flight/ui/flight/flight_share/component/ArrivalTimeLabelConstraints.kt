/*
 * Gives a label a fixed top line from a horizontal guideline and a width bounded by two vertical
 * guidelines. The bottom stays free, so the label's own text height decides how far down it
 * reaches.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class ArrivalTimeLabelConstraints(
    private val guidelineYArrivalTimeLabel: HorizontalAnchor,
    private val guidelineXArrivalTimeLabel: VerticalAnchor,
    private val guidelineXEndArrivalTimeLabel: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(guidelineYArrivalTimeLabel)
            start.linkTo(guidelineXArrivalTimeLabel)
            end.linkTo(guidelineXEndArrivalTimeLabel)
            // Filling to the constraints keeps the label exactly as wide as its column, so sibling
            // elements laid out on the same guidelines line up with it.
            width = Dimension.fillToConstraints
        }
    }
}
