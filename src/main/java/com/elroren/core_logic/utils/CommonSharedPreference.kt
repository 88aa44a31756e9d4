/*
 * Stores session and user data in the SharedPreferences that SharedPrefsHelper exposes, created
 * lazily on first use, with typed getters and setters over fixed string keys. Plain values are
 * kept as strings. The profile, airport sites and language list are kept as Gson JSON and read
 * back through this package's TypeToken classes. Each structured getter catches exceptions and
 * returns null or an empty list instead. Single-key setters write with apply, while
 * removePreference and clearUserData write with commit.
 */
package com.elroren.core_logic.utils

import android.content.Context
import android.content.SharedPreferences
import com.elroren.model.payload.AirportSitePayload
import com.elroren.model.payload.AppFetchLanguagePayload
import com.elroren.model.payload.ProfilePayload
import com.google.gson.Gson
import session.AppSession

class CommonSharedPreference(val context: Context) {

    /**
     * Created on the first getPreferences call. It refers to helperLazy, which is declared below,
     * and this works because the lambda only runs on first access, after both fields are set.
     */
    private val preferencesLazy = lazy { helperLazy.value.encryptedSharedPreferences }
    private val helperLazy = lazy{
        SharedPrefsHelper(context)
    }

    private var languageList: List<AppFetchLanguagePayload> = arrayListOf()
    private var airportSites: List<AirportSitePayload>? = arrayListOf()

    private fun getPreferences(): SharedPreferences {
        return preferencesLazy.value
    }

    /**
     * Written with commit, so the removal is on disk when this returns. The boolean result of
     * commit is ignored.
     */
    fun removePreference(prefKey: String) {
        getPreferences().edit().run {
            remove(prefKey)
            commit()
        }
    }

    /**
     * Resets the login fields on a new AppSession instance, then removes the token, guest and user
     * keys in one commit. Keys not listed here, such as latest user, biometric token, language and
     * device name, are kept.
     */
    fun clearUserData() {
        val session = AppSession()
        session.userProfile = null
        session.loginData = null
        session.userName = ""
        session.isLoggedIn = false
        session.accountId = ""
        getPreferences().edit().run {
            remove(KEY_TOKEN)
            remove(GUEST_USER_NAME)
            remove(GUEST_ACCOUNT_ID)
            remove(KEY_USER_ID)
            remove(KEY_FIRST_TIME_HISTORY)
            remove(KEY_SET_PASSWORD)
            remove(KEY_HAS_PASSWORD)
            remove(KEY_USER_PROFILE)
            commit()
        }
    }

    /**
     * Falls back to en both when no language is stored and when getString returns null.
     */
    fun getLanguage(): String {
        return getPreferences().getString(KEY_LANGUAGE, DEFAULT_LANGUAGE) ?: DEFAULT_LANGUAGE
    }

    fun getUserProfile(): ProfilePayload? {
        try {
            // A missing profile yields an empty string, which Gson parses to null. Malformed JSON
            // is caught below and also yields null.
            val json = getPreferences().getString(KEY_USER_PROFILE, "") ?: ""
            return Gson().fromJson(json, ProfileToken().type)
        } catch (e: Exception) {
            return null
        }
    }

    fun getAirportSites(): List<AirportSitePayload>? {
        try {
            // Unlike the catch below, a missing entry returns null here, because Gson parses the
            // empty string to null. A parse failure instead returns an empty list, so callers must
            // handle both results.
            val json = getPreferences().getString(KEY_AIRPORT_SITE, "") ?: ""
            return Gson().fromJson(json, AirportSiteListToken().type)
        } catch (e: Exception) {
            return ArrayList()
        }
    }

    fun getLanguageList(): List<AppFetchLanguagePayload> {
        try {
            val json = getPreferences().getString(KEY_LANGUAGE_LIST, "") ?: ""
            if (json.isEmpty()) return ArrayList()
            // The !! turns a stored literal null into an exception, which the catch converts to an
            // empty list. As a result this method never returns null.
            return Gson().fromJson<List<AppFetchLanguagePayload>>(json, LanguageListToken().type)!!
        } catch (e: Exception) {
            return ArrayList()
        }
    }

    /**
     * Each plain getter returns an empty string both when the key is absent and when getString
     * returns null.
     */
    fun getToken(): String {
        return getPreferences().getString(KEY_TOKEN, EMPTY_STRING) ?: EMPTY_STRING
    }

    fun getLatestUser(): String {
        return getPreferences().getString(KEY_LATEST_USER, EMPTY_STRING) ?: EMPTY_STRING
    }

    fun getBiometricToken(): String {
        return getPreferences().getString(KEY_BIOMETRIC_TOKEN, EMPTY_STRING) ?: EMPTY_STRING
    }

    fun getUserId(): String {
        return getPreferences().getString(KEY_USER_ID, EMPTY_STRING) ?: EMPTY_STRING
    }

    fun getWifiTimestamp(): String {
        return getPreferences().getString(QTSIV_WIFI_TIMESTAMP, EMPTY_STRING) ?: EMPTY_STRING
    }

    fun getDeviceName(): String {
        return getPreferences().getString(DEVICE_NAME, EMPTY_STRING) ?: EMPTY_STRING
    }

    /**
     * These setters use apply, which updates the in-memory values at once and writes to disk in
     * the background. This differs from the commit used by removePreference and clearUserData.
     */
    fun setUserId(value: String) {
        getPreferences().edit().run {
            putString(KEY_USER_ID, value)
            apply()
        }
    }

    fun setBiometricToken(value: String) {
        getPreferences().edit().run {
            putString(KEY_BIOMETRIC_TOKEN, value)
            apply()
        }
    }

    fun setLatestUser(value: String) {
        getPreferences().edit().run {
            putString(KEY_LATEST_USER, value)
                .apply()
            apply()
        }
    }

    fun setFromLoginSocial(value: Boolean) {
        getPreferences().edit().run {
            putBoolean(KEY_IS_FROM_LOGIN_SOCIAL, value)
            apply()
        }
    }

    fun setUserProfile(payload: ProfilePayload?) {
        getPreferences().edit().run {
            // A null payload is serialized as the text null, which getUserProfile later parses
            // back to null.
            putString(KEY_USER_PROFILE, Gson().toJson(payload))
            apply()
        }
    }

    fun setToken(value: String) {
        getPreferences().edit().run {
            putString(KEY_TOKEN, value)
            apply()
        }
    }

    companion object {
        private const val EMPTY_STRING = ""
        private const val KEY_TOKEN = "token"
        private const val GUEST_USER_NAME = "guestUserName"
        private const val GUEST_ACCOUNT_ID = "guestAccountId"
        private const val KEY_USER_ID = "userId"
        private const val KEY_FIRST_TIME_HISTORY = "isFirstTimeMyFlightHistory"
        private const val KEY_SET_PASSWORD = "setPasswordFirstTime"
        private const val KEY_HAS_PASSWORD = "isHasPassword"
        private const val KEY_USER_PROFILE = "key_user_profile"
        private const val KEY_LANGUAGE = "language"
        private const val DEFAULT_LANGUAGE = "en"
        private const val KEY_AIRPORT_SITE = "key_airport_site"
        private const val KEY_LANGUAGE_LIST = "key_language_list"
        private const val KEY_LATEST_USER = "latestUser"
        private const val KEY_BIOMETRIC_TOKEN = "biometricToken"
        private const val QTSIV_WIFI_TIMESTAMP = "wifi_timestamp"
        private const val DEVICE_NAME = "deviceName"
        private const val KEY_IS_FROM_LOGIN_SOCIAL = "isFromLoginSocial"
    }
}
