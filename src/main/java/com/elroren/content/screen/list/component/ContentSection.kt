/*
 * Chooses what the content list area shows from a ContentStateUi. Empty and error states show a
 * SwdAlertContent message with localized text, and loading shows the ContentListHolder
 * placeholder. Success and load-more show ContentList over the items the caller passes alongside
 * the state. The callbacks are only forwarded, so the caller handles retry, paging and selection.
 */
package com.elroren.content.screen.list.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elroren.common.utils.Localize
import com.elroren.content.screen.list.ContentListViewModel.ContentStateUi
import com.elroren.model.payload.AppFetchContentPayload.ContentData
import com.elroren.shared.component.view.SwdAlertContent

@Composable
fun ContentSection(
    state: ContentStateUi,
    items: List<ContentData>,
    extraPadding: Int,
    localize: Localize,
    modifier: Modifier,
    onClickRetry: () -> Unit,
    onScrollDownLoadMore: () -> Unit,
    onSelectedItem: (ContentData) -> Unit
) {
    when (state) {
        is ContentStateUi.OnEmpty -> {
            // Empty state shows no button, so onClick is a no-op that is never offered.
            SwdAlertContent(
                painter = null,
                title = localize.byKey("content_landing_empty_title"),
                body = localize.byKey("content_landing_empty_description"),
                buttonText = null,
                onClick = {}
            )
        }

        is ContentStateUi.OnError -> {
            // Only the error message offers a button, which runs onClickRetry; neither alert
            // branch is given modifier.
            SwdAlertContent(
                painter = null,
                title = localize.byKey("error_dialog_default_title"),
                body = localize.byKey("error_dialog_default_description"),
                buttonText = localize.byKey("button_retry"),
                onClick = { onClickRetry() },
            )
        }

        is ContentStateUi.OnLoading -> {
            ContentListHolder(modifier = modifier)
        }

        is ContentStateUi.OnSuccess, ContentStateUi.OnLoadMore -> {
            // OnLoadMore is matched by equality rather than by type check. Both states draw the
            // same list, with isLoading true only for OnLoadMore, so the current items stay
            // visible while more load.
            ContentList(
                modifier = modifier,
                items = items,
                totalItems = extraPadding,
                isLoading = state is ContentStateUi.OnLoadMore,
                endOfScroll = { onScrollDownLoadMore() },
                onSelected = { onSelectedItem(it) }
            )
        }
    }
}
