/*
 * Holds one filter option: an optional numeric id and an optional label.
 */
package com.elroren.shared.component.view

data class SwdFilterModel(
    val id: Int?,
    val title: String?
)
