/*
 * Connects RecyclerView's ItemTouchHelper to an ItemTouchHelperAdapter, so every row can be
 * dragged up or down or swiped sideways. Each step of a drag goes to the adapter as a move, a
 * swipe goes as a dismissal, and each release goes as a drop. The adapter therefore sees all moves
 * first and the drop last.
 */
package com.dorvomex.sdk.llprivate.multipoint

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class LLMultiPointHelperCallback(val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = ItemTouchHelper.START or ItemTouchHelper.END
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        adapter.onItemMove(source.bindingAdapterPosition, target.bindingAdapterPosition)
        // True is returned whatever the adapter answers, so ItemTouchHelper always treats the step
        // as done.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // The base class resets the row's view before the adapter is told about the drop.
        super.clearView(recyclerView, viewHolder)
        // Also runs after a swipe and after a pick-up without movement.
        adapter.onItemDrop()
    }
}
