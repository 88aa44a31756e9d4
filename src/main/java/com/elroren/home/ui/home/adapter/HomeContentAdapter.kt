/*
 * Adapts a list of ContentModel entries into a RecyclerView, choosing a square, full-width or
 * half-width card layout from each entry's type string. getItemViewType maps the type to one of
 * three view-type ints, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * hands the position to that holder's bind. Each bind reads listData by position and fills an
 * image, the first badge, a title, a price and a discounted price. The list contents and the two
 * click callbacks are state shared by every holder.
 */
package com.elroren.home.ui.home.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.extension.ImageLoaderType
import com.elroren.common.extension.gone
import com.elroren.common.extension.or
import com.elroren.common.extension.orZero
import com.elroren.common.extension.setBackgroundTint
import com.elroren.common.extension.visible
import com.elroren.common.extension.loadImageUrl
import com.elroren.home.databinding.ItemContentFullBinding
import com.elroren.home.databinding.ItemContentHalfBinding
import com.elroren.home.databinding.ItemContentSquareBinding
import com.elroren.home.ui.home.model.ContentModel
import com.elroren.model.share.ContentItem
import java.text.DecimalFormat

/**
 * Holders are inner classes, so each bind reads the adapter's listData and callbacks directly
 * rather than receiving the item.
 */
class HomeContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are only internal view-type keys passed between getItemViewType and
     * onCreateViewHolder, not layout ids.
     */
    companion object {
        const val TYPE_SQUARE = 111
        const val TYPE_FULL = 222
        const val TYPE_HALF = 333
    }

    /**
     * Public and mutable: changes made directly to it, rather than through setData, are not shown
     * until a notify call is made.
     */
    val listData = mutableListOf<ContentModel>()
    /**
     * The listeners read this property when a click happens, not when the row is bound, so setting
     * it after binding still takes effect.
     */
    var onClick: ((ContentItem) -> Unit)? = null
    var onFavoriteClick: ((ContentItem) -> Unit)? = null

    /**
     * Clears and refills the list, then rebinds every row, because notifyDataSetChanged gives no
     * per-item diff.
     */
    fun setData(data: List<ContentModel>) {
        listData.clear()
        listData.addAll(data)
        notifyDataSetChanged()
    }

    inner class SquareViewHolder(val binding: ItemContentSquareBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // Both a position outside listData and an entry whose item is null skip the whole
            // bind, which leaves the recycled views showing whatever they held before.
            listData.getOrNull(position)?.item?.let { item ->
                binding.imvBackground.loadImageUrl(item.contentImage, ImageLoaderType.BANNER)
                // Only the first badge is shown, and a null or empty badge list hides the label;
                // both branches set visibility because views are recycled.
                item.contentBadge?.getOrNull(0)?.let {
                    binding.tvStatus.apply {
                        visible()
                        text = it.badgeText.or("-")
                        setBackgroundTint(it.badgeColor)
                    }
                } ?: run {
                    binding.tvStatus.gone()
                }
                binding.tvTitle.text = item.contentTitle.or("-")

                // For example, a contentPrice of 1234567 shows as "1,234,567 THB" with comma
                // grouping; a price of zero or less hides both price views.
                if (item.contentPrice.orZero() > 0) {
                    binding.tvTotalDue.apply {
                        visible()
                        text = DecimalFormat("#,###").format(item.contentPrice.orZero()) + " THB"
                    }
                } else {
                    binding.tvTotalDue.gone()
                    binding.tvPrice.gone()
                }

                // The discounted price is shown struck through, and only when the regular price is
                // also positive. For example, with a price of 500 and a discount of 450, the row
                // shows "500 THB" and a struck-through "450 THB". With a price of 0 and a discount
                // of 450, both views stay hidden.
                if (item.contentDiscountPrice.orZero() > 0) {
                    binding.tvPrice.apply {
                        if (item.contentPrice.orZero() > 0)
                            visible()
                        else
                            gone()
                        text = DecimalFormat("#,###").format(item.contentDiscountPrice.orZero()) + " THB"
                        paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else {
                    binding.tvPrice.gone()
                }

                // Listeners are set again on every bind so that a recycled row reports the item it
                // now shows.
                binding.container.setOnClickListener {
                    onClick?.invoke(item)
                }
                binding.imvFavorite.setOnClickListener {
                    onFavoriteClick?.invoke(item)
                }
            }
        }
    }

    inner class FullViewHolder(val binding: ItemContentFullBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Same badge, price and click rules as SquareViewHolder, applied to the full-width layout.
         */
        fun bind(position: Int) {
            listData.getOrNull(position)?.item?.let { item ->
                binding.imvBackground.loadImageUrl(item.contentImage, ImageLoaderType.BANNER)
                item.contentBadge?.getOrNull(0)?.let {
                    binding.tvStatus.apply {
                        visible()
                        text = it.badgeText.or("-")
                        setBackgroundTint(it.badgeColor)
                    }
                } ?: run {
                    binding.tvStatus.gone()
                }
                binding.tvTitle.text = item.contentTitle.or("-")
                if (item.contentPrice.orZero() > 0) {
                    binding.tvTotalDue.apply {
                        visible()
                        text = DecimalFormat("#,###").format(item.contentPrice.orZero()) + " THB"
                    }
                } else {
                    binding.tvTotalDue.gone()
                    binding.tvPrice.gone()
                }

                if (item.contentDiscountPrice.orZero() > 0) {
                    binding.tvPrice.apply {
                        if (item.contentPrice.orZero() > 0)
                            visible()
                        else
                            gone()
                        text = DecimalFormat("#,###").format(item.contentDiscountPrice.orZero()) + " THB"
                        paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else {
                    binding.tvPrice.gone()
                }
                binding.container.setOnClickListener {
                    onClick?.invoke(item)
                }
                binding.imvFavorite.setOnClickListener {
                    onFavoriteClick?.invoke(item)
                }

            }
        }
    }

    inner class HalfViewHolder(val binding: ItemContentHalfBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Same rules as the other holders on the half-width layout, except paintFlags is not set
         * on tvPrice here.
         */
        fun bind(position: Int) {
            listData.getOrNull(position)?.item?.let { item ->
                binding.imvBackground.loadImageUrl(item.contentImage, ImageLoaderType.BANNER)
                item.contentBadge?.getOrNull(0)?.let {
                    binding.tvStatus.apply {
                        visible()
                        text = it.badgeText.or("-")
                        setBackgroundTint(it.badgeColor)
                    }
                } ?: run {
                    binding.tvStatus.gone()
                }
                binding.tvTitle.text = item.contentTitle.or("-")
                if (item.contentPrice.orZero() > 0) {
                    binding.tvTotalDue.apply {
                        visible()
                        text = DecimalFormat("#,###").format(item.contentPrice.orZero()) + " THB"
                    }
                } else {
                    binding.tvTotalDue.gone()
                    binding.tvPrice.gone()
                }

                if (item.contentDiscountPrice.orZero() > 0) {
                    binding.tvPrice.apply {
                        if (item.contentPrice.orZero() > 0)
                            visible()
                        else
                            gone()
                        text = DecimalFormat("#,###").format(item.contentDiscountPrice.orZero()) + " THB"
                    }
                } else {
                    binding.tvPrice.gone()
                }
                binding.container.setOnClickListener {
                    onClick?.invoke(item)
                }
                binding.imvFavorite.setOnClickListener {
                    onFavoriteClick?.invoke(item)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType only returns the three TYPE_ constants, so the else branch is a fallback
        // that inflates the square layout.
        return when (viewType) {
            TYPE_SQUARE -> {
                val binding = ItemContentSquareBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SquareViewHolder(binding)
            }

            TYPE_FULL -> {
                val binding = ItemContentFullBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FullViewHolder(binding)
            }

            TYPE_HALF -> {
                val binding = ItemContentHalfBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                HalfViewHolder(binding)
            }

            else -> {
                val binding = ItemContentSquareBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SquareViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int = listData.size
    /**
     * Unknown types, a null type and an out-of-range position all map to TYPE_SQUARE. For example,
     * "highlight_item" gives 222, which builds a FullViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (listData.getOrNull(position)?.type) {
            "event_item" -> {
                TYPE_SQUARE
            }

            "highlight_item" -> {
                TYPE_FULL
            }

            "highlight_item_duo" -> {
                TYPE_HALF
            }

            else -> TYPE_SQUARE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created by onCreateViewHolder is one of these three classes, so each
        // created holder matches a branch and gets bound.
        when (holder) {
            is SquareViewHolder -> {
                holder.bind(position)
            }

            is FullViewHolder -> {
                holder.bind(position)
            }

            is HalfViewHolder -> {
                holder.bind(position)
            }
        }
    }
}
