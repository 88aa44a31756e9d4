/*
 * Keeps the app's persisted session and settings values in one EncryptedSharedPreferences file and
 * exposes each value as a property whose getter reads the stored entry and whose setter writes it
 * back. Strings default to empty, most flags default to false and language defaults to "en". The
 * language list and the user profile are stored as Gson JSON, decoded on each read, and a parse
 * failure becomes an empty list or null. The encrypted store is created lazily on first access,
 * which also creates or loads the master key in the Android keystore. The clearing methods remove
 * the token alone, one given key, or a set of account-related keys.
 */
package com.elroren.common.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.elroren.model.payload.AppFetchLanguagePayload
import com.elroren.model.payload.ProfilePayload
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CommonSharedPreference(private val context: Context) {

    /**
     * Built once, on first use, and that first access pays the keystore and file setup cost. Key
     * names are encrypted deterministically with AES256-SIV so that lookups by name still work,
     * and values are encrypted with AES256-GCM.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        val masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        EncryptedSharedPreferences.create(
            SECURITY_SHARE_PREFERENCE_FILE,
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    }

    /**
     * Falls back to "en" both when the key is absent and when the stored value is null.
     */
    var language: String
        get() = sharedPreferences.getString(
            KEY_LANGUAGE, "en"
        ) ?: "en"
        set(language) {
            sharedPreferences.edit { putString(KEY_LANGUAGE, language) }
        }

    /* To get the list of language response */
    var languageList: List<AppFetchLanguagePayload> = ArrayList()
        get() {
            // Each read decodes the stored JSON afresh. A missing key gives an empty string, Gson
            // parses that to null and the elvis returns an empty list; malformed JSON throws, and
            // the catch also returns an empty list.
            return try {
                val languageList = sharedPreferences.getString(
                    KEY_LANGUAGE_LIST, ""
                ) ?: ""

                // The anonymous TypeToken keeps the element type at runtime, so Gson builds
                // AppFetchLanguagePayload objects instead of generic maps.
                Gson().fromJson<List<AppFetchLanguagePayload>>(
                    languageList,
                    object : TypeToken<List<AppFetchLanguagePayload>>() {}.type
                ) ?: arrayListOf()
            } catch (ex: Exception) {
                arrayListOf()
            }
        }
        set(languageList) {
            field = languageList
            // edit without commit = true applies asynchronously, so the disk write may finish
            // after this setter returns.
            sharedPreferences.edit { putString(KEY_LANGUAGE_LIST, Gson().toJson(languageList)) }
        }
    /**
     * Method form of the token read; it delegates to the property below.
     */
    fun getAccessToken(): String = accessToken

    /**
     * The getter is renamed on the JVM because the property's default getter name would clash with
     * the getAccessToken function above.
     */
    @get:JvmName("accessTokenValue")
    var accessToken: String
        get() = sharedPreferences.getString(KEY_TOKEN, "") ?: ""
        set(token) {
            sharedPreferences.edit{ putString(KEY_TOKEN, token) }
        }
    var notificationToken: String
        get() = sharedPreferences.getString(KEY_FCM_TOKEN, "") ?: ""
        set(value) {
            sharedPreferences.edit { putString(KEY_FCM_TOKEN, value) }
        }
    var hasPassword: Boolean
        get() = sharedPreferences.getBoolean(
            KEY_HAS_PASSWORD, false
        )
        set(value) {
            sharedPreferences.edit { putBoolean(KEY_HAS_PASSWORD, value) }
        }
    var guestUserName: String
        get() = sharedPreferences.getString(KEY_GUEST_USER_NAME, "") ?: ""
        set(value) {
            sharedPreferences.edit { putString(KEY_GUEST_USER_NAME, value) }
        }
    var guestAccountId: String
        get() = sharedPreferences.getString(KEY_GUEST_ACCOUNT_ID, "") ?: ""
        set(value) {
            sharedPreferences.edit { putString(KEY_GUEST_ACCOUNT_ID, value) }
        }
    var deviceName: String
        get() = sharedPreferences.getString(KEY_DEVICE_NAME, "") ?: ""
        set(value) {
            sharedPreferences.edit { putString(KEY_DEVICE_NAME, value) }
        }
    var userId: String
        get() = sharedPreferences.getString(KEY_USER_ID, "") ?: ""
        set(value) {
            sharedPreferences.edit { putString(KEY_USER_ID, value) }
        }
    var biometricToken: String
        get() = sharedPreferences.getString(KEY_BIOMETRIC_TOKEN, "") ?: ""
        set(value) {
            sharedPreferences.edit { putString(KEY_BIOMETRIC_TOKEN, value) }
        }
    var latestUser: String
        get() = sharedPreferences.getString(KEY_LATEST_USER, "") ?: ""
        set(value) {
            sharedPreferences.edit { putString(KEY_LATEST_USER, value) }
        }
    var isShowWelcomeNewMemberFirstTimeOnly: Boolean
        get() = sharedPreferences.getBoolean(KEY_SHOW_WELCOME_FIRSTTIME, false)
        set(value) {
            sharedPreferences.edit { putBoolean(KEY_SHOW_WELCOME_FIRSTTIME, value) }
        }
    /**
     * Unlike the other flags this defaults to true, so the first read after install, or after
     * clearPreferences removes the key, returns true.
     */
    var isShowSetPasswordFirstTimeOnly: Boolean
        get() = sharedPreferences.getBoolean(KEY_SHOW_SETPASS_FIRSTTIME, true)
        set(value) {
            sharedPreferences.edit { putBoolean(KEY_SHOW_SETPASS_FIRSTTIME, value) }
        }
    var isFromLoginSocial: Boolean
        get() = sharedPreferences.getBoolean(
            KEY_LOGIN_SOCIAL, false
        )
        set(value) {
            sharedPreferences.edit { putBoolean(KEY_LOGIN_SOCIAL, value) }
        }
    var localizeMap: String
        get() = sharedPreferences.getString(
            KEY_LOCALIZE, ""
        ) ?: ""
        set(localizeMap) {
            sharedPreferences.edit { putString(KEY_LOCALIZE, localizeMap) }
        }
    var isFirstTimeMyFlightHistory: Boolean
        get() = sharedPreferences.getBoolean(
            KEY_FIRST_TIME_MY_FLIGHT_HISTORY, false
        )
        set(value) {
            sharedPreferences.edit { putBoolean(KEY_FIRST_TIME_MY_FLIGHT_HISTORY, value) }
        }
    var showDateSoftUpdate: String
        get() = sharedPreferences.getString(KEY_DATE_SHOWN_SOFT_UPDATE, "") ?: ""
        set(value) {
            sharedPreferences.edit{ putString(KEY_DATE_SHOWN_SOFT_UPDATE, value) }
        }
    fun getUserProfile(): ProfilePayload? = userProfile

    /**
     * Renamed for the same JVM signature clash as accessToken, this time with getUserProfile.
     */
    @get:JvmName("userProfileValue")
    var userProfile: ProfilePayload?
        get() {
            // A missing or empty value makes Gson return null, and malformed JSON is caught and
            // also yields null, so callers cannot tell absence from a decode failure.
            return try {
                val profileData = sharedPreferences.getString(
                    KEY_USER_PROFILE, ""
                ) ?: ""

                Gson().fromJson(
                    profileData,
                    object : TypeToken<ProfilePayload?>() {}.type
                )
            } catch (exception: Exception) {
                null
            }
        }
        set(profile) {
            // Gson writes a null profile as the text null, which the getter parses back to null.
            sharedPreferences.edit { putString(KEY_USER_PROFILE, Gson().toJson(profile)) }
        }

    fun clearPreferencesByKey(prefKey: String) {
        // commit writes synchronously, so this blocks until the removal is on disk.
        sharedPreferences.edit().remove(prefKey).commit()
    }

    fun clearTokenPreferences() {
        // Removes only the access token, synchronously; all other session values stay.
        sharedPreferences.edit().remove(KEY_TOKEN).commit()
    }

    fun clearPreferences() {
        // Removes the account keys in one synchronous commit. The language, language list, device
        // name, notification token, biometric token, latest user, social-login flag, localize map,
        // welcome flag and soft-update date are kept.
        sharedPreferences.edit(commit = true) {
            remove(KEY_TOKEN)
            remove(KEY_GUEST_USER_NAME)
            remove(KEY_GUEST_ACCOUNT_ID)
            remove(KEY_USER_ID)
            remove(KEY_FIRST_TIME_MY_FLIGHT_HISTORY)
            // Once removed, this flag reads as true again through its default.
            remove(KEY_SHOW_SETPASS_FIRSTTIME)
            remove(KEY_HAS_PASSWORD)
            remove(KEY_USER_PROFILE)
        }
    }

    /**
     * Only the public key constants can be named from outside the class, for example when calling
     * clearPreferencesByKey.
     */
    companion object {
        private const val SECURITY_SHARE_PREFERENCE_FILE = "aot-security-pref"
        const val KEY_FCM_TOKEN = "fcm_token"
        const val KEY_HAS_PASSWORD = "isHasPassword"
        const val KEY_BIOMETRIC_TOKEN = "biometricToken"
        private const val KEY_TOKEN = "token"
        private const val KEY_LANGUAGE = "language"
        const val KEY_LANGUAGE_LIST = "key_language_list"
        private const val KEY_GUEST_USER_NAME = "guestUserName"
        private const val KEY_GUEST_ACCOUNT_ID = "guestAccountId"
        private const val KEY_DEVICE_NAME = "deviceName"
        private const val KEY_USER_ID = "userId"
        const val KEY_LATEST_USER = "latestUser"
        private const val KEY_LOGIN_SOCIAL = "isFromLoginSocial"
        private const val KEY_LOCALIZE = "localize"
        private const val KEY_FIRST_TIME_MY_FLIGHT_HISTORY = "isFirstTimeMyFlightHistory"
        private const val KEY_SHOW_WELCOME_FIRSTTIME = "welcomeFirstTime"
        private const val KEY_SHOW_SETPASS_FIRSTTIME = "setPasswordFirstTime"
        const val KEY_USER_PROFILE = "key_user_profile"
        private const val KEY_DATE_SHOWN_SOFT_UPDATE = "dateShownSoftUpdate"
    }
}
