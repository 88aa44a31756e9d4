/*
 * Wraps a screen in a Scaffold and Surface, hands the given localize object to everything below
 * through composition locals, paints the background, and shows either an error view or the
 * caller's content. Padding comes from the Scaffold's insets unless fullScreen is set, and a
 * loading dialog is added after whichever of the two is shown.
 */
package com.elroren.shared.component.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.elroren.common.utils.LocalLanguage
import com.elroren.common.utils.Localize
import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.model.ExceptionObserve
import com.elroren.theme.AppColor

/**
 * The content lambda runs inside a Column, so callers can use ColumnScope modifiers such as weight
 * directly on their children.
 */
@Composable
fun SwdAppTheme(
    fullScreen: Boolean = false,
    localize: Localize,
    backgroundColor: Color = AppColor.white,
    loading: Boolean? = false,
    error: ExceptionObserve? = null,
    onDismissError: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {}
) {

    // Captured at this level and passed to SwdErrorHandle as an explicit argument.
    val context = LocalContext.current
    // Both locals come from the same localize, so readers of either one see the same language; a
    // new LocalizedStringProvider is built on every recomposition of this function.
    CompositionLocalProvider(
        LocalLanguage provides localize,
        LocalLocalizedStringProvider provides LocalizedStringProvider(localize)
    ) {
        // With fullScreen false, the top padding is the Scaffold's top inset plus 8.dp and the
        // bottom is its bottom inset, so a 24.dp top inset gives 32.dp; with fullScreen true both
        // are 0 and the content starts at the edges.
        Scaffold{ paddingValues ->
            Surface(
                modifier = Modifier.fillMaxSize()
                    .background(backgroundColor)
                    .padding(
                        PaddingValues(
                            start = 0.dp,
                            top = if (fullScreen) 0.dp else paddingValues.calculateTopPadding() + 8.dp,
                            end = 0.dp,
                            bottom = if (fullScreen) 0.dp else paddingValues.calculateBottomPadding(),
                        )
                    ),

                color = backgroundColor
            ) {
                Box(contentAlignment = Alignment.TopStart) {
                    // An error replaces the content; the loading dialog shows on top of either
                    if (error != null) {
                        // A network retry runs the error's own listener, and dismissal goes to the
                        // caller's onDismissError.
                        SwdErrorHandle(
                            context = context,
                            e = error.exception,
                            localize = localize,
                            onClickRetryNetwork = { error.listener.invoke() },
                            onDismiss = { onDismissError() })
                    } else  Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        content()
                    }
                    // loading is nullable, and only true shows the dialog, so null behaves like
                    // false.
                    if (loading == true) ShowLoadingDialog()
                }
            }
        }
    }
}
