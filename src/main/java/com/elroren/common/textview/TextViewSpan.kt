/*
 * Extensions that style the first occurrence of a substring in a TextView through a SpanBuilder
 * block, then swap in the styled copy. indexRangeOf supplies the inclusive range the builder works
 * on.
 */
package com.elroren.common.textview

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView

fun TextView.span(spanSubString: String, builderBlock: SpanBuilder.() -> Unit) {
    // Empty input, empty text or a missing substring returns early and leaves the view unchanged.
    if (spanSubString.isEmpty()) return
    if (text.isEmpty()) return
    if (text.contains(spanSubString).not()) return

    val spannableString = SpannableStringBuilder(text)
    text.toString().indexRangeOf(spanSubString)?.let {
        SpanBuilder(text.toString()).apply {
            this.range = it
            this.spannableString = spannableString
            builderBlock()
        }
        text = spannableString
        // Without this movement method, taps on ClickableSpan regions would not be delivered.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

fun TextView.span(builderBlock: SpanBuilder.() -> Unit) {
    // The whole text is the substring, so the range covers every character.
    span(this.text.toString(), builderBlock)
}

fun String.indexRangeOf(sub: String): Pair<Int, Int>? {
    val index = indexOf(sub)
    if (index != -1) {
        // The end is inclusive: "abcdef".indexRangeOf("cd") gives (2, 3).
        return index to index + sub.length - 1
    }
    return null
}
