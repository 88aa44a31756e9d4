/*
 * Binds app languages into rows with an icon and a name, styles the row equal to currentLanguage
 * as selected and hands taps on any row to the listener. Data flows one way: the list and the
 * current language are fixed at construction, and onBindViewHolder passes each item with its
 * position to bindView. The click callback leaves any change of selection to the caller.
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
import com.elroren.common.extension.ImageLoaderType
import com.elroren.common.extension.loadImageUrl
import com.elroren.model.payload.AppFetchLanguagePayload
import com.elroren.resource.R

class LanguageBottomSheetRecyclerAdapter(
    private val list: List<AppFetchLanguagePayload>,
    val currentLanguage: AppFetchLanguagePayload?,
    private val listener: (AppFetchLanguagePayload) -> Unit
) : RecyclerView.Adapter<LanguageBottomSheetRecyclerAdapter.LanguageBottomSheetViewHolder>() {

    inner class LanguageBottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ViewHolderLanguageBottomSheetBinding.bind(itemView)
        fun bindView(position: Int, payload: AppFetchLanguagePayload) {
            // The icon is loaded on every bind through the project's image extension, using the
            // BANNER loader type.
            binding.ivLanguage.loadImageUrl(payload.icon, ImageLoaderType.BANNER)
            binding.tvLanguage.text = payload.name
            // The divider shows on every row except the last; for a single-item list it is always
            // hidden, since 0 < 0 is false.
            binding.viewLine.isVisible = position < (list.size - 1)

            // The selected row gets a white background, a semibold font and a visible check. Every
            // other row gets a transparent background, a regular font and no check, all set in
            // full so recycled holders drop their old styling.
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

            // Set again on each bind so a tap reports the payload this holder currently shows.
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
