/*
 * Provides a row-scoped slot label showing the fixed text "Cancel loading" in the theme's
 * labelMedium typography.
 */
package com.elroren.shared.component.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * MaterialTheme is read when the slot composes, so the style follows the enclosing theme.
 */
public val swdSlideButtonCancelLabel: @Composable RowScope.() -> Unit = {
            Text(
                text = "Cancel loading",
                style = MaterialTheme.typography.labelMedium,
            )
        }
