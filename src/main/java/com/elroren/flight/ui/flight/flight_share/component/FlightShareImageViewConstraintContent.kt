/*
 * Builds a flight-share card by laying text and an airline logo over a background painter inside a
 * ConstraintLayout. The caller builds the class with that layout's scope and invokes it from the
 * layout's content. The call resets the scope, draws the background, creates sixteen references
 * and a set of fractional guidelines, then places each element between them. Flight details come
 * from view.bundle, labels from localize and the text color from view.fontColor. Font sizes derive
 * from the shared imageSize state, and City also multiplies its size by fontCityMultiplier, which
 * it shares with its onTextLayout listener.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.elroren.common.utils.Localize
import com.elroren.resource.R
import com.elroren.theme.AppColor

/**
 * Keeps only references passed in; imageSize and fontCityMultiplier belong to the caller, so
 * instances built from the same states see the same values. scope must be the
 * ConstraintLayoutScope of the layout whose content calls invoke, since every constrainAs and
 * parent below resolves against it.
 */
internal class FlightShareImageViewConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val painter: Painter,
    private val localize: Localize,
    private val view: FlightShareImageView,
    private val imageSize: MutableState<IntSize>,
    private val fontCityMultiplier: MutableFloatState
) {

  /**
   * Reading imageSize.value and fontCityMultiplier.floatValue during composition subscribes this
   * call to both states, so a change to either recomposes the card with new font sizes. Because
   * City's onTextLayout listener gets the same multiplier state, any value it writes comes back
   * through this read.
   */
  @Composable
  operator fun invoke(): Unit = with(scope) {
    // Clears the references and helpers this scope has handed out so far, so the createRefs and
    // guideline calls below start from a fresh set; it has to come before them.
    scope.reset()
    // The background has no constrainAs, so the layout places it at the parent's top-start.
    // FillHeight scales the painter to the available height and lets its width follow the
    // painter's aspect ratio.
    Image(
        painter = painter,
        modifier = Modifier
            .fillMaxHeight(),
        contentDescription = " ",
        contentScale = ContentScale.FillHeight
    )
    // createRefs supplies at most sixteen destructured components and all sixteen are taken here,
    // so another element needs a second createRefs or a createRef call.
    val (Heading, City, Country, Logo, AirlineName, AirlineCode, AircraftStatic, Aircraft, DepartureDateStatic, DepartureDate, DepartureTimeStatic, DepartureTime, ArrivalDateStatic, ArrivalDate, ArrivalTimeStatic, ArrivalTime) = scope.createRefs()
    // Start guidelines take a fraction of the parent's width and top guidelines a fraction of its
    // height. On a 1000 by 1000 px card this line sits 148 px from the start, the end guideline
    // below at 849 px and the heading top at 557 px, giving Heading a column about 701 px wide.
    val horizontalHeadingStartGuideline = scope.createGuidelineFromStart(0.14803f)
    val horizontalHeadingEndGuideline = scope.createGuidelineFromStart(0.84868f)
    val verticalHeadingGuideline = scope.createGuidelineFromTop(0.55741f)
    val horizontalCityStartGuideline = scope.createGuidelineFromStart(0.14803f)
    val horizontalCityEndGuideline = scope.createGuidelineFromStart(0.84868f)
    val verticalCityGuideline = scope.createGuidelineFromTop(0.57593f)
    val horizontalCountryStartGuideline = scope.createGuidelineFromStart(0.14803f)
    val horizontalCountryEndGuideline = scope.createGuidelineFromStart(0.84868f)
    val verticalCountryGuideline = scope.createGuidelineFromTop(0.65f)
    // On a 1000 px card the logo box is bounded from 161 to 227 px across and from 706 to 743 px
    // down, so it is about 37 px tall.
    val horizontalImageStartGuideline = scope.createGuidelineFromStart(0.16118f)
    val horizontalImageEndGuideline = scope.createGuidelineFromStart(0.22697f)
    val verticalImageTopGuideline = scope.createGuidelineFromTop(0.70556f)
    val verticalImageBottomGuideline = scope.createGuidelineFromTop(0.74259f)
    // Airline name and code share one column from 0.25329 to 0.51974 of the width, just right of
    // the logo; tops of 0.70185 and 0.72407 put the code on a line under the name.
    val horizontalAirlineNameStartGuideline = scope.createGuidelineFromStart(0.25329f)
    val horizontalAirlineNameEndGuideline = scope.createGuidelineFromStart(0.51974f)
    val verticalAirlineNameGuideline = scope.createGuidelineFromTop(0.70185f)
    val horizontalAirlineCodeStartGuideline = scope.createGuidelineFromStart(0.25329f)
    val horizontalAirlineCodeEndGuideline = scope.createGuidelineFromStart(0.51974f)
    val verticalAirlineCodeGuideline = scope.createGuidelineFromTop(0.72407f)
    // Date and time columns each hold a label row and a value row: labels start at 0.7037
    // (departure) or 0.75556 (arrival) of the height, values at 0.72222 or 0.77407. The time
    // column spans 0.76316 to 0.83553 of the width, only about 72 px on a 1000 px card, so a long
    // time is cut with an ellipsis.
    val horizontalDepartureDateStaticStartGuideline = scope.createGuidelineFromStart(0.54605f)
    val horizontalDepartureDateStaticEndGuideline = scope.createGuidelineFromStart(0.73684f)
    val verticalDepartureDateStaticGuideline = scope.createGuidelineFromTop(0.7037f)
    val horizontalDepartureDateStartGuideline = scope.createGuidelineFromStart(0.54605f)
    val horizontalDepartureDateEndGuideline = scope.createGuidelineFromStart(0.73684f)
    val verticalDepartureDateGuideline = scope.createGuidelineFromTop(0.72222f)
    val horizontalDepartureTimeStaticStartGuideline = scope.createGuidelineFromStart(0.76316f)
    val horizontalDepartureTimeStaticEndGuideline = scope.createGuidelineFromStart(0.83553f)
    val verticalDepartureTimeStaticGuideline = scope.createGuidelineFromTop(0.7037f)
    val horizontalDepartureTimeStartGuideline = scope.createGuidelineFromStart(0.76316f)
    val horizontalDepartureTimeEndGuideline = scope.createGuidelineFromStart(0.83553f)
    val verticalDepartureTimeGuideline = scope.createGuidelineFromTop(0.72222f)
    // The aircraft label and value start at the logo's start fraction and end at the airline
    // name's end fraction, so they span under both, and their tops match the arrival rows.
    val horizontalAircraftStaticStartGuideline = scope.createGuidelineFromStart(0.16118f)
    val horizontalAircraftStaticEndGuideline = scope.createGuidelineFromStart(0.51974f)
    val verticalAircraftStaticGuideline = scope.createGuidelineFromTop(0.75556f)
    val horizontalAircraftStartGuideline = scope.createGuidelineFromStart(0.16118f)
    val horizontalAircraftEndGuideline = scope.createGuidelineFromStart(0.51974f)
    val verticalAircraftGuideline = scope.createGuidelineFromTop(0.77407f)
    val horizontalArrivalDateStaticStartGuideline = scope.createGuidelineFromStart(0.54605f)
    val horizontalArrivalDateStaticEndGuideline = scope.createGuidelineFromStart(0.73684f)
    val verticalArrivalDateStaticGuideline = scope.createGuidelineFromTop(0.75556f)
    val horizontalArrivalDateStartGuideline = scope.createGuidelineFromStart(0.54605f)
    val horizontalArrivalDateEndGuideline = scope.createGuidelineFromStart(0.73684f)
    val verticalArrivalDateGuideline = scope.createGuidelineFromTop(0.77407f)
    val horizontalArrivalTimeStaticStartGuideline = scope.createGuidelineFromStart(0.76316f)
    val horizontalArrivalTimeStaticEndGuideline = scope.createGuidelineFromStart(0.83553f)
    val verticalArrivalTimeStaticGuideline = scope.createGuidelineFromTop(0.75556f)
    val horizontalArrivalTimeStartGuideline = scope.createGuidelineFromStart(0.76316f)
    val horizontalArrivalTimeEndGuideline = scope.createGuidelineFromStart(0.83553f)
    val verticalArrivalTimeGuideline = scope.createGuidelineFromTop(0.77407f)
    // Every Text parses view.fontColor with android.graphics.Color.parseColor, falling back to
    // white when it is null; a string parseColor cannot read throws IllegalArgumentException
    // during composition. fontSizeSp gets a base size and the current image size, while lineHeight
    // stays a fixed sp value.
    Text(
        text = localize.byKey("flight_share_heading"),
        modifier = Modifier.constrainAs(Heading) {
          start.linkTo(anchor = horizontalHeadingStartGuideline)
          end.linkTo(anchor = horizontalHeadingEndGuideline)
          top.linkTo(anchor = verticalHeadingGuideline)
          // With fillToConstraints and bottom linked to the parent's bottom, Heading's box
          // stretches from its guideline to the card's bottom; the single line is drawn at the top
          // of that box and cut with an ellipsis at the end guideline.
          height = Dimension.fillToConstraints
          bottom.linkTo(anchor = parent.bottom)
        },
        maxLines = 1,
        style = TextStyle.Default.copy(
            color = Color(android.graphics.Color.parseColor(view.fontColor ?: "#FFFFFF")),
            fontSize = fontSizeSp(12f, imageSize.value),
            lineHeight = 34.sp,
            fontFamily = FontFamily(Font(R.font.notosansthai_semibold)),
            fontWeight = FontWeight(600)
        ),
        overflow = TextOverflow.Ellipsis
    )
    // City sits between its own guideline and Country's top (Heading's box reaches down to the
    // parent's bottom, so its bottom is no place to hang City from). Kotlin's uppercase()
    // ignores the device locale. A null bundle or null city shows "-", but an empty string shows
    // an empty line; the other bundle fields behave the same way.
    Text(
        text = view.bundle?.city?.uppercase() ?: "-",
        modifier = Modifier.constrainAs(City) {
          // City's height is not fillToConstraints, so it keeps its text height and is centered
          // between its two vertical anchors. On a 1000 px tall card that range runs from about
          // 576 to 650 px; taller text extends past both anchors equally instead of being cut to
          // the gap.
          start.linkTo(anchor = horizontalCityStartGuideline)
          end.linkTo(anchor = horizontalCityEndGuideline)
          top.linkTo(anchor = verticalCityGuideline, margin = 0.dp)
          bottom.linkTo(anchor = Country.top, margin = 0.dp)
        },
        maxLines = 1,
        style = TextStyle(
            color = Color(android.graphics.Color.parseColor(view.fontColor ?: "#FFFFFF")),
            fontSize = fontSizeSp(30f, imageSize.value) * fontCityMultiplier.floatValue,
            lineHeight = 34.sp,
            fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
            fontWeight = FontWeight(900)
        ),
        overflow = TextOverflow.Ellipsis,
        onTextLayout = FontCityMultiplierOverflowListener(fontCityMultiplier)
    )
    // Country's top guideline at 0.65 is also where City's bottom hangs, so moving it moves City's
    // centering range as well.
    Text(
        text = view.bundle?.country ?: "-",
        modifier = Modifier.constrainAs(Country) {
          start.linkTo(anchor = horizontalCountryStartGuideline)
          end.linkTo(anchor = horizontalCountryEndGuideline)
          top.linkTo(anchor = verticalCountryGuideline)
          height = Dimension.fillToConstraints
          bottom.linkTo(anchor = parent.bottom)
        },
        maxLines = 1,
        style = TextStyle.Default.copy(
            color = Color(android.graphics.Color.parseColor(view.fontColor ?: "#FFFFFF")),
            fontSize = fontSizeSp(14f, imageSize.value),
            fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
            fontWeight = FontWeight(700)
        ),
        overflow = TextOverflow.Ellipsis
    )
    // The Box carries the circular neutralN5 background, so that circle still shows when the icon
    // is null or fails to load; the AsyncImage inside is clipped to the same CircleShape.
    Box(
        modifier = Modifier.constrainAs(Logo) {
          start.linkTo(anchor = horizontalImageStartGuideline)
          end.linkTo(anchor = horizontalImageEndGuideline, margin = 0.dp)
          top.linkTo(anchor = verticalImageTopGuideline)
          bottom.linkTo(anchor = verticalImageBottomGuideline)
          // The box's width follows the image while its height is fixed by the two top guidelines;
          // the start and end links center it horizontally between its guidelines.
          width = Dimension.wrapContent
          height = Dimension.fillToConstraints
        }.background(AppColor.neutralN5, CircleShape)
    ) {
      // allowHardware(false) keeps Coil from decoding into hardware bitmaps, which cannot be drawn
      // into a software Canvas or read back pixel by pixel. LocalContext.current is only readable
      // in composition, so this builder must stay inside it.
      AsyncImage(
          model = ImageRequest.Builder(LocalContext.current)
              .data(view.bundle?.airlineIcon)
              .allowHardware(false)
              .build(),
          modifier = Modifier.clip(CircleShape),
          contentDescription = ""
      )
    }
    // Name and code both use an 8 sp base size and a 12 sp line height; only the font file and
    // weight differ, black at 900 for the name and semibold at 600 for the code.
    Text(
        text = view.bundle?.airlineName ?: "-",
        modifier = Modifier.constrainAs(AirlineName) {
          start.linkTo(anchor = horizontalAirlineNameStartGuideline)
          end.linkTo(anchor = horizontalAirlineNameEndGuideline)
          top.linkTo(anchor = verticalAirlineNameGuideline)
          height = Dimension.fillToConstraints
          bottom.linkTo(anchor = parent.bottom)
        },
        maxLines = 1,
        style = TextStyle.Default.copy(
            color = Color(android.graphics.Color.parseColor(view.fontColor ?: "#FFFFFF")),
            fontSize = fontSizeSp(8f, imageSize.value),
            lineHeight = 12.sp,
            fontFamily = FontFamily(Font(R.font.notosansthai_black)),
            fontWeight = FontWeight(900)
        ),
        overflow = TextOverflow.Ellipsis
    )
    // Like the name, this box reaches the card's bottom, so the two boxes overlap below the code
    // line; each draws only its single first line, so nothing shows twice.
    Text(
        text = view.bundle?.airlineCode ?: "-",
        modifier = Modifier.constrainAs(AirlineCode) {
          start.linkTo(anchor = horizontalAirlineCodeStartGuideline)
          end.linkTo(anchor = horizontalAirlineCodeEndGuideline)
          top.linkTo(anchor = verticalAirlineCodeGuideline)
          height = Dimension.fillToConstraints
          bottom.linkTo(anchor = parent.bottom)
        },
        maxLines = 1,
        style = TextStyle.Default.copy(
            color = Color(android.graphics.Color.parseColor(view.fontColor ?: "#FFFFFF")),
            fontSize = fontSizeSp(8f, imageSize.value),
            lineHeight = 12.sp,
            fontFamily = FontFamily(Font(R.font.notosansthai_semibold)),
            fontWeight = FontWeight(600)
        ),
        overflow = TextOverflow.Ellipsis
    )
    // Labels from localize.byKey use a 7 sp base size, regular weight and a 10 sp line height, one
    // step lighter than the 8 sp values placed under them.
    Text(
        text = localize.byKey("flight_share_aircraft"),
        modifier = Modifier.constrainAs(AircraftStatic) {
          start.linkTo(anchor = horizontalAircraftStaticStartGuideline)
          end.linkTo(anchor = horizontalAircraftStaticEndGuideline)
          top.linkTo(anchor = verticalAircraftStaticGuideline, margin = 0.dp)
          height = Dimension.fillToConstraints
          bottom.linkTo(anchor = parent.bottom)
        },
        maxLines = 1,
        style = TextStyle.Default.copy(
            color = Color(android.graphics.Color.parseColor(view.fontColor ?: "#FFFFFF")),
            fontSize = fontSizeSp(7f, imageSize.value),
            lineHeight = 10.sp,
            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
            fontWeight = FontWeight(400)
        ),
        overflow = TextOverflow.Ellipsis
    )
    Text(
        text = view.bundle?.aircraft ?: "-",
        modifier = Modifier.constrainAs(Aircraft) {
          start.linkTo(anchor = horizontalAircraftStartGuideline)
          end.linkTo(anchor = horizontalAircraftEndGuideline)
          top.linkTo(anchor = verticalAircraftGuideline)
          height = Dimension.fillToConstraints
          bottom.linkTo(anchor = parent.bottom)
        },
        maxLines = 1,
        style = TextStyle.Default.copy(
            color = Color(android.graphics.Color.parseColor(view.fontColor ?: "#FFFFFF")),
            fontSize = fontSizeSp(8f, imageSize.value),
            lineHeight = 10.sp,
            fontFamily = FontFamily(Font(R.font.notosansthai_black)),
            fontWeight = FontWeight(900)
        ),
        overflow = TextOverflow.Ellipsis
    )
    // The departure date label and the departure time label share the 0.7037 top guideline, so
    // they sit on one row; their values likewise share 0.72222.
    Text(
        text = localize.byKey("flight_share_departue_date"),
        modifier = Modifier.constrainAs(DepartureDateStatic) {
          start.linkTo(anchor = horizontalDepartureDateStaticStartGuideline)
          end.linkTo(anchor = horizontalDepartureDateStaticEndGuideline)
          top.linkTo(anchor = verticalDepartureDateStaticGuideline, margin = 0.dp)
          height = Dimension.fillToConstraints
          bottom.linkTo(anchor = parent.bottom)
        },
        maxLines = 1,
        style = TextStyle.Default.copy(
            color = Color(android.graphics.Color.parseColor(view.fontColor ?: "#FFFFFF")),
            fontSize = fontSizeSp(7f, imageSize.value),
            lineHeight = 10.sp,
            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
            fontWeight = FontWeight(400)
        ),
        overflow = TextOverflow.Ellipsis
    )
    Text(
        text = view.bundle?.departureDate ?: "-",
        modifier = Modifier.constrainAs(DepartureDate) {
          start.linkTo(anchor = horizontalDepartureDateStartGuideline)
          end.linkTo(anchor = horizontalDepartureDateEndGuideline)
          top.linkTo(anchor = verticalDepartureDateGuideline)
          height = Dimension.fillToConstraints
          bottom.linkTo(anchor = parent.bottom)
        },
        maxLines = 1,
        style = TextStyle.Default.copy(
            color = Color(android.graphics.Color.parseColor(view.fontColor ?: "#FFFFFF")),
            fontSize = fontSizeSp(8f, imageSize.value),
            lineHeight = 12.sp,
            fontFamily = FontFamily(Font(R.font.notosansthai_black)),
            fontWeight = FontWeight(900)
        ),
        overflow = TextOverflow.Ellipsis
    )
    Text(
        text = localize.byKey("flight_share_departue_time"),
        modifier = Modifier.constrainAs(DepartureTimeStatic) {
          start.linkTo(anchor = horizontalDepartureTimeStaticStartGuideline)
          end.linkTo(anchor = horizontalDepartureTimeStaticEndGuideline)
          top.linkTo(anchor = verticalDepartureTimeStaticGuideline, margin = 0.dp)
          height = Dimension.fillToConstraints
          bottom.linkTo(anchor = parent.bottom)
        },
        maxLines = 1,
        style = TextStyle.Default.copy(
            color = Color(android.graphics.Color.parseColor(view.fontColor ?: "#FFFFFF")),
            fontSize = fontSizeSp(7f, imageSize.value),
            lineHeight = 10.sp,
            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
            fontWeight = FontWeight(400)
        ),
        overflow = TextOverflow.Ellipsis
    )
    // The box reaches the card's bottom but only one line is drawn, and an overlong time is cut at
    // 0.83553 of the width.
    Text(
        text = view.bundle?.departureTime ?: "-",
        modifier = Modifier.constrainAs(DepartureTime) {
          start.linkTo(anchor = horizontalDepartureTimeStartGuideline)
          end.linkTo(anchor = horizontalDepartureTimeEndGuideline)
          top.linkTo(anchor = verticalDepartureTimeGuideline)
          height = Dimension.fillToConstraints
          bottom.linkTo(anchor = parent.bottom)
        },
        maxLines = 1,
        style = TextStyle.Default.copy(
            color = Color(android.graphics.Color.parseColor(view.fontColor ?: "#FFFFFF")),
            fontSize = fontSizeSp(8f, imageSize.value),
            lineHeight = 12.sp,
            fontFamily = FontFamily(Font(R.font.notosansthai_black)),
            fontWeight = FontWeight(900)
        ),
        overflow = TextOverflow.Ellipsis
    )
    // Arrival rows reuse the departure columns' width fractions and drop to 0.75556 for labels and
    // 0.77407 for values, lining up with the aircraft label and value on the left.
    Text(
        text = localize.byKey("flight_share_arrival_date"),
        modifier = Modifier.constrainAs(ArrivalDateStatic) {
          start.linkTo(anchor = horizontalArrivalDateStaticStartGuideline)
          end.linkTo(anchor = horizontalArrivalDateStaticEndGuideline)
          top.linkTo(anchor = verticalArrivalDateStaticGuideline, margin = 0.dp)
          height = Dimension.fillToConstraints
          bottom.linkTo(anchor = parent.bottom)
        },
        maxLines = 1,
        style = TextStyle.Default.copy(
            color = Color(android.graphics.Color.parseColor(view.fontColor ?: "#FFFFFF")),
            fontSize = fontSizeSp(7f, imageSize.value),
            lineHeight = 10.sp,
            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
            fontWeight = FontWeight(400)
        ),
        overflow = TextOverflow.Ellipsis
    )
    Text(
        text = view.bundle?.arrivalDate ?: "-",
        modifier = Modifier.constrainAs(ArrivalDate) {
          start.linkTo(anchor = horizontalArrivalDateStartGuideline)
          end.linkTo(anchor = horizontalArrivalDateEndGuideline)
          top.linkTo(anchor = verticalArrivalDateGuideline)
          height = Dimension.fillToConstraints
          bottom.linkTo(anchor = parent.bottom)
        },
        maxLines = 1,
        style = TextStyle.Default.copy(
            color = Color(android.graphics.Color.parseColor(view.fontColor ?: "#FFFFFF")),
            fontSize = fontSizeSp(8f, imageSize.value),
            lineHeight = 12.sp,
            fontFamily = FontFamily(Font(R.font.notosansthai_black)),
            fontWeight = FontWeight(900)
        ),
        overflow = TextOverflow.Ellipsis
    )
    Text(
        text = localize.byKey("flight_share_arrival_time"),
        modifier = Modifier.constrainAs(ArrivalTimeStatic) {
          start.linkTo(anchor = horizontalArrivalTimeStaticStartGuideline)
          end.linkTo(anchor = horizontalArrivalTimeStaticEndGuideline)
          top.linkTo(anchor = verticalArrivalTimeStaticGuideline, margin = 0.dp)
          height = Dimension.fillToConstraints
          bottom.linkTo(anchor = parent.bottom)
        },
        maxLines = 1,
        style = TextStyle.Default.copy(
            color = Color(android.graphics.Color.parseColor(view.fontColor ?: "#FFFFFF")),
            fontSize = fontSizeSp(7f, imageSize.value),
            lineHeight = 10.sp,
            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
            fontWeight = FontWeight(400)
        ),
        overflow = TextOverflow.Ellipsis
    )
    // ArrivalTime is the last element placed; since invoke resets the scope and calls createRefs
    // and every guideline again, the whole set is rebuilt on each recomposition.
    Text(
        text = view.bundle?.arrivalTime ?: "-",
        modifier = Modifier.constrainAs(ArrivalTime) {
          start.linkTo(anchor = horizontalArrivalTimeStartGuideline)
          end.linkTo(anchor = horizontalArrivalTimeEndGuideline)
          top.linkTo(anchor = verticalArrivalTimeGuideline)
          height = Dimension.fillToConstraints
          bottom.linkTo(anchor = parent.bottom)
        },
        maxLines = 1,
        style = TextStyle.Default.copy(
            color = Color(android.graphics.Color.parseColor(view.fontColor ?: "#FFFFFF")),
            fontSize = fontSizeSp(8f, imageSize.value),
            lineHeight = 12.sp,
            fontFamily = FontFamily(Font(R.font.notosansthai_black)),
            fontWeight = FontWeight(900)
        ),
        overflow = TextOverflow.Ellipsis
    )
  }
}
