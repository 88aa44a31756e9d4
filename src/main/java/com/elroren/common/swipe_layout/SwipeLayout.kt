package com.elroren.common.swipe_layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A row whose top child slides left, by up to a third of the row's width, to uncover the views
 * under it (e.g. a delete button). Let go past half of that, it stays open; else it springs back.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var isEnabledSwipe = true
    private var downX = 0f
    private var startTranslation = 0f

    var isRightOpen = false
        private set

    fun setEnabledSwipe(enabled: Boolean) {
        isEnabledSwipe = enabled
        if (!enabled) close()
    }

    fun close() {
        isRightOpen = false
        surface()?.animate()?.translationX(0f)?.start()
    }

    private fun openRight() {
        isRightOpen = true
        surface()?.animate()?.translationX(-width / 3f)?.start()
    }

    private fun surface() = if (childCount > 0) getChildAt(childCount - 1) else null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabledSwipe) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                startTranslation = surface()?.translationX ?: 0f
            }
            MotionEvent.ACTION_MOVE -> return abs(ev.x - downX) > 16 * resources.displayMetrics.density
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabledSwipe) return super.onTouchEvent(event)
        val surface = surface() ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE ->
                surface.translationX = (startTranslation + event.x - downX).coerceIn(-width / 3f, 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (surface.translationX < -width / 6f) openRight() else close()
        }
        return true
    }
}
