/*
 * Turns a list of custom actions into rows inflated from the custom action layout, and gives every
 * view holder the adapter's view model. On each bind it sets a new click listener on the row that
 * reports the bound action to the supplied listener. It then binds the holder and flags the final
 * position as the last row.
 */
package com.dorvomex.sdk.llprivate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R

class CustomActionsAdapter(private val llViewModel: LLViewModel, private val customActionClickListener: OnCustomActionClickListener) : LLFaultTolerantRecyclerViewAdapter<CustomActionViewHolder, CustomAction>() {

    interface OnCustomActionClickListener {
        fun onCustomActionClick(customAction: CustomAction)
    }

    override fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.ll_custom_action_row, parent, false)
        return CustomActionViewHolder(llViewModel, row)
    }
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    }

    override fun llFaultTolerantOnBindViewHolder(holder: CustomActionViewHolder, position: Int) {
        val customAction = dataItems[position] as CustomAction
        holder.itemView.setOnClickListener(LLFaultTolerantClickListener {
            customActionClickListener.onCustomActionClick(customAction)
        })
        // With an itemCount of 3, only position 2 is treated as last and hides its divider.
        holder.onBind(customAction, position == itemCount-1)
    }
}
