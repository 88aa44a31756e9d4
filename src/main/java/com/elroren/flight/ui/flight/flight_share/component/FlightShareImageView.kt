package com.elroren.flight.ui.flight.flight_share.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.elroren.common.utils.LocalLanguage
import com.elroren.common.utils.Localize
import com.elroren.model.argument.FlightShareBundle

/**
 * Hosts Compose content inside a classic View hierarchy and overlays flight texts on the painter,
 * placing them with guidelines measured on a 768dp-wide design.
 */
class FlightShareImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * This is a plain property, not Compose state, so assigning it after the first composition
     * does not by itself cause the content to redraw.
     */
    var painter: Painter? = null
    var bundle: FlightShareBundle? = null
    var fontColor: String? = null

    /**
     * Lets imageSize be created without remember, which the lint check would otherwise flag.
     */
    @SuppressLint("UnrememberedMutableState")
    @Composable
    override fun Content() {
        // Not remembered, so every composition starts with a fresh IntSize.Zero holder that only
        // the layout callback of that same composition fills.
        val imageSize = mutableStateOf(IntSize.Zero)
        val localize: Localize = LocalLanguage.current
        // Remembered and starting at 1f, so the first pass places every guideline at its raw
        // design offset.
        val imageSizeValue = remember { mutableFloatStateOf(1f) }
        // Copied to a local so the null check smart-casts; the property is a mutable var and
        // cannot be smart-cast directly.
        val painter = this.painter
        // With no painter, nothing is composed and the view stays empty.
        if (painter != null) {
            ConstraintLayout(
                modifier = Modifier.onGloballyPositioned { lc ->
                    imageSize.value = lc.size
                }
            ) {
                val (
                    airlinesLogo,
                    airlinesName,
                    titleHeading,
                    subtitleHeading,
                    labelDeparture,
                    itemDeparture,
                    labelReturn,
                    itemReturn,
                    labelAircraft,
                    itemAircraft,
                    departureDateLabel,
                    departureDate,
                    departureTimeLabel,
                    departureTime,
                ) = createRefs()

                // Each offset is a design dp divided by the current scale: at a scale of 0.5 this
                // 84dp becomes 168dp, and at 1.0 it stays 84dp.
                val guidelineYHeading = createGuidelineFromTop(84.dp / imageSizeValue.floatValue)
                val guidelineXHeading = createGuidelineFromStart(22.dp / imageSizeValue.floatValue)
                val guidelineXEndHeading = createGuidelineFromEnd(24.dp / imageSizeValue.floatValue)
                val guidelineYDeparture = createGuidelineFromTop(232.dp / imageSizeValue.floatValue)
                val guidelineXDeparture = createGuidelineFromStart(10.dp / imageSizeValue.floatValue)
                val guidelineXEndDeparture = createGuidelineFromEnd(36.dp / imageSizeValue.floatValue)
                val guidelineYReturn = createGuidelineFromTop(678.dp / imageSizeValue.floatValue)
                val guidelineXReturn = createGuidelineFromStart(10.dp / imageSizeValue.floatValue)
                val guidelineXEndReturn = createGuidelineFromEnd(36.dp / imageSizeValue.floatValue)
                val guidelineYAircraft = createGuidelineFromTop(1100.dp / imageSizeValue.floatValue)
                val guidelineXAircraft = createGuidelineFromStart(22.dp / imageSizeValue.floatValue)
                val guidelineXEndAircraft = createGuidelineFromEnd(24.dp / imageSizeValue.floatValue)
                val guidelineYDepartureDateLabel = createGuidelineFromTop(1400.dp / imageSizeValue.floatValue)
                val guidelineXDepartureDateLabel = createGuidelineFromStart(16.dp / imageSizeValue.floatValue)
                val guidelineXEndDepartureDateLabel = createGuidelineFromEnd(24.dp / imageSizeValue.floatValue)
                val guidelineYDepartureDate = createGuidelineFromTop(1430.dp / imageSizeValue.floatValue)
                val guidelineXDepartureDate = createGuidelineFromStart(16.dp / imageSizeValue.floatValue)
                val guidelineXEndDepartureDate = createGuidelineFromEnd(24.dp / imageSizeValue.floatValue)
                // The time label row sits at 1411 while the date label row sits at 1400, so the
                // two labels are not top-aligned.
                val guidelineYDepartureTimeLabel = createGuidelineFromTop(1411.dp / imageSizeValue.floatValue)
                // Both vertical anchors for the time column are measured from the end edge, unlike
                // the date column, whose start anchor is measured from the start edge.
                val guidelineXDepartureTimeLabel = createGuidelineFromEnd(16.dp / imageSizeValue.floatValue)
                val guidelineXEndDepartureTimeLabel = createGuidelineFromEnd(24.dp / imageSizeValue.floatValue)
                val guidelineYDepartureTime = createGuidelineFromTop(1430.dp / imageSizeValue.floatValue)
                val guidelineXDepartureTime = createGuidelineFromEnd(16.dp / imageSizeValue.floatValue)
                val guidelineXEndDepartureTime = createGuidelineFromEnd(24.dp / imageSizeValue.floatValue)

                // Composed before the texts so every text draws above the image.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth()
                )
                // Scale of the rendered image relative to its 768dp design width
                if (imageSize.value != IntSize.Zero) {
                    // Runs only after layout has reported a size, because a zero width would make
                    // the scale 0 and every guideline offset infinite. Pixels are turned into dp
                    // so the ratio uses the design unit.
                    val width = with(LocalDensity.current) {
                        imageSize.value.width.toDp().value
                    }
                    // Writing the remembered scale during composition invalidates its readers, so
                    // the guidelines are recomputed on the next composition. For example, 1536px
                    // at density 2 is 768dp, giving a scale of 1.0.
                    imageSizeValue.floatValue = width / 768f
                }
                // Heading
                Text(
                    text = "",
                    modifier = Modifier.constrainAs(airlinesLogo) {
                        // Start and end both link to the same guideline, which centers the logo
                        // horizontally on it.
                        top.linkTo(guidelineYHeading)
                        start.linkTo(guidelineXHeading)
                        end.linkTo(guidelineXHeading)
                    },
                )
                // The three heading texts share one top guideline, so they begin on the same row
                // and differ only in fixed height.
                Text(
                    text = "",
                    modifier = Modifier.constrainAs(airlinesName, HeadingConstraint(guidelineYHeading, guidelineXHeading, guidelineXEndHeading)).height(40.dp),
                )
                Text(
                    text = "",
                    modifier = Modifier.constrainAs(titleHeading, HeadingConstraint(guidelineYHeading, guidelineXHeading, guidelineXEndHeading)).height(24.dp),
                )
                Text(
                    text = "",
                    modifier = Modifier.constrainAs(subtitleHeading, HeadingConstraint(guidelineYHeading, guidelineXHeading, guidelineXEndHeading)).height(44.dp),
                )

                // Departure
                Text(
                    text = "",
                    modifier = Modifier.constrainAs(labelDeparture) {
                        // The label and item use identical constraints and so occupy the same
                        // bounds; the return pair below does the same.
                        top.linkTo(guidelineYDeparture)
                        start.linkTo(guidelineXDeparture)
                        end.linkTo(guidelineXEndDeparture)
                        width = Dimension.fillToConstraints
                    },
                )
                Text(
                    text = "",
                    modifier = Modifier.constrainAs(itemDeparture) {
                        top.linkTo(guidelineYDeparture)
                        start.linkTo(guidelineXDeparture)
                        end.linkTo(guidelineXEndDeparture)
                        width = Dimension.fillToConstraints
                    },
                )
                // Return
                Text(
                    text = "",
                    modifier = Modifier.constrainAs(labelReturn) {
                        top.linkTo(guidelineYReturn)
                        start.linkTo(guidelineXReturn)
                        end.linkTo(guidelineXEndReturn)
                        width = Dimension.fillToConstraints
                    },
                )
                Text(
                    text = "",
                    modifier = Modifier.constrainAs(itemReturn) {
                        top.linkTo(guidelineYReturn)
                        start.linkTo(guidelineXReturn)
                        end.linkTo(guidelineXEndReturn)
                        width = Dimension.fillToConstraints
                    },
                )
                // Aircraft
                Text(
                    text = "",
                    modifier = Modifier.constrainAs(labelAircraft) {
                        top.linkTo(guidelineYAircraft)
                        start.linkTo(guidelineXAircraft)
                        end.linkTo(guidelineXEndAircraft)
                        width = Dimension.fillToConstraints
                    },
                )
                Text(
                    text = "",
                    modifier = Modifier.constrainAs(itemAircraft, AircraftConstraint(guidelineYAircraft, guidelineXAircraft, guidelineXEndAircraft)),
                )

                Text(
                    text = "",
                    modifier = Modifier.constrainAs(departureDateLabel, DepartureDateLabelConstraint(guidelineYDepartureDateLabel, guidelineXDepartureDateLabel, guidelineXEndDepartureDateLabel)).width(188.dp),
                )
                Text(
                    text = "",
                    modifier = Modifier.constrainAs(departureTimeLabel, DepartureTimeLabelConstraint(guidelineYDepartureTimeLabel, guidelineXDepartureTimeLabel, guidelineXEndDepartureTimeLabel)).width(154.dp)
                )

                Text(
                    text = "",
                    modifier = Modifier.constrainAs(departureDate, DepartureDateConstraint(guidelineYDepartureDate, guidelineXDepartureDate, guidelineXEndDepartureDate)).width(188.dp),
                )
                Text(
                    text = "",
                    modifier = Modifier.constrainAs(departureTime, DepartureTimeConstraint(guidelineYDepartureTime, guidelineXDepartureTime, guidelineXEndDepartureTime)).width(154.dp),
                )
            }
        }
    }
}
