/*
 * Models the result of collecting a privilege voucher: an optional voucher id, a status, and an
 * error title and description, filled by Gson from snake_case keys and sent across a Parcel.
 * Because the Int is nullable, writeToParcel and the Parcel constructor share a flag-then-value
 * encoding for it ahead of the three strings.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class AppPrivilegeCollectPayload(
    @field:SerializedName("privilege_voucher_id")
    val privilegeVoucherId: Int?,
    @field:SerializedName("privilege_status")
    val privilegeStatus: String?,
    @field:SerializedName("privilege_error_title")
    val privilegeErrorTitle: String?,
    @field:SerializedName("privilege_error_description")
    val privilegeErrorDescription: String?
  ) : Parcelable {
      constructor(parcel: Parcel) : this(
          parcel.readInt().takeIf { it != 0 }?.let {
              parcel.readInt()
          },
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
      ) {
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
          // presence flag followed by the value
          privilegeVoucherId.let {
              // The flag is kept apart from the value, so an id of 0 still comes back as 0 rather
              // than null.
              if (it == null) parcel.writeInt(0)
              else {
                  parcel.writeInt(1)
                  parcel.writeInt(it)
              }
          }
          parcel.writeString(privilegeStatus)
          parcel.writeString(privilegeErrorTitle)
          parcel.writeString(privilegeErrorDescription)
      }

      override fun describeContents(): Int {
          return 0
      }
      override fun toString(): String {
        return "AppPrivilegeCollectPayload(privilegeVoucherId=$privilegeVoucherId, privilegeStatus=$privilegeStatus, privilegeErrorTitle=$privilegeErrorTitle, privilegeErrorDescription=$privilegeErrorDescription)"
    }

    companion object CREATOR : Parcelable.Creator<AppPrivilegeCollectPayload> {
               override fun createFromParcel(parcel: Parcel): AppPrivilegeCollectPayload {
                   return AppPrivilegeCollectPayload(parcel)
               }

               override fun newArray(size: Int): Array<AppPrivilegeCollectPayload?> {
                   return arrayOfNulls(size)
               }
           }

  }
