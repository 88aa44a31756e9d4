/*
 * Carries two optional notification toggles that Gson maps to the flight_reminder and
 * flight_status keys.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppSettingUserNotificationRequest (
	@SerializedName("flight_reminder")val flightReminder : Boolean? = null,
	@SerializedName("flight_status")val flightStatus : Boolean? = null
)
