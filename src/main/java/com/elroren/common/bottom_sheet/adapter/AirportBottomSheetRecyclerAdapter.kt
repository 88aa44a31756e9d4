/*
 * Binds airport sites into rows of the shared language bottom-sheet layout, styles the row equal
 * to currentLanguage as selected and forwards taps on any row to the listener. The list and the
 * current selection are both fixed when the adapter is built, and neither has a setter here, so
 * showing a different selection takes a new adapter instance.
 */
package com.elroren.common.bottom_sheet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.databinding.ViewHolderLanguageBottomSheetBinding
import com.elroren.model.payload.AirportSitePayload
import com.elroren.resource.R

class AirportBottomSheetRecyclerAdapter(
    private val list: List<AirportSitePayload>,
    val currentLanguage: AirportSitePayload?,
    private val listener: (AirportSitePayload) -> Unit
) : RecyclerView.Adapter<AirportBottomSheetRecyclerAdapter.LanguageBottomSheetViewHolder>() {

    inner class LanguageBottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ViewHolderLanguageBottomSheetBinding.bind(itemView)
        fun bindView(position: Int, payload: AirportSitePayload) {
            binding.tvLanguage.text = payload.title
            // The divider shows under every row but the last: with 3 items, positions 0 and 1 show
            // it and position 2 hides it.
            binding.viewLine.isVisible = position < (list.size - 1)

            // Selection is checked with ==, so it relies on the payload's equals. Both branches
            // set the background, font and check mark, because recycled holders would otherwise
            // keep the previous row's styling.
            if (payload == currentLanguage) {
                binding.layoutRoot.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.white))
                binding.tvLanguage.typeface = ResourcesCompat.getFont(binding.root.context, R.font.notosansthai_semibold)
                binding.ivCheck.isVisible = true
            } else {
                binding.layoutRoot.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.transparent
                    )
                )
                binding.tvLanguage.typeface =
                    ResourcesCompat.getFont(binding.root.context, R.font.notosansthai_regular)
                binding.ivCheck.isVisible = false
            }

            // Set again on each bind so that a recycled holder reports the payload it now shows,
            // not the one it first held.
            binding.layoutRoot.setOnClickListener {
                listener.invoke(payload)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageBottomSheetViewHolder {
        return LanguageBottomSheetViewHolder(
            ViewHolderLanguageBottomSheetBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ).root
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: LanguageBottomSheetViewHolder, position: Int) {
        holder.bindView(position, list[position])
    }

}
