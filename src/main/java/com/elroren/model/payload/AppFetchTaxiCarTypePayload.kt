/*
 * Describes one selectable taxi car type read by Gson from JSON, and is Parcelable so it can be
 * handed between Android components.
 */
package com.elroren.model.payload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null rather than
 * failing the parse.
 */
@Parcelize
data class AppFetchTaxiCarTypePayload(

	@field:SerializedName("car_type_baggage_size")
	val carTypeBaggageSize: String?,

	@field:SerializedName("car_type_capacity")
	val carTypeCapacity: Int?,

	@field:SerializedName("car_type_description")
	val carTypeDescription: String?,

	@field:SerializedName("car_type_id")
	val carTypeId: Int?,

	@field:SerializedName("car_type_name")
	val carTypeName: String?,

	@field:SerializedName("car_type_image")
	val carTypeImage: String?
): Parcelable
