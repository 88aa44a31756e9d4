/*
 * Schedules the images hint on the main looper. show() posts MSG_SHOW after 2000 ms, and
 * handleMessage then fades the hint in and posts MSG_HIDE 5000 ms later. The sShowHint flag lives
 * in the companion, so every instance in the process shares it.
 */
package com.dorvomex.sdk.llprivate

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

// Shows the images hint at most once per process, after a delay, and hides it again later.
internal class POIImagesHinter(view: View?) : Fader(view, Fader.Style.HideOnTouch),
    Handler.Callback {
    private val handler: Handler?
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // The base show and hide are called directly, bypassing the overrides, so the timed
            // display never touches sShowHint.
            MSG_SHOW -> {
                super.show()
                handler!!.sendEmptyMessageDelayed(MSG_HIDE, HIDE_DELAY_MILLIS)
                return true
            }
            MSG_HIDE -> {
                super.hide()
                return true
            }
        }
        return false
    }

    /**
     * Clearing the flag and both pending messages before hiding keeps a queued MSG_SHOW from
     * bringing the hint back later.
     */
    override fun hide() {
        if (handler != null) {
            sShowHint = false
            handler.removeMessages(MSG_SHOW)
            handler.removeMessages(MSG_HIDE)
        }
        super.hide()
    }

    override fun show() {
        if (sShowHint) {
            sShowHint = false
            handler!!.sendEmptyMessageDelayed(MSG_SHOW, SHOW_DELAY_MILLIS)
        }
    }

    companion object {
        private var sShowHint = true
        private const val SHOW_DELAY_MILLIS: Long = 2000
        private const val HIDE_DELAY_MILLIS: Long = 5000
        private const val MSG_SHOW = 1
        private const val MSG_HIDE = 2
    }

    init {
        handler = Handler(Looper.getMainLooper(), this)
    }
}
