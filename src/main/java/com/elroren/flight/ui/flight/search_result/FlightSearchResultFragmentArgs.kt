/*
 * Carries the single required FlightSearchResultBundle navigation argument under the key "data"
 * and converts it to and from a Bundle or a SavedStateHandle. The two from methods read and
 * validate the value, and the two to methods write it back under the same key, so the two paths
 * round-trip. A missing key or a null value throws IllegalArgumentException. A bundle type that is
 * neither Parcelable nor Serializable throws UnsupportedOperationException.
 */
package com.elroren.flight.ui.flight.search_result

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elroren.model.argument.FlightSearchResultBundle
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class FlightSearchResultFragmentArgs(
    val `data`: FlightSearchResultBundle
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightSearchResultFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's own Parcelable or
            // Serializable class when it is read.
            bundle.classLoader = FlightSearchResultFragmentArgs::class.java.classLoader
            val __data : FlightSearchResultBundle?
            if (bundle.containsKey("data")) {
                // The check looks at the declared class, not at the stored value, so for a given
                // FlightSearchResultBundle type it gives the same answer on every call.
                if (Parcelable::class.java.isAssignableFrom(FlightSearchResultBundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(FlightSearchResultBundle::class.java)
                        ) {
                    // A value of another type stored under "data" fails this cast with
                    // ClassCastException.
                    __data = bundle.get("data") as FlightSearchResultBundle?
                } else {
                    throw UnsupportedOperationException(FlightSearchResultBundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key being present is not enough, because an explicit null is also rejected.
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return FlightSearchResultFragmentArgs(__data)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FlightSearchResultFragmentArgs {
            val __data : FlightSearchResultBundle?
            if (savedStateHandle.contains("data")) {
                if (Parcelable::class.java.isAssignableFrom(FlightSearchResultBundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(FlightSearchResultBundle::class.java)
                        ) {
                    // The value is read through the generic getter, with the type taken from the
                    // declared type of __data.
                    __data = savedStateHandle["data"]
                } else {
                    throw UnsupportedOperationException(FlightSearchResultBundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return FlightSearchResultFragmentArgs(__data)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tried first, so a type that implements both interfaces is written with
        // putParcelable. fromBundle reads either form through bundle.get.
        if (Parcelable::class.java.isAssignableFrom(FlightSearchResultBundle::class.java)) {
            __result.putParcelable("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FlightSearchResultBundle::class.java)) {
            __result.putSerializable("data", this.`data` as Serializable)
        } else {
            throw UnsupportedOperationException(FlightSearchResultBundle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    /**
     * Mirrors toBundle, so the result can be read back with fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(FlightSearchResultBundle::class.java)) {
            __result.set("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FlightSearchResultBundle::class.java)) {
            __result.set("data", this.`data` as Serializable)
        } else {
            throw UnsupportedOperationException(FlightSearchResultBundle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }
}
