/*
 * Converts the one required argument, a FlightDetailBundle stored under the key "data", between a
 * typed args object and either a Bundle or a SavedStateHandle. The instance methods write the
 * value out, and the companion methods read it back, rejecting a missing key or a null value with
 * IllegalArgumentException. Every path first checks by reflection whether FlightDetailBundle is
 * Parcelable or Serializable, and throws UnsupportedOperationException if it is neither.
 */
package com.elroren.flight.ui.flight.flight_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elroren.model.argument.FlightDetailBundle
import java.io.Serializable

public data class FlightDetailFragmentArgs(
  public val `data`: FlightDetailBundle,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a class that implements both is stored through
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(FlightDetailBundle::class.java)) {
      result.putParcelable("data", this.`data` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FlightDetailBundle::class.java)) {
      result.putSerializable("data", this.`data` as Serializable)
    } else {
      throw UnsupportedOperationException(FlightDetailBundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // This makes the same choice as toBundle and writes under the same key, so
    // fromSavedStateHandle can read the value back.
    if (Parcelable::class.java.isAssignableFrom(FlightDetailBundle::class.java)) {
      result.set("data", this.`data` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FlightDetailBundle::class.java)) {
      result.set("data", this.`data` as Serializable)
    } else {
      throw UnsupportedOperationException(FlightDetailBundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FlightDetailFragmentArgs {
      // Setting the class loader lets the Bundle unparcel the FlightDetailBundle held inside it.
      bundle.setClassLoader(FlightDetailFragmentArgs::class.java.classLoader)
      val __data : FlightDetailBundle?
      if (bundle.containsKey("data")) {
        if (Parcelable::class.java.isAssignableFrom(FlightDetailBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(FlightDetailBundle::class.java)) {
          // Bundle.get returns an untyped value. The cast is to the nullable type, so a stored
          // null reaches the null check below instead of failing the cast.
          __data = bundle.get("data") as FlightDetailBundle?
        } else {
          throw UnsupportedOperationException(FlightDetailBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected here, and a missing key is rejected in the outer
        // else. Both throw IllegalArgumentException, with different messages.
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return FlightDetailFragmentArgs(__data)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FlightDetailFragmentArgs {
      val __data : FlightDetailBundle?
      if (savedStateHandle.contains("data")) {
        if (Parcelable::class.java.isAssignableFrom(FlightDetailBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(FlightDetailBundle::class.java)) {
          // The type parameter of the indexed get is inferred from the nullable declared type of
          // __data.
          __data = savedStateHandle["data"]
        } else {
          throw UnsupportedOperationException(FlightDetailBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return FlightDetailFragmentArgs(__data)
    }
  }
}
