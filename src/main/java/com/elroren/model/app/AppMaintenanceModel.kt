package com.elroren.model.app

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Timestamps stay raw strings, and every field, including isMaintenance, may be null.
 */
@Parcelize
data class AppMaintenanceModel(

    @field:b_2("announcementDisplayed")
    val announcementDisplayed: AnnouncementDisplayed?,

    @field:b_2("blockDisplayed")
    val blockDisplayed: BlockDisplayed?,

    @field:b_2("endTimestamp")
    val endTimestamp: String?,

    @field:b_2("isMaintenance")
    val isMaintenance: Boolean?,

    @field:b_2("startTimestamp")
    val startTimestamp: String?,
) : Parcelable {

    @Parcelize
    data class AnnouncementDisplayed(

        @field:b_2("imageUrlRatio3to1")
        val imageUrlRatio3to1: String?
    ) : Parcelable

    @Parcelize
    data class BlockDisplayed(

        @field:b_2("description")
        val description: String?,

        @field:b_2("imageUrlRatio16to9")
        val imageUrlRatio16to9: String?,

        @field:b_2("title")
        val title: String?
    ) : Parcelable
}
