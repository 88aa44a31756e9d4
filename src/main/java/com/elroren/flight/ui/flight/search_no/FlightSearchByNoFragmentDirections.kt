/*
 * Builds the navigation actions that lead away from the search-by-number screen. Callers reach
 * them only through the companion factories, because the constructor is private. The search-result
 * action is built here with its own action id and a Bundle that holds FlightSearchResultBundle
 * under "data". The detail, my-flight, boarding-pass scan and share factories delegate to
 * NavGraphFlightDirections and return whatever it builds.
 */
package com.elroren.flight.ui.flight.search_no

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elroren.flight.NavGraphFlightDirections
import com.elroren.flight.R
import com.elroren.model.argument.FlightDetailBundle
import com.elroren.model.argument.FlightSearchResultBundle
import com.elroren.model.argument.FlightShareBundle
import java.io.Serializable

class FlightSearchByNoFragmentDirections private constructor() {
  /**
   * Kept private so callers get it only as a NavDirections, through toFlightSearchResultFragment.
   */
  private data class ToFlightSearchResultFragment(
    val `data`: FlightSearchResultBundle
  ) : NavDirections {
    override val actionId: Int = R.id.toFlightSearchResultFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FlightSearchResultBundle::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FlightSearchResultBundle::class.java))
            {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(FlightSearchResultBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun toFlightSearchResultFragment(`data`: FlightSearchResultBundle): NavDirections =
        ToFlightSearchResultFragment(data)

    public fun toFlightDetail(`data`: FlightDetailBundle): NavDirections =
        NavGraphFlightDirections.toFlightDetail(data)

    public fun toMyFlightFragment(): NavDirections = NavGraphFlightDirections.toMyFlightFragment()

    public fun toScanBoardingPass(): NavDirections = NavGraphFlightDirections.toScanBoardingPass()

    public fun toFlightShare(`data`: FlightShareBundle): NavDirections =
        NavGraphFlightDirections.toFlightShare(data)
  }
}
