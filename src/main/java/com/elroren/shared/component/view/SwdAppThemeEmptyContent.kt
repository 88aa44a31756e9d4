/*
 * Supplies a column-scoped composable slot that emits nothing when invoked.
 */
package com.elroren.shared.component.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

public val swdAppThemeEmptyContent: @Composable ColumnScope.() -> Unit = {

            }
