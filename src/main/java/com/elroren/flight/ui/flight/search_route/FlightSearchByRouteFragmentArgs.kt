/*
 * Carries one required argument, a FlightSearchRouteBundle under the key "data", to the route
 * search screen. toBundle and toSavedStateHandle write it, and fromBundle and fromSavedStateHandle
 * read it back, throwing when it is absent or null. Every path checks at runtime whether the
 * bundle type is Parcelable or Serializable, trying Parcelable first, and stores or reads the
 * value through that route.
 */
package com.elroren.flight.ui.flight.search_route

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elroren.model.argument.FlightSearchRouteBundle
import java.io.Serializable

data class FlightSearchByRouteFragmentArgs(
  val `data`: FlightSearchRouteBundle
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the declared class, not on the instance, so every call takes the same
    // branch. A type that implements both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(FlightSearchRouteBundle::class.java)) {
      result.putParcelable("data", this.data as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FlightSearchRouteBundle::class.java)) {
      result.putSerializable("data", this.data as Serializable)
    } else {
      // When the type implements neither interface, the call throws instead of returning a Bundle
      // without the argument.
      throw UnsupportedOperationException(FlightSearchRouteBundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(FlightSearchRouteBundle::class.java)) {
      result.set("data", this.data as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FlightSearchRouteBundle::class.java)) {
      result.set("data", this.data as Serializable)
    } else {
      throw UnsupportedOperationException(FlightSearchRouteBundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FlightSearchByRouteFragmentArgs {
      // The bundle gets this class's class loader before it is read, so it can unmarshal the app's
      // own Parcelable type.
      bundle.setClassLoader(FlightSearchByRouteFragmentArgs::class.java.classLoader)
      val `data` : FlightSearchRouteBundle?
      if (bundle.containsKey("data")) {
        if (Parcelable::class.java.isAssignableFrom(FlightSearchRouteBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(FlightSearchRouteBundle::class.java)) {
          `data` = bundle.get("data") as FlightSearchRouteBundle?
        } else {
          throw UnsupportedOperationException(FlightSearchRouteBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected the same way as a missing key, so
        // the constructed args always hold a non-null data.
        if (`data` == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return FlightSearchByRouteFragmentArgs(data)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FlightSearchByRouteFragmentArgs {
      val `data` : FlightSearchRouteBundle?
      if (savedStateHandle.contains("data")) {
        if (Parcelable::class.java.isAssignableFrom(FlightSearchRouteBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(FlightSearchRouteBundle::class.java)) {
          // This reads the value with a typed get under the same key. The same type, null and
          // missing-key checks as in fromBundle follow.
          `data` = savedStateHandle.get<FlightSearchRouteBundle?>("data")
        } else {
          throw UnsupportedOperationException(FlightSearchRouteBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (`data` == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return FlightSearchByRouteFragmentArgs(data)
    }
  }
}
