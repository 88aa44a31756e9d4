/*
 * Supplies a composable icon slot that draws the ic_arrow_down vector drawable from the shared
 * resource module's R class.
 */
package com.elroren.shared.component.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.elroren.resource.R

public val swdTextFieldArrowDownIcon: @Composable () -> Unit = {
            Icon(ImageVector.vectorResource(R.drawable.ic_arrow_down), "")
        }
