/*
 * Builds NavDirections for the flight navigation graph's actions. The two actions without
 * arguments use ActionOnlyNavDirections. The detail and share actions wrap their bundle in a
 * private data class that puts it in a Bundle under the "data" key. The private constructor leaves
 * the companion factories as the only entry point.
 */
package com.elroren.flight

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elroren.model.argument.FlightDetailBundle
import com.elroren.model.argument.FlightShareBundle
import java.io.Serializable

class NavGraphFlightDirections private constructor() {
  /**
   * As a data class, two instances holding equal bundles compare equal.
   */
  private data class ToFlightDetail(
    val `data`: FlightDetailBundle
  ) : NavDirections {
    override val actionId: Int = R.id.toFlightDetail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This type check runs on every read of arguments. Parcelable is tried before
        // Serializable, and a type that is neither throws UnsupportedOperationException instead of
        // returning a Bundle.
        if (Parcelable::class.java.isAssignableFrom(FlightDetailBundle::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FlightDetailBundle::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(FlightDetailBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ToFlightShare(
    val `data`: FlightShareBundle
  ) : NavDirections {
    override val actionId: Int = R.id.toFlightShare

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This uses the same packing order as the detail action, applied to FlightShareBundle.
        if (Parcelable::class.java.isAssignableFrom(FlightShareBundle::class.java)) {
          result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FlightShareBundle::class.java)) {
          result.putSerializable("data", this.data as Serializable)
        } else {
          throw UnsupportedOperationException(FlightShareBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun toFlightDetail(`data`: FlightDetailBundle): NavDirections = ToFlightDetail(data)

    fun toMyFlightFragment(): NavDirections = ActionOnlyNavDirections(R.id.toMyFlightFragment)

    fun toScanBoardingPass(): NavDirections = ActionOnlyNavDirections(R.id.toScanBoardingPass)

    fun toFlightShare(`data`: FlightShareBundle): NavDirections = ToFlightShare(data)
  }
}
