/*
 * Reads values from one JSON object of string values, stored in its own private SharedPreferences
 * file. Each getter parses that whole JSON again on every call, then looks up one key. Values
 * under APP_VERSION and CONSENT_VARIABLE hold nested JSON that is parsed a second time into
 * models. When nothing is stored, the getter returns an empty string, Gson parses it to null, and
 * lookups fall back to the key or null.
 */
package com.elroren.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.elroren.model.app.AppVersionModel
import com.elroren.model.app.ConsentVariableModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.HashMap
import javax.inject.Inject

class RemoteConfigPreference @Inject constructor(
    @ApplicationContext context: Context,
) {
    companion object {
        private const val KEY_REMOTE_CONFIG = "REMOTE_CONFIG_KEY"
        private const val NAME_PREF = "REMOTE_CONFIG"
        /**
         * Keys inside the stored remote config JSON object, not SharedPreferences keys.
         */
        const val TAXI_INFORMATION = "taxi_information"
        const val TAXI_RATE_INFORMATION = "taxi_rate_information"
        const val BUTTON_CONTENT_DETAIL = "button_content_detail"
        const val APP_IDLE = "app_idle"
        const val APP_VERSION = "app_version"
        const val CONTENT_LIST_LIMIT = "content_list_limit"
        const val PRIVILEGE_DETAIL_URL = "privilege_detail_url"
        const val POINT_SYSTEM_URL = "point_system_url"
        const val LIST_OF_NOTIFICATION_INFO = "list_of_notification_info"
        const val CONSENT_VARIABLE = "consent_variable"
    }

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(
            NAME_PREF,
            Context.MODE_PRIVATE,
        )

    /**
     * Holds the raw JSON; setting it replaces the whole config, and apply() writes it
     * asynchronously.
     */
    var remoteConfig: String?
        get() = sharedPreferences.getString(KEY_REMOTE_CONFIG, "")
        set(value) {
            sharedPreferences.edit().putString(KEY_REMOTE_CONFIG, value).apply()
        }

    /**
     * Returns the key itself when the config is empty or lacks the key, so callers always get a
     * non-null string. Malformed JSON throws here, because this method has no catch.
     */
    fun getByKey(key: String): String {
        var remoteData: HashMap<String, String>? = null
        remoteConfig?.let {
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            remoteData = Gson().fromJson(it, type)
        }
        val result = remoteData?.get(key) ?: key
        return result
    }

    /**
     * Renaming the JVM getter avoids a signature clash with the getContentUrl() function, which
     * would otherwise compile to the same name.
     */
    @get:JvmName("contentUrlValue")
    val contentUrl: String
        get() = getContentUrl()

    fun getContentUrl(): String {
        var remoteData: HashMap<String, String>? = null
        remoteConfig?.let {
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            remoteData = Gson().fromJson(it, type)
        }
        val result = remoteData?.get(BUTTON_CONTENT_DETAIL) ?: BUTTON_CONTENT_DETAIL
        return result
    }

    /**
     * A missing APP_VERSION entry parses "" to null. Malformed JSON at either level is caught and
     * also gives null.
     */
    fun getAppVersion(): AppVersionModel? {
        return try {
            var remoteData: HashMap<String, String>? = null
            remoteConfig?.let {
                val type = object : TypeToken<HashMap<String, String>>() {}.type
                remoteData = Gson().fromJson(it, type)
            }
            val result: AppVersionModel? = Gson().fromJson(
                remoteData?.get(APP_VERSION) ?: "",
                object : TypeToken<AppVersionModel>() {}.type
            )
            result
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Works like getAppVersion but expects a JSON array under CONSENT_VARIABLE; a missing entry or
     * a parse error gives null.
     */
    fun getConsentVariable(): List<ConsentVariableModel>? {
        return try {
            var remoteData: HashMap<String, String>? = null
            remoteConfig?.let {
                val type = object : TypeToken<HashMap<String, String>>() {}.type
                remoteData = Gson().fromJson(it, type)
            }
            val result: List<ConsentVariableModel>? = Gson().fromJson(
                remoteData?.get(CONSENT_VARIABLE) ?: "",
                object : TypeToken<List<ConsentVariableModel>>() {}.type
            )
            result
        } catch (e: Exception) {
            null
        }
    }
}
