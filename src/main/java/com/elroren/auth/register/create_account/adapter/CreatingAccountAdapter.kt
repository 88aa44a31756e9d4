/*
 * Shows banner payloads as cards in a RecyclerView. setData replaces the whole list and redraws
 * every row. onBindViewHolder passes each item and its position to ViewHolder.bind, which sets
 * margins and padding from the position before it loads the image and text. Each row also gets a
 * negative z offset based on its position.
 */
package com.elroren.auth.register.create_account.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.auth.databinding.ViewHolderCreatingAccountBinding
import com.elroren.common.extension.ImageLoaderType
import com.elroren.common.extension.loadImageUrl
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.resource.R
import android.view.View

class CreatingAccountAdapter : RecyclerView.Adapter<CreatingAccountAdapter.ViewHolder>() {
    /**
     * Stays null until setData is first called, and getItemCount reports zero rows while it is
     * null.
     */
    private var appFetchAppBannerPayload: MutableList<AppFetchAppBannerPayload>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ViewHolderCreatingAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return appFetchAppBannerPayload?.size ?: 0
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The non-null assertion relies on no row being bound while getItemCount returns 0.
        holder.bind(appFetchAppBannerPayload!![position], position)
        // Later items are stacked below earlier ones
        holder.itemView.translationZ = (position * -1).toFloat()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(value: MutableList<AppFetchAppBannerPayload>) {
        // clear() empties the list object that was passed in earlier, so the caller's previous
        // list is emptied as well.
        appFetchAppBannerPayload?.clear()
        appFetchAppBannerPayload = value
        // Every visible row is rebound, so the position-based margins and z order are applied
        // again.
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ViewHolderCreatingAccountBinding.bind(view)
        fun bind(dataItem: AppFetchAppBannerPayload, position: Int) {
            setUpMargin(position)
            binding.imvIcon.loadImageUrl(dataItem.imageUrl, ImageLoaderType.BANNER)
            binding.tvTitle.text = dataItem.title
            binding.tvDescription.text = dataItem.description
        }

        /**
         * Example with three items: position 0 gets a 34sdp top margin, position 2 gets a 16sdp
         * bottom margin, and positions 1 and 2 get card padding with a 40sdp top. All three use
         * 16sdp side spacing.
         */
        private fun setUpMargin(position: Int) {
            val context = binding.root.context
            val paddingInside = context.resources.getDimensionPixelOffset(R.dimen.scalable_16sdp)
            val paddingTop = context.resources.getDimensionPixelOffset(R.dimen.scalable_40sdp)
            when (position) {
                0 -> {
                    val marginTop = context.resources.getDimensionPixelOffset(R.dimen.scalable_34sdp)
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
                        .setMargins(paddingInside, marginTop, paddingInside, 0)
                }
                else -> {
                    // This check runs only for positions above 0, so a one-item list never gets
                    // the bottom margin.
                    if (position == appFetchAppBannerPayload?.lastIndex) {
                        val marginBottom = context.resources.getDimensionPixelOffset(R.dimen.scalable_16sdp)
                        (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
                            .setMargins(paddingInside, 0, paddingInside, marginBottom)
                    }
                    binding.cardRootView.setContentPadding(paddingInside, paddingTop, paddingInside, paddingInside)
                }
            }
        }
    }
}
