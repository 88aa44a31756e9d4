/*
 * Hangs a composable from a horizontal guideline and stretches it across the space between two
 * vertical guidelines. The instance acts as the constrainAs lambda, and each call applies the same
 * three links again.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class CountryConstraints(
    private val guidelineYCountry: HorizontalAnchor,
    private val guidelineXCountry: VerticalAnchor,
    private val guidelineXEndCountry: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(guidelineYCountry)
            start.linkTo(guidelineXCountry)
            end.linkTo(guidelineXEndCountry)
            // Only the width is forced, so the element's height still depends on what it shows.
            width = Dimension.fillToConstraints
        }
    }
}
