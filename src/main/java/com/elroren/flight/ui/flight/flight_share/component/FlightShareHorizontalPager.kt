/*
 * Shows share templates as a horizontal pager with one full-size black page per template, loading
 * each template's image through Coil. While the image loads or after it fails, the page shows a
 * rounded 9:16 placeholder with a banner icon. Once the image resolves, its painter goes into a
 * FlightShareImageView along with the flight bundle and the template's text colour. That view is
 * then handed back to the caller through contentView. The caller owns the pager state, so the page
 * count comes from that state and not from data. Every page index must therefore be valid in data,
 * because data[page] is read directly.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.elroren.model.argument.FlightShareBundle
import com.elroren.model.payload.AppFetchShareFlightTemplatesPayload
import com.elroren.resource.R
import com.elroren.theme.AppColor

/**
 * Takes the caller's PagerState, so the caller decides the page count and can read or drive the
 * current page. contentView receives each page's index and its view once that view has been built.
 */
@Composable
fun FlightShareHorizontalPager(
    modifier: Modifier = Modifier,
    data: List<AppFetchShareFlightTemplatesPayload.TemplateData>,
    bundle: FlightShareBundle,
    pagerState: PagerState,
    contentView: (Int, FlightShareImageView) -> Unit,
) {
    // beyondViewportPageCount = 2 keeps two pages on each side of the visible one composed. Their
    // images therefore load, and contentView can fire, before the user swipes to them.
    HorizontalPager(
        modifier = modifier
            .fillMaxSize(),
        state = pagerState,
        beyondViewportPageCount = 2,
    ) {page ->
        // Our page content
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            // allowHardware(false) keeps the decoded bitmap in ordinary memory, so a software
            // canvas such as the classic View below can draw it. A null imageUrl gives Coil no
            // data to load, which ends in the Error branch.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(data[page].image?.imageUrl)
                    .allowHardware(false)
                    .build(), contentDescription = "",
            ) {
                // Reading painter.state here recomposes this block as the request moves between
                // states. Any state other than Loading or Error, Empty included, takes the last
                // branch.
                val state = painter.state
                if (state is AsyncImagePainter.State.Loading) {
                    // Padding is applied before fillMaxHeight, so the height is the page height
                    // minus 48 dp and the width follows from 9:16. For example, a 700 dp page
                    // gives 652 dp by about 367 dp.
                    Box(
                        modifier = Modifier
                            .padding(24.dp)
                            .fillMaxHeight()
                            .aspectRatio(9 / 16f)
                            .background(AppColor.neutralN6, RoundedCornerShape(12.dp))
                            .align(Alignment.Center),
                        contentAlignment =  Alignment.TopStart
                    ) {
                        // ContentScale.None draws the icon at its intrinsic size, centred, instead
                        // of stretching it to the box.
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_image_place_holder_banner),
                            modifier = Modifier
                                .background(AppColor.neutralN6)
                                .align(Alignment.Center),
                            contentScale = ContentScale.None,
                            contentDescription = null,
                        )
                    }
                } else if (state is AsyncImagePainter.State.Error) {
                    // The Error branch draws exactly the same placeholder as Loading, so a failed
                    // image looks the same as one still loading.
                    Box(
                        modifier = Modifier
                            .padding(24.dp)
                            .fillMaxHeight()
                            .aspectRatio(9 / 16f)
                            .background(AppColor.neutralN6, RoundedCornerShape(12.dp))
                            .align(Alignment.Center),
                        contentAlignment =  Alignment.TopStart
                    ) {
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_image_place_holder_banner),
                            modifier = Modifier
                                .background(AppColor.neutralN6)
                                .align(Alignment.Center),
                            contentScale = ContentScale.None,
                            contentDescription = null,
                        )
                    }
                } else {
                    // Clipping to 12 dp rounds the corners of the hosted Android view to match the
                    // placeholder shape.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp)),
                        contentAlignment =  Alignment.TopStart
                    ) {
                        // Only factory is given, with no update block. The view gets the painter,
                        // bundle and font colour once, when it is created, and later changes to
                        // them are not pushed into an existing view.
                        AndroidView(
                            modifier = Modifier
                                .wrapContentSize(),
                            factory = { context ->
                                val flightShareImageView = FlightShareImageView(context)
                                flightShareImageView.painter = state.painter
                                flightShareImageView.bundle = bundle
                                val content = data[page].content
                                flightShareImageView.fontColor = content?.colorTextContent
                                flightShareImageView.post {
                                    // post puts this call on the view's message queue. contentView
                                    // therefore runs after the factory has returned the view to
                                    // AndroidView, not during composition.
                                    contentView(page, flightShareImageView)
                                }
                                flightShareImageView
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview with an empty data list and a bundle whose fields are all null.
 */
@Preview
@Composable
fun FlightShareHorizontalPagerPreview() {
    val imageList = listOf(
        "https://picsum.photos/seed/${(0..100000).random()}/300/300",
        "https://picsum.photos/seed/${(0..100000).random()}/300/300",
        "https://picsum.photos/seed/${(0..100000).random()}/300/300",
        "https://picsum.photos/seed/${(0..100000).random()}/300/300",
    )
    // minOf(4, 0) is 0, so the pager has no pages and never indexes into the empty data list.
    val pagerState = rememberPagerState(pageCount = { minOf(imageList.size, 0) })
    FlightShareHorizontalPager(
        modifier = Modifier,
        data = emptyList(),
        bundle = FlightShareBundle(
            flightId = null,
            city = null,
            country = null,
            airlineIcon = null,
            airlineName = null,
            airlineCode = null,
            aircraft = null,
            departureDate = null,
            departureTime = null,
            arrivalDate = null,
            arrivalTime = null
        ),
        pagerState = pagerState,
        contentView = { index, view ->

        }
    )
}

/**
 * Second preview with the same empty setup as the first.
 */
@Preview
@Composable
fun FlightShareHorizontalPagerPreviewX() {
    val imageList = listOf(
        "https://picsum.photos/seed/${(0..100000).random()}/300/300",
        "https://picsum.photos/seed/${(0..100000).random()}/300/300",
        "https://picsum.photos/seed/${(0..100000).random()}/300/300",
        "https://picsum.photos/seed/${(0..100000).random()}/300/300",
    )
    // Here too the page count is minOf(4, 0) = 0, so nothing is composed inside the pager.
    val pagerState = rememberPagerState(pageCount = { minOf(imageList.size, 0) })
    FlightShareHorizontalPager(
        modifier = Modifier,
        data = emptyList(),
        bundle = FlightShareBundle(
            flightId = null,
            city = null,
            country = null,
            airlineIcon = null,
            airlineName = null,
            airlineCode = null,
            aircraft = null,
            departureDate = null,
            departureTime = null,
            arrivalDate = null,
            arrivalTime = null
        ),
        pagerState = pagerState,
        contentView = { index, view ->

        }
    )
}
