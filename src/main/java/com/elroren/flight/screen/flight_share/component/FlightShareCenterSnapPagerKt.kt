/*
 * Draws a horizontal carousel of circular template icons that snaps the chosen icon to the center,
 * with caller content stacked above it. FlightShareCenterSnapPager pads the pager so that one
 * fixed-size page sits in the middle, renders each item through CircleFilterItem, and reports the
 * selection by watching pagerState.currentPage. A tap on an item only animates the pager, and the
 * selection callback then fires from the resulting page change. The caller owns the PagerState,
 * and both the pager and every item read it to place and scale themselves.
 */
package com.elroren.flight.screen.flight_share.component

import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage

import f1.a0_2

import kotlin.math.absoluteValue

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import com.elroren.resource.R

import t0.a

import com.elroren.shared.component.modifier.onClickable as debounceClickable

/**
 * Shows one icon, scaled by its distance from the current page. The current page also gets a
 * circle behind the icon whose tap reports onPageCapture, while a tap anywhere else on the item
 * asks the pager to select it.
 */
@Composable
fun CircleFilterItem(
    model: FlightShareModel.TemplateItem,
    pagerState: PagerState,
    index: Int,
    size: Dp,
    onPageSelected: (FlightShareModel.TemplateItem) -> Unit,
    onPageCapture: (FlightShareModel.TemplateItem) -> Unit
) {
    Column(
        modifier = Modifier
            .clickable { onPageSelected(model) }
            .graphicsLayer {
                // Shrink items the further they are from the centered page
                val pageOffset =
                    ((pagerState.currentPage - index) + pagerState.currentPageOffsetFraction).absoluteValue
                // The offset is clamped to one page, so scale runs from 1 down to 0.8. For
                // example, currentPage 3, index 5 and fraction 0.25 give |-2 + 0.25| = 1.75,
                // clamped to 1, so the scale is 0.8; an offset of 0.5 gives 0.9.
                val scale = 1f - 0.2f * pageOffset.coerceIn(0f, 1f)
                scaleX = scale
                scaleY = scale
            }
    ) {
        Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            // The overlay is declared before SnapIcon, so the icon draws on top of the circle at
            // the same size.
            if (pagerState.currentPage == index) {
                Box(
                    modifier = Modifier
                        .size(size)
                        .clip(CircleShape)
                        .background(a0_2.d)
                        .debounceClickable { onPageCapture(model) }
                )
            }
            SnapIcon(Modifier, model.imageUrl ?: "", size)
        }
    }
}

@Composable
fun FlightShareCenterSnapPager(
    modifier: Modifier = Modifier,
    listPageItem: List<FlightShareModel.TemplateItem>,
    pagerState: PagerState,
    sizeSnapIcon: Dp = 60.dp,
    onPageSelected: (FlightShareModel.TemplateItem) -> Unit = {},
    onPageCapture: (FlightShareModel.TemplateItem) -> Unit = {},
    content: @Composable BoxScope.() -> Unit = {}
) {
    // Returning before any state or effect is created means an empty list draws nothing and never
    // fires onPageSelected. It also keeps the collector from indexing into an empty list.
    if (listPageItem.isEmpty()) {
        return
    }
    val scope = rememberCoroutineScope()
    // Keyed on pagerState only, so the collector starts once and reads the latest list and
    // callback the parent passed. The initial page is reported once on start, and afterwards only
    // actual page changes are reported.
    val currentListPageItem = rememberUpdatedState(listPageItem)
    val currentOnPageSelected = rememberUpdatedState(onPageSelected)
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page -> currentOnPageSelected.value(currentListPageItem.value[page]) }
    }
    BoxWithConstraints(modifier = modifier) {
        // The remember call has no key, so this holds the first measured maxWidth and the padding
        // below does not follow later width changes.
        val screenWidth = remember { mutableStateOf(maxWidth) }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(a0_2.b)
        ) {
            Box(modifier = Modifier.fillMaxWidth().a()) {
                content()
            }
            Spacer(modifier = Modifier.height(16.dp))
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                // Side padding keeps the selected page in the horizontal center
                contentPadding = PaddingValues(
                    start = (screenWidth.value - sizeSnapIcon) / 2,
                    end = (screenWidth.value - sizeSnapIcon) / 2
                ),
                pageSize = PageSize.Fixed(sizeSnapIcon),
                flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    pagerSnapDistance = PagerSnapDistance.atMost(30),
                    snapAnimationSpec = spring(dampingRatio = 0.5f)
                )
            ) { page ->
                CircleFilterItem(
                    model = listPageItem[page],
                    pagerState = pagerState,
                    index = page,
                    size = sizeSnapIcon,
                    onPageSelected = {
                        scope.launch { pagerState.animateScrollToPage(page) }
                    },
                    onPageCapture = onPageCapture
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun SnapIcon(modifier: Modifier = Modifier, url: String, size: Dp) {
    // Kept while the url stays the same; a new url is picked up
    val imageUrl = remember(url) { url }
    SubcomposeAsyncImage(model = imageUrl, contentDescription = null) {
        val state = painter.state
        // The placeholder covers only the Loading and Error states, and every other state draws
        // the loaded painter. Both branches share size, padding and circular clip, so the swap
        // does not shift the layout. ContentScale.None draws the placeholder at its own size,
        // while Crop fills the circle with the image.
        if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
            Image(
                painter = painterResource(R.drawable.ic_image_plate_holder_capture_button),
                contentDescription = null,
                modifier = modifier
                    .size(size)
                    .padding(4.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.None
            )
        } else {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = modifier
                    .size(size)
                    .padding(4.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }
    }
}
