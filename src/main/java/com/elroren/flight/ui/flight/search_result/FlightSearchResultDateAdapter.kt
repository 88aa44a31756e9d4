/*
 * Turns a list of FlightDateModel entries into date chips that show the day and the month parsed
 * from a yyyy-MM-dd string, except the last entry, which shows a calendar icon instead. The caller
 * fills the list with setData and listens through onClick and onOpenCalendar. Tapping an
 * unselected date within range goes through onSelectedDate, which marks the matching entries as
 * selected, redraws every row and then reports the date through onClick. Tapping the last item
 * calls onOpenCalendar, and dates more than 89 days after today are drawn greyed out and ignore
 * taps.
 */
package com.elroren.flight.ui.flight.search_result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.extension.convertDateTimeFormat
import com.elroren.common.extension.gone
import com.elroren.common.extension.setColor
import com.elroren.common.extension.toLocalDate
import com.elroren.common.extension.visible
import com.elroren.flight.databinding.ItemFlightDateBinding
import com.elroren.flight.model.FlightDateModel
import com.elroren.resource.R
import java.time.LocalDate

class FlightSearchResultDateAdapter : RecyclerView.Adapter<FlightSearchResultDateAdapter.ViewHolder>() {

    /**
     * Holds references to the caller's models, so the isSelected changes made in onSelectedDate
     * are visible on those same objects.
     */
    private val listData = ArrayList<FlightDateModel>()

    var onClick: ((FlightDateModel) -> Unit)? = null
    var onOpenCalendar: (() -> Unit)? = null

    /**
     * The last element of data becomes the calendar button, but bind still formats its date, so
     * that date must still be parseable.
     */
    fun setData(data: List<FlightDateModel>) {
        listData.clear()
        listData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Selection compares date strings, so every entry with an equal date is marked, including the
     * calendar entry if its date matches. All rows are rebound before onClick fires with the model
     * that was passed in.
     */
    fun onSelectedDate(date: FlightDateModel) {
        listData.forEach {
            it.isSelected = it.date == date.date
        }
        notifyDataSetChanged()
        onClick?.invoke(date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemFlightDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = listData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ViewHolder(val binding: ItemFlightDateBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position  : Int) {
            binding.apply {
                // With the pattern yyyy-MM-dd, the day becomes the two-digit dd and the month
                // becomes the MMM abbreviation.
                tvDay.text = listData[position].date.convertDateTimeFormat("yyyy-MM-dd", "dd")
                tvMonth.text = listData[position].date.convertDateTimeFormat("yyyy-MM-dd", "MMM")

                // The last item acts as the calendar button
                if(position == listData.lastIndex) {
                    binding.tvMonth.gone()
                    binding.tvDay.gone()
                    binding.imvCalendar.visible()
                } else {
                    binding.tvMonth.visible()
                    binding.tvDay.visible()
                    binding.imvCalendar.gone()
                }

                // The checks run in priority order: the calendar entry is always active, an
                // out-of-range date stays greyed even if isSelected is true, and only then does
                // selection apply. For example, today plus 89 days is not after the limit and
                // stays selectable, while today plus 90 days is greyed.
                if(position == listData.lastIndex) {
                    setViewActive()
                } else if(listData[position].date.toLocalDate().isAfter(LocalDate.now().plusDays(89))) {
                    setViewInActive()
                } else if(listData[position].isSelected == true) {
                    setViewSelected()
                } else {
                    setViewActive()
                }

                // The listener captures the position at bind time, and it stays correct because
                // every data change rebinds all rows through notifyDataSetChanged.
                container.setOnClickListener {
                    if(position == listData.lastIndex) {
                        onOpenCalendar?.invoke()
                    } else if(listData[position].date.toLocalDate().isAfter(LocalDate.now().plusDays(89))) {
                        // Dates beyond the selectable range are ignored
                    } else {
                        // Tapping an already selected date does nothing, so onClick is not fired
                        // twice for the same choice.
                        listData[position].takeIf { it.isSelected != true }?.let {
                            onSelectedDate(it)
                        }
                    }
                }
            }
        }

        /**
         * Each state sets the text color after the text appearance, because a text appearance can
         * carry its own color that would otherwise win.
         */
        private fun setViewActive() {
            binding.tvDay.setTextAppearance(R.style.SubHeadline_Regular)
            binding.tvDay.setColor(R.color.accent1)

            binding.tvMonth.setTextAppearance(R.style.Description_Regular)
            binding.tvMonth.setColor(R.color.accent1)
            // mutate keeps the tint on this row's drawable instead of on a drawable state shared
            // with other views inflated from the same resource.
            binding.container.background.mutate().setTint(
                ContextCompat.getColor(binding.root.context, R.color.white)
            )
        }

        /**
         * Greyed state for dates past the selectable range.
         */
        private fun setViewInActive() {
            binding.tvDay.setTextAppearance(R.style.SubHeadline_Regular)
            binding.tvDay.setColor(R.color.neutralN3)

            binding.tvMonth.setTextAppearance(R.style.Description_Regular)
            binding.tvMonth.setColor(R.color.neutralN3)
            binding.container.background.mutate().setTint(
                ContextCompat.getColor(binding.root.context, R.color.neutralN5)
            )
        }

        /**
         * Bold, highlighted state for the one selected date.
         */
        private fun setViewSelected() {
            binding.tvDay.setTextAppearance(R.style.SubHeadline_Bold)
            binding.tvDay.setColor(R.color.primary100)

            binding.tvMonth.setTextAppearance(R.style.Description_Bold)
            binding.tvMonth.setColor(R.color.primary100)
            binding.container.background.mutate().setTint(
                ContextCompat.getColor(binding.root.context, R.color.mainButtonGradientStart)
            )
        }
    }
}
