/*
 * Builds NavDirections objects that pair a navigation action id with an argument Bundle for moves
 * away from the flight main screen. Three private data classes each wrap one argument object and,
 * whenever arguments is read, put it into a new Bundle under the key "data". They pick
 * putParcelable or putSerializable by checking the argument's declared class. Callers reach all of
 * these only through the companion object, and four of its functions pass straight through to
 * NavGraphFlightDirections.
 */
package com.elroren.flight.ui.flight

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elroren.flight.NavGraphFlightDirections
import com.elroren.flight.R
import com.elroren.model.argument.FlightDetailBundle
import com.elroren.model.argument.FlightSearchNoBundle
import com.elroren.model.argument.FlightSearchResultBundle
import com.elroren.model.argument.FlightSearchRouteBundle
import com.elroren.model.argument.FlightShareBundle
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, so its companion functions are
 * its only entry points.
 */
public class FlightMainFragmentDirections private constructor() {
  /**
   * Being a data class gives equality on data, so two directions built from equal bundles compare
   * equal.
   */
  private data class ToFlightSearchByNoFragment(
    public val `data`: FlightSearchNoBundle
  ) : NavDirections {
    public override val actionId: Int = R.id.toFlightSearchByNoFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check is on the declared type FlightSearchNoBundle, not the runtime object, so the
        // branch is fixed for every call; Parcelable is tested first, so a type implementing both
        // goes through putParcelable.
        if (Parcelable::class.java.isAssignableFrom(FlightSearchNoBundle::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FlightSearchNoBundle::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          // Thrown when arguments is read, not when the direction is created, and only if the type
          // implements neither interface.
          throw UnsupportedOperationException(FlightSearchNoBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ToFlightSearchByRouteFragment(
    public val `data`: FlightSearchRouteBundle
  ) : NavDirections {
    public override val actionId: Int = R.id.toFlightSearchByRouteFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same Parcelable-first choice as above, here applied to FlightSearchRouteBundle.
        if (Parcelable::class.java.isAssignableFrom(FlightSearchRouteBundle::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FlightSearchRouteBundle::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(FlightSearchRouteBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ToFlightSearchResultFragment(
    public val `data`: FlightSearchResultBundle
  ) : NavDirections {
    public override val actionId: Int = R.id.toFlightSearchResultFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same Parcelable-first choice as above, here applied to FlightSearchResultBundle.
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

  /**
   * Each function returns the NavDirections interface, so the private classes above never leak to
   * callers.
   */
  public companion object {
    public fun toFlightSearchByNoFragment(`data`: FlightSearchNoBundle): NavDirections =
        ToFlightSearchByNoFragment(data)

    public fun toFlightSearchByRouteFragment(`data`: FlightSearchRouteBundle): NavDirections =
        ToFlightSearchByRouteFragment(data)

    public fun toFlightSearchResultFragment(`data`: FlightSearchResultBundle): NavDirections =
        ToFlightSearchResultFragment(data)

    /**
     * Delegates instead of using a local class, so the resulting action id and arguments come from
     * NavGraphFlightDirections.
     */
    public fun toFlightDetail(`data`: FlightDetailBundle): NavDirections =
        NavGraphFlightDirections.toFlightDetail(data)

    /**
     * Takes no argument, so the resulting direction carries no data of its own.
     */
    public fun toMyFlightFragment(): NavDirections = NavGraphFlightDirections.toMyFlightFragment()

    public fun toScanBoardingPass(): NavDirections = NavGraphFlightDirections.toScanBoardingPass()

    public fun toFlightShare(`data`: FlightShareBundle): NavDirections =
        NavGraphFlightDirections.toFlightShare(data)
  }
}
