package com.dorvomex.sdk.llprivate.multipoint

import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a row's reorder handle start a drag and reports each drop that moved rows.
 */
interface OnDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)

    fun onEndSuccessfulDrag()
}
