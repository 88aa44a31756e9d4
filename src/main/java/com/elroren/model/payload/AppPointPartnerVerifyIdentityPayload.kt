/*
 * Holds a partner identity-verification response (a code, a message and an optional nested
 * verify-partner payload), filled by Gson and passed between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel must agree on one layout: two strings, then an int
 * flag, then the nested object only when the flag is nonzero.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AppPointPartnerVerifyIdentityPayload(
    @field:SerializedName("response_code")
    val responseCode: String?,
    @field:SerializedName("response_msg")
    val responseMsg: String?,
    val verifyPartnerPayload: AppFetchVerifyPartnerPayload?
  ) : Parcelable {
      constructor(parcel: Parcel) : this(
          parcel.readString(),
          parcel.readString(),
          parcel.readInt().takeIf { it != 0 }?.let {
              parcelableCreator<AppFetchVerifyPartnerPayload>().createFromParcel(parcel)
          }
      ) {
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(responseCode)
          parcel.writeString(responseMsg)
          verifyPartnerPayload.let {
              // Writing 0 here makes the reader return null instead of decoding a nested object.
              if (it == null) parcel.writeInt(0)
              else {
                  parcel.writeInt(1)
                  it.writeToParcel(parcel, flags)
              }
          }
      }

      override fun describeContents(): Int {
          return 0
      }
      override fun toString(): String {
        return "AppPointPartnerVerifyIdentityPayload(responseCode=$responseCode, responseMsg=$responseMsg, verifyPartnerPayload=$verifyPartnerPayload)"
    }

    companion object CREATOR : Parcelable.Creator<AppPointPartnerVerifyIdentityPayload> {
                override fun createFromParcel(parcel: Parcel): AppPointPartnerVerifyIdentityPayload {
                    return AppPointPartnerVerifyIdentityPayload(parcel)
                }

                override fun newArray(size: Int): Array<AppPointPartnerVerifyIdentityPayload?> {
                    return arrayOfNulls(size)
                }
            }
}
