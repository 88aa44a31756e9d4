/*
 * Paging request for share-flight templates that Gson can serialize and Android can pass through a
 * Parcel.
 */
package com.elroren.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppFetchShareFlightTemplateRequest(
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("offset")
    val offset: Int
):Parcelable{
    companion object CREATOR: Parcelable.Creator<AppFetchShareFlightTemplateRequest> {
        override fun createFromParcel(parcel: Parcel): AppFetchShareFlightTemplateRequest {
            // Reads the ints in the order writeToParcel wrote them, limit then offset. Changing
            // either order would swap the two values.
            return AppFetchShareFlightTemplateRequest(parcel.readInt(), parcel.readInt()) }

        override fun newArray(size: Int): Array<AppFetchShareFlightTemplateRequest?> {
            return arrayOfNulls(size) }
    }

    /**
     * Writes only the two ints. Any field added to the class must be written here and read back in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(limit)
        parcel.writeInt(offset)
    }

    override fun describeContents(): Int {
        // Zero because the parcel holds only ints and no file descriptors.
        return 0
    }
}
