/*
 * Renders the privileges list screen in Compose. The route collects the view model's StateUi flow
 * and passes each value to a private screen, which shows one of four branches: empty, error,
 * loading or success. Refresh requests go back to the view model through onRefresh, either from
 * the pull-to-refresh gesture or from the error retry button. A tapped grid item sends its
 * privilegeId up as a string. One pull-to-refresh state is shared by the LaunchedEffect that
 * triggers the fetch and by the success branch's nested scroll and indicator.
 */
package com.elroren.privilege.screen.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.LocalLanguage
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchPrivilegePayload
import com.elroren.privilege.screen.list.component.ItemPrivilege
import com.elroren.privilege.screen.list.component.PrivilegeEmpty
import com.elroren.privilege.screen.list.component.PrivilegeHolder
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAlertContent
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.theme.AppColor
import kotlinx.coroutines.delay

@Composable
fun PrivilegeListRoute(
    viewModel: PrivilegeListViewModel,
    onSelectedPrivilege: (String) -> Unit
) = SwdAppTheme(
    fullScreen = true,
    localize = viewModel.localize,
    backgroundColor = AppColor.statusInfoBackground
) {
    val localize = viewModel.localize
    // collectAsState recomposes this route on every new StateUi emission, so the screen always
    // draws the latest state.
    val ui by viewModel.stateUi.collectAsState()
    // A null privilegeId becomes an empty string through orEmpty, so onSelectedPrivilege receives
    // "" rather than null.
    PrivilegeListScreen(
        localize = localize,
        ui = ui,
        onSelectedPrivilege = {
            onSelectedPrivilege.invoke(it.privilegeId.orEmpty())
        },
        onRefresh = {
            viewModel.fetchPrivilege()
        }
    )
}

/*Logic UI Screen of Main*/
@Composable
private fun PrivilegeListScreen(
    localize: Localize = LocalLanguage.current,
    ui: PrivilegeListViewModel.StateUi,
    onSelectedPrivilege: (AppFetchPrivilegePayload) -> Unit = {},
    onRefresh: () -> Unit = {}
) {
    /*Pull Refresh State*/
    val state = rememberPullToRefreshState()

    // Keyed on isRefreshing, so the effect restarts both when the gesture starts refreshing and
    // when endRefresh sets it back to false; the false run does nothing.
    LaunchedEffect(state.isRefreshing) {
        if (state.isRefreshing) {
            onRefresh()
            /*To Hide State after Refresher*/
            delay(500)
            state.endRefresh()
        }
    }

    /*Screen Container*/
    Column(modifier = Modifier
        .fillMaxSize()
        .background(AppColor.neutralN7)) {
        // A fixed 44 dp white strip sits above the action bar in every state.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(AppColor.white)
        )
        SwdActionBar(title = localize.byKey("privileges_label"))

        /*UI State*/
        when (ui) {
            // The empty branch builds its own Localize from the shared preferences of the current
            // context, instead of using the localize parameter.
            PrivilegeListViewModel.StateUi.OnEmpty -> {
                PrivilegeEmpty(
                    localize = Localize(
                        preference = CommonSharedPreference(
                            context = LocalContext.current
                        )
                    )
                )
            }

            // Retry calls the same onRefresh as the pull gesture, but it does not touch the pull
            // state, so no refresh indicator appears.
            PrivilegeListViewModel.StateUi.OnError -> {
                SwdAlertContent(
                    null,
                    title = localize.byKey("error_dialog_default_title"),
                    body = localize.byKey("error_dialog_default_description"),
                    buttonText = localize.byKey("button_retry"),
                    onClick = {
                        onRefresh()
                    }
                )
            }

            // The loading state shows the placeholder layout instead of the grid.
            PrivilegeListViewModel.StateUi.OnLoading -> {
                PrivilegeHolder()
            }

            is PrivilegeListViewModel.StateUi.OnSuccess -> {
                /*Animated Refresh*/
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(state.nestedScrollConnection),
                ) {
                    /*UI Container*/
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Each payload becomes one ItemPrivilege, laid out two per row by
                        // GridCells.Fixed(2); for example, five items give three rows, with the
                        // last row holding one item.
                        items(items = ui.data) {
                            ItemPrivilege(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                data = it,
                                function = onSelectedPrivilege
                            )
                        }
                    }

                    /*Loading Container*/
                    if (state.progress > 0.5 || state.isRefreshing) {
                        // Pull-to-refresh works only in the success branch, since nestedScroll is
                        // attached only there. The container is drawn only after the pull passes
                        // half the threshold (progress above 0.5) or while refreshing; a pull at
                        // progress 0.3 shows nothing.
                        PullToRefreshContainer(
                            modifier = Modifier.align(Alignment.TopCenter),
                            state = state,
                            indicator = {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .size(24.dp)
                                        .align(Alignment.Center),
                                    color = AppColor.sec120,
                                    trackColor = AppColor.accent3
                                )
                            },
                            containerColor = AppColor.white,
                            contentColor = AppColor.sec120
                        )
                    }
                }


            }
        }
    }

}

/*Preview*/
@Preview
@Composable
fun PreviewPrivilegeLandingSuccess() {
    // Shows the success grid with a single payload whose fields are null except for an empty list,
    // using the default no-op callbacks.
    PrivilegeListScreen(
        localize = Localize(
            preference = CommonSharedPreference(
                context = LocalContext.current
            )
        ),
        ui = PrivilegeListViewModel.StateUi.OnSuccess(
            data = mutableListOf(
                AppFetchPrivilegePayload(emptyList(), null, null, null, null, null, null, null, null)
            )
        ),
    )
}

@Preview
@Composable
fun PreviewPrivilegeLandingLoading() {
    // Renders the OnEmpty state.
    PrivilegeListScreen(
        localize = Localize(
            preference = CommonSharedPreference(
                context = LocalContext.current
            )
        ),
        ui = PrivilegeListViewModel.StateUi.OnEmpty,
    )
}

/*Preview*/
@Preview
@Composable
fun PreviewPrivilegeLandingError() {
    // Shows the error alert; its retry button calls the default no-op onRefresh.
    PrivilegeListScreen(
        localize = Localize(
            preference = CommonSharedPreference(
                context = LocalContext.current
            )
        ),
        ui = PrivilegeListViewModel.StateUi.OnError,
    )
}

@Preview
@Composable
fun PreviewPrivilegeLandingEmpty() {
    // Shows the empty state through the same path as the view model's OnEmpty.
    PrivilegeListScreen(
        localize = Localize(
            preference = CommonSharedPreference(
                context = LocalContext.current
            )
        ),
        ui = PrivilegeListViewModel.StateUi.OnEmpty,
    )
}
