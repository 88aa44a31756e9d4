/*
 * Shows the point balance and the point transaction history. PointHistoryRoute connects a Hilt
 * view model to the stateless PointHistoryScreen. It turns one-shot ShowError events into local
 * dialog state, and it collects the loading, error and uiState flows into SwdAppTheme.
 * PointHistoryScreen draws a fixed top bar and balance section above a scrolling body, and the
 * transactions state picks what that body shows. Loaded rows get a label header each time the
 * label changes from the row before.
 */
package com.elroren.point.screen.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elroren.core_ui.component.utilities.ErrorDialog
import com.elroren.point.screen.history.PointHistoryViewModel.UiState as PointHistoryUiState
import com.elroren.point.screen.history.PointHistoryViewModel.UiState.BalanceState as Balance
import com.elroren.point.screen.history.PointHistoryViewModel.UiState.TransactionsState
import com.elroren.point.screen.history.component.PointHistoryItem
import com.elroren.point.screen.history.component.PointHistoryModel
import kotlinx.coroutines.flow.collectLatest
import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.common.extension.toFormatString as formatPoints
import com.elroren.shared.component.view.SwdLoading as LoadingIndicator
import pointwidget.PointBalanceSection
import com.elroren.resource.R.drawable as DrawableResources
import com.elroren.resource.R.font as FontResources
import widget.EmptyState
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdActionBar as TopBar

@Composable
fun PointHistoryRoute(
    navController: NavController,
    viewModel: PointHistoryViewModel = hiltViewModel()
) {
    // Pair of (dialog visible, message). It starts hidden with no message, a ShowError event turns
    // it on, and dismissing the dialog turns it off again.
    var errorMessage by remember { mutableStateOf(false to "") }
    // Keyed on Unit, so event collection starts once when the route enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.events.collectLatest { event ->
            when (event) {
                is PointHistoryViewModel.Event.ShowError -> errorMessage = Pair(true, event.message)
            }
        }
    }
    val strings = viewModel.strings
    // There are two separate error paths. An error in newErrorState is dismissed through
    // viewModel.navigateUp, while a ShowError event opens the ErrorDialog below, which pops the
    // back stack itself. The callbacks are remembered on their captured objects so their instances
    // stay stable across recompositions.
    SwdAppTheme(
        localize = viewModel.localize,
        backgroundColor = Color(0xFFFFFFFF),
        loading = viewModel.loadingState.collectAsState().value,
        error = viewModel.newErrorState.collectAsState().value,
        onDismissError = remember(viewModel) {
            { viewModel.navigateUp() }
        },
        content = {
            val state = viewModel.uiState.collectAsState().value
            PointHistoryScreen(
                uiState = state,
                onBack = remember(navController) {
                    { navController.popBackStack() }
                },
                onItemClick = remember(viewModel, navController) {
                    { item -> viewModel.onItemClick(item, navController) }
                },
            )

            if (errorMessage.first) {
                // Drawn after PointHistoryScreen inside the same content, so it appears on top of
                // the screen only while the flag is set.
                ErrorDialog(
                    strings = viewModel.strings,
                    message = errorMessage.second,
                    onDismiss = remember(navController) {
                        {
                            // Leaves the screen first and then resets the flag, so the dialog is
                            // gone once the route is popped.
                            navController.popBackStack()
                            errorMessage = false to ""
                        }
                    }
                )
            }
        }
    )
}

/**
 * Stateless renderer. Strings default to the composition local, so the screen can be shown given
 * only a uiState.
 */
@Composable
fun PointHistoryScreen(
    strings: LocalizedStringProvider = LocalLocalizedStringProvider.current,
    uiState: PointHistoryUiState,
    onBack: () -> Unit = { },
    onItemClick: (PointHistoryModel) -> Unit = { },
) {
    Column(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(color = Color(0xFFFFFFFF), shape = RectangleShape)
    ) {
        TopBar(
            startIcon = DrawableResources.ic_back,
            title = strings["point_exchange_history"],
            onStartClick = onBack
        )

        // Any balance state other than Loaded, such as one still loading, shows "0" instead of a
        // formatted value.
        PointBalanceSection(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp
                )
                .fillMaxWidth(1f),
            title = strings["point_exchange_balance"],
            value = when (val balance = uiState.balance) {
                is Balance.Loaded -> balance.points.formatPoints()
                else -> "0"
            }
        )

        // Only this body scrolls. Because it is a plain Column with verticalScroll, every loaded
        // row is composed at once rather than lazily.
        Column(modifier = Modifier.fillMaxSize(1f).verticalScroll(rememberScrollState())) {
            // The when covers all three TransactionsState cases.
            when (val historyContent = uiState.transactions) {
                TransactionsState.Empty -> {
                    // Fixed 160dp gap that pushes the empty illustration down from the balance
                    // section.
                    Spacer(modifier = Modifier.height(160.dp))

                    // The empty state gets a no-op click, so tapping it does nothing.
                    EmptyState(
                        icon = painterResource(DrawableResources.imv_point_empty),
                        text = strings["point_exchange_landing_empty_title"],
                        onClick = { },
                    )

                }
                TransactionsState.Loading -> LoadingIndicator(
                    modifier = Modifier.fillMaxSize(1f)
                )
                is TransactionsState.Loaded -> {
                    // A header is written at index 0 and wherever the label differs from the row
                    // before. For labels [A, A, B, A], headers appear before rows 0, 2 and 3, so A
                    // shows twice. Rows with the same label are grouped under one header only if
                    // they arrive next to each other.
                    historyContent.items.forEachIndexed { index, item ->
                        // Section header whenever the label differs from the previous item
                        if (index == 0 || item.label != historyContent.items.getOrNull(index - 1)?.label) {
                            // Bold 18sp section header padded like the balance section above it.
                            Text(
                                modifier = Modifier
                                    .padding(
                                        start = 16.dp,
                                        top = 24.dp,
                                        end = 16.dp
                                    ),
                                text = item.label,
                                style = TextStyle(
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight(700),
                                    fontFamily = FontFamily(Font(FontResources.notosansthai_bold)),
                                    lineHeight = 25.sp
                                ).copy(color = Color(0xFF04304B))
                            )
                        }

                        // Row clicks go to onItemClick, which in the route calls
                        // viewModel.onItemClick with the navController.
                        PointHistoryItem(
                            modifier = Modifier.fillMaxWidth(1f),
                            strings = strings,
                            item = item,
                            onItemClick = onItemClick
                        )
                        // A divider follows every row, including the last one.
                        HorizontalDivider(thickness = 1.dp, color = Color(0xFFEBEEF2))
                    }

                }
            }
        }
    }
}
