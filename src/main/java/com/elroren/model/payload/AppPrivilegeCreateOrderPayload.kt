/*
 * Wraps the redirect URL returned when a privilege order is created, parsed from the
 * "redirect_url" JSON key and passed between components as a Parcelable holding one nullable
 * string.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class AppPrivilegeCreateOrderPayload(
    @field:SerializedName("redirect_url")
    val redirectUrl: String?
  ) : Parcelable {
      constructor(parcel: Parcel) : this(
          parcel.readString()
      ) {
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
          // Parcel.writeString accepts null, so a missing URL comes back as null from the
          // constructor's readString.
          parcel.writeString(redirectUrl)
      }

      override fun describeContents(): Int {
          // Returns 0 because the object holds no file descriptors.
          return 0
      }
      override fun toString(): String {
        return "AppPrivilegeCreateOrderPayload(redirectUrl=$redirectUrl)"
    }

    companion object CREATOR : Parcelable.Creator<AppPrivilegeCreateOrderPayload> {
                override fun createFromParcel(parcel: Parcel): AppPrivilegeCreateOrderPayload {
                    return AppPrivilegeCreateOrderPayload(parcel)
                }

                override fun newArray(size: Int): Array<AppPrivilegeCreateOrderPayload?> {
                    return arrayOfNulls(size)
                }
            }

  }
