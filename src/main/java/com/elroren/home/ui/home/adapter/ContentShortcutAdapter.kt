/*
 * Displays content shortcuts, each with an image and a name, and reports taps with the tapped
 * payload. setData copies the given list into listData, which this adapter owns, so later changes
 * to the caller's list are not shown until setData is called again. Binding is delegated to the
 * inner ViewHolder, which reads listData and onClick from the adapter.
 */
package com.elroren.home.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.common.extension.loadImageUrl
import com.elroren.home.databinding.ItemContentShortcutBinding
import com.elroren.model.payload.ContentShortcutPayload

class ContentShortcutAdapter : RecyclerView.Adapter<ContentShortcutAdapter.ViewHolder>() {

    /**
     * Stays null until setOnClick is called, and taps are ignored while it is null.
     */
    private var onClick : ((ContentShortcutPayload) -> Unit)? = null
    private val listData: MutableList<ContentShortcutPayload> = mutableListOf()

    /**
     * Replaces the contents rather than appending, so passing an empty list clears every row.
     */
    fun setData(data: List<ContentShortcutPayload>) {
        listData.clear()
        listData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemContentShortcutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    fun getOnClick(): ((ContentShortcutPayload) -> Unit)? {
        return onClick
    }

    fun setOnClick(onClick: ((ContentShortcutPayload) -> Unit)?) {
        this.onClick = onClick
    }

    inner class ViewHolder(val binding: ItemContentShortcutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // If the position is out of range, getOrNull returns null and the row keeps its
            // earlier image, text and listener.
            listData.getOrNull(position)?.let { data ->
                binding.apply {
                    imvMenu.loadImageUrl(data.shortcut_image)
                    tvMenu.text = data.shortcut_name
                    container.setOnClickListener {
                        // Passes the payload captured at bind time rather than indexing listData
                        // again when the tap happens.
                        onClick?.invoke(data)
                    }
                }
            }
        }
    }
}
