/*
 * Shows a localized empty-state message in a full-screen box that still reacts to pull-to-refresh,
 * even though no data is reloaded. One pull state drives three things: the nested scroll
 * connection that feeds it drag gestures, a LaunchedEffect that ends each refresh, and the check
 * that decides whether the indicator is drawn.
 */
package com.elroren.privilege.screen.list.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.LocalLanguage
import com.elroren.common.utils.Localize
import com.elroren.shared.component.view.SwdAlertContent

import kotlinx.coroutines.delay

@Composable
fun PrivilegeEmpty(
    localize: Localize = LocalLanguage.current,
) {
    val state = rememberPullToRefreshState()

    // Nothing to reload on an empty list, so the refresh indicator is dismissed after a short delay
    LaunchedEffect(state.isRefreshing) {
        if (state.isRefreshing) {
            delay(1000L)
            state.endRefresh()
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(state.nestedScrollConnection),
        contentAlignment = Alignment.TopStart
    ) {

        // Title and body are looked up by key; no image or button text is given and the click
        // handler is empty.
        SwdAlertContent(
            painter = null,
            title = localize.byKey("privilege_landing_empty_title"),
            body = localize.byKey("privilege_landing_empty_description"),
            buttonText = null,
            onClick = {}
        )

        // The indicator appears only after the pull passes half its threshold or while refreshing,
        // e.g. progress 0.3 shows nothing and 0.6 shows it.
        if (state.progress > 0.5 || state.isRefreshing) {
            PullToRefreshContainer(
                state = state,
                modifier = Modifier.align(Alignment.TopCenter),
                indicator = { PullToRefreshDefaults.Indicator(state = it) }
            )
        }
    }
}

@Preview
@Composable
private fun PreviewPrivilegeEmpty() {

    // The preview builds its own Localize from shared preferences instead of reading
    // LocalLanguage.
    val context = LocalContext.current
    val preference = CommonSharedPreference(context)
    val localize = Localize(preference)
    PrivilegeEmpty(localize)
}
