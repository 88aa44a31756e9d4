/*
 * Draws a flight's status progress as a horizontal run of segments, one row per pair of
 * neighbouring statuses. setData replaces the list. Each row labels its start status and tints its
 * start dot by that status's isActive, while its line and end dot take the next status's isActive.
 * Only the last row shows the end dot and label, so the final status is drawn once.
 */
package com.elroren.shared.flight

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.extension.gone
import com.elroren.common.extension.or
import com.elroren.common.extension.setBackgroundTint
import com.elroren.common.extension.visible
import com.elroren.resource.R
import com.elroren.shared.databinding.ItemActiveFlightStepBinding

class ActiveFlightStepAdapter: RecyclerView.Adapter<ActiveFlightStepAdapter.ViewHolder>() {
    data class Data(
        val title: String,
        val isActive: Boolean
    )

    private val listData = mutableListOf<Data>()

    fun setData(data: List<Data>) {
        listData.clear()
        listData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemActiveFlightStepBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        // Rows are the segments between neighbours: 4 statuses give 3 rows, and 0 or 1 status give
        // none.
        return (listData.size - 1).coerceAtLeast(0)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ViewHolder(val binding: ItemActiveFlightStepBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // With two statuses, the only row is both first and last. The second check keeps it
            // out of this branch and lets the last-row branch show its end label.
            if (position == 0 && position != listData.lastIndex - 1) {
                binding.viewPointStart.visible()
                binding.tvLabelStart.visible()
                binding.viewPointEnd.gone()
                binding.tvLabelEnd.gone()

            }
            else if (position == listData.lastIndex - 1) {
                binding.viewPointStart.visible()
                binding.tvLabelStart.visible()
                binding.viewPointEnd.visible()
                binding.tvLabelEnd.visible()
            }
            else {
                binding.viewPointStart.visible()
                binding.tvLabelStart.visible()
                binding.viewPointEnd.gone()
                binding.tvLabelEnd.gone()
            }

            // Example: for [A, B, C] with A and B active, row 0 shows A and tints its line and end
            // dot active. Row 1 shows B active with an inactive line into C, and it is the only
            // row that shows C.
            binding.tvLabelStart.text = listData[position].title or "-"
            binding.tvLabelEnd.text = listData.getOrNull(position + 1)?.title or "-"

            if (listData[position].isActive) {
                binding.viewPointStart.setBackgroundTint(R.color.secondary100)
            }
            else {
                binding.viewPointStart.setBackgroundTint(R.color.colorStepInActive)
            }

            val itemNext = listData.getOrNull(position + 1)

            itemNext?.let {
                if (it.isActive) {
                    binding.viewPointEnd.setBackgroundTint(R.color.secondary100)
                    binding.line.setBackgroundTint(R.color.secondary100)
                }
                else {
                    binding.viewPointEnd.setBackgroundTint(R.color.colorStepInActive)
                    binding.line.setBackgroundTint(R.color.colorStepInActive)
                }
            }

            if (itemNext == null) {
                binding.viewPointEnd.setBackgroundTint(R.color.colorStepInActive)
                binding.line.setBackgroundTint(R.color.colorStepInActive)
            }
        }
    }
}
