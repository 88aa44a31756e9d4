/*
 * Carries the payment method and privilege id for creating an order. Gson maps the fields to
 * snake_case JSON keys, and the Parcelable methods move the object between Android components.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AppPrivilegeCreateOrderRequest(
    @field:SerializedName("payment_method") val paymentMethod: String?,
    @field:SerializedName("privilege_id") val privilegeId: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentMethod)
        // A 0 flag stands for a null id, and otherwise a 1 comes before the value, so
        // createFromParcel reads the flag first and only then the id.
        if (privilegeId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(privilegeId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppPrivilegeCreateOrderRequest> {
        override fun createFromParcel(parcel: Parcel): AppPrivilegeCreateOrderRequest {
            return AppPrivilegeCreateOrderRequest(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<AppPrivilegeCreateOrderRequest?> {
            return arrayOfNulls(size)
        }
    }
}
