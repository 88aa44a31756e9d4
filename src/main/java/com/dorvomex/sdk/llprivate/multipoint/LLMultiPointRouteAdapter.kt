/*
 * Holds up to seven route locations and shows them as editable rows that can be reordered by
 * dragging and cleared by a swipe or the clear icon. A move swaps entries in the list as the drag
 * passes rows, and it sets a flag. The later drop checks that flag, reports one successful drag
 * and rebinds every row. Clearing either of the first two rows puts a placeholder in its place,
 * while later rows are removed, and both cases then call onClear with the position. Every holder
 * created here gets the same shared listener instances.
 */
package com.dorvomex.sdk.llprivate.multipoint

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnFocusChangeListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantTextWatcher
import com.dorvomex.sdk.llprivate.LLLocation
import com.dorvomex.sdk.llprivate.createPlaceholderLocation
import java.util.ArrayList
import java.util.Collections

class LLMultiPointRouteAdapter(
    val dragListener: OnDragListener,
    val customETTextWatcher: LLFaultTolerantTextWatcher,
    val customETActionListener: TextView.OnEditorActionListener,
    val customETFocusChangeListener: LLFaultTolerantOnFocusChangeListener,
    private val onClear: (Position: Int) -> Unit,
) : RecyclerView.Adapter<LLMultiPointViewHolder>(), ItemTouchHelperAdapter {

    // Members
    private var mpLLLocations: ArrayList<LLLocation> = ArrayList()
    // Set by onItemMove, so onItemDrop knows the drag moved rows.
    private var movedSinceDrop = false
    /**
     * This is the most recently created holder, not necessarily the one being edited, and
     * viewHolder exposes it.
     */
    private var currentViewHolder: LLMultiPointViewHolder? = null
    var context: Context? = null

    // Getters
    val locations: ArrayList<LLLocation>
        get() = mpLLLocations

    val viewHolder: LLMultiPointViewHolder?
        get() = currentViewHolder

    fun addLocation(location: LLLocation) {
        // Max size is 7
        if (itemCount < 7) {
            // Adds past the seventh row are dropped without notice. The new row goes at the end,
            // so with three rows it is inserted at position 3.
            mpLLLocations.add(location)
            notifyItemInserted(mpLLLocations.size - 1)
        }
    }

    override fun getItemCount() = mpLLLocations.size

    override fun onItemDismiss(position: Int) {
        // The first two items are replaced by a placeholder
        if (position == 0 || position == 1) {
            // Position 0 gets the from hint. Position 1 gets the to hint only when it is also the
            // last row, which means exactly two rows; otherwise the placeholder has no hint.
            val placeholder: String? = when (position) {
                0 -> context?.getString(R.string.ll_directions_from)
                locations.size - 1 -> context?.getString(R.string.ll_directions_to)
                else -> null
            }
            mpLLLocations[position] = createPlaceholderLocation(placeholder.orEmpty(), true)
            notifyItemChanged(position, mpLLLocations)
        }
        // Any other item is removed
        else {
            mpLLLocations.removeAt(position)
            notifyItemRemoved(position)
        }
        // This is called in both branches, with the position as it was before any removal.
        onClear(position)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // The two entries are swapped rather than a range being shifted. When a drag passes rows
        // one at a time, each swap moves the dragged row by one slot.
        Collections.swap(mpLLLocations, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        movedSinceDrop = true
        return true
    }

    override fun onItemDrop() {
        // Runs once per drop, after the dropped row settles, and only when the drag moved rows.
        if (movedSinceDrop) {
            movedSinceDrop = false
            dragListener.onEndSuccessfulDrag()
            // Rebinding all rows refreshes each editor's position tag and each clear icon after
            // the reorder.
            notifyDataSetChanged()
        }
    }

    fun setData(array: ArrayList<LLLocation>) {
        // The given list is kept by reference, so from now on the caller and locations share the
        // same list.
        mpLLLocations = array
        notifyDataSetChanged()
    }

    fun setLocationAtPosition(location: LLLocation, position: Int) {
        // No notify call is made, so the row keeps showing the old location until it is rebound.
        mpLLLocations[position] = location
    }

    override fun onBindViewHolder(holder: LLMultiPointViewHolder, position: Int) {
        val location = mpLLLocations[position]
        holder.setLocation(location, position)
        // Each bind sets a new click listener that replaces the previous one on this icon.
        holder.locationClearIcon.setOnClickListener {
            // The position is re-read from the holder on click.
            val currentPosition = holder.adapterPosition
            // NO_POSITION appears while the row is being removed or is not laid out, and such
            // clicks are ignored.
            if (currentPosition != RecyclerView.NO_POSITION) {
                onItemDismiss(currentPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LLMultiPointViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.ll_navigation_multipoint_adapter, parent, false)
        // Every holder receives the same listener instances, and this holder is remembered as the
        // latest one.
        currentViewHolder = LLMultiPointViewHolder(
            view,
            dragListener,
            customETTextWatcher,
            customETActionListener,
            customETFocusChangeListener,
        )
        return currentViewHolder!!
    }
}
