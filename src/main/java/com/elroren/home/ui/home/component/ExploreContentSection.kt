/*
 * Renders a horizontally scrolling recommendation strip whose content depends on a RecommendState.
 * The error state emits nothing, the loading state shows a shimmer placeholder, and the success
 * state shows a localized heading above a LazyRow of cards. Each card is built from the first
 * ContentItem of one payload and shows the image, up to two badges, a title and an optional price
 * row. Taps go to onItemClick through SwdTriggerBox, and taps on the card itself go to
 * onItemDetail.
 */
package com.elroren.home.ui.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elroren.core_ui.R
import com.elroren.shared.component.view.SwdImageType
import com.elroren.core_ui.component.view.SwdTriggerBox
import com.elroren.home.ui.home.screen.HomeViewModel.RecommendState
import com.elroren.model.share.ContentItem
import extension.shimmerEffect
import extension.singleClickable
import image.AsyncImageView
import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalLocalization
import com.elroren.core_ui.localization.LocalizedStringProvider as Localization
import com.elroren.theme.AppColor
import com.elroren.theme.Colors.NeutralBlack
import com.elroren.theme.Colors.NeutralWhite
import com.elroren.theme.Colors.Primary100
import com.elroren.theme.Colors.Sec100
import com.elroren.theme.contentDiscountPriceTextStyle
import com.elroren.theme.contentPriceTextStyle
import com.elroren.theme.contentTitleTextStyle
import util.fromName
import java.text.DecimalFormat

/**
 * The caller's modifier is applied only to the outer Column, or to the placeholder while loading,
 * and never to the cards. localization defaults to the composition-local provider, so most callers
 * can leave it out.
 */
@Composable
fun ExploreContentSection(
    modifier: Modifier,
    localization: Localization = LocalLocalization.current,
    uiState: RecommendState,
    onItemClick: (ContentItem) -> Unit = {},
    onItemDetail: (ContentItem) -> Unit = {}) {
    when (uiState) {
        // Returning here means the section emits no UI at all for the error state, not even the
        // heading.
        RecommendState.RecommendErrorState -> return
        RecommendState.RecommendLoadingState -> {
            ExploreContentSectionHolder(modifier)
        }

        is RecommendState.RecommendSuccessState -> {
            Column(
                modifier = modifier
            ) {
                // The heading text is looked up by the key "event_recommend_label" and is cut to
                // one line with an ellipsis.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    text = localization.getString("event_recommend_label"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.notosansthai_semibold)),
                        fontWeight = FontWeight(700),
                        lineHeight = 25.sp
                    ).copy(color = AppColor.Primary100)
                )
                LazyRow(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(
                        horizontal = 16.dp
                    ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each payload takes one LazyRow slot, but only the element at index 0 of
                    // layoutRecommendItem is drawn, and any further elements are ignored. A
                    // payload whose list is null or empty still counts as an item but emits no
                    // composable. The SwdTriggerBox lambda ignores its Boolean argument and passes
                    // the item to onItemClick, with desiredRatio 0.8f.
                    items(uiState.data) { payload ->
                        payload.layoutRecommendItem?.getOrNull(0)?.let { item ->
                            SwdTriggerBox(modifier = Modifier, onClick = { _: Boolean -> onItemClick(item) }, desiredRatio = 0.8f) {
                                // The card has a fixed width of 208dp. Its own click goes to
                                // onItemDetail, which is separate from the onItemClick path of the
                                // enclosing SwdTriggerBox.
                                ExploreContentItem(
                                    modifier = Modifier
                                        .width(208.dp),
                                    item = item,
                                    onClick = onItemDetail
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The card is a Box that stacks three layers in order: a full-size image, a badge column at the
 * top start, and a title and price column at the bottom start. Later children draw over earlier
 * ones. The card's corners are clipped to 8dp before singleClickable is added.
 */
@Composable
fun ExploreContentItem(
    modifier: Modifier,
    item: ContentItem,
    onClick: (ContentItem) -> Unit = {}) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .singleClickable(onClick = { onClick(item) })
    ) {
        // A null contentImage is passed on as an empty string. The image fills the whole card and
        // is cropped to fit.
        AsyncImageView(
            modifier = Modifier.fillMaxSize(),
            imageUrl = item.contentImage ?: "",
            swdImageType = SwdImageType.BANNER,
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // badgeCount is 0 when contentBadge is null, so the loop does not run. With five
            // badges the loop runs for i = 0 to 4, but only i = 0 and i = 1 produce a Text.
            val badgeCount = item.contentBadge?.size ?: 0
            for (i in 0 until badgeCount) {
                // Only the first two badges are shown
                if (i <= 1) {
                    // getOrNull guards each index. fromName receives AppColor.NeutralBlack along
                    // with the badge's color name, which may be null.
                    val badgeColor = item.contentBadge?.getOrNull(i)?.badgeColor
                    Text(
                        modifier = Modifier
                            .background(fromName(AppColor.NeutralBlack, badgeColor), shape = RoundedCornerShape(4.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        text = item.contentBadge?.getOrNull(i)?.badgeText ?: "",
                        style = TextStyle(
                            fontSize = 10.sp,
                            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                            fontWeight = FontWeight(400),
                            lineHeight = 14.sp
                        ).copy(color = AppColor.NeutralWhite)
                    )
                }
            }
        }
        // No alignment is given for the badge column, so it takes the Box's default top-start
        // position. This column is pinned to bottom-start, so the two columns sit at opposite
        // corners of the image.
        Column(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    bottom = 8.dp
                )
                .align(Alignment.BottomStart)
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = item.contentTitle ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = contentTitleTextStyle().copy(color = AppColor.NeutralWhite)
            )
            // The price row appears only when contentPrice, converted to Int, is above 0. A null
            // price becomes 0 and is hidden, and 0.5 converts to 0, so it is hidden too.
            if ((item.contentPrice?.toInt() ?: 0) > 0) {
                Row(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // DecimalFormat("#,###") groups thousands using the default locale and prints
                    // no fraction digits. For example, 12500.0 becomes "12,500 THB", and 1234.5
                    // rounds half-even to "1,234 THB".
                    Text(
                        text = "${DecimalFormat("#,###").format(item.contentPrice ?: 0.0)} THB",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = contentPriceTextStyle().copy(color = AppColor.Sec100)
                    )
                    // The discount price is drawn struck through to the right of the main price. A
                    // null contentDiscountPrice is shown as "0 THB" whenever the row is visible.
                    Text(
                        modifier = Modifier
                            .padding(start = 8.dp),
                        text = "${DecimalFormat("#,###").format(item.contentDiscountPrice ?: 0.0)} THB",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = contentDiscountPriceTextStyle().copy(
                            color = AppColor.NeutralWhite,
                            textDecoration = TextDecoration.LineThrough
                        )
                    )
                }
            }
        }
    }
}

/**
 * The loading placeholder uses the same outer modifier, the same 16dp side padding and 8dp
 * spacing, and a half-width 24dp shimmer bar where the heading goes. The LazyRow is given no
 * items, so no card placeholders are drawn.
 */
@Composable
fun ExploreContentSectionHolder(modifier: Modifier) {
    Column(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(fraction = 0.5f)
                .height(24.dp)
                .shimmerEffect(shape = RoundedCornerShape(4.dp))
        )
        LazyRow(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            contentPadding = PaddingValues(
                horizontal = 16.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {}
    }
}
