/*
 * Carries one app banner as Gson maps it from snake_case JSON keys, and implements Parcelable by
 * hand so it can travel in Android Bundles or Intents. writeToParcel writes the fields in a fixed
 * order, and CREATOR reads them back in that same order. Nullable Ints and the nested
 * BannerVariable get a 0/1 presence marker before their value. Strings need no marker because
 * writeString and readString carry null themselves.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppCoreFetchAppBannerPayload(
    @SerializedName("app_banner_id")
    val appBannerId: String?,
    @SerializedName("banner_action")
    val bannerAction: String?,
    @SerializedName("banner_active")
    val bannerActive: Int?,
    @SerializedName("banner_ga_name")
    val bannerGaName: String?,
    @SerializedName("banner_sorting_rank")
    val bannerSortingRank: Int?,
    @SerializedName("banner_url")
    val bannerUrl: String?,
    @SerializedName("banner_variable")
    val bannerVariable: BannerVariable?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?
) : Parcelable {
    /**
     * Nested id/url pair whose parcel layout is just two strings; the outer class writes and reads
     * it inline after its own presence marker.
     */
    data class BannerVariable(
        @SerializedName("id")
        val id: String?,
        @SerializedName("url")
        val url: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BannerVariable> {
                // Reads id then url, matching the write order; swapping them would quietly
                // exchange the two values.
                override fun createFromParcel(parcel: Parcel) = BannerVariable(
                    id = parcel.readString(),
                    url = parcel.readString()
                )

                override fun newArray(size: Int): Array<BannerVariable?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the parcel layout: createFromParcel must read in exactly this sequence,
     * so a new field has to go in at the same position in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appBannerId)
        dest.writeString(bannerAction)
        // Nullable values are preceded by a 0/1 presence marker
        if (bannerActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // bannerActive is a val, so the null check above smart-casts it to Int here.
            dest.writeInt(bannerActive)
        }
        dest.writeString(bannerGaName)
        if (bannerSortingRank == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bannerSortingRank)
        }
        dest.writeString(bannerUrl)
        if (bannerVariable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes straight into the same parcel with no length prefix, so the
            // reader must take exactly its two strings next.
            bannerVariable.writeToParcel(dest, flags)
        }
        dest.writeString(description)
        dest.writeString(imageUrl)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppCoreFetchAppBannerPayload> {
            // Each marker decides whether the next int is read. For bannerActive = 5 the parcel
            // holds 1 then 5 and both are read; for null it holds only 0 and one int is read.
            // Kotlin evaluates named arguments in the order written, which matches the write
            // order.
            override fun createFromParcel(parcel: Parcel) = AppCoreFetchAppBannerPayload(
                appBannerId = parcel.readString(),
                bannerAction = parcel.readString(),
                bannerActive = if (parcel.readInt() == 0) null else parcel.readInt(),
                bannerGaName = parcel.readString(),
                bannerSortingRank = if (parcel.readInt() == 0) null else parcel.readInt(),
                bannerUrl = parcel.readString(),
                bannerVariable = if (parcel.readInt() != 0) BannerVariable.CREATOR.createFromParcel(parcel) else null,
                description = parcel.readString(),
                imageUrl = parcel.readString(),
                name = parcel.readString(),
                title = parcel.readString(),
                type = parcel.readString()
            )

            // Used when unparcelling arrays; every slot starts as null.
            override fun newArray(size: Int): Array<AppCoreFetchAppBannerPayload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
