/*
 * Selects which placeholder SwdImage shows while a string image loads or after it fails.
 */
package com.elroren.shared.component.view

enum class SwdImageType {
    NONE,
    BANNER,
}
