/*
 * Paged notification list. A derived flag tracks whether the last laid-out row is visible, and an
 * effect keyed on that flag and on the item count requests the next page. Each row shows an image,
 * title, description and creation time, and reports taps through onSelectedItem.
 */
package com.elroren.notification.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.elroren.common.utils.Localize
import com.elroren.model.notification.AppFetchNotificationHistoryPayload.NotificationData
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * The loaded notifications, unread ones tinted. Reaching the last row asks for the next page while
 * fewer than [totalCount] are loaded; [loadMore] adds a placeholder row while that page loads.
 */
@Composable
fun ItemNotificationList(
    modifier: Modifier,
    items: List<NotificationData>,
    localize: Localize,
    totalCount: Int,
    loadMore: Boolean,
    onScrollDownLoadMore: () -> Unit,
    onSelectedItem: (NotificationData) -> Unit,
) {
    val listState = rememberLazyListState()
    val atEnd by remember {
        // True when the last visible index equals the last index of the list, e.g. index 19 with
        // 20 rows. With no rows, lastOrNull is null while totalItemsCount minus one is -1, so an
        // empty list never counts as being at the end.
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1 }
    }
    // items.size is also a key, so when a page arrives while the user is still at the end, the
    // effect reruns and asks again: e.g. 20 of 45 loaded, then 40, then a last request for the
    // remaining 5. loadMore is not a key, so a load that finishes without adding items does not
    // trigger again until atEnd or the size changes.
    LaunchedEffect(atEnd, items.size) {
        if (atEnd && !loadMore && items.size < totalCount) onScrollDownLoadMore()
    }
    LazyColumn(modifier = modifier, state = listState, contentPadding = PaddingValues(bottom = 24.dp)) {
        // Read rows have a white background; unread rows and rows with a null readStatus are
        // tinted.
        itemsIndexed(items) { _, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (item.readStatus == true) AppColor.white else AppColor.neutralN6)
                    .clickable { onSelectedItem(item) }
                    .padding(16.dp),
            ) {
                AsyncImage(
                    model = item.imageUrl,
                    contentDescription = null,
                    modifier = Modifier.size(60.dp).clip(RoundedCornerShape(8.dp)).background(AppColor.neutralN5),
                )
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    Text(text = item.title.orEmpty(), style = AppTypography.bodyRegular.copy(color = AppColor.black))
                    Text(text = item.description.orEmpty(), style = AppTypography.descriptionRegular.copy(color = AppColor.neutralN3))
                    Text(text = item.createdAt.orEmpty(), style = AppTypography.descriptionRegular.copy(color = AppColor.neutralN3))
                }
            }
            HorizontalDivider(color = AppColor.neutralN5)
        }
        if (loadMore) {
            // The placeholder adds one row to totalItemsCount, so reaching it also counts as being
            // at the end, but !loadMore keeps a second request from firing.
            item { ItemNotificationHolder() }
        }
    }
}
