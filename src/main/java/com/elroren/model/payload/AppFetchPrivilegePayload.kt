/*
 * Holds one privilege record that Gson fills from snake_case JSON keys, and moves it between
 * Android components through a Parcel. Writing and reading must mirror each other exactly. The
 * nullable badge list goes first, framed by a presence flag and a count. Then come the eight
 * strings in one fixed order, with each badge taking three strings of its own. Reordering a write
 * in writeToParcel without the matching read in createFromParcel would shift every later value
 * into the wrong field.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppFetchPrivilegePayload(
    @SerializedName("privilege_badge")
    val privilegeBadge: List<PrivilegeBadge>?,

    @SerializedName("privilege_id")
    val privilegeId: String?,

    @SerializedName("privilege_publish_end")
    val privilegePublishEnd: String?,

    @SerializedName("privilege_publish_start")
    val privilegePublishStart: String?,

    @SerializedName("privilege_redeem_end")
    val privilegeRedeemEnd: String?,

    @SerializedName("privilege_redeem_start")
    val privilegeRedeemStart: String?,

    @SerializedName("privilege_status")
    val privilegeStatus: String?,

    @SerializedName("privilege_thumbnail")
    val privilegeThumbnail: String?,

    @SerializedName("privilege_title")
    val privilegeTitle: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a null badge list; otherwise 1, the count and the badges follow
        val badges = privilegeBadge
        if (badges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(badges.size)
            for (badge in badges) {
                badge.writeToParcel(dest, flags)
            }
        }
        dest.writeString(privilegeId)
        dest.writeString(privilegePublishEnd)
        dest.writeString(privilegePublishStart)
        dest.writeString(privilegeRedeemEnd)
        dest.writeString(privilegeRedeemStart)
        dest.writeString(privilegeStatus)
        dest.writeString(privilegeThumbnail)
        dest.writeString(privilegeTitle)
    }

    companion object CREATOR : Parcelable.Creator<AppFetchPrivilegePayload> {
        override fun createFromParcel(parcel: Parcel): AppFetchPrivilegePayload {
            // Reads the presence flag written by writeToParcel; any nonzero value means a list
            // follows, so a list of size 0 comes back empty rather than null.
            val badges = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<PrivilegeBadge>(count)
                // Each badge consumes exactly three strings, so the count decides where the
                // privilege strings begin in the parcel.
                repeat(count) {
                    list.add(PrivilegeBadge.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Constructor parameter order matches the write order, so these positional readString
            // calls land in the right fields, from privilegeId through privilegeTitle.
            return AppFetchPrivilegePayload(
                badges,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppFetchPrivilegePayload?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Badges are parcelled inline inside the parent by calling writeToParcel and CREATOR directly,
     * so no class name is written for them.
     */
    data class PrivilegeBadge(
        @SerializedName("badge_color")
        val badgeColor: String?,

        @SerializedName("badge_text")
        val badgeText: String?,

        @SerializedName("badge_text_color")
        val badgeTextColor: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The three strings are written in constructor order, which createFromParcel relies on
         * when reading them back positionally.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(badgeColor)
            dest.writeString(badgeText)
            dest.writeString(badgeTextColor)
        }

        companion object CREATOR : Parcelable.Creator<PrivilegeBadge> {
            override fun createFromParcel(parcel: Parcel): PrivilegeBadge {
                return PrivilegeBadge(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PrivilegeBadge?> {
                return arrayOfNulls(size)
            }
        }
    }
}
