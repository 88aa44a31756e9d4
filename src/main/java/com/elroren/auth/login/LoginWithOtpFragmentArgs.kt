/*
 * Carries the arguments of the OTP login screen and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "value", "type" and "countryPayload". The to-methods always
 * write all three keys. The from-methods require every key to be present, allow null only for
 * value and countryPayload, and throw IllegalArgumentException otherwise. Whether CountryPayload
 * is stored as Parcelable or Serializable depends on its class, not on the instance.
 */
package com.elroren.auth.login

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.elroren.model.payload.CountryPayload
import java.io.Serializable

public data class LoginWithOtpFragmentArgs(
  public val `value`: String?,
  public val type: String,
  public val countryPayload: CountryPayload?,
) : NavArgs {
  /**
   * The result round-trips through fromBundle: for example, LoginWithOtpFragmentArgs(null, "t",
   * null) comes back equal, because all three keys are written even when their values are null.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("value", this.value)
    result.putString("type", this.type)
    if (Parcelable::class.java.isAssignableFrom(CountryPayload::class.java)) {
      result.putParcelable("countryPayload", this.countryPayload as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CountryPayload::class.java)) {
      result.putSerializable("countryPayload", this.countryPayload as Serializable?)
    } else {
      throw UnsupportedOperationException(CountryPayload::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Writes the same keys as toBundle, so fromSavedStateHandle can rebuild an equal object.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("value", this.value)
    result.set("type", this.type)
    if (Parcelable::class.java.isAssignableFrom(CountryPayload::class.java)) {
      result.set("countryPayload", this.countryPayload as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CountryPayload::class.java)) {
      result.set("countryPayload", this.countryPayload as Serializable?)
    } else {
      throw UnsupportedOperationException(CountryPayload::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): LoginWithOtpFragmentArgs {
      // The class loader is set before any read so that a Parcelable CountryPayload can be
      // restored with this module's classes.
      bundle.setClassLoader(LoginWithOtpFragmentArgs::class.java.classLoader)
      val __value : String?
      if (bundle.containsKey("value")) {
        __value = bundle.getString("value")
      } else {
        throw IllegalArgumentException("Required argument \"value\" is missing and does not have an android:defaultValue")
      }
      val __type : String?
      if (bundle.containsKey("type")) {
        __type = bundle.getString("type")
        // getString returns null both for a stored null and for a non-String entry. A "type" saved
        // as an Int is therefore rejected here as null.
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __countryPayload : CountryPayload?
      if (bundle.containsKey("countryPayload")) {
        if (Parcelable::class.java.isAssignableFrom(CountryPayload::class.java) ||
            Serializable::class.java.isAssignableFrom(CountryPayload::class.java)) {
          // The nullable cast passes a stored null through. An entry of another type throws
          // ClassCastException rather than IllegalArgumentException.
          __countryPayload = bundle.get("countryPayload") as CountryPayload?
        } else {
          throw UnsupportedOperationException(CountryPayload::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryPayload\" is missing and does not have an android:defaultValue")
      }
      return LoginWithOtpFragmentArgs(__value, __type, __countryPayload)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginWithOtpFragmentArgs {
      // Applies the same key and null rules as fromBundle, but without the class loader step.
      val __value : String?
      if (savedStateHandle.contains("value")) {
        __value = savedStateHandle["value"]
      } else {
        throw IllegalArgumentException("Required argument \"value\" is missing and does not have an android:defaultValue")
      }
      val __type : String?
      if (savedStateHandle.contains("type")) {
        __type = savedStateHandle["type"]
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __countryPayload : CountryPayload?
      if (savedStateHandle.contains("countryPayload")) {
        if (Parcelable::class.java.isAssignableFrom(CountryPayload::class.java) ||
            Serializable::class.java.isAssignableFrom(CountryPayload::class.java)) {
          // The generic get is typed by the declared variable. A null entry is accepted just as in
          // fromBundle.
          __countryPayload = savedStateHandle["countryPayload"]
        } else {
          throw UnsupportedOperationException(CountryPayload::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryPayload\" is missing and does not have an android:defaultValue")
      }
      return LoginWithOtpFragmentArgs(__value, __type, __countryPayload)
    }
  }
}
