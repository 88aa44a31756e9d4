/*
 * Holds a tab's title and whether it shows a badge dot.
 */
package com.elroren.shared.component.view

data class SwdTabBarModel(
    val title: String,
    val isBadge: Boolean = false
)
