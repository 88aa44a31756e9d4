/*
 * Declares the callbacks a row holder gets when it is selected for dragging and when it is
 * cleared.
 */
package com.dorvomex.sdk.llprivate.multipoint

interface ItemTouchHelperViewHolder {
    fun onItemSelected()
    fun onItemClear()
}
