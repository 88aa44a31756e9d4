/*
 * Renders the notification list area by switching on a NotificationListStateUi value. It shows an
 * alert for the empty and error states, ten placeholder rows while loading, and the real list once
 * items exist. The caller owns the items, the total count and the callbacks. This code only
 * chooses what to draw and passes retry, load-more and selection events back up. Three previews
 * call the same function with fixed states and a Localize built from the preview context.
 */
package com.elroren.notification.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.model.notification.AppFetchNotificationHistoryPayload.NotificationData
import com.elroren.notification.screen.list.NotificationListViewModel.NotificationListStateUi
import com.elroren.resource.R
import com.elroren.shared.component.view.SwdAlertContent
import com.elroren.theme.AppColor

/**
 * The items list is handed unchanged to ItemNotificationList, and totalCount is read only in the
 * list branch, so both are ignored in the empty, error and loading states.
 */
@Composable
fun NotificationListSection(
    modifier: Modifier,
    state: NotificationListStateUi,
    items: MutableList<NotificationData>,
    totalCount: Int,
    localize: Localize,
    onClickRetry: () -> Unit,
    onScrollDownLoadMore: () -> Unit,
    onSelectedItem: (NotificationData) -> Unit,
){
    when(state){
        // The empty alert passes a null buttonText and a no-op onClick, so the user is offered no
        // action here.
        NotificationListStateUi.OnEmpty -> {
            SwdAlertContent(
                painter = painterResource(id = R.drawable.imv_bell_normal),
                title = localize.byKey("notification_landing_empty_title"),
                body = localize.byKey("notification_landing_empty_description"),
                buttonText = null,
                onClick = { },
            )
        }
        // The error alert has no image and a retry button whose click is forwarded to onClickRetry
        // so the caller can refetch.
        NotificationListStateUi.OnError -> {
            SwdAlertContent(
                painter = null,
                title = localize.byKey("error_dialog_default_title"),
                body = localize.byKey("error_dialog_default_description"),
                buttonText = localize.byKey("button_retry"),
                onClick = { onClickRetry() },
            )
        }
        NotificationListStateUi.OnLoading -> {
            // Only the loading and list branches apply the caller's modifier; the two alerts are
            // drawn without it.
            LazyColumn(
                modifier = modifier,
                contentPadding = PaddingValues(bottom = 24.dp),
                reverseLayout = false,
                userScrollEnabled = true
            ) {
                // A fixed count of ten skeleton rows is drawn whatever totalCount or items hold,
                // so nothing needs to be loaded first.
                items(10) {
                    ItemNotificationHolder()
                }
            }
        }
        // OnLoadMore and OnSuccess share one list so the items already fetched stay on screen
        // while the next page loads. For example, OnLoadMore gives loadMore = true and OnSuccess
        // gives false.
        NotificationListStateUi.OnLoadMore, NotificationListStateUi.OnSuccess -> {
            ItemNotificationList(
                modifier = modifier,
                items = items,
                localize = localize,
                totalCount = totalCount,
                loadMore = state is NotificationListStateUi.OnLoadMore,
                onScrollDownLoadMore = { onScrollDownLoadMore() },
                onSelectedItem = { onSelectedItem(it) },
            )
        }
    }
}

/**
 * The loading preview passes an empty list and totalCount 20, but the loading branch reads
 * neither.
 */
@Preview
@Composable
fun PreViewNotificationListSectionLoading(){
    Column(
        modifier = Modifier.fillMaxSize().background(color = AppColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The context is read inside the composable scope so that Localize can resolve its keys
        // through CommonSharedPreference.
        val context = LocalContext.current
        NotificationListSection(
            modifier = Modifier.fillMaxWidth(),
            state = NotificationListStateUi.OnLoading,
            items = mutableListOf(),
            totalCount = 20,
            localize = Localize(CommonSharedPreference(context)),
            onClickRetry = {},
            onScrollDownLoadMore = {},
            onSelectedItem = {}
        )
    }
}

@Preview
@Composable
fun PreViewNotificationListSectionEmpty(){
    Column(
        modifier = Modifier.fillMaxSize().background(color = AppColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        NotificationListSection(
            modifier = Modifier.fillMaxWidth(),
            state = NotificationListStateUi.OnEmpty,
            items = mutableListOf(),
            totalCount = 20,
            localize = Localize(CommonSharedPreference(context)),
            onClickRetry = {},
            onScrollDownLoadMore = {},
            onSelectedItem = {}
        )
    }
}

/**
 * The success preview passes three items, one unread and two read, so both read states appear, and
 * its totalCount of 20 is larger than the list.
 */
@Preview
@Composable
fun PreViewNotificationListSectionSuccess(){
    Column(
        modifier = Modifier.fillMaxSize().background(color = AppColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        NotificationListSection(
            modifier = Modifier.fillMaxWidth(),
            state = NotificationListStateUi.OnSuccess,
            items = mutableListOf(
                NotificationData(
                    null, null, "description", null, null, null,
                    readStatus = false, title = "title", updatedAt = null
                ),
                NotificationData(
                    null, null, "description", null, null, null,
                    readStatus = true, title = "title", updatedAt = null
                ),
                NotificationData(
                    null, null, "description", null, null, null,
                    readStatus = true, title = "title", updatedAt = null
                )
            ),
            totalCount = 20,
            localize = Localize(CommonSharedPreference(context)),
            onClickRetry = {},
            onScrollDownLoadMore = {},
            onSelectedItem = {}
        )
    }
}
