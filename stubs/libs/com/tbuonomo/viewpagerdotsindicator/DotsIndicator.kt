// Stand-in for com.tbuonomo:dotsindicator (not served by the registry): a row of dots under a
// ViewPager2, one per page, the current page's dot drawn dark. Only the members the app calls.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var pager: ViewPager2? = null
    private var observed: RecyclerView.Adapter<*>? = null
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = refresh()
    }
    // pages that arrive after attachTo (a list submitted later) get their dots too
    private val pages = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = refresh()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refresh()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refresh()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun attachTo(viewPager2: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(callback)
        pager = viewPager2
        viewPager2.registerOnPageChangeCallback(callback)
        observed?.unregisterAdapterDataObserver(pages)
        observed = viewPager2.adapter?.also { it.registerAdapterDataObserver(pages) }
        refresh()
    }

    private fun refresh() {
        val count = pager?.adapter?.itemCount ?: 0
        val current = pager?.currentItem ?: 0
        removeAllViews()
        // Dots are a fixed 8 dp with fixed grey colors, unlike the library, whose dotsSize,
        // dotsColor and selectedDotColor attributes are ignored by this stub.
        val size = (8 * resources.displayMetrics.density).toInt()
        for (i in 0 until count) {
            addView(View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(if (i == current) Color.DKGRAY else Color.LTGRAY)
                }
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
            })
        }
    }
}
