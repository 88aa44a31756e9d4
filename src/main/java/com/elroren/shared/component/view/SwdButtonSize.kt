/*
 * Lists three button sizes, from small to large.
 */
package com.elroren.shared.component.view

enum class SwdButtonSize {
    S,
    M,
    L
}
