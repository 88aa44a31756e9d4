/*
 * Shows a black screen with a flexible content area on top and a horizontal strip of circular
 * template thumbnails below, where the centered thumbnail is the selected one.
 * FlightShareCenterSnapPager owns the layout and the pager and reports each page change through
 * onPageSelectChanged. Each page is a CircleFilterItem that scales and fades by its distance from
 * the current page, and only the current page gets a white disc that calls onPageCapture. SnapIcon
 * loads the thumbnail with Coil and falls back to a bundled drawable. The pager's page count must
 * not exceed listPageItem.size, since pages index into that list.
 */
package com.elroren.flight.ui.flight.flight_share.component

import android.widget.Toast
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import coil.compose.SubcomposeAsyncImage
import coil.compose.AsyncImagePainter
import com.elroren.model.payload.AppFetchShareFlightTemplatesPayload
import com.elroren.resource.R
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

/**
 * size is used both as the fixed page width and as the diameter of each circular icon, so changing
 * it resizes the strip and the centering padding together.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FlightShareCenterSnapPager(
    modifier: Modifier = Modifier,
    listPageItem: List<AppFetchShareFlightTemplatesPayload.TemplateData>,
    pagerState: PagerState,
    size: Dp = 60.dp,
    onPageSelectChanged: (AppFetchShareFlightTemplatesPayload.TemplateData) -> Unit = {},
    onPageCapture: (AppFetchShareFlightTemplatesPayload.TemplateData) -> Unit = {},
    content: @Composable BoxScope.() -> Unit = {}
) {
    // Tied to this composition, so a tap-triggered scroll animation is cancelled if the pager
    // leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // snapshotFlow emits the starting page too, so the callback also runs once for the initial
    // page. distinctUntilChanged drops the repeats that come while the scroll offset changes
    // within one page. listPageItem must hold an entry for every page index, and an empty list
    // fails on the first emit. The collector starts once, so it reads the latest list and callback
    // the parent passed.
    val currentListPageItem by rememberUpdatedState(listPageItem)
    val currentOnPageSelectChanged by rememberUpdatedState(onPageSelectChanged)
    // Keyed only on pagerState, so the collector restarts only when a different PagerState object
    // is passed.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page ->
                currentOnPageSelectChanged(currentListPageItem[page])
            }
    }
    // Gap between the content area and the pager; the bottom gap is the same 16dp written as a
    // literal.
    val spacer = 16.dp
    BoxWithConstraints(
        modifier
    ) {
        // Captured once with no remember key, so the centering padding keeps the width from the
        // first composition even if the constraints later change.
        val boxSizeState = remember {
            mutableStateOf(maxWidth)
        }
        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
        ) {
            // weight(1f) lets this box take only the height left after the spacers and the pager
            // are measured; fillMaxSize alone would crowd the pager out.
            Box(
                Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) {
                content()
            }
            Spacer(Modifier.height(spacer))
            // Side padding that keeps the current page centered
            val spacing = (boxSizeState.value - size) / 2
            // One fling moves at most 30 pages from where it started, and the spring's 0.5 damping
            // ratio makes the snap overshoot slightly before settling.
            val flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                pagerSnapDistance = PagerSnapDistance.atMost(30),
                snapAnimationSpec = spring(dampingRatio = 0.5f)
            )
            // Pages have no extra spacing, so neighbouring icons are exactly size apart, centre to
            // centre.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
                pageSize = PageSize.Fixed(size),
                contentPadding = PaddingValues(start = spacing, end = spacing),
                flingBehavior = flingBehavior
            ) { page ->
                val itemState = listPageItem[page]
                // onPageSelected ignores the model it receives and scrolls to this page's index;
                // tapping the current page scrolls to itself. The onPageCapture wrapper is
                // remembered per lambda instance, so the same wrapper is reused while the parent
                // passes the same callback.
                CircleFilterItem(
                    model = itemState,
                    size = size,
                    pagerState = pagerState,
                    pageIndex = page,
                    onPageSelected = {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(page)
                        }
                    },
                    onPageCapture = remember(onPageCapture) { { onPageCapture(it) } },
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}


/**
 * One page of the strip: a tap anywhere on it asks the pager to centre it, and its look depends on
 * live pager state, not only on its own model.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CircleFilterItem(
    model: AppFetchShareFlightTemplatesPayload.TemplateData,
    pagerState: PagerState,
    pageIndex: Int,
    size: Dp,
    onPageSelected: (AppFetchShareFlightTemplatesPayload.TemplateData) -> Unit,
    onPageCapture: (AppFetchShareFlightTemplatesPayload.TemplateData) -> Unit,
) {
    Column(
        modifier = Modifier
            .clickable {
                onPageSelected(model)
            }
            // Shrinks and fades items by their distance from the current page
            .graphicsLayer {
                // Reading pager state inside graphicsLayer updates the layer on every scroll frame
                // without recomposing. Example: currentPage 3, offset fraction 0.4, page 4 gives
                // |3 - 4 + 0.4| = 0.6, so scale = 0.85 + 0.15 * 0.4 = 0.91 and alpha = 0.8 + 0.2 *
                // 0.4 = 0.88. Pages one or more away clamp to scale 0.85 and alpha 0.8.
                val pageOffset =
                    (pagerState.currentPage - pageIndex + pagerState.currentPageOffsetFraction).absoluteValue

                val scale = lerp(
                    0.85f,
                    1f,
                    1f - pageOffset.coerceIn(0f, 1f)
                )
                scaleX = scale
                scaleY = scale

                alpha = lerp(
                    0.8f,
                    1f,
                    1f - pageOffset.coerceIn(0f, 1f)
                )

            }

    ) {
        Box(Modifier.align(Alignment.CenterHorizontally)) {
            // currentPage moves to whichever page is closest to the snap position, so the disc
            // jumps to a new page during a drag, before the snap ends.
            if (pagerState.currentPage == pageIndex) {
                // Drawn before SnapIcon in the same Box, so it sits underneath. With the icon's
                // 4dp padding, the white shows as a ring around the thumbnail.
                Box(
                    Modifier
                        .size(size)
                        .clip(CircleShape)
                        .background(Color.White)
                        .onClickable {
                            onPageCapture(model)
                        }
                )
            }
            SnapIcon(
                model = model.image?.imageThumbnail ?: "",
                size = size
            )
        }
    }
}

@Composable
private fun SnapIcon(
    modifier: Modifier = Modifier,
    model: String,
    size: Dp,
) {
    val modelState = remember(model) {
        model
    }
    SubcomposeAsyncImage(
        model = modelState,
        contentDescription = null,
    ) {
        // The else branch covers both Success and Empty, so the Coil painter is drawn in either
        // case.
        when (painter.state) {
            is AsyncImagePainter.State.Loading, is AsyncImagePainter.State.Error,
            -> {
                // ContentScale.None draws the placeholder at its own size without scaling, inside
                // the same padded, clipped circle as a loaded image.
                Image(
                    modifier = modifier
                        .size(size)
                        .padding(4.dp)
                        .clip(CircleShape),
                    painter = painterResource(id = R.drawable.ic_image_plate_holder_capture_button),
                    contentDescription = null,
                    contentScale = ContentScale.None
                )
            }

            else -> {
                // Same size, padding and clip as the placeholder, so the swap when loading
                // finishes does not change the layout.
                Image(
                    modifier = modifier
                        .size(size)
                        .padding(4.dp)
                        .clip(CircleShape),
                    painter = painter,
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * Preview-only sample data. Each entry picks one seed from 1..1000 and uses it for both the
 * 100x100 thumbnail URL and the 720x1080 image URL; seeds can repeat across entries.
 */
private fun mockImageList(size: Int = 5): List<AppFetchShareFlightTemplatesPayload.TemplateData> {

    fun random(): Int {
        return (1..1000).random()
    }

    fun generateThumbnailImage(random: Int = 0) =
        "https://picsum.photos/seed/$random/100/100"

    fun generateImage(random: Int = 0) =
        "https://picsum.photos/seed/$random/720/1080"
    // Only content and image are filled in; ids and timestamps stay null.
    return mutableListOf<AppFetchShareFlightTemplatesPayload.TemplateData>().apply {
        repeat(size) {
            val random = random()
            add(
                AppFetchShareFlightTemplatesPayload.TemplateData(
                content = AppFetchShareFlightTemplatesPayload.Content(colorTextContent = "#FFFFFF"),
                createdAt = null,
                templateId = null,
                updatedAt = null,
                image = AppFetchShareFlightTemplatesPayload.Image(
                    imageName = null,
                    imageUrl = generateImage(random),
                    imageThumbnail = generateThumbnailImage(random)
                )
            ))
        }
    }
}

@Preview
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FlightShareCenterSnapPagerPreview() {
    // Remembered without a key, so recomposition does not regenerate the random URLs and swap
    // every picture.
    val mockListData = remember {
        mockImageList(10)
    }
    val context = LocalContext.current
    // Starts at the first item. The pager's collector also fires for the initial page and sets it
    // again to that same item.
    var previewImage by remember { mutableStateOf(mockListData.first()) }
    // The page count comes from the list size, which meets the pager's indexing requirement.
    val pagerState = rememberPagerState() { mockListData.size }
    FlightShareCenterSnapPager(
        modifier = Modifier
            .fillMaxSize(),
        listPageItem = mockListData,
        pagerState = pagerState,
        onPageSelectChanged = {
            previewImage = it
        },
        onPageCapture = {
            Toast.makeText(context, "Capture", Toast.LENGTH_LONG).show()
        }
    ) {
        // previewImage is read inside the content lambda, so each page change recomposes only the
        // large image area.
        val data = previewImage
        SwdImage(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
                .align(Alignment.Center),
            data = data.image?.imageUrl ?: "",
            type = SwdImageType.NONE,
            contentScale = ContentScale.Inside
        )
    }
}
