/*
 * Places one element of a ConstraintLayout so that its top hangs from a horizontal guideline and
 * its width runs between two vertical guidelines. Height is left unset, so the element keeps its
 * measured height below that line.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class AirlineNameConstraints(
    private val guidelineYAirlineName: HorizontalAnchor,
    private val guidelineXAirlineName: VerticalAnchor,
    private val guidelineXEndAirlineName: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(guidelineYAirlineName)
            start.linkTo(guidelineXAirlineName)
            end.linkTo(guidelineXEndAirlineName)
            // Stretching to the guidelines lets long text wrap inside the column, where wrap
            // content would let it grow past the guidelines.
            width = Dimension.fillToConstraints
        }
    }
}
