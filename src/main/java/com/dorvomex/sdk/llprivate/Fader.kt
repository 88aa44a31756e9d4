/*
 * Both show and hide cancel the running animation first, so the last call wins. A fade-in can take
 * over a half-finished fade-out from its current alpha.
 */
package com.dorvomex.sdk.llprivate

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Fades a view in (show) and out (hide). With Style.HideOnTouch, touching the shown view hides it.
 * A null view makes both no-ops.
 */
open class Fader(private val view: View?, style: Style = Style.Default) {

    enum class Style { Default, HideOnTouch }

    init {
        if (style == Style.HideOnTouch) {
            view?.setOnTouchListener(@SuppressLint("ClickableViewAccessibility") { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) hide()
                // Returning false leaves the touch unconsumed for the view's other handlers.
                false
            })
        }
    }

    open fun show() {
        val view = view ?: return
        // A cancelled hide animation skips its end action, so the view is not set GONE after show
        // has started.
        view.animate().cancel()
        if (view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        view.animate().alpha(1f).setDuration(FADE_DURATION_MILLIS).start()
    }

    open fun hide() {
        val view = view ?: return
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(FADE_DURATION_MILLIS).withEndAction { view.visibility = View.GONE }.start()
    }

    companion object {
        const val FADE_DURATION_MILLIS = 250L
    }
}
