/*
 * Draws the notification screen entirely from state held by NotificationListViewModel, switching
 * on its stateUi flow between skeleton rows, nothing, or the tabbed list. In the success state a
 * tab bar of notification types sits above either placeholder rows or the sub-type filter and the
 * paged list, chosen by isLoadingContent. User actions go back to the view model: tab and filter
 * picks call its selectors, retry and scroll-down launch fetchNotifications in viewModelScope, and
 * item taps pass the item's action URL to deepLinkManager. A LoadError in errorApi overlays a
 * bottom sheet whose confirm and dismiss both clear the error and finish the activity.
 */
package com.elroren.notification.screen.list

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.elroren.common.extension.findActivity
import com.elroren.common.extension.getActivity
import com.elroren.common.extension.or
import com.elroren.model.notification.AppFetchNotificationTypePayload
import com.elroren.notification.component.ItemNotificationHolder
import com.elroren.notification.component.NotificationListSection
import com.elroren.notification.component.SubNotificationSection
import com.elroren.resource.R
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdTabBar
import com.elroren.shared.component.view.SwdTabBarModel
import com.elroren.theme.AppColor
import kotlinx.coroutines.launch

/**
 * Stateless apart from the view model: every branch reads flows or values from it, so
 * recomposition follows those changes, and the two error channels are cleared by writing null back
 * into them.
 */
@Composable
fun NotificationListScreen(
    navController: NavController,
    viewModel: NotificationListViewModel,
) {
    // Kept for finishing the hosting activity and as the launch context for deep links inside
    // callbacks, which run outside composition.
    val context = LocalContext.current
    SwdAppTheme(
        loading = false,
        localize = viewModel.localize,
        backgroundColor = AppColor.white,
        error = viewModel.newErrorState.collectAsState().value,
        onDismissError = { viewModel.newErrorState.value = null },
        content = {
            SwdActionBar(
                modifier = Modifier,
                title = viewModel.localize.byKey("notification_landing_title"),
                startIcon = R.drawable.ic_back,
                onStartClick = {
                    if (!navController.popBackStack()) {
                        (context.findActivity())?.finish()
                    }
                },
            )

            when (viewModel.stateUi.collectAsState().value) {
                // The error state draws nothing below the action bar.
                NotificationListViewModel.NotificationScreenStateUi.OnError -> {}
                // Ten ItemNotificationHolder rows act as a fixed skeleton list until the first
                // load settles.
                NotificationListViewModel.NotificationScreenStateUi.OnLoading -> {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        userScrollEnabled = true,
                        contentPadding = PaddingValues(bottom = 24.dp),
                    ) {
                        items(
                            count = 10,
                            itemContent = {
                                ItemNotificationHolder()
                            },
                        )
                    }
                }

                // Tab entries come from notificationTypeList as it is at this composition.
                NotificationListViewModel.NotificationScreenStateUi.OnSuccess -> {
                    val tabPager: List<AppFetchNotificationTypePayload> =
                        viewModel.notificationTypeList
                    // A null notificationTypeName falls back to "-" as the localization key, and a
                    // null unreadStatus shows no badge; the starting tab comes from getTabPosition
                    // and taps report the index to selectTabBar.
                    SwdTabBar(
                        modifier = Modifier.fillMaxWidth(),
                        tabs =
                            tabPager.map {
                                SwdTabBarModel(
                                    title = viewModel.localize.byKey(it.notificationTypeName ?: "-"),
                                    isBadge = it.unreadStatus ?: false,
                                )
                            }.toMutableList(),
                        initialIndex = viewModel.getTabPosition(),
                        onClick = { position -> viewModel.selectTabBar(position) },
                    )

                    // Placeholder rows while the tab content is loading
                    if (viewModel.isLoadingContent.value) {
                        // Only the area below the tab bar is swapped for skeleton rows, so the
                        // tabs stay usable while a tab's content loads.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            userScrollEnabled = true,
                            contentPadding = PaddingValues(bottom = 24.dp),
                        ) {
                            items(
                                count = 10,
                                itemContent = {
                                    ItemNotificationHolder()
                                },
                            )
                        }
                    } else {
                        // Shows the sub-types of the current tab with the selected one marked; a
                        // tap goes to selectFilter.
                        SubNotificationSection(
                            modifier = Modifier.fillMaxWidth(),
                            localize = viewModel.localize,
                            state = viewModel.notificationSubTypesStateUi.collectAsState().value,
                            items = viewModel.notificationSubTypeList,
                            selected = viewModel.notificationSubTypesSelected.value,
                            onSelectedItem = { subNotificationTypeSelected ->
                                viewModel.selectFilter(subNotificationTypeSelected)
                            },
                        )

                        // The state flow is passed positionally between named arguments, which
                        // Kotlin allows because it is in its own position.
                        NotificationListSection(
                            modifier = Modifier.fillMaxWidth(),
                            viewModel.notificationListStateUi.collectAsState().value,
                            items = viewModel.notificationList,
                            totalCount = viewModel.notificationMaxSize,
                            localize = viewModel.localize,
                            onClickRetry = {
                                viewModel.viewModelScope.launch {
                                    // Setting offset to 0 in the same coroutine, before the fetch,
                                    // means the retry call sees the reset value rather than the
                                    // offset left by earlier pages.
                                    viewModel.offset = 0
                                    viewModel.fetchNotifications(false)
                                }
                            },
                            onScrollDownLoadMore = {
                                viewModel.viewModelScope.launch {
                                    // Load-more leaves offset untouched and passes true, unlike
                                    // retry, so the two paths differ only in that reset and flag.
                                    viewModel.fetchNotifications(true)
                                }
                            },
                            onSelectedItem = { notificationItem ->
                                viewModel.deepLinkManager.launch(
                                    context,
                                    Uri.parse(notificationItem.actionUrl ?: ""),
                                )
                            },
                        )
                    }
                }
            }

            if (viewModel.errorApi.value == NotificationListViewModel.ErrorState.LoadError) {
                // Both buttons and dismissal clear errorApi before finishing, so the sheet is not
                // redrawn while the activity closes.
                ShowBottomSheetAlertDialog(
                    title =
                        viewModel.localize.byKey(
                            "error_dialog_default_title",
                        ),
                    description =
                        viewModel.localize.byKey(
                            "error_dialog_default_description",
                        ),
                    positiveButton = viewModel.localize.byKey("button_ok"),
                    negativeButton = null,
                    isClosable = true,
                    onPositiveClick = {
                        viewModel.errorApi.value = null
                        (context.getActivity())?.finish()
                    },
                    onDismiss = {
                        viewModel.errorApi.value = null
                        (context.getActivity())?.finish()
                    },
                )
            }
        }
    )
}

/**
 * Preview that renders the screen with a local nav controller and a Hilt-supplied view model.
 */
@Preview(showBackground = true)
@Composable
fun PreviewNotificationListScreen() {
    // Backs the back button's popBackStack; in this preview nothing is on the stack, so a tap
    // falls through to finishing the activity.
    val mockNavController: NavController = rememberNavController()
    // Relies on Hilt resolving NotificationListViewModel in the preview's environment; the screen
    // then shows whatever state that instance starts with.
    val viewModel = hiltViewModel<NotificationListViewModel>()
    NotificationListScreen(
        mockNavController,
        viewModel,
    )
}
