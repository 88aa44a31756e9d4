/*
 * Pins a composable's top edge to one horizontal guideline and stretches its width between two
 * vertical guidelines. An instance is a plain function object, so it can be passed straight to a
 * ConstraintLayout constrainAs call.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class AirlineCodeConstraints(
    private val guidelineYAirlineCode: HorizontalAnchor,
    private val guidelineXAirlineCode: VerticalAnchor,
    private val guidelineXEndAirlineCode: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(guidelineYAirlineCode)
            start.linkTo(guidelineXAirlineCode)
            end.linkTo(guidelineXEndAirlineCode)
            // Without fillToConstraints the width would wrap its content and be centered between
            // the two guidelines instead of reaching both.
            width = Dimension.fillToConstraints
        }
    }
}
