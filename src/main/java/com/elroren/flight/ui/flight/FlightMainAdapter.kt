/*
 * Supplies the two pages of a ViewPager2 hosted by a fragment: position 0 is the flight check page
 * and position 1 the flight board page, each built new on request.
 */
package com.elroren.flight.ui.flight

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elroren.flight.ui.flight.check_flight.FlightCheckFragment
import com.elroren.flight.ui.flight.flight_board.FlightBoardFragment

class FlightMainAdapter(manager: Fragment) :
    FragmentStateAdapter(manager) {

    override fun getItemCount() = PAGE_COUNT

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> FlightCheckFragment()
            1 -> FlightBoardFragment()
            else -> {
                // Positions other than 0 and 1 throw; PAGE_COUNT keeps the pager from asking for
                // them.
                throw Exception()
            }
        }
    }

    companion object {
        const val PAGE_COUNT = 2
    }
}
