/*
 * Shows a list of banner payloads as rows, each with an image, a title, a description and an
 * underlined localized "see more" link, plus a divider between rows. The list is replaced as a
 * whole through setData, and a tap on a row's link is passed to the optional onClick callback with
 * that row's payload.
 */
package com.elroren.flight.ui.flight.flight_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.extension.ImageLoaderType
import com.elroren.common.extension.gone
import com.elroren.common.extension.loadImageUrl
import com.elroren.common.extension.underLine
import com.elroren.common.extension.visible
import com.elroren.common.utils.Localize
import com.elroren.flight.databinding.ItemFlightProcedureBinding
import com.elroren.model.payload.AppFetchAppBannerPayload

class FlightDetailProcedureAdapter(
    val localize: Localize,
) :
    RecyclerView.Adapter<FlightDetailProcedureAdapter.ViewHolder>() {
    /**
     * The adapter keeps its own list, so later changes to the list given to setData do not appear
     * until setData is called again.
     */
    private val listData = arrayListOf<AppFetchAppBannerPayload>()
    /**
     * The callback is read when the link is tapped, not when the row is bound, so it can be set
     * after binding; while it is null, taps do nothing.
     */
    var onClick: ((data: AppFetchAppBannerPayload) -> Unit)? = null

    fun setData(data: List<AppFetchAppBannerPayload>) {
        listData.clear()
        listData.addAll(data)
        // The whole list is replaced, so every row is rebound; this also brings back the divider
        // on a row that was last before and is not last now.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemFlightProcedureBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ViewHolder(val binding: ItemFlightProcedureBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * All fields come from the payload at the given position; the link text is set again on
         * every bind because views are reused.
         */
        fun bind(position: Int) {
            binding.apply {
                imv.loadImageUrl(
                    listData[position].imageUrl,
                    ImageLoaderType.BANNER
                )
                tvTitle.text = listData[position].title
                tvDescription.text = listData[position].description
                tvSeeMore.apply {
                    text = localize.byKey("see_more")
                    underLine()
                }

                // Hide the divider under the last item
                if (position == listData.lastIndex) {
                    line.gone()
                } else {
                    line.visible()
                }

                // The listener keeps the position of this bind and looks up the payload only when
                // tapped, which relies on setData rebinding all rows.
                tvSeeMore.setOnClickListener {
                    onClick?.invoke(listData[position])
                }
            }
        }
    }
}
