/*
 * Holds share-template data mapped from JSON by Gson and lets it be written to and rebuilt from an
 * Android Parcel. The outer payload writes its count and its template list, and each TemplateData
 * writes its optional Content, its optional Image and three strings. Each nested Creator reads the
 * fields back in exactly the order its writeToParcel wrote them. Nothing is shared between the
 * classes, so correctness depends only on the write and read sequences staying in step: any field
 * that is added, removed or reordered must change on both sides together.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppFetchShareFlightTemplatesPayload(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("templateData")
    val templateData: List<TemplateData>?
) : Parcelable {

    // Nullable values are written with a leading presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A count of 5 is written as the ints 1, 5, and null is written as the single int 0, which
        // Creator.createFromParcel reads first to decide whether a second int follows.
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        if (templateData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the items so the reader knows how many records to pull. A list
            // of two writes 1, 2 and then both records back to back, while an empty list writes 1,
            // 0 and so stays distinct from null.
            dest.writeInt(templateData.size)
            for (data in templateData) {
                // The element type is non-null, so items are written inline with no per-item
                // presence flag.
                data.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Zero means the payload carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    data class TemplateData(
        @SerializedName("content")
        val content: Content?,
        @SerializedName("created_at")
        val createdAt: String?,
        @SerializedName("image")
        val image: Image?,
        @SerializedName("template_id")
        val templateId: String?,
        @SerializedName("updated_at")
        val updatedAt: String?
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Content and Image have no null marker of their own, so they get presence flags,
            // while the strings rely on writeString, which records null itself.
            if (content == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                content.writeToParcel(dest, flags)
            }
            dest.writeString(createdAt)
            if (image == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                image.writeToParcel(dest, flags)
            }
            dest.writeString(templateId)
            dest.writeString(updatedAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<TemplateData> {
            override fun createFromParcel(parcel: Parcel): TemplateData {
                // Kotlin evaluates constructor arguments left to right, so the reads follow the
                // write order: flag and Content, createdAt, flag and Image, templateId, updatedAt.
                return TemplateData(
                    if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() != 0) Image.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TemplateData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TemplateData> = Creator()
        }

    }

    data class Image(
        @SerializedName("image_name")
        val imageName: String?,
        @SerializedName("image_thumbnail")
        val imageThumbnail: String?,
        @SerializedName("image_url")
        val imageUrl: String?
    ) : Parcelable {

        /**
         * writeString records null, so these three strings need no presence flags; Creator reads
         * them back in this same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(imageName)
            dest.writeString(imageThumbnail)
            dest.writeString(imageUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Image> = Creator()
        }

    }

    data class Content(
        @SerializedName("color_text_content")
        val colorTextContent: String?
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(colorTextContent)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                // The single string read here mirrors the single writeString in writeToParcel.
                return Content(parcel.readString())
            }

            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Content> = Creator()
        }
    }

    class Creator : Parcelable.Creator<AppFetchShareFlightTemplatesPayload> {
        override fun createFromParcel(parcel: Parcel): AppFetchShareFlightTemplatesPayload {
            // The first readInt is the presence flag, and the count is read as a second int only
            // when that flag is non-zero.
            val count = if (parcel.readInt() == 0) null else parcel.readInt()
            var templateData: ArrayList<TemplateData>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The capacity comes from the written size, so the list does not regrow while it
                // is filled.
                templateData = ArrayList(size)
                for (i in 0 until size) {
                    // TemplateData.CREATOR consumes exactly what TemplateData.writeToParcel wrote,
                    // which leaves the parcel positioned at the start of the next record.
                    templateData.add(TemplateData.CREATOR.createFromParcel(parcel))
                }
            }
            return AppFetchShareFlightTemplatesPayload(count, templateData)
        }

        override fun newArray(size: Int): Array<AppFetchShareFlightTemplatesPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppFetchShareFlightTemplatesPayload> = Creator()
    }
}
