/*
 * Shows a list of banner payloads, one item layout per entry, each with an image, a title and a
 * description. onCreateViewHolder inflates the layout and passes its root to ViewHolder, which
 * binds it again. onBindViewHolder fills the holder from the entry at that position. The list is
 * fixed at construction and never replaced, so showing new banners needs a new adapter.
 */
package com.elroren.auth.onboarding.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.auth.databinding.ItemOnboardingContentBinding
import com.elroren.common.extension.ImageLoaderType
import com.elroren.common.extension.loadImageUrl
import com.elroren.model.payload.AppFetchAppBannerPayload

class OnboardingContentAdapter(private val data: List<AppFetchAppBannerPayload>) : RecyclerView.Adapter<OnboardingContentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false leaves attaching the view to RecyclerView, which adds item views itself.
        return ViewHolder(ItemOnboardingContentBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(data[position])
    }

    override fun getItemCount(): Int {
        // An empty list gives a count of zero, so no items are shown.
        return data.size
    }

    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Bound once per holder from the inflated root, so later bindView calls reuse these view
         * references.
         */
        private val binding = ItemOnboardingContentBinding.bind(view)

        @SuppressLint("SetTextI18n")
        fun bindView(content: AppFetchAppBannerPayload) {
            // The image comes from the payload URL and is loaded with the BANNER loader type.
            binding.imageViewOnboardingContent.loadImageUrl(url = content.imageUrl, type = ImageLoaderType.BANNER)
            binding.textViewOnboardingContentTitle.text = content.title
            binding.textViewOnboardingContentDescription.text = content.description
        }
    }
}
