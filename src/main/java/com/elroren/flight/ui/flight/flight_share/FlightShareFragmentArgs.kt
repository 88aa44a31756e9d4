/*
 * Carries one required FlightShareBundle under the key "data" and converts it to and from a Bundle
 * and a SavedStateHandle. How the value is stored is chosen at run time by checking whether
 * FlightShareBundle is Parcelable or Serializable. Reading back fails with
 * IllegalArgumentException when the key is missing or holds null. Both sides must use the same
 * "data" key.
 */
package com.elroren.flight.ui.flight.flight_share

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elroren.model.argument.FlightShareBundle
import java.io.Serializable

data class FlightShareFragmentArgs(
  val `data`: FlightShareBundle
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class that implements both interfaces is always stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(FlightShareBundle::class.java)) {
      result.putParcelable("data", this.`data` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FlightShareBundle::class.java)) {
      result.putSerializable("data", this.`data` as Serializable)
    } else {
      // Thrown when FlightShareBundle implements neither interface, because the value could not be
      // written to the Bundle.
      throw UnsupportedOperationException(FlightShareBundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(FlightShareBundle::class.java)) {
      result.set("data", this.`data` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FlightShareBundle::class.java)) {
      result.set("data", this.`data` as Serializable)
    } else {
      throw UnsupportedOperationException(FlightShareBundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FlightShareFragmentArgs {
      // Setting the class loader lets the Bundle find the FlightShareBundle class when it unpacks
      // stored values.
      bundle.setClassLoader(FlightShareFragmentArgs::class.java.classLoader)
      val __data : FlightShareBundle?
      if (bundle.containsKey("data")) {
        if (Parcelable::class.java.isAssignableFrom(FlightShareBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(FlightShareBundle::class.java)) {
          // The cast is to a nullable type, so a stored null reaches the check below and does not
          // fail inside the cast.
          __data = bundle.get("data") as FlightShareBundle?
        } else {
          throw UnsupportedOperationException(FlightShareBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null gets its own error, separate from the missing-key
        // case below.
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return FlightShareFragmentArgs(__data)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FlightShareFragmentArgs {
      val __data : FlightShareBundle?
      if (savedStateHandle.contains("data")) {
        if (Parcelable::class.java.isAssignableFrom(FlightShareBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(FlightShareBundle::class.java)) {
          __data = savedStateHandle.get<FlightShareBundle?>("data")
        } else {
          throw UnsupportedOperationException(FlightShareBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return FlightShareFragmentArgs(__data)
    }
  }
}
