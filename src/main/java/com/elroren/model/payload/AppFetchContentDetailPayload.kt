/*
 * Holds the detail record of one content item, filled by Gson through the JSON keys in the
 * SerializedName annotations, and lets it and its nested types pass through an Android Parcel.
 * Each Parcelable type writes its fields in a fixed order in writeToParcel, and its CREATOR reads
 * them back in that same order inside one constructor call. This works because Kotlin evaluates
 * constructor arguments left to right. A nullable number, boolean, nested object, map or object
 * list is written after an int flag, 0 for null and 1 for present, while strings and string lists
 * carry their own null marker. Adding, removing or reordering a field therefore needs matching
 * changes on both the write side and the read side.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Every property except openTime is nullable, so JSON that leaves out a key still gives an object;
 * openTime must be present both in the JSON and in the parcel.
 */
data class AppFetchContentDetailPayload(

	@SerializedName("content_action")
	val contentAction: String?,

	@SerializedName("content_active")
	val contentActive: Boolean?,

	@SerializedName("content_badge")
	val contentBadge: String?,

	@SerializedName("content_contact_number")
	val contentContactNumber: List<ContentLocationDetail.Phone>?,

	@SerializedName("content_description")
	val contentDescription: String?,

	@SerializedName("content_discount_price")
	val contentDiscountPrice: Int?,

	@SerializedName("content_email")
	val contentEmail: List<String?>?,

	@SerializedName("content_id")
	val contentId: Int?,

	@SerializedName("content_image_url")
	val contentImageUrl: String?,

	@SerializedName("content_location")
	val contentLocation: List<String?>?,

	@SerializedName("content_location_detail")
	val contentLocationDetail: String?,

	@SerializedName("content_location_site")
	val contentLocationSite: String?,

	@SerializedName("content_name")
	val contentName: String?,

	@SerializedName("content_price")
	val contentPrice: Int?,

	@SerializedName("content_short_description")
	val contentShortDescription: String?,

	@SerializedName("content_slug")
	val contentSlug: String?,

	@SerializedName("content_title")
	val contentTitle: String?,

	@SerializedName("content_variable")
	val contentVariable: ContentVariable?,

	@SerializedName("content_website")
	val contentWebsite: List<String?>?,

	@SerializedName("image_thumbnail_1_1")
	val imageThumbnail11: String?,

	@SerializedName("image_thumbnail_3_4")
	val imageThumbnail34: String?,

	@SerializedName("image_thumbnail_4_3")
	val imageThumbnail43: String?,

	@SerializedName("is_favorite")
	val isFavorite: Boolean?,

	@SerializedName("open_time")
	val openTime: String
):Parcelable {
	// Both strings are non-null, and the reader enforces this: a parcel holding a null id or url
	// fails with a NullPointerException when it is read.
	data class ContentVariable(

		@SerializedName("id")
		val id: String,

		@SerializedName("url")
		val url: String
	):Parcelable {
		override fun describeContents(): Int = 0

		/**
		 * Writes id first and url second, and createFromParcel reads them in that same order.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(id)
			dest.writeString(url)
		}

		/**
		 * Used directly by the outer CREATOR to read a nested ContentVariable inline, right after
		 * its presence flag.
		 */
		companion object CREATOR : Parcelable.Creator<ContentVariable> {
			override fun createFromParcel(parcel: Parcel): ContentVariable {
				return ContentVariable(
					parcel.readString()!!,
					parcel.readString()!!
				)
			}

			/**
			 * Parcel uses this to allocate typed arrays when it reads an array of these objects.
			 */
			override fun newArray(size: Int): Array<ContentVariable?> {
				return arrayOfNulls(size)
			}
		}
	}

	// Opening hours are kept as string-keyed maps rather than as the DayTimeMap and DayBooleanMap
	// classes declared below. This means any key Gson finds in the JSON object is kept, not only
	// the seven day names.
	data class ContentLocationDetail (
		@SerializedName("24hr")
		val allDay : Map<String, Boolean>?,

		@SerializedName("close")
		val close : Map<String, Boolean>?,

		@SerializedName("open_time")
		val openTime : Map<String, String>?,

		@SerializedName("close_time")
		val closeTime : Map<String, String>?,

		@SerializedName("location_name")
		val locationName : String?,

		@SerializedName("airport")
		val airport : String?,

		@SerializedName("terminal")
		val terminal : String?,

		@SerializedName("floor")
		val floor : String?,

		@SerializedName("area")
		val area : String?,

		@SerializedName("type")
		val type : String?,

		@SerializedName("zone")
		val zone : String?,

		@SerializedName("googleMap")
		val googleMap : String?,

		@SerializedName("status")
		val status : String?,

		@SerializedName("phone")
		val phone : List<Phone>?,

		@SerializedName("id")
		val id : Int?

	):Parcelable{
		/**
		 * Each day is a plain nullable string, so writeString and readString carry null without an
		 * extra flag.
		 */
		data class DayTimeMap(
			@SerializedName("Monday")
			val monday: String?,

			@SerializedName("Tuesday")
			val tuesday: String?,

			@SerializedName("Wednesday")
			val wednesday: String?,

			@SerializedName("Thursday")
			val thursday: String?,

			@SerializedName("Friday")
			val friday: String?,

			@SerializedName("Saturday")
			val saturday: String?,

			@SerializedName("Sunday")
			val sunday: String?
		):Parcelable{
			override fun describeContents(): Int = 0

			override fun writeToParcel(dest: Parcel, flags: Int) {
				dest.writeString(monday)
				dest.writeString(tuesday)
				dest.writeString(wednesday)
				dest.writeString(thursday)
				dest.writeString(friday)
				dest.writeString(saturday)
				dest.writeString(sunday)
			}

			companion object CREATOR : Parcelable.Creator<DayTimeMap> {
				override fun createFromParcel(parcel: Parcel): DayTimeMap {
					return DayTimeMap(
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString(),
						parcel.readString()
					)
				}

				override fun newArray(size: Int): Array<DayTimeMap?> {
					return arrayOfNulls(size)
				}
			}
		}

		/**
		 * A Parcel has no nullable boolean, so each day takes one int when it is null and two ints
		 * when it is not.
		 */
		data class DayBooleanMap(
			@SerializedName("Monday")
			val monday: Boolean?,

			@SerializedName("Tuesday")
			val tuesday: Boolean?,

			@SerializedName("Wednesday")
			val wednesday: Boolean?,

			@SerializedName("Thursday")
			val thursday: Boolean?,

			@SerializedName("Friday")
			val friday: Boolean?,

			@SerializedName("Saturday")
			val saturday: Boolean?,

			@SerializedName("Sunday")
			val sunday: Boolean?
		):Parcelable{
			override fun describeContents(): Int = 0

			override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
				// For example, monday = false writes 1 then 0, and monday = null writes just 0.
				if (monday == null) writeInt(0) else {
					writeInt(1)
					writeInt(if (monday) 1 else 0)
				}
				if (tuesday == null) writeInt(0) else {
					writeInt(1)
					writeInt(if (tuesday) 1 else 0)
				}
				if (wednesday == null) writeInt(0) else {
					writeInt(1)
					writeInt(if (wednesday) 1 else 0)
				}
				if (thursday == null) writeInt(0) else {
					writeInt(1)
					writeInt(if (thursday) 1 else 0)
				}
				if (friday == null) writeInt(0) else {
					writeInt(1)
					writeInt(if (friday) 1 else 0)
				}
				if (saturday == null) writeInt(0) else {
					writeInt(1)
					writeInt(if (saturday) 1 else 0)
				}
				if (sunday == null) writeInt(0) else {
					writeInt(1)
					writeInt(if (sunday) 1 else 0)
				}
			}

			companion object CREATOR : Parcelable.Creator<DayBooleanMap> {
				/**
				 * Each argument reads the flag first and reads the value only when the flag is
				 * non-zero, so a null day uses up one int and a set day uses up two.
				 */
				override fun createFromParcel(parcel: Parcel): DayBooleanMap {
					return DayBooleanMap(
						if (parcel.readInt() == 0) null else parcel.readInt() != 0,
						if (parcel.readInt() == 0) null else parcel.readInt() != 0,
						if (parcel.readInt() == 0) null else parcel.readInt() != 0,
						if (parcel.readInt() == 0) null else parcel.readInt() != 0,
						if (parcel.readInt() == 0) null else parcel.readInt() != 0,
						if (parcel.readInt() == 0) null else parcel.readInt() != 0,
						if (parcel.readInt() == 0) null else parcel.readInt() != 0
					)
				}

				override fun newArray(size: Int): Array<DayBooleanMap?> {
					return arrayOfNulls(size)
				}
			}
		}

		/**
		 * Phone writes no presence flag of its own. Whoever writes a list of phones writes the
		 * count first and then each entry inline.
		 */
		data class Phone(
			@SerializedName("prefix")
			val prefix: String?,

			@SerializedName("number")
			val number: String?
		):Parcelable{
			override fun describeContents(): Int = 0

			override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
				writeString(prefix)
				writeString(number)
			}

			companion object CREATOR : Parcelable.Creator<Phone> {
				override fun createFromParcel(parcel: Parcel): Phone {
					return Phone(
						parcel.readString(),
						parcel.readString()
					)
				}

				override fun newArray(size: Int): Array<Phone?> {
					return arrayOfNulls(size)
				}
			}
		}

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
			// A map is written as flag, size, then key and value pairs. For example, allDay =
			// {"Monday": true} becomes int 1, int 1, string "Monday", int 1.
			if (allDay == null) writeInt(0) else {
				writeInt(1)
				writeInt(allDay.size)
				// Entries are written in the map's iteration order. The reader rebuilds them into
				// a LinkedHashMap, which keeps that order.
				for ((key, value) in allDay) {
					writeString(key)
					writeInt(if (value) 1 else 0)
				}
			}
			if (close == null) writeInt(0) else {
				writeInt(1)
				writeInt(close.size)
				for ((key, value) in close) {
					writeString(key)
					writeInt(if (value) 1 else 0)
				}
			}
			if (openTime == null) writeInt(0) else {
				writeInt(1)
				writeInt(openTime.size)
				for ((key, value) in openTime) {
					writeString(key)
					writeString(value)
				}
			}
			if (closeTime == null) writeInt(0) else {
				writeInt(1)
				writeInt(closeTime.size)
				for ((key, value) in closeTime) {
					writeString(key)
					writeString(value)
				}
			}
			// These nine strings must stay in the order of the constructor parameters, because the
			// reader passes nine readString calls to it by position.
			writeString(locationName)
			writeString(airport)
			writeString(terminal)
			writeString(floor)
			writeString(area)
			writeString(type)
			writeString(zone)
			writeString(googleMap)
			writeString(status)
			if (phone == null) writeInt(0) else {
				writeInt(1)
				writeInt(phone.size)
				// Each phone is written with no separator, so the reader must use
				// Phone.createFromParcel exactly size times to stay in step with the stream.
				phone.forEach {
					it.writeToParcel(dest, flags)
				}
			}
			if (id == null) writeInt(0) else {
				writeInt(1)
				writeInt(id)
			}
		}

		companion object CREATOR : Parcelable.Creator<ContentLocationDetail> {
			/**
			 * The arguments follow the constructor order: four maps, nine strings, the phone list,
			 * then the id, each read in exactly the order writeToParcel wrote it.
			 */
			override fun createFromParcel(parcel: Parcel): ContentLocationDetail {
				return ContentLocationDetail(
					if (parcel.readInt() == 0) null else {
						// The size read here is used both as the initial capacity and as the
						// number of pairs to consume. Reading fewer or more pairs would shift
						// every field that follows.
						val size = parcel.readInt()
						LinkedHashMap<String, Boolean>(size).apply {
							repeat(size) {
								// Keys in this map are asserted non-null, so a null key written
								// for allDay fails here while reading.
								put(parcel.readString()!!, parcel.readInt() != 0)
							}
						}
					},
					if (parcel.readInt() == 0) null else {
						val size = parcel.readInt()
						LinkedHashMap<String, Boolean>(size).apply {
							repeat(size) {
								put(parcel.readString(), parcel.readInt() != 0)
							}
						}
					},
					if (parcel.readInt() == 0) null else {
						val size = parcel.readInt()
						LinkedHashMap<String, String>(size).apply {
							repeat(size) {
								put(parcel.readString(), parcel.readString())
							}
						}
					},
					if (parcel.readInt() == 0) null else {
						val size = parcel.readInt()
						LinkedHashMap<String, String>(size).apply {
							repeat(size) {
								put(parcel.readString(), parcel.readString())
							}
						}
					},
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else {
						val size = parcel.readInt()
						ArrayList<Phone>(size).apply {
							repeat(size) {
								// Reads the two strings of each phone in the order
								// Phone.writeToParcel wrote them.
								add(Phone.createFromParcel(parcel))
							}
						}
					},
					if (parcel.readInt() == 0) null else parcel.readInt()
				)
			}

			override fun newArray(size: Int): Array<ContentLocationDetail?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int = 0

	// The order of writes here defines the parcel layout and must match the argument order in
	// createFromParcel below, one field at a time.
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(contentAction)
		// For example, contentActive = true writes 1 then 1, and contentActive = null writes only
		// 0, which the reader turns back into null.
		if (contentActive == null) writeInt(0) else {
			writeInt(1)
			writeInt(if (contentActive) 1 else 0)
		}
		writeString(contentBadge)
		// Writes a flag, then the count, then each phone's prefix and number inline. A null list
		// and an empty list stay different: 0 versus 1 followed by 0.
		if (contentContactNumber == null) writeInt(0) else {
			writeInt(1)
			writeInt(contentContactNumber.size)
			contentContactNumber.forEach {
				it.writeToParcel(dest, flags)
			}
		}
		writeString(contentDescription)
		if (contentDiscountPrice == null) writeInt(0) else {
			writeInt(1)
			writeInt(contentDiscountPrice)
		}
		// writeStringList encodes a null list by itself, so no flag is written before it. On the
		// read side createStringArrayList pairs with it.
		writeStringList(contentEmail)
		if (contentId == null) writeInt(0) else {
			writeInt(1)
			writeInt(contentId)
		}
		writeString(contentImageUrl)
		writeStringList(contentLocation)
		writeString(contentLocationDetail)
		writeString(contentLocationSite)
		writeString(contentName)
		if (contentPrice == null) writeInt(0) else {
			writeInt(1)
			writeInt(contentPrice)
		}
		writeString(contentShortDescription)
		writeString(contentSlug)
		writeString(contentTitle)
		// Writes the flag, then the nested id and url directly into the same parcel, with no
		// separate object header.
		if (contentVariable == null) writeInt(0) else {
			writeInt(1)
			contentVariable.writeToParcel(dest, flags)
		}
		writeStringList(contentWebsite)
		writeString(imageThumbnail11)
		writeString(imageThumbnail34)
		writeString(imageThumbnail43)
		if (isFavorite == null) writeInt(0) else {
			writeInt(1)
			writeInt(if (isFavorite) 1 else 0)
		}
		// Written last with no flag, since openTime is non-null.
		writeString(openTime)
	}

	companion object CREATOR : Parcelable.Creator<AppFetchContentDetailPayload> {
		/**
		 * Each flagged field reads one int and reads its value only when that int is non-zero, in
		 * the same field order writeToParcel uses.
		 */
		override fun createFromParcel(parcel: Parcel): AppFetchContentDetailPayload {
			return AppFetchContentDetailPayload(
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				parcel.readString(),
				if (parcel.readInt() == 0) null else {
					val size = parcel.readInt()
					ArrayList<ContentLocationDetail.Phone>(size).apply {
						repeat(size) {
							add(ContentLocationDetail.Phone.createFromParcel(parcel))
						}
					}
				},
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.createStringArrayList(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.createStringArrayList(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else ContentVariable.createFromParcel(parcel),
				parcel.createStringArrayList(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<AppFetchContentDetailPayload?> {
			return arrayOfNulls(size)
		}
	}
}
