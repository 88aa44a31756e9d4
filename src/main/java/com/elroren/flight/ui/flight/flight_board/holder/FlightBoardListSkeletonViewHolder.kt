/*
 * Shows the loading placeholder row by giving its nested RecyclerView a skeleton adapter of static
 * rows.
 */
package com.elroren.flight.ui.flight.flight_board.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elroren.flight.databinding.ItemFlightBoardListSkeletonBinding
import com.elroren.flight.ui.flight.flight_board.adapter.FlightBoardSkeletonAdapter

class FlightBoardListSkeletonViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val binding: ItemFlightBoardListSkeletonBinding = ItemFlightBoardListSkeletonBinding.bind(itemView)

    fun bindView() {
        // A new adapter instance is attached on every bind, replacing the one set before.
        binding.recyclerViewSkeletonLoading.adapter = FlightBoardSkeletonAdapter()
    }
}
