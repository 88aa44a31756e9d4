/*
 * Carries the optional FlightMainBundle argument of the flight main screen under the key "data",
 * converting it to and from a Bundle or a SavedStateHandle. Each conversion checks at runtime
 * whether FlightMainBundle is Parcelable or Serializable and stores or reads it to match. As a
 * result, toBundle followed by fromBundle gives back an equal instance.
 */
package com.elroren.flight.ui.flight

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elroren.model.argument.FlightMainBundle
import java.io.Serializable

data class FlightMainFragmentArgs(
    val `data`: FlightMainBundle? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first; if the type were neither, the key would be left out, and
    // fromBundle would then give null.
    if (Parcelable::class.java.isAssignableFrom(FlightMainBundle::class.java)) {
      // A null data is still written, so the key exists with a null value.
      result.putParcelable("data", this.`data` as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FlightMainBundle::class.java)) {
      result.putSerializable("data", this.`data` as Serializable?)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(FlightMainBundle::class.java)) {
      result.set("data", this.`data` as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FlightMainBundle::class.java)) {
      result.set("data", this.`data` as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FlightMainFragmentArgs {
      // Sets a loader that can find the app's own classes before the stored value is unparcelled.
      bundle.classLoader = FlightMainFragmentArgs::class.java.classLoader
      val __data : FlightMainBundle?
      if (bundle.containsKey("data")) {
        // A present key is only read when the type can live in a Bundle; otherwise an exception is
        // thrown instead of attempting the cast.
        if (Parcelable::class.java.isAssignableFrom(FlightMainBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(FlightMainBundle::class.java)) {
          __data = bundle.get("data") as FlightMainBundle?
        } else {
          throw UnsupportedOperationException(FlightMainBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key gives the default of null.
        __data = null
      }
      return FlightMainFragmentArgs(__data)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FlightMainFragmentArgs {
      // Follows the same rules as fromBundle, but a SavedStateHandle needs no class loader.
      val __data : FlightMainBundle?
      if (savedStateHandle.contains("data")) {
        if (Parcelable::class.java.isAssignableFrom(FlightMainBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(FlightMainBundle::class.java)) {
          __data = savedStateHandle.get<FlightMainBundle?>("data")
        } else {
          throw UnsupportedOperationException(FlightMainBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __data = null
      }
      return FlightMainFragmentArgs(__data)
    }
  }
}
