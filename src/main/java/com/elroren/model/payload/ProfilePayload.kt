/*
 * Gson fills these nullable fields from the JSON keys named in each annotation, and the Parcelable
 * code lets an instance be passed between Android components. writeToParcel and
 * Creator.createFromParcel form one pair that must handle the same fields in the same order.
 * Strings go straight into the parcel. Each nullable Boolean or Int first writes a presence flag
 * and then its value. getUserPoint and isMember work out values from the raw fields without
 * changing them.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProfilePayload(
	@field:SerializedName("guest_account_id")
	val guestAccountId: String?,
	@field:SerializedName("user_account_id")
	val userAccountId: String?,
	@field:SerializedName("user_active")
	val userActive: Boolean?,
	@field:SerializedName("user_dob")
	val userDob: String?,
	@field:SerializedName("user_email")
	val userEmail: String?,
	@field:SerializedName("user_firstname")
	val userFirstname: String?,
	@field:SerializedName("user_lastname")
	val userLastname: String?,
	@field:SerializedName("user_mobile_number")
	val userMobileNumber: String?,
	@field:SerializedName("user_mobile_country_code")
	val userMobileCountryCode: String?,
	@field:SerializedName("user_mobile_number_format")
	val userMobileNumberFormat: String?,
	@field:SerializedName("user_nationality_code")
	val userNationalityCode: String?,
	@field:SerializedName("user_nationality_name")
	val userNationalityName: String?,
	@field:SerializedName("user_nickname")
	val userNickname: String?,
	@field:SerializedName("user_passport_id")
	val userPassportId: String?,
	@field:SerializedName("user_type")
	val userType: String?,
	@field:SerializedName("verify_email")
	val verifyEmail: Boolean?,
	@field:SerializedName("verify_mobile_number")
	val verifyMobileNumber: Boolean?,
	@field:SerializedName("notification_token")
	val notificationToken: String?,
	@field:SerializedName("user_point")
	private val userPoint: Int?
) : Parcelable {
	// Points are capped at 9999999; a missing value counts as 0
	fun getUserPoint(): Int = if ((userPoint ?: 0) > 9999999) 9999999 else userPoint ?: 0

	/**
	 * True only when userType is exactly "USER"; a null, another value or a different casing such
	 * as "user" gives false.
	 */
	val isMember: Boolean
		get() = userType == "USER"

	/**
	 * Returns 0 because the parcel holds no special objects such as file descriptors.
	 */
	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(guestAccountId)
		dest.writeString(userAccountId)
		// A nullable Boolean is written as a flag and then the value: null becomes the single int
		// 0, true becomes 1,1 and false becomes 1,0.
		if (userActive == null)
			dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(if (userActive) 1 else 0)
		}

		// writeString records null by itself, so the String fields need no presence flag.
		dest.writeString(userDob)
		dest.writeString(userEmail)
		dest.writeString(userFirstname)
		dest.writeString(userLastname)
		dest.writeString(userMobileNumber)
		dest.writeString(userMobileCountryCode)
		dest.writeString(userMobileNumberFormat)
		dest.writeString(userNationalityCode)
		dest.writeString(userNationalityName)
		dest.writeString(userNickname)
		dest.writeString(userPassportId)
		dest.writeString(userType)

		if (verifyEmail == null)
			dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(if (verifyEmail) 1 else 0)
		}

		if (verifyMobileNumber == null)
			dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(if (verifyMobileNumber) 1 else 0)
		}

		dest.writeString(notificationToken)

		// The raw, uncapped userPoint is written, so 12000000 survives the round trip and
		// getUserPoint still caps it to 9999999 after reading.
		if (userPoint == null)
			dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeInt(userPoint)
		}
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them; adding, removing or reordering a
	 * field on only one side shifts every read after it and corrupts the result.
	 */
	class Creator : Parcelable.Creator<ProfilePayload> {
		override fun createFromParcel(parcel: Parcel): ProfilePayload {
			val guestAccountId = parcel.readString()
			val userAccountId = parcel.readString()
			// The first readInt is the presence flag; the second read happens only when the flag
			// is nonzero, matching the one or two ints writeToParcel wrote.
			val userActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val userDob = parcel.readString()
			val userEmail = parcel.readString()
			val userFirstname = parcel.readString()
			val userLastname = parcel.readString()
			val userMobileNumber = parcel.readString()
			val userMobileCountryCode = parcel.readString()
			val userMobileNumberFormat = parcel.readString()
			val userNationalityCode = parcel.readString()
			val userNationalityName = parcel.readString()
			val userNickname = parcel.readString()
			val userPassportId = parcel.readString()
			val userType = parcel.readString()
			val verifyEmail = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val verifyMobileNumber = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val notificationToken = parcel.readString()
			// The same flag scheme for Int: 0 gives null, otherwise the next int is the point
			// value.
			val userPoint = if (parcel.readInt() == 0) null else parcel.readInt()

			return ProfilePayload(
				guestAccountId = guestAccountId,
				userAccountId = userAccountId,
				userActive = userActive,
				userDob = userDob,
				userEmail = userEmail,
				userFirstname = userFirstname,
				userLastname = userLastname,
				userMobileNumber = userMobileNumber,
				userMobileCountryCode = userMobileCountryCode,
				userMobileNumberFormat = userMobileNumberFormat,
				userNationalityCode = userNationalityCode,
				userNationalityName = userNationalityName,
				userNickname = userNickname,
				userPassportId = userPassportId,
				userType = userType,
				verifyEmail = verifyEmail,
				verifyMobileNumber = verifyMobileNumber,
				notificationToken = notificationToken,
				userPoint = userPoint
			)
		}

		/**
		 * Gives a typed array of the requested size with every slot null, for the platform to
		 * fill.
		 */
		override fun newArray(size: Int): Array<ProfilePayload?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ProfilePayload> = Creator()
	}
}
