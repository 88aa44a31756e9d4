/*
 * Holds the one required navigation argument, "data", for the search-by-number screen. It converts
 * that argument to and from a Bundle or a SavedStateHandle, always under the key "data". When
 * writing, it checks at run time which interface FlightSearchNoBundle implements, and reading
 * applies the same check before casting back. A value written by toBundle or toSavedStateHandle is
 * read back by the matching from method. An absent key or a null value raises
 * IllegalArgumentException instead of producing an instance.
 */
package com.elroren.flight.ui.flight.search_no

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elroren.model.argument.FlightSearchNoBundle
import java.io.Serializable

data class FlightSearchByNoFragmentArgs(
  val `data`: FlightSearchNoBundle
) : NavArgs {
  /**
   * The suppressed cast below runs only after isAssignableFrom has shown that the type implements
   * the target interface.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(FlightSearchNoBundle::class.java)) {
      result.putParcelable("data", this.data as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FlightSearchNoBundle::class.java)) {
      result.putSerializable("data", this.data as Serializable)
    } else {
      throw UnsupportedOperationException(FlightSearchNoBundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(FlightSearchNoBundle::class.java)) {
      result.set("data", this.data as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FlightSearchNoBundle::class.java)) {
      result.set("data", this.data as Serializable)
    } else {
      throw UnsupportedOperationException(FlightSearchNoBundle::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): FlightSearchByNoFragmentArgs {
      // The class loader is set before reading, so a Parcelable value is rebuilt with this class's
      // loader rather than the Bundle's default one.
      bundle.classLoader = FlightSearchByNoFragmentArgs::class.java.classLoader
      val __data : FlightSearchNoBundle?
      if (bundle.containsKey("data")) {
        if (Parcelable::class.java.isAssignableFrom(FlightSearchNoBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(FlightSearchNoBundle::class.java)) {
          __data = bundle.get("data") as FlightSearchNoBundle?
        } else {
          throw UnsupportedOperationException(FlightSearchNoBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null fails separately from a key that is absent, and
        // each case has its own message.
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return FlightSearchByNoFragmentArgs(__data)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FlightSearchByNoFragmentArgs {
      val __data : FlightSearchNoBundle?
      if (savedStateHandle.contains("data")) {
        if (Parcelable::class.java.isAssignableFrom(FlightSearchNoBundle::class.java) ||
            Serializable::class.java.isAssignableFrom(FlightSearchNoBundle::class.java)) {
          // The indexed get returns the stored value as the expected type; unlike fromBundle, this
          // path sets no class loader.
          __data = savedStateHandle["data"]
        } else {
          throw UnsupportedOperationException(FlightSearchNoBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return FlightSearchByNoFragmentArgs(__data)
    }
  }
}
