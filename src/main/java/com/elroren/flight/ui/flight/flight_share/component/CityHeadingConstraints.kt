/*
 * Positions a composable between two sibling references, below heading and above country, while
 * its width spans two vertical guidelines. Both references must come from the same
 * ConstraintLayout that applies these constraints.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class CityHeadingConstraints(
    private val heading: ConstrainedLayoutReference,
    private val guidelineXCity: VerticalAnchor,
    private val guidelineXEndCity: VerticalAnchor,
    private val country: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Because both top and bottom are linked and height stays wrap content, the element is
            // centered in the gap between heading and country rather than filling it.
            top.linkTo(heading.bottom)
            start.linkTo(guidelineXCity)
            end.linkTo(guidelineXEndCity)
            bottom.linkTo(country.top)
            width = Dimension.fillToConstraints
        }
    }
}
