package com.elroren.auth.register.create_account.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elroren.resource.R

/**
 * Pulls every card after the first up under the one before it, so the stack overlaps; the
 * adapter's 40sdp top padding keeps each card's content clear of the card above.
 */
class OverlapVerticalItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) return
        outRect.top = -view.resources.getDimensionPixelOffset(R.dimen.scalable_24sdp)
    }
}
