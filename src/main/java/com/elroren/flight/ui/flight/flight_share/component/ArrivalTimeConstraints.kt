/*
 * Constrains one composable to start at a horizontal guideline and fill the horizontal space
 * between two vertical guidelines. The three anchors are captured at construction and applied each
 * time constrainAs calls invoke.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class ArrivalTimeConstraints(
    private val guidelineYArrivalTime: HorizontalAnchor,
    private val guidelineXArrivalTime: VerticalAnchor,
    private val guidelineXEndArrivalTime: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(guidelineYArrivalTime)
            start.linkTo(guidelineXArrivalTime)
            end.linkTo(guidelineXEndArrivalTime)
            // With vertical guidelines at 50% and 90% of a 300 dp parent, this element is 120 dp
            // wide.
            width = Dimension.fillToConstraints
        }
    }
}
