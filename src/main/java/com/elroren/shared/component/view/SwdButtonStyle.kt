/*
 * Lists four button styles: filled or outline, each in primary or secondary.
 */
package com.elroren.shared.component.view

enum class SwdButtonStyle {
    PRIMARY,
    SECONDARY,
    OUTLINE_PRIMARY,
    OUTLINE_SECONDARY
}
