/*
 * Anchors a label's top to a horizontal guideline and spans its width between a start and an end
 * vertical guideline. The constraints are held in a callable object, which constrainAs runs when
 * it lays out this element.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class ArrivalDateLabelConstraints(
    private val guidelineYArrivalDateLabel: HorizontalAnchor,
    private val guidelineXArrivalDateLabel: VerticalAnchor,
    private val guidelineXEndArrivalDateLabel: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(guidelineYArrivalDateLabel)
            start.linkTo(guidelineXArrivalDateLabel)
            end.linkTo(guidelineXEndArrivalDateLabel)
            // The width follows the guidelines alone, so moving either guideline resizes the label
            // without changing any code here.
            width = Dimension.fillToConstraints
        }
    }
}
