/*
 * Carries the response code and message of a point transfer to a partner, read from JSON through
 * the SerializedName keys and flattened to a Parcel as two strings.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class AppPointTransferToPartnerPayload(
    @field:SerializedName("response_code")
    val responseCode: String?,
    @field:SerializedName("response_msg")
    val responseMsg: String?
  ) : Parcelable {
      constructor(parcel: Parcel) : this(
          parcel.readString(),
          parcel.readString()
      ) {
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
          // The strings go out in the same order the Parcel constructor reads them; swapping
          // either side would put the message into responseCode.
          with(parcel) {
              writeString(responseCode)
              writeString(responseMsg)
          }
      }

      override fun describeContents(): Int {
          return 0
      }
      override fun toString(): String {
        return "AppPointTransferToPartnerPayload(responseCode=$responseCode, responseMsg=$responseMsg)"
    }

    companion object CREATOR : Parcelable.Creator<AppPointTransferToPartnerPayload> {
                override fun createFromParcel(parcel: Parcel): AppPointTransferToPartnerPayload {
                    return AppPointTransferToPartnerPayload(parcel)
                }

                /**
                 * Gives the Parcelable framework an array of the requested size, with every slot
                 * null until it is filled.
                 */
                override fun newArray(size: Int): Array<AppPointTransferToPartnerPayload?> {
                    return arrayOfNulls(size)
                }
            }

  }
