/*
 * Renders a vertically scrolling, paged list of content entries and asks the caller for the next
 * page when the user scrolls to the bottom. ContentList owns the scroll state, decides when to
 * request more, and maps each ContentData to one ItemContent row plus a divider. ItemContent draws
 * a single row with a thumbnail, a title and an optional location line. The caller must update
 * isLoading, items and totalItems after endOfScroll so that the load trigger can re-arm.
 */
package com.elroren.content.screen.list.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.common.extension.or
import com.elroren.model.payload.AppFetchContentPayload
import com.elroren.resource.R
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
fun ContentList(
    modifier: Modifier,
    items: List<AppFetchContentPayload.ContentData>,
    totalItems: Int,
    isLoading: Boolean = false,
    endOfScroll: () -> Unit,
    onSelected: (AppFetchContentPayload.ContentData) -> Unit,
){
    // Remembered so the scroll position survives recomposition; isAtEnd reads it through
    // derivedStateOf, so only crossing the end boundary recomposes, not every scrolled pixel.
    val scrollState = rememberScrollState()
    // true once the scroll position has reached the end of the content
    val isAtEnd =  remember { derivedStateOf { scrollState.value == scrollState.maxValue } }

    // Requests more only at the bottom, with no load running and fewer items than the total. When
    // the content is shorter than the viewport, maxValue and value are both 0, so this fires with
    // no scrolling at all.
    if (isAtEnd.value && !isLoading && items.size < totalItems) {
        // Keyed on Unit, so endOfScroll runs once each time this block enters composition. Once
        // the caller sets isLoading, the effect leaves composition and can relaunch on the next
        // trip to the end.
        LaunchedEffect(Unit) {
            endOfScroll()
        }
    }
    Column (modifier = modifier
        .wrapContentHeight()
        .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppColor.white,
                shape = RoundedCornerShape(8.dp)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The location is the first entry of contentLocation. An empty list yields an empty
            // string, which hides the location row in ItemContent.
            items.forEachIndexed { index, data ->
                ItemContent(modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                    title = data.contentTitle.or("-"),
                    description = data.contentLocation.getOrNull(0)?.let {
                        return@let it.location }.orEmpty(),
                    imageUrl = data.imageThumbnail11.orEmpty(),
                    onClickItem = {
                        onSelected(data)
                }
                )
                // Dividers go only between rows, so five items get four dividers.
                if (index != items.lastIndex)  {
                    HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp),
                        thickness = 1.dp,
                        color = Color(0xFFEBEEF2))
                }
            }
        }
        // The spinner sits below the last row inside the scrolled column, so the user sees it only
        // after reaching the bottom.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(vertical = 16.dp, )
                    .size(24.dp)
                    .align(Alignment.CenterHorizontally),
                color = AppColor.sec120,
                trackColor = AppColor.accent3,
            )
        }
        // The bottom gap is larger while more items remain. For example, 5 of 12 loaded gives
        // 56dp, and 12 of 12 gives 24dp.
        if (items.size < totalItems) Spacer(modifier = Modifier.height(56.dp))
        else Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
fun ItemContent(modifier: Modifier,
                title: String, description: String,
                imageUrl: String,
                onClickItem: () -> Unit,
){
    // onClickable is applied before the caller's modifier. The clickable area therefore includes
    // the padding ContentList passes, so the 16dp margin around each row also responds to taps.
    Row(
        modifier = Modifier
            .onClickable { onClickItem() }
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // A fixed 72dp square clipped to 8dp corners. Crop fills the square whatever the image's
        // aspect ratio.
        SwdImage(
            modifier = Modifier
                .width(72.dp)
                .height(72.dp)
                .clip(RoundedCornerShape(8.dp)),
            data = imageUrl,
            type = SwdImageType.BANNER,
            contentScale = ContentScale.Crop,
        )

        // Inside the Row, fillMaxWidth takes only the width left after the thumbnail, so long
        // titles wrap beside the image.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = AppTypography.bodyMedium.copy(
                    color = AppColor.black
                )
            )
            // Skips the icon and the text together, so a row without a location shows only the
            // title.
            if (description.isNotEmpty()) {
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // A null contentDescription marks the pin as decorative for accessibility
                    // services.
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_location_pin),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Top),
                        tint = AppColor.accent2
                    )
                    // Long locations are cut to two lines ending in an ellipsis.
                    Text(
                        text = description,
                        modifier = Modifier.padding(start = 4.dp),
                        style = AppTypography.captionRegular.copy(
                            color = AppColor.accent2
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }
        }
    }
}

//region Compose Preview
@Preview
@Composable
fun PreviewItemContent() {
    // With totalItems 0 and five items, items.size < totalItems is false. No load is requested and
    // the 24dp gap is used, while isLoading true still shows the spinner.
    ContentList(
        modifier = Modifier,
        items = mutableListOf(
            AppFetchContentPayload.ContentData(
                "null",
                "null",
                "null",
                "null",
                mutableListOf(),
                "",
                ),
            AppFetchContentPayload.ContentData(
                "null",
                "null",
                "null",
                "null",
                mutableListOf(),
                "",
            ),
            AppFetchContentPayload.ContentData(
                "null",
                "null",
                "null",
                "null",
                mutableListOf(),
                "",
            ),
            AppFetchContentPayload.ContentData(
                "null",
                "null",
                "null",
                "null",
                mutableListOf(),
                "",
            ),
            AppFetchContentPayload.ContentData(
                "null",
                "null",
                "null",
                "null",
                mutableListOf(),
                "",
            ),
        ),
        isLoading = true,
        totalItems = 0,
        endOfScroll = {},
        onSelected = {},
    )
}

@Preview(name = "Small Phone", showBackground = true, device = "spec:width=320dp,height=470dp")
@Composable
fun ItemContentPreview() {
    // Uses the trailing lambda as onClickItem and an empty imageUrl, on a 320 by 470dp device, to
    // check how a long location wraps on a narrow screen.
    ItemContent(Modifier.fillMaxWidth().background(AppColor.white).onClickable {  }, "Cabb VIP Taxi", "Wat Phra Kaew Museum (Royal Palace), Main Terminal,  Floor:1", "") {

    }
}
//endregion
