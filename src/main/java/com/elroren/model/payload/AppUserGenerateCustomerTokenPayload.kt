/*
 * Holds a token and its expiry string, read by Gson and passed between Android components as a
 * Parcelable. The write and read methods must keep the same field order: expired first, then
 * token.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppUserGenerateCustomerTokenPayload(
	@SerializedName("expired")
	val expired: String?,
	@SerializedName("token")
	val token: String?
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(expired)
		dest.writeString(token)
	}
	
	companion object CREATOR : Parcelable.Creator<AppUserGenerateCustomerTokenPayload> {
		/**
		 * Reads both strings back in the order writeToParcel wrote them; swapping the reads would
		 * swap expired and token.
		 */
		override fun createFromParcel(parcel: Parcel): AppUserGenerateCustomerTokenPayload {
			return AppUserGenerateCustomerTokenPayload(
				parcel.readString(),
				parcel.readString()
			)
		}
		
		override fun newArray(size: Int): Array<AppUserGenerateCustomerTokenPayload?> {
			return arrayOfNulls(size)
		}
	}
}
