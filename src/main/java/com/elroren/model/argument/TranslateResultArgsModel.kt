/*
 * Holds a translation result and its source and target labels for passing between screens, and
 * @Parcelize generates the parcel code.
 */
package com.elroren.model.argument

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The SerializedName keys let Gson read and write these properties under fixed JSON names.
 */
@Parcelize
data class TranslateResultArgsModel(
    @SerializedName("keepSourcePrefix") var keepSourcePrefix: String,
    @SerializedName("sourceTitle") var sourceTitle: String,
    @SerializedName("keepTargetPrefix") var keepTargetPrefix: String,
    @SerializedName("targetTitle") var targetTitle: String,
    @SerializedName("translateResult") var translateResult: String,
    @SerializedName("selectFromIndex") var selectFromIndex: Int,
    @SerializedName("selectToIndex") var selectToIndex: Int
) : Parcelable
