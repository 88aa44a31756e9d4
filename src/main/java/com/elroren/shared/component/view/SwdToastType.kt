/*
 * Selects the toast's look; SwdToast checks only for ERROR.
 */
package com.elroren.shared.component.view

enum class SwdToastType {
    DEFAULT,
    ERROR
}
