package com.elroren.privilege.screen.list.component

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable

// Pull-to-refresh indicator that draws nothing
internal val emptyRefreshIndicator: @Composable (PullToRefreshState) -> Unit = { }
