/*
 * Fits a composable into the box formed by two horizontal and two vertical guidelines and
 * stretches it to fill that box in both directions. An instance serves as the constraint lambda
 * given to constrainAs.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class AirlineIconConstraints(
    private val guidelineYAirlineIcon: HorizontalAnchor,
    private val guidelineXAirlineIcon: VerticalAnchor,
    private val guidelineXEndAirlineIcon: VerticalAnchor,
    private val guidelineYEndAirlineIcon: HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(guidelineYAirlineIcon)
            start.linkTo(guidelineXAirlineIcon)
            end.linkTo(guidelineXEndAirlineIcon)
            bottom.linkTo(guidelineYEndAirlineIcon)
            // Width and height both come only from the guideline gaps. For example, vertical
            // guidelines at 10% and 30% of a 400 dp wide parent give an 80 dp wide element,
            // whatever its content.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
