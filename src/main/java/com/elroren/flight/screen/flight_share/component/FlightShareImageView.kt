/*
 * Renders a flight share card as an Android View whose content is Compose: a background painter
 * stretched to fill the view, with a circular airline logo and sixteen laid-out children drawn on
 * top of it. The caller assigns painter, fontColor and flightData, and they must be set before
 * Content first composes, because nothing here observes later changes to them. Every child is
 * placed by ConstraintLayout guidelines set at fixed fractions of the measured size. The measured
 * size is captured through onSizeChanged and fed to scaledFontSize, so text grows and shrinks with
 * the card. The title also shrinks itself step by step until it fits on one line.
 */
package com.elroren.flight.screen.flight_share.component

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import colorutils.parseColor
import java.util.Locale
import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.resource.R
import scaling.scaledFontSize
import com.elroren.theme.Colors as AppColors
import com.elroren.theme.Colors.NeutralWhite

/**
 * Content is composed once the view is attached, so the three properties below are read at
 * composition time rather than passed as constructor arguments.
 */
class FlightShareImageView(context: Context) : AbstractComposeView(context) {
    /**
     * Background drawn under every other child; while it is null, Content emits nothing at all.
     */
    var painter: Painter? = null
    /**
     * Color string combined with AppColors.NeutralWhite through parseColor; it is read only on the
     * first composition, because the result is remembered with no keys.
     */
    var fontColor: String? = null
    /**
     * Source of every dynamic text and the logo URL; when it or any of its fields is null, the
     * matching Text shows "-" and the logo request gets null data.
     */
    var flightData: FlightShareModel.FlightShareModelData? = null

    @SuppressLint("UnrememberedMutableState")
    @Composable
    override fun Content() {
        // Starts at IntSize.Zero and is filled in only after the first layout pass, so the first
        // frame's font sizes are computed from a zero size and then recomposed with the real one.
        var shareSize by remember { mutableStateOf(IntSize.Zero) }
        val localizedString = LocalLocalizedStringProvider.current
        // Multiplier applied only to the title font. It is remembered so it survives the
        // recompositions it triggers, and nothing here ever raises it again once it has dropped.
        val scaleState = remember { mutableFloatStateOf(1f) }
        // Remembered without keys, so assigning fontColor after the first composition does not
        // change the text color.
        val textColor = remember { parseColor(AppColors.NeutralWhite, fontColor) }

        // A null painter produces an empty view, not a card with a blank background.
        painter?.also { painterNotNull ->
            ConstraintLayout(modifier = Modifier.onSizeChanged { shareSize = it }) {
                // FillBounds stretches the painter to the exact layout size, ignoring its aspect
                // ratio, so each guideline fraction below is also the same fraction of the drawn
                // image.
                Image(
                    painter = painterNotNull,
                    contentDescription = " ",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )

                // One reference per child placed below, in the same order the children are
                // declared; each reference is used by exactly one constrainAs.
                val (
                    headingRef, titleRef, subtitleRef, logoRef, airlineNameRef, flightNumberRef,
                    aircraftLabelRef, aircraftRef, departureDateLabelRef, departureDateRef,
                    departureTimeLabelRef, departureTimeRef, arrivalDateLabelRef, arrivalDateRef,
                    arrivalTimeLabelRef, arrivalTimeRef
                ) = createRefs()

                // Guidelines are fractions of the background image size
                val headingStart = createGuidelineFromStart(0.14803f)
                // Worked example for a 1080 px wide layout: start 0.14803 × 1080 ≈ 160 px and end
                // 0.84868 × 1080 ≈ 917 px, giving heading, title and subtitle a width of about 757
                // px.
                val headingEnd = createGuidelineFromStart(0.84868f)
                // The heading's top sits at 0.55741 of the height, about 1070 px on a 1920 px tall
                // layout.
                val headingTop = createGuidelineFromTop(0.55741f)
                // Only the title's horizontal bounds come from guidelines; vertically it is
                // chained between the heading and the subtitle instead.
                val titleStart = createGuidelineFromStart(0.14803f)
                val titleEnd = createGuidelineFromStart(0.84868f)
                createGuidelineFromTop(0.57593f)
                val subtitleStart = createGuidelineFromStart(0.14803f)
                val subtitleEnd = createGuidelineFromStart(0.84868f)
                // Also the lower bound for the title, because the title's bottom links to the
                // subtitle's top.
                val subtitleTop = createGuidelineFromTop(0.65f)
                // The logo box spans 0.22697 − 0.16118 = 0.06579 of the width and 0.74259 −
                // 0.70556 = 0.03703 of the height. On 1080 × 1920 that is about 71 × 71 px, so
                // CircleShape draws a circle. Other aspect ratios give a non-square box, and
                // CircleShape then draws a pill.
                val logoStart = createGuidelineFromStart(0.16118f)
                val logoEnd = createGuidelineFromStart(0.22697f)
                val logoTop = createGuidelineFromTop(0.70556f)
                val logoBottom = createGuidelineFromTop(0.74259f)
                // Airline name and flight number share one column, from 0.25329 to 0.51974, to the
                // right of the logo.
                val airlineNameStart = createGuidelineFromStart(0.25329f)
                val airlineNameEnd = createGuidelineFromStart(0.51974f)
                val airlineNameTop = createGuidelineFromTop(0.70185f)
                val flightNumberStart = createGuidelineFromStart(0.25329f)
                val flightNumberEnd = createGuidelineFromStart(0.51974f)
                // Flight number top is 0.72407 − 0.70185 = 0.02222 of the height below the airline
                // name, about 43 px on a 1920 px tall layout.
                val flightNumberTop = createGuidelineFromTop(0.72407f)
                // The departure and arrival date columns both use 0.54605–0.73684, and the time
                // columns both use 0.76316–0.83553, so the dates line up vertically and so do the
                // times.
                val departureDateLabelStart = createGuidelineFromStart(0.54605f)
                val departureDateLabelEnd = createGuidelineFromStart(0.73684f)
                val departureDateLabelTop = createGuidelineFromTop(0.7037f)
                val departureDateStart = createGuidelineFromStart(0.54605f)
                val departureDateEnd = createGuidelineFromStart(0.73684f)
                // Each value sits 0.72222 − 0.7037 = 0.01852 of the height below its label, about
                // 36 px at 1920 px. The second row repeats this gap at 0.75556 / 0.77407.
                val departureDateTop = createGuidelineFromTop(0.72222f)
                val departureTimeLabelStart = createGuidelineFromStart(0.76316f)
                val departureTimeLabelEnd = createGuidelineFromStart(0.83553f)
                val departureTimeLabelTop = createGuidelineFromTop(0.7037f)
                val departureTimeStart = createGuidelineFromStart(0.76316f)
                val departureTimeEnd = createGuidelineFromStart(0.83553f)
                val departureTimeTop = createGuidelineFromTop(0.72222f)
                // The aircraft label and value start at the logo's left edge, 0.16118, but end at
                // the name column's end, 0.51974, so they span under both the logo and the airline
                // name.
                val aircraftLabelStart = createGuidelineFromStart(0.16118f)
                val aircraftLabelEnd = createGuidelineFromStart(0.51974f)
                val aircraftLabelTop = createGuidelineFromTop(0.75556f)
                val aircraftStart = createGuidelineFromStart(0.16118f)
                val aircraftEnd = createGuidelineFromStart(0.51974f)
                val aircraftTop = createGuidelineFromTop(0.77407f)
                // The arrival guidelines reuse the departure columns, one row lower, at the
                // aircraft row's top fractions.
                val arrivalDateLabelStart = createGuidelineFromStart(0.54605f)
                val arrivalDateLabelEnd = createGuidelineFromStart(0.73684f)
                val arrivalDateLabelTop = createGuidelineFromTop(0.75556f)
                val arrivalDateStart = createGuidelineFromStart(0.54605f)
                val arrivalDateEnd = createGuidelineFromStart(0.73684f)
                val arrivalDateTop = createGuidelineFromTop(0.77407f)
                val arrivalTimeLabelStart = createGuidelineFromStart(0.76316f)
                val arrivalTimeLabelEnd = createGuidelineFromStart(0.83553f)
                val arrivalTimeLabelTop = createGuidelineFromTop(0.75556f)
                val arrivalTimeStart = createGuidelineFromStart(0.76316f)
                val arrivalTimeEnd = createGuidelineFromStart(0.83553f)
                val arrivalTimeTop = createGuidelineFromTop(0.77407f)

                // The heading is a fixed localized string rather than flight data. Its font is 12
                // scaled by shareSize, and fillToConstraints plus Ellipsis keep it to one line
                // between the guidelines.
                Text(
                    text = localizedString.getString("flight_share_heading"),
                    modifier = Modifier.constrainAs(headingRef) {
                        top.linkTo(headingTop)
                        start.linkTo(headingStart)
                        end.linkTo(headingEnd)
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor,
                        fontSize = scaledFontSize(12f, shareSize),
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.notosansthai_semibold)),
                        lineHeight = 34.sp
                    )
                )

                // Locale.ROOT makes the uppercasing independent of the device locale. A null title
                // or null flightData shows "-".
                Text(
                    text = flightData?.title?.uppercase(Locale.ROOT) ?: "-",
                    modifier = Modifier.constrainAs(titleRef) {
                        // With top and bottom both linked and the default bias, the title is
                        // centred vertically between the heading's bottom and the subtitle's top.
                        top.linkTo(headingRef.bottom)
                        start.linkTo(titleStart)
                        end.linkTo(titleEnd)
                        bottom.linkTo(subtitleRef.top)
                        // fillToConstraints fixes the width to the guideline span, so
                        // hasVisualOverflow reports text wider than that span, not wider than the
                        // screen.
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    // Shrinks the title until it fits on one line
                    onTextLayout = {
                        if (it.hasVisualOverflow) {
                            // Each overflowing layout cuts the scale by 5%. The state write
                            // recomposes the title with a smaller font, which lays out again,
                            // repeating until the text fits. For example, three overflowing passes
                            // leave 0.95³ ≈ 0.857 of the base size. Because the scale is never
                            // raised, a later wider layout keeps the reduced size.
                            scaleState.floatValue = scaleState.floatValue * 0.95f
                        }
                    },
                    style = TextStyle(
                        color = textColor,
                        fontSize = scaledFontSize(30f, shareSize) * scaleState.floatValue,
                        fontWeight = FontWeight(900),
                        fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
                        lineHeight = 34.sp
                    )
                )

                // The subtitle is single line and ellipsized, not auto-shrunk like the title, at a
                // base size of 14.
                Text(
                    text = flightData?.subtitle ?: "-",
                    modifier = Modifier.constrainAs(subtitleRef) {
                        top.linkTo(subtitleTop)
                        start.linkTo(subtitleStart)
                        end.linkTo(subtitleEnd)
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor,
                        fontSize = scaledFontSize(14f, shareSize),
                        fontWeight = FontWeight(700),
                        fontFamily = FontFamily(Font(R.font.notosansthai_bold))
                    )
                )

                // Both dimensions fill the four logo guidelines, so the box's size comes entirely
                // from the layout fractions. The grey circle background shows wherever the image
                // does not cover it, for example while loading or when logoUrl is null.
                Box(
                    modifier = Modifier
                        .constrainAs(logoRef) {
                            top.linkTo(logoTop)
                            start.linkTo(logoStart)
                            end.linkTo(logoEnd)
                            bottom.linkTo(logoBottom)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                        .background(Color(0xFFDADEE3), CircleShape)
                ) {
                    // allowHardware(false) makes Coil decode a regular software bitmap instead of
                    // a hardware one, because a hardware bitmap cannot be drawn into a software
                    // canvas. The image has no size modifier, so it is measured within the box's
                    // bounds and is not forced to fill them. clip keeps it inside the circle.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(flightData?.logoUrl)
                            .allowHardware(false)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.clip(CircleShape)
                    )
                }

                // Airline name and flight number use the value style, size 8 at heavier weights,
                // with the line height pinned at 12.sp.
                Text(
                    text = flightData?.airlineName ?: "-",
                    modifier = Modifier.constrainAs(airlineNameRef) {
                        top.linkTo(airlineNameTop)
                        start.linkTo(airlineNameStart)
                        end.linkTo(airlineNameEnd)
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor,
                        fontSize = scaledFontSize(8f, shareSize),
                        fontWeight = FontWeight(900),
                        fontFamily = FontFamily(Font(R.font.notosansthai_black)),
                        lineHeight = 12.sp
                    )
                )

                // Drawn directly under the airline name in the same column, as a semibold 600
                // instead of the black 900 used for the airline name.
                Text(
                    text = flightData?.flightNumber ?: "-",
                    modifier = Modifier.constrainAs(flightNumberRef) {
                        top.linkTo(flightNumberTop)
                        start.linkTo(flightNumberStart)
                        end.linkTo(flightNumberEnd)
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor,
                        fontSize = scaledFontSize(8f, shareSize),
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.notosansthai_semibold)),
                        lineHeight = 12.sp
                    )
                )

                // Labels share one style: size 7, weight 400, regular font and a 10.sp line
                // height. The text comes from the localization provider by key.
                Text(
                    text = localizedString.getString("flight_share_aircraft"),
                    modifier = Modifier.constrainAs(aircraftLabelRef) {
                        top.linkTo(aircraftLabelTop)
                        start.linkTo(aircraftLabelStart)
                        end.linkTo(aircraftLabelEnd)
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor,
                        fontSize = scaledFontSize(7f, shareSize),
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                        lineHeight = 10.sp
                    )
                )

                // The aircraft value uses the black value style but a 10.sp line height, matching
                // its label instead of the 12.sp used by the other values.
                Text(
                    text = flightData?.aircraft ?: "-",
                    modifier = Modifier.constrainAs(aircraftRef) {
                        top.linkTo(aircraftTop)
                        start.linkTo(aircraftStart)
                        end.linkTo(aircraftEnd)
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor,
                        fontSize = scaledFontSize(8f, shareSize),
                        fontWeight = FontWeight(900),
                        fontFamily = FontFamily(Font(R.font.notosansthai_black)),
                        lineHeight = 10.sp
                    )
                )

                // The key string is passed exactly as written, and it must match the key present
                // in the localization provider.
                Text(
                    text = localizedString.getString("flight_share_departue_date"),
                    modifier = Modifier.constrainAs(departureDateLabelRef) {
                        top.linkTo(departureDateLabelTop)
                        start.linkTo(departureDateLabelStart)
                        end.linkTo(departureDateLabelEnd)
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor,
                        fontSize = scaledFontSize(7f, shareSize),
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                        lineHeight = 10.sp
                    )
                )

                // Departure date text is shown as given in flightData, with no formatting applied
                // here, and "-" when it is null.
                Text(
                    text = flightData?.departureDate ?: "-",
                    modifier = Modifier.constrainAs(departureDateRef) {
                        top.linkTo(departureDateTop)
                        start.linkTo(departureDateStart)
                        end.linkTo(departureDateEnd)
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor,
                        fontSize = scaledFontSize(8f, shareSize),
                        fontWeight = FontWeight(900),
                        fontFamily = FontFamily(Font(R.font.notosansthai_black)),
                        lineHeight = 12.sp
                    )
                )

                // The time columns are only 0.07237 of the width, about 78 px at 1080 px, so
                // longer localized labels are likely to be ellipsized.
                Text(
                    text = localizedString.getString("flight_share_departue_time"),
                    modifier = Modifier.constrainAs(departureTimeLabelRef) {
                        top.linkTo(departureTimeLabelTop)
                        start.linkTo(departureTimeLabelStart)
                        end.linkTo(departureTimeLabelEnd)
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor,
                        fontSize = scaledFontSize(7f, shareSize),
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                        lineHeight = 10.sp
                    )
                )

                // Departure time shares the narrow time column with its label, so longer values
                // are cut with an ellipsis instead of wrapping, because maxLines is 1.
                Text(
                    text = flightData?.departureTime ?: "-",
                    modifier = Modifier.constrainAs(departureTimeRef) {
                        top.linkTo(departureTimeTop)
                        start.linkTo(departureTimeStart)
                        end.linkTo(departureTimeEnd)
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor,
                        fontSize = scaledFontSize(8f, shareSize),
                        fontWeight = FontWeight(900),
                        fontFamily = FontFamily(Font(R.font.notosansthai_black)),
                        lineHeight = 12.sp
                    )
                )

                // The arrival date label uses the same column fractions as the departure date
                // label, but the second row's top.
                Text(
                    text = localizedString.getString("flight_share_arrival_date"),
                    modifier = Modifier.constrainAs(arrivalDateLabelRef) {
                        top.linkTo(arrivalDateLabelTop)
                        start.linkTo(arrivalDateLabelStart)
                        end.linkTo(arrivalDateLabelEnd)
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor,
                        fontSize = scaledFontSize(7f, shareSize),
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                        lineHeight = 10.sp
                    )
                )

                // Arrival date value, "-" when absent, ellipsized within the 0.54605–0.73684
                // column.
                Text(
                    text = flightData?.arrivalDate ?: "-",
                    modifier = Modifier.constrainAs(arrivalDateRef) {
                        top.linkTo(arrivalDateTop)
                        start.linkTo(arrivalDateStart)
                        end.linkTo(arrivalDateEnd)
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor,
                        fontSize = scaledFontSize(8f, shareSize),
                        fontWeight = FontWeight(900),
                        fontFamily = FontFamily(Font(R.font.notosansthai_black)),
                        lineHeight = 12.sp
                    )
                )

                // The arrival time label uses the narrow time column on the second row, like its
                // departure counterpart above.
                Text(
                    text = localizedString.getString("flight_share_arrival_time"),
                    modifier = Modifier.constrainAs(arrivalTimeLabelRef) {
                        top.linkTo(arrivalTimeLabelTop)
                        start.linkTo(arrivalTimeLabelStart)
                        end.linkTo(arrivalTimeLabelEnd)
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor,
                        fontSize = scaledFontSize(7f, shareSize),
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                        lineHeight = 10.sp
                    )
                )

                // The last value in the grid, styled the same as the other date and time values
                // and falling back to "-" on null.
                Text(
                    text = flightData?.arrivalTime ?: "-",
                    modifier = Modifier.constrainAs(arrivalTimeRef) {
                        top.linkTo(arrivalTimeTop)
                        start.linkTo(arrivalTimeStart)
                        end.linkTo(arrivalTimeEnd)
                        width = Dimension.fillToConstraints
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textColor,
                        fontSize = scaledFontSize(8f, shareSize),
                        fontWeight = FontWeight(900),
                        fontFamily = FontFamily(Font(R.font.notosansthai_black)),
                        lineHeight = 12.sp
                    )
                )
            }
        }
    }
}
