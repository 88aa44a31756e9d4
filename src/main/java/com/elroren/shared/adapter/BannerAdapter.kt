/*
 * Shows banner images from AppFetchAppBannerPayload items, all in one of three layouts chosen by
 * bannerType. setData copies the given list into listData and redraws every row. getItemViewType
 * returns bannerType, and onCreateViewHolder uses it to pick the holder. Each holder loads its
 * item's imageUrl with the BANNER loader type and sends taps to onClick with that item. setType
 * triggers no refresh, so a new type reaches rows only when they are next created, for example
 * after setData.
 */
package com.elroren.shared.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.extension.ImageLoaderType
import com.elroren.common.extension.loadImageUrl
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.shared.databinding.ItemBanner31Binding
import com.elroren.shared.databinding.ItemBannerHeroBinding
import com.elroren.shared.databinding.ItemBannerMidBinding

class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds one of the companion constants. Any other value also falls back to the full layout in
     * onCreateViewHolder.
     */
    private var bannerType = BANNER_FULL
    /**
     * The adapter keeps its own list, so later changes to the caller's list do not show until
     * setData runs again.
     */
    private val listData = arrayListOf<AppFetchAppBannerPayload>()

    var onClick: ((AppFetchAppBannerPayload) -> Unit)? = null

    /**
     * Clearing before addAll replaces the old contents rather than appending to them.
     */
    fun setData(value: List<AppFetchAppBannerPayload>) {
        listData.clear()
        listData.addAll(value)
        notifyDataSetChanged()
    }

    /**
     * Only stores the type; no rows are redrawn here.
     */
    fun setType(type: Int) {
        this.bannerType = type
    }

    inner class FullBannerViewHolder(val binding: ItemBanner31Binding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.imvBanner.loadImageUrl(
                listData[position].imageUrl,
                type = ImageLoaderType.BANNER
            )
            binding.imvBanner.setOnClickListener {
                // Looks up listData at the bound position when the tap happens, not when the row
                // is bound.
                onClick?.invoke(listData[position])
            }
        }
    }

    inner class HeroBannerViewHolder(val binding: ItemBannerHeroBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.imvBanner.loadImageUrl(
                listData[position].imageUrl,
                type = ImageLoaderType.BANNER
            )
            binding.imvBanner.setOnClickListener {
                onClick?.invoke(listData[position])
            }
        }
    }

    inner class MidBannerViewHolder(val binding: ItemBannerMidBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.imvBanner.loadImageUrl(
                listData[position].imageUrl,
                type = ImageLoaderType.BANNER
            )
            binding.imvBanner.setOnClickListener {
                onClick?.invoke(listData[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 111 gives the hero layout and 222 the mid layout; 333 and every other value give the
        // full layout.
        return when (viewType) {
            BANNER_HERO -> {
                HeroBannerViewHolder(
                    ItemBannerHeroBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            BANNER_MID -> {
                MidBannerViewHolder(
                    ItemBannerMidBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            else -> {
                FullBannerViewHolder(
                    ItemBanner31Binding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * Every position returns the same type, so all rows share one layout at a time.
     */
    override fun getItemViewType(position: Int): Int {
        return bannerType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder class that onCreateViewHolder created; the three bind methods
        // do the same work on different layouts.
        when (holder) {
            is HeroBannerViewHolder -> {
                holder.bind(position)
            }

            is MidBannerViewHolder -> {
                holder.bind(position)
            }

            is FullBannerViewHolder -> {
                holder.bind(position)
            }
        }
    }

    /**
     * View-type ids passed to setType and returned by getItemViewType.
     */
    companion object {
        const val BANNER_FULL = 333
        const val BANNER_MID = 222
        const val BANNER_HERO = 111
    }
}
