package com.elroren.theme

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import com.elroren.shared.component.view.SwdActionBar

/**
 * The screens' top bar: a centred title with the navigation icon (close or back) at the start.
 */
@Composable
fun AppTopBar(
    @DrawableRes navigationIcon: Int,
    title: String,
    onNavigationClick: () -> Unit,
) {
    SwdActionBar(startIcon = navigationIcon, title = title, onStartClick = onNavigationClick)
}
