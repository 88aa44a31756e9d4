/*
 * Null/blank fallbacks and a letters-only check for strings.
 */
package com.elroren.common.utils

fun String?.ifNullOrEmptyGetDash(): String {
    return if (this == null || this.isEmpty() || this.isBlank()) "-" else this
}

/**
 * Spaces are ignored; code points 3584..3711 also pass.
 */
fun String.isLetterOrSpace() = trim().replace(" ", "").all { it.isLetter() || it.code in 3584..3711 }

/**
 * The literal text "null" also gets the default.
 */
inline fun String?.ifNullOrEmpty(default: () -> String): String = if (this == "null") default() else if (this == null || this.isEmpty()) { default() } else this
