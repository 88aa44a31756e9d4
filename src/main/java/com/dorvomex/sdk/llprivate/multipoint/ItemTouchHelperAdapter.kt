package com.dorvomex.sdk.llprivate.multipoint

/**
 * Receives row moves and swipe dismissals from LLMultiPointHelperCallback, given as binding
 * adapter positions, and onItemDrop whenever a row is released.
 */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    fun onItemDismiss(position: Int)
    fun onItemDrop()
}
