/*
 * Feeds a RecyclerView with airport facility cells and caps it at nine cells, turning the ninth
 * into a "see more" cell when the list holds more than nine entries. getItemCount and
 * getItemViewType apply the same cap, onCreateViewHolder inflates the binding for the type it is
 * given, and onBindViewHolder fills either an image-and-title cell or the see-more label. Taps are
 * forwarded to callbacks registered through the setters. seeMoreText is read only while binding,
 * so it should be set before the list is assigned.
 */
package com.elroren.home.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.extension.loadImageUrl
import com.elroren.home.databinding.CellAirportFacilityBinding
import com.elroren.home.databinding.CellAirportFacilitySeemoreBinding
import com.elroren.model.payload.AirportFacilityList

class AirportFacilityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These ids are returned by getItemViewType and matched in onCreateViewHolder, which throws
     * for any other id.
     */
    enum class CellItemViewType(val itemViewTypeId: Int) {
        NORMAL_ITEM(1),
        SEEMORE_ITEM(2)
    }

    private var actionState: ((AirportFacilityList) -> Unit)? = null

    private var seeMoreAction: ((String) -> Unit)? = null

    /**
     * Changing this does not notify the adapter, so a see-more cell already on screen keeps its
     * old label until it is rebound.
     */
    var seeMoreText: String = ""
    /**
     * Only replacing the whole list triggers a full refresh; adding or removing elements in place
     * does not notify the RecyclerView.
     */
    var airportFacilityList: ArrayList<AirportFacilityList> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // At most 9 cells are shown; with more items the last cell becomes "see more".
    override fun getItemCount(): Int {
        return if (airportFacilityList.size > 9) {
            9
        } else {
            airportFacilityList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example with 12 items: the count is 9, positions 0 to 7 are normal, position 8 is
        // see-more, and items 8 to 11 are never shown. With exactly 9 items, all nine cells are
        // normal.
        return if (airportFacilityList.size > 9) {
            if (position == 8) {
                CellItemViewType.SEEMORE_ITEM.itemViewTypeId
            } else {
                CellItemViewType.NORMAL_ITEM.itemViewTypeId
            }
        } else {
            CellItemViewType.NORMAL_ITEM.itemViewTypeId
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CellItemViewType.NORMAL_ITEM.itemViewTypeId -> {
                val binding = CellAirportFacilityBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FacilityViewHolder(binding)
            }
            CellItemViewType.SEEMORE_ITEM.itemViewTypeId -> {
                val binding =
                    CellAirportFacilitySeemoreBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                FacilitySeeMoreViewHolder(binding)
            }
            else -> {
                // Only reached if a view type other than 1 or 2 is requested.
                throw RuntimeException("No match for $viewType.")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FacilityViewHolder -> {
                val data = airportFacilityList[position]
                holder.binding.apply {
                    ivFacility.loadImageUrl(data.facility_image_url)
                    tvFacilityLabel.text = data.facility_title
                    itemFacility.setOnClickListener {
                        // The item is looked up again by the bound position when the tap happens,
                        // not taken from data. With no callback set, the tap does nothing.
                        actionState?.invoke(airportFacilityList[position])
                    }
                }
            }
            is FacilitySeeMoreViewHolder -> {
                holder.binding.apply {
                    tvFacilityLabel.text = seeMoreText
                    itemFacilitySeemore.setOnClickListener {
                        // Always passes the fixed string "see_more" instead of an item.
                        seeMoreAction?.invoke("see_more")
                    }
                }
            }
        }
    }

    fun getActionState(): ((AirportFacilityList) -> Unit)? {
        return actionState
    }

    fun setActionState(actionState: ((AirportFacilityList) -> Unit)?) {
        this.actionState = actionState
    }

    fun getSeeMoreAction(): ((String) -> Unit)? {
        return seeMoreAction
    }

    fun setSeeMoreAction(seeMoreAction: ((String) -> Unit)?) {
        this.seeMoreAction = seeMoreAction
    }

    /**
     * Has the same effect as assigning seeMoreText directly, and likewise triggers no refresh.
     */
    fun setupSeeMoreText(seeMoreText: String) {
        this.seeMoreText = seeMoreText
    }

    inner class FacilityViewHolder(val binding: CellAirportFacilityBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FacilitySeeMoreViewHolder(val binding: CellAirportFacilitySeemoreBinding) :
        RecyclerView.ViewHolder(binding.root)
}
