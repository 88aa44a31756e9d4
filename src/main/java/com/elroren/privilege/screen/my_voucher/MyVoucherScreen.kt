/*
 * Renders the user's voucher list in Jetpack Compose: MyVoucherRoute binds MyVoucherViewModel to
 * the stateless MyVoucherScreen, which draws only from the MyVoucherUiState it receives and
 * reports every user action through callbacks. The route collects uiState, loadingState and
 * newErrorState as Compose state. It also listens to eventFlow to open the sold-out or expired
 * dialog or to navigate, and forwards each screen callback to a view-model method. One ScrollState
 * is shared by both composables: the route watches it to request the next page and resets it on
 * ON_CREATE, while the screen attaches it to the scrolling column. Confirming either dialog hides
 * it and fetches the list again.
 */
package com.elroren.privilege.screen.my_voucher

import com.elroren.common.analytic.AnalyticEvent
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavHostController
import com.elroren.shared.component.dialog.SwdAlertDialog
import com.elroren.core_ui.component.utilities.ErrorContent as SwdErrorState
import com.elroren.core_ui.component.view.SwdFilters
import com.elroren.privilege.screen.my_voucher.MyVoucherViewModel.MyVoucherUiState
import com.elroren.privilege.screen.my_voucher.MyVoucherViewModel.VoucherEvent
import components.FilterItem
import com.elroren.shared.component.view.SwdAppTheme
import components.SwdEmptyState
import components.SwdPullToRefresh
import components.SwdTabs
import components.SwdToolbar
import components.Tab
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.elroren.common.utils.LocalLanguage as LocalLocalize
import com.elroren.common.utils.Localize
import com.elroren.resource.R
import vouchers.VoucherCard
import vouchers.VoucherItem
import vouchers.VoucherShimmer

/**
 * Stateful entry point that owns the dialog flags, the scroll position and the side effects
 * (paging, first-load fetch, event handling, analytics), then hands plain state and lambdas to
 * MyVoucherScreen inside SwdAppTheme.
 */
@Composable
fun MyVoucherRoute(
    navController: NavHostController,
    viewModel: MyVoucherViewModel,
) {
    val context: Context = LocalContext.current

    val myVoucherUiState by viewModel.uiState.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    // The event collector sets these flags and each dialog's onConfirm clears them; remember keeps
    // them across recompositions, and nothing outside this composable sees them.
    var isShowSoldOutDialog by remember { mutableStateOf(false) }
    var isShowExpiredDialog by remember { mutableStateOf(false) }
    // The scroll state is hoisted here rather than left to MyVoucherScreen's default, so the route
    // can read the position for paging and reset it after a fetch.
    val scrollState: ScrollState = rememberScrollState()

    // Load the next page once the list has been scrolled to its end
    LaunchedEffect(scrollState.value) {
        // The effect restarts on every change of the scroll offset. At the bottom the offset stops
        // changing, so loadMore fires once per new end position. A list shorter than the viewport
        // keeps the value at 0, so this check never pages it.
        if (scrollState.value != 0 && !scrollState.canScrollForward) viewModel.loadMore()
    }

    // On ON_CREATE the list is fetched and the view returns to the top; scrollTo suspends, so it
    // runs in the remembered coroutine scope.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.fetchMyVoucher()
        coroutineScope.launch {
            scrollState.scrollTo(0)
        }
    }

    // Keyed on Unit, so one collector lives as long as this composition. collectLatest cancels a
    // still-running handler when a newer event arrives.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collectLatest {
            when (it) {
                VoucherEvent.OnErrorSoldOut -> {
                    isShowSoldOutDialog = true
                }

                VoucherEvent.OnErrorExpired -> {
                    isShowExpiredDialog = true
                }

                is VoucherEvent.OnVoucherDetailSuccess -> {
                    coroutineScope.launch {
                        // The navigation route string is the event's toString() result.
                        navController.navigate(it.toString())
                    }
                }
            }
        }
    }

    // Track the voucher list once, after it has loaded successfully
    LaunchedEffect(myVoucherUiState.listUiState) {
        // Keyed on listUiState, this reruns for each new list state, but it acts only on
        // OnSuccess. viewModel.isLoading is the gate: it is set to true right after tracking, so
        // later successes skip the event while it stays true.
        if (myVoucherUiState.listUiState is MyVoucherUiState.ListUiState.OnSuccess) {
            if (!viewModel.isLoading.value) {
                // For example, tabSelectorIndex 0 gives "Available" and any other index gives
                // "History". The type is the selected category's name, or "All" when no category
                // is selected.
                val status =
                    if (viewModel.uiState.value.tabSelectorIndex == 0) "Available" else "History"
                val type = viewModel.uiState.value.categoryUiState.selected?.name ?: "All"

                val model = AnalyticEvent.VoucherListBuilder().apply {
                    voucherStatus = status
                    voucherType = type
                }.build()
                viewModel.analyticManager.track(model, context)
                viewModel.isLoading.value = true
            }
        }
    }

    // The global loading flag and error feed SwdAppTheme, whose dismiss callback clears the error
    // through the view model.
    val loading by viewModel.loadingState.collectAsState()
    val error by viewModel.newErrorState.collectAsState()

    SwdAppTheme(
        localize = viewModel.localize,
        backgroundColor = Color.White,
        isLoading = loading,
        exception = error,
        onDismissError = { viewModel.clearError() },
    ) {
        // Pull-to-refresh and the error retry both go through fetchMyVoucher, so they behave
        // alike. Tab, category and voucher taps are handed to the view model unchanged.
        MyVoucherScreen(
            uiState = myVoucherUiState,
            state = scrollState,
            onBack = { navController.popBackStack() },
            onRefresh = { viewModel.fetchMyVoucher() },
            onLoadMore = { viewModel.loadMore() },
            onRetry = { viewModel.fetchMyVoucher() },
            onSelectTab = { viewModel.selectTab(it) },
            onSelectCategory = { viewModel.selectCategory(it) },
            onClickVoucher = { viewModel.onVoucherClick(it, context, navController) },
            onLearnMore = { viewModel.onVoucherDetail(it, context, navController) },
        )

        // dismissOnClickOutside is false, so the only way out is the OK button, which also
        // refetches the list so a sold-out voucher's new state shows.
        if (isShowSoldOutDialog) {
            SwdAlertDialog(
                title = viewModel.localize.get("privilege_my_voucher_sold_out"),
                detail = viewModel.localize.get("privilege_my_voucher_sold_out_detail"),
                button = viewModel.localize.get("privilege_button_ok"),
                secondaryButton = null,
                dismissOnClickOutside = false,
                onConfirm = {
                    isShowSoldOutDialog = false
                    viewModel.fetchMyVoucher()
                }
            )
        }

        // Same flow as the sold-out dialog, with the expired texts.
        if (isShowExpiredDialog) {
            SwdAlertDialog(
                title = viewModel.localize.get("privilege_my_voucher_expired_title"),
                detail = viewModel.localize.get("privilege_my_voucher_expired_detail"),
                button = viewModel.localize.get("privilege_button_ok"),
                secondaryButton = null,
                dismissOnClickOutside = false,
                onConfirm = {
                    isShowExpiredDialog = false
                    viewModel.fetchMyVoucher()
                }
            )
        }
    }
}

/**
 * Stateless screen: everything comes from uiState and the callbacks, and every parameter other
 * than uiState has a default, so it can be called with state alone.
 */
@Composable
fun MyVoucherScreen(
    localize: Localize = LocalLocalize.current,
    uiState: MyVoucherUiState,
    state: ScrollState = rememberScrollState(),
    onBack: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onRetry: () -> Unit = {},
    onSelectTab: (Int) -> Unit = {},
    onSelectCategory: (FilterItem) -> Unit = {},
    onClickVoucher: (VoucherItem) -> Unit = {},
    onLearnMore: (VoucherItem) -> Unit = {},
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        SwdToolbar(
            icon = R.drawable.ic_back,
            header = localize.get("privilege_my_voucher_header"),
            onBack = onBack
        )

        // There are two fixed tabs. Index 0 is Available and shows the unread badge from uiState;
        // History never shows a badge.
        SwdTabs(
            modifier = Modifier.fillMaxWidth(),
            tabs = arrayListOf(
                Tab(
                    text = localize.get("privilege_tab_my_voucher_available"),
                    showBadge = uiState.isVoucherUnReadBadge
                ),
                Tab(
                    text = localize.get("privilege_tab_my_voucher_history"),
                    showBadge = false
                )
            ),
            selected = uiState.tabSelectorIndex,
            onSelect = { onSelectTab(it) }
        )

        // Pull-to-refresh wraps the whole scrolling column, so a refresh can start from the list,
        // the empty state or the error state.
        SwdPullToRefresh(Modifier.fillMaxSize(), onRefresh) {
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(state)
            ) {
                val listUiState = uiState.listUiState

                // Category filters appear only on the Available tab, stay hidden during OnInitial,
                // and need a selected category, whose id marks the active chip.
                if (uiState.tabSelectorIndex == 0 && listUiState !is MyVoucherUiState.ListUiState.OnInitial) {
                    val selected = uiState.categoryUiState.selected
                    if (selected != null) {
                        SwdFilters(
                            Modifier
                                .padding(top = 24.dp)
                                .fillMaxWidth(),
                            uiState.categoryUiState.items,
                            selected.id,
                            onSelectCategory
                        )
                    }
                }

                when (listUiState) {
                    MyVoucherUiState.ListUiState.OnEmpty -> {
                        // The empty message depends on the tab: index 0 uses voucher_no_data, any
                        // other index uses voucher_history_no_data.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .fillMaxHeight()
                        ) {
                            SwdEmptyState(
                                painterResource(R.drawable.imv_voucher_empty),
                                if (uiState.tabSelectorIndex == 0) localize.get("voucher_no_data")
                                else localize.get("voucher_history_no_data"),
                                onClick = {}
                            )
                        }
                    }

                    is MyVoucherUiState.ListUiState.OnError -> {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .fillMaxHeight()
                        ) {
                            // The error content gets the failed request's requestId and the retry
                            // callback.
                            SwdErrorState(localize, listUiState.requestId, onRetry)
                        }
                    }

                    // OnInitial and OnLoading look the same: six shimmer placeholders in the card
                    // layout.
                    MyVoucherUiState.ListUiState.OnInitial,
                    MyVoucherUiState.ListUiState.OnLoading -> {
                        repeat(6) {
                            VoucherShimmer(
                                Modifier
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                                    .fillMaxWidth()
                            )
                        }
                    }

                    is MyVoucherUiState.ListUiState.OnSuccess -> {
                        // Each voucher becomes one card with two separate actions: the first
                        // lambda opens details (onLearnMore) and the second handles the card tap
                        // (onClickVoucher).
                        listUiState.data.forEach { voucherUIState ->
                            VoucherCard(
                                Modifier
                                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                                    .fillMaxWidth(),
                                localize,
                                voucherUIState,
                                { onLearnMore(voucherUIState) },
                                { onClickVoucher(voucherUIState) }
                            )
                        }
                    }
                }

                // This footer always takes 24dp plus padding. The spinner shows while isLoadMore
                // is true and a same-size Spacer shows otherwise, so the content height does not
                // jump when paging starts or stops.
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    if (uiState.isLoadMore) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = Color(0xFF46CC8B),
                            trackColor = Color(0xFFDEE6F6)
                        )
                    } else {
                        Spacer(Modifier.size(24.dp))
                    }
                }
            }
        }
    }
}
