/*
 * Binds countries into rows that show the calling code and name, ticks the row equal to
 * currentCountry and passes taps on any row to the listener. The row count and the divider rule
 * both read list at the time of binding.
 */
package com.elroren.common.bottom_sheet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.databinding.ViewHolderCountryBottomSheetBinding
import com.elroren.model.payload.CountryPayload

class CountryBottomSheetRecyclerAdapter(
    var list: List<CountryPayload>,
    private val currentCountry: CountryPayload?,
    private val listener: (CountryPayload) -> Unit
) : RecyclerView.Adapter<CountryBottomSheetRecyclerAdapter.CountryBottomSheetViewHolder>() {

    inner class CountryBottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ViewHolderCountryBottomSheetBinding.bind(itemView)
        fun bindView(position: Int, payload: CountryPayload) {
            // The calling code is shown in parentheses before the country name.
            binding.tvCountryCode.text = "(${payload.callingCountryCode})"
            binding.tvCountryName.text = payload.name
            // Hides the divider only on the last row; with 5 items, only position 4 hides it.
            binding.viewLine.isVisible = position < (list.size - 1)
            // Only the check mark shows the selection here. It is matched with == and set on every
            // bind, so recycled rows do not keep a stale tick.
            binding.ivCheck.isVisible = payload == currentCountry
            binding.layoutRoot.setOnClickListener {
                listener.invoke(payload)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryBottomSheetViewHolder {
        return CountryBottomSheetViewHolder(
            ViewHolderCountryBottomSheetBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ).root
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CountryBottomSheetViewHolder, position: Int) {
        holder.bindView(position, list[position])
    }

}
