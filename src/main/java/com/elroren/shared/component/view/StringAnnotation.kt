/*
 * Holds a tag, an annotation string and a SpanStyle together.
 */
package com.elroren.shared.component.view

import androidx.compose.ui.text.SpanStyle

public data class StringAnnotation(
    val tag: String,
    val annotation: String,
    val style: SpanStyle,
)
