/*
 * Binds one route location to a row that has an editor, a drag handle and a clear icon. The editor
 * listeners and the handle's touch listener are attached once, in init. setLocation runs on every
 * bind and shows either the location's full name with the clear icon, or an empty field with the
 * placeholder hint and a hidden icon.
 */
package com.dorvomex.sdk.llprivate.multipoint

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnFocusChangeListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantTextWatcher
import com.dorvomex.sdk.llprivate.LLLocation

class LLMultiPointViewHolder(
    itemView: View,
    private val dragListener: OnDragListener? = null,
    private val customETTextWatcher: LLFaultTolerantTextWatcher,
    private val customETActionListener: TextView.OnEditorActionListener,
    private val customETFocusChangeListener: LLFaultTolerantOnFocusChangeListener,
) : RecyclerView.ViewHolder(itemView), ItemTouchHelperViewHolder {

    // Views
    private var locationEditText: AppCompatEditText
    private var locationReorderIcon: AppCompatImageView
    var locationClearIcon: AppCompatImageView

    init {
        // These ids must exist in the inflated row layout, or the assignment to the non-null
        // fields throws when the holder is created.
        locationEditText = itemView.findViewById(R.id.ll_multipoint_edittext)
        locationReorderIcon = itemView.findViewById(R.id.ll_multipoint_drag_indicator)
        locationClearIcon = itemView.findViewById(R.id.ll_multipoint_clear_button)
        setListeners()
    }

    override fun onItemSelected() {
    }

    override fun onItemClear() {
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setListeners() {
        // Calling this a second time would stack a second text watcher on the same editor, because
        // the watcher is added rather than replaced.
        locationEditText.addTextChangedListener(customETTextWatcher)
        locationEditText.onFocusChangeListener = customETFocusChangeListener
        locationEditText.setOnEditorActionListener(customETActionListener)
        // Handler to start dragging an item
        locationReorderIcon.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) dragListener?.onStartDrag(this)
            // Returning false leaves the touch unconsumed, so the handle keeps its normal touch
            // handling; the drag starts on the first finger down.
            return@setOnTouchListener false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setLocation(location: LLLocation, position: Int) {
        with(itemView) {
            with(locationEditText) {
                // Tag holds the adapter position of the cell
                tag = bindingAdapterPosition
                // Focus is requested on the row view, not on the editor itself.
                if (location.requestFocus) itemView.requestFocus()
                // A placeholder wins over a stored name, so a placeholder row always shows as
                // empty.
                when {
                    // Is Empty
                    location.name.isEmpty() || location.isPlaceholder -> {
                        // INVISIBLE keeps the icon's space, so the editor keeps the same width as
                        // in filled rows.
                        locationClearIcon.visibility = View.INVISIBLE
                        // Set Placeholder if available
                        if (location.isPlaceholder) this.hint = location.textInputHint
                        // Clearing or setting the text here also fires the shared text watcher
                        // attached to this editor.
                        this.text?.clear()
                    }
                    else -> {
                        // Set Location name
                        this.setText(location.fullName())
                        locationClearIcon.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
