/*
 * Holds one content shortcut parsed from JSON by Gson, with each property bound to the snake_case
 * key in its @SerializedName, and lets it travel through an Android Parcel. writeToParcel flattens
 * the fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The nested ShortcutVariable is written and read inline at the end.
 * Adding, removing or reordering a field on one side but not the other shifts every later read.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AppFetchContentShortcutPayload(
    @SerializedName("content_shortcut_id")
    val contentShortcutId: String?,
    @SerializedName("shortcut_action")
    val shortcutAction: String?,
    @SerializedName("shortcut_active")
    val shortcutActive: Boolean?,
    @SerializedName("shortcut_image")
    val shortcutImage: String?,
    @SerializedName("shortcut_name")
    val shortcutName: String?,
    @SerializedName("shortcut_ga_name")
    val shortcutGaName: String?,
    @SerializedName("shortcut_sorting_rank")
    val shortcutSortingRank: Int?,
    @SerializedName("shortcut_variable")
    val shortcutVariable: ShortcutVariable,
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        ShortcutVariable.CREATOR.createFromParcel(parcel),
    ) {
    }

    /**
     * Each nullable Boolean or Int takes one or two ints: true becomes 1 then 1, false becomes 1
     * then 0, null is a lone 0, and a sorting rank of 5 becomes 1 then 5. Strings go straight
     * through writeString, which carries null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentShortcutId)
        parcel.writeString(shortcutAction)
        if (shortcutActive == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (shortcutActive) 1 else 0)
        }
        parcel.writeString(shortcutImage)
        parcel.writeString(shortcutName)
        parcel.writeString(shortcutGaName)
        if (shortcutSortingRank == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(shortcutSortingRank)
        }
        // No presence flag comes before the nested object because shortcutVariable is non-null.
        // Its id and url follow the sorting rank directly, and the constructor reads them with
        // ShortcutVariable.CREATOR.
        shortcutVariable.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class ShortcutVariable(
        @SerializedName("id")
        val id: String?,
        @SerializedName("url")
        val url: String?,
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ShortcutVariable> {
            override fun createFromParcel(parcel: Parcel): ShortcutVariable {
                return ShortcutVariable(parcel)
            }

            override fun newArray(size: Int): Array<ShortcutVariable?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Android looks up the Parcelable factory by the static name CREATOR, and this named companion
     * object supplies it. newArray returns an array of the requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<AppFetchContentShortcutPayload> {
        override fun createFromParcel(parcel: Parcel): AppFetchContentShortcutPayload {
            return AppFetchContentShortcutPayload(parcel)
        }

        override fun newArray(size: Int): Array<AppFetchContentShortcutPayload?> {
            return arrayOfNulls(size)
        }
    }
}
