/*
 * Holds the app's maintenance state as Gson reads it from JSON: a flag, start and end timestamps,
 * and two nested groups. One group carries a 3:1 image URL, and the other a title, description and
 * 16:9 image URL. Every class is Parcelable and every field is nullable, so a missing key gives
 * null.
 */
package com.elroren.model.app

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppMaintenanceModel(

    @field:SerializedName("announcementDisplayed")
    val announcementDisplayed: AnnouncementDisplayed?,

    @field:SerializedName("blockDisplayed")
    val blockDisplayed: BlockDisplayed?,

    @field:SerializedName("endTimestamp")
    val endTimestamp: String?,

    @field:SerializedName("isMaintenance")
    val isMaintenance: Boolean?,

    @field:SerializedName("startTimestamp")
    val startTimestamp: String?,
) : Parcelable {

    @Parcelize
    data class AnnouncementDisplayed(

        @field:SerializedName("imageUrlRatio3to1")
        val imageUrlRatio3to1: String?
    ) : Parcelable

    @Parcelize
    data class BlockDisplayed(

        @field:SerializedName("description")
        val description: String?,

        @field:SerializedName("imageUrlRatio16to9")
        val imageUrlRatio16to9: String?,

        @field:SerializedName("title")
        val title: String?
    ) : Parcelable
}
