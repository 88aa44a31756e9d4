/*
 * Defines the profile area's navigation destinations, each a singleton with a fixed route string.
 * Screens that need input add a setArg helper that appends it after a slash.
 */
package com.elroren.profile.navigation

import com.elroren.profile.model.UpdateProfileModel
import com.elroren.shared.utils.toNavStringArgs

sealed class ProfileScreen(val route: String) {
    object ProfileInformationScreen: ProfileScreen("PROFILE_INFORMATION_SCREEN")
    object SettingScreen: ProfileScreen("SETTING_SCREEN")
    object ConsentSettingScreen: ProfileScreen("CONSENT_SETTING_SCREEN")
    object NotificationSettingScreen: ProfileScreen("NOTIFICATION_SETTING_SCREEN")
    object ChangeEmailScreen: ProfileScreen("CHANGE_EMAIL_SCREEN")
    object DeleteAccountSuccessScreen: ProfileScreen("DELETE_ACCOUNT_SUCCESS_SCREEN")

    object UpdateProfileScreen: ProfileScreen("UPDATE_PROFILE_SCREEN") {
        /**
         * toNavStringArgs turns the model into text, and that text becomes the single segment
         * after the route.
         */
        fun setArg(data: UpdateProfileModel) = "$route/${data.toNavStringArgs()}"
    }

    object AirportSupportScreen: ProfileScreen("AIRPORT_SUPPORT_SCREEN") {
        fun setArg(title: String) = "$route/$title"
    }
    object DeleteAccountScreen: ProfileScreen("DELETE_ACCOUNT_SCREEN") {
        fun setArg(email: String) = "$route/$email"
    }
    object PassengerGuideScreen: ProfileScreen("PASSENGER_GUIDE_SCREEN") {
        fun setArg(title: String) = "$route/$title"
    }

}
