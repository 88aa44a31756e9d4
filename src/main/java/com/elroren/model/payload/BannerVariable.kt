/*
 * Holds a banner id and url, read by Gson and sent between Android components as a Parcelable.
 * Both fields default to null when constructed in code.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannerVariable(
	@SerializedName("id")
	val id:String? = null,
	@SerializedName("url")
	val url: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(url)
	}
	
	companion object CREATOR: Parcelable.Creator<BannerVariable> {
		/**
		 * Reads id then url, matching the order in writeToParcel.
		 */
		override fun createFromParcel(parcel: Parcel): BannerVariable {
			return BannerVariable(
				parcel.readString(),
				parcel.readString()
			)
		}
		
		override fun newArray(size: Int): Array<BannerVariable?> {
			return arrayOfNulls(size)
		}
	}
}
