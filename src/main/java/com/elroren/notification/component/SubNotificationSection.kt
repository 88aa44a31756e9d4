/*
 * Draws the notification sub-type filter row from the list view model's sub-type state. An empty
 * state leaves only a fixed-height gap. A success state turns each payload into a filter entry
 * with a localized title. A tap is handed back to the caller as the matching payload, and only
 * when it differs from the current selection.
 */
package com.elroren.notification.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elroren.common.utils.Localize
import com.elroren.model.notification.AppFetchNotificationSubTypePayload
import com.elroren.notification.screen.list.NotificationListViewModel
import com.elroren.shared.component.view.SwdFilterModel
import com.elroren.shared.component.view.SwdFilters

@Composable
fun SubNotificationSection(
    localize: Localize,
    modifier: Modifier,
    state: NotificationListViewModel.NotificationSubTypeStateUi,
    items: List<AppFetchNotificationSubTypePayload>,
    selected: AppFetchNotificationSubTypePayload?,
    onSelectedItem: (AppFetchNotificationSubTypePayload) -> Unit,
) {
    when (state) {
        // This branch uses a fresh Modifier, not the caller's modifier, so a 16 dp gap stands in
        // for the filter row.
        NotificationListViewModel.NotificationSubTypeStateUi.OnEmpty -> {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
            )
        }

        is NotificationListViewModel.NotificationSubTypeStateUi.OnSuccess -> {
            // The caller's modifier gets 16 dp of vertical padding added. When nothing is
            // selected, selectedItem is still built, with a null id and the title localized from
            // "-".
            SwdFilters(
                modifier = modifier.padding(vertical = 16.dp),
                data = items.map {
                    // A payload with no name is localized by the key "-", so every entry still
                    // gets a title.
                    SwdFilterModel(
                        id = it.notificationSubTypeId,
                        title = localize.byKey(it.notificationSubTypeName ?: "-")
                    )
                }.toMutableList(),
                selectedItem = SwdFilterModel(
                    selected?.notificationSubTypeId,
                    localize.byKey(
                        selected?.notificationSubTypeName ?: "-"
                    )
                )
            ) { data ->
                // Only report a change when a different sub type was picked
                if (selected?.notificationSubTypeId != data.id) {
                    // The filter only returns a model, so the payload is looked up by id in items.
                    // If no item has that id, onSelectedItem is not called.
                    items.find {
                        it.notificationSubTypeId == data.id
                    }?.let(onSelectedItem)
                }
            }
        }
    }
}
