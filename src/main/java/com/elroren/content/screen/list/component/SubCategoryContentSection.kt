/*
 * Draws the sub-category filter row from a SubCategoryStateUi. Errors show a retry alert with
 * fixed English text, and loading shows the SubCategoryHolder shimmer. Success turns state.data
 * into SwdFilters chips, with payload marking the current choice. A tap on another chip is mapped
 * back to its loaded sub-category and handed to onSelectedItem.
 */
package com.elroren.content.screen.list.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elroren.content.screen.list.ContentListViewModel.SubCategoryStateUi
import com.elroren.model.payload.AppFetchContentSubCategoryV2Payload
import com.elroren.shared.component.view.SwdAlertContent
import com.elroren.shared.component.view.SwdFilterModel
import com.elroren.shared.component.view.SwdFilters

@Composable
fun SubCategoryContentSection(
    modifier: Modifier,
    state: SubCategoryStateUi,
    payload: AppFetchContentSubCategoryV2Payload?,
    onClickRetry: () -> Unit,
    onSelectedItem: (AppFetchContentSubCategoryV2Payload) -> Unit,
) {
    when (state) {
        is SubCategoryStateUi.OnEmpty -> {
            // Nothing is shown when there are no sub categories
        }

        is SubCategoryStateUi.OnError -> {
            SwdAlertContent(
                title = "Unable to load data",
                body = "We can't seem to connect to the server.\nPlease try again.",
                painter = null,
                buttonText = "retry",
                onClick = { onClickRetry() },
            )
        }

        is SubCategoryStateUi.OnLoading -> {
            SubCategoryHolder(modifier = modifier)
        }

        is SubCategoryStateUi.OnSuccess -> {
            // A null payload leaves no current choice to mark, so nothing is drawn even when the
            // data has loaded.
            if (payload != null) {
                SwdFilters(
                    modifier = modifier,
                    data = state.data.map { data ->
                        SwdFilterModel(
                            id = data.contentSubCategoryId,
                            title = data.contentSubCategoryName
                        )
                    }.toMutableList(),
                    selectedItem = SwdFilterModel(
                        id = payload.contentSubCategoryId,
                        title = payload.contentSubCategoryName
                    )
                ) { selected ->
                    if (payload.contentSubCategoryId != selected.id) {
                        // A tap on the id that is already selected is ignored; otherwise the entry
                        // with that id is passed on. For example, with 3 selected, tapping 5 sends
                        // the item whose id is 5, and an id missing from state.data sends nothing.
                        state.data.find { data -> data.contentSubCategoryId == selected.id }?.let(
                            onSelectedItem
                        )
                    }
                }
            }
        }
    }
}
