/*
 * Maps one JSON entry through Gson's SerializedName keys into a minimum version tied to a feature,
 * plus title, image, description and button text.
 */
package com.elroren.model.app

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so keys missing from the JSON come through as null; Parcelize generates
 * the Parcelable code.
 */
@Parcelize
data class ForceUpdateByFeatureModel(
    @SerializedName("minimumVersion") val minimumVersion: String?,
    @SerializedName("feature") val feature: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("imageURL") val imageURL: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("button") val button: String?
) : Parcelable
