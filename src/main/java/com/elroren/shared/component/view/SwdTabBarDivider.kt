/*
 * Supplies a reusable divider slot that draws a horizontal line one dp thick in the app's
 * neutralN4 color.
 */
package com.elroren.shared.component.view

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.elroren.theme.AppColor

public val swdTabBarDivider: @Composable () -> Unit = {
            HorizontalDivider(thickness = 1.dp, color = AppColor.neutralN4)
        }
