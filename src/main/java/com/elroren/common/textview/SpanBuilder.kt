/*
 * Adds styling spans to a shared SpannableStringBuilder over one character range. TextView.span
 * sets both the builder and the range before it runs the caller's block. Every styling method does
 * nothing while either is null. Each call adds a separate span over the same range, so styles
 * stack, for example bold plus foreground plus onClick.
 */
package com.elroren.common.textview

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

class SpanBuilder(private val fullText: String) {
    /**
     * The range is inclusive at both ends, as returned by indexRangeOf.
     */
    internal var range: Pair<Int, Int>? = null
    internal var spannableString: SpannableStringBuilder? = null
    fun foreground(color: Int, flag: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
        range?.let {
            // The +1 turns the inclusive end into setSpan's exclusive end. For example, range (4,
            // 8) covers characters 4 through 8.
            spannableString?.setSpan(ForegroundColorSpan(color), it.first, it.second + 1, flag)
        }
    }

    fun background(color: Int, flag: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
        range?.let {
            spannableString?.setSpan(BackgroundColorSpan(color), it.first, it.second + 1, flag)
        }
    }

    fun underline(flag: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
        range?.let {
            spannableString?.setSpan(UnderlineSpan(), it.first, it.second + 1, flag)
        }
    }

    fun bulletSpan(
        flag: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        gapInPx: Int = 2,
        color: Int = Color.BLACK
    ) {
        range?.let {
            spannableString?.setSpan(BulletSpan(gapInPx , color), it.first, it.second + 1, flag)
        }
    }

    fun bulletSpan(
        subString: String,
        flag: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        gapInPx: Int = 2,
        color: Int = Color.BLACK
    ) {
        // Uses the first occurrence of subString in fullText and ignores range. The offsets come
        // from fullText, so they match the builder only while no insert has shifted its text.
        fullText.indexRangeOf(subString)?.let {
            spannableString?.setSpan(BulletSpan(gapInPx , color), it.first, it.second + 1, flag)
        }
    }

    fun insert(text: String, index: Int) {
        // The range is not shifted by this call, so later span calls still use the offsets from
        // before the insert.
        spannableString?.insert(index, text)
    }

    fun bold(flag: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
        range?.let {
            spannableString?.setSpan(
                StyleSpan(Typeface.BOLD),
                it.first,
                it.second + 1,
                flag
            )
        }
    }

    fun onClick(flag: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, onClick: (View) -> Unit) {
        range?.let {
            // The tap reaches the lambda only because TextView.span installs LinkMovementMethod.
            spannableString?.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick.invoke(widget)
                }
            }, it.first, it.second + 1, flag)
        }
    }

}
