/*
 * Fills a nested list with a fixed number of static placeholder rows shown while the board loads;
 * it holds no data and binds nothing.
 */
package com.elroren.flight.ui.flight.flight_board.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.flight.databinding.ItemFlightBoardSkeletonBinding

class FlightBoardSkeletonAdapter : RecyclerView.Adapter<FlightBoardSkeletonAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFlightBoardSkeletonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding.root)
    }

    /**
     * The skeleton layout is static, so there is nothing to set per row.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
    }

    /**
     * Fixed at 20 placeholder rows, independent of any data.
     */
    override fun getItemCount(): Int = 20

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
