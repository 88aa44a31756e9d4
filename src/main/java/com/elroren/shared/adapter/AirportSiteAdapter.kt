/*
 * Shows a list of AirportSitePayload titles, one row per item, and marks the row equal to
 * selectedItem with a visible check icon. Assigning data redraws every row. Tapping a row stores
 * its item as selectedItem, redraws all rows so only the matching one shows the check, then passes
 * the item to selectedAction. Matching uses equals, so an equal item in a newly assigned list
 * stays marked.
 */
package com.elroren.shared.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elroren.model.payload.AirportSitePayload
import com.elroren.resource.R
import com.elroren.shared.databinding.CellChangeAirportsiteBottomSheetBinding

class AirportSiteAdapter :
    RecyclerView.Adapter<AirportSiteAdapter.ViewHolder>() {

    /**
     * The list changes only through assignment, and each assignment refreshes every row.
     */
    var data: List<AirportSitePayload> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Null means no row is marked. It can be set before data is assigned.
     */
    var selectedItem: AirportSitePayload? = null
    var selectedAction: ((AirportSitePayload) -> Unit)? = null

    inner class ViewHolder(val binding: CellChangeAirportsiteBottomSheetBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    override fun getItemCount(): Int = data.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellChangeAirportsiteBottomSheetBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.binding.tvAirportName.text = item.title
        // The check is hidden first so a recycled row that showed it earlier does not keep it.
        // isInvisible keeps the icon's space, so the title does not move.
        holder.binding.checkedStateIcon.isInvisible = true

        // A matching item shows the check, while another item or a null selection hides it. The
        // background is set to the white colour in every branch.
        selectedItem?.let {
            if (it == item) {
                holder.binding.bg.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.binding.root.context,
                        R.color.white
                    )
                )
                holder.binding.checkedStateIcon.isVisible = true
            } else {
                holder.binding.bg.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.binding.root.context,
                        R.color.white
                    )
                )
                holder.binding.checkedStateIcon.isInvisible = true
            }
        } ?: run {
            holder.binding.bg.setBackgroundColor(
                ContextCompat.getColor(holder.binding.root.context, R.color.white)
            )
            holder.binding.checkedStateIcon.isInvisible = true
        }

        // The divider is hidden only on the last row: with 3 items, only position 2 has no
        // divider.
        holder.binding.viewBottom.isGone = position == data.lastIndex

        holder.binding.viewAll.run {
            // The selection is updated before the callback runs, so selectedAction already sees
            // the new selectedItem.
            setOnClickListener {
                setPositionItem(item)
                selectedAction?.invoke(item)
            }
        }
    }

    /**
     * Every row is redrawn so the previously marked row loses its check.
     */
    private fun setPositionItem(item: AirportSitePayload) {
        this.selectedItem = item
        notifyDataSetChanged()
    }
}
