/*
 * Reads the remote configuration, cached as one JSON object under a single key in a private
 * preference file. Every getter re-reads that object and parses it into a string-to-string map,
 * then takes one entry from it. Structured entries (maintenance, version, deeplink and wifi) hold
 * JSON text that is parsed a second time into a model. A value that is a JSON object or array
 * makes the whole map parse fail, so nested settings must be stored as strings. Model getters
 * return null or an empty list on failure.
 */
package com.elroren.core_logic.utils

import android.content.Context
import android.content.SharedPreferences
import com.elroren.model.app.AppMaintenanceModel
import com.elroren.model.app.AppVersionModel
import com.elroren.model.app.DeeplinkConfigModel
import com.elroren.model.app.WifiConfigModel
import com.google.gson.Gson

class RemoteConfigPreference(context: Context) {

    private val preferences: SharedPreferences =
            context.getSharedPreferences(REMOTE_CONFIG_PREFERENCE, Context.MODE_PRIVATE)

    // Get raw config JSON
    private fun getRawConfig(): String? {
        // Defaults to an empty string, which Gson parses to null, so the map is null when nothing
        // is cached.
        return preferences.getString(REMOTE_CONFIG_KEY, EMPTY_STRING)
    }

    // Get maintenance config
    fun getMaintenanceConfig(): AppMaintenanceModel? {
        return try {
            val json = getRawConfig()
            val configMap = json?.let { Gson().fromJson<HashMap<String, String>>(it, ConfigMapToken().type) }
            // A missing entry becomes an empty string, and the second fromJson returns null for it
            // rather than throwing.
            val maintenanceConfig = configMap?.get(MAINTENANCE_BY_APP) ?: EMPTY_STRING

            Gson().fromJson<AppMaintenanceModel?>(
                    maintenanceConfig,
                    MaintenanceConfigToken().type
            )
        } catch (e: Exception) {
            null
        }
    }

    // Get app version
    fun getAppVersion(): AppVersionModel? {
        return try {
            val json = getRawConfig()
            val configMap = json?.let { Gson().fromJson<HashMap<String, String>>(it, VersionMapToken().type) }
            val appVersion = configMap?.get(APP_VERSION) ?: EMPTY_STRING

            Gson().fromJson<AppVersionModel?>(appVersion, AppVersionToken().type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns the entry for key, or key itself when the entry is absent or nothing is cached. For
     * example, an absent deeplink_config yields the text deeplink_config. Malformed cached JSON is
     * not caught here, so the Gson exception reaches the caller.
     */
    fun getConfigValue(key: String): String {
        val rawConfig = getRawConfig()
        val configMap: Map<String, String>? =
            rawConfig?.let { Gson().fromJson(it, ConfigValueMapToken().type) }

        var configValue: String = key
        configMap?.let {
            configValue = it[key] ?: key
        }
        return configValue
    }

    fun getButtonContentDetail(): String{
        val rawConfig = getRawConfig()

        val configMap: Map<String, String>? =
            rawConfig?.let { Gson().fromJson(it, ButtonMapToken().type) }

        // Uses the same fallback as getConfigValue with a fixed key: the literal
        // button_content_detail is returned when the entry is missing.
        var configValue = "button_content_detail"
        configMap?.let {
            configValue = it["button_content_detail"] ?: "button_content_detail"
        }

        return configValue
    }

    fun getDeeplinkConfigs(): List<DeeplinkConfigModel> {
        return try {
            // An absent entry comes back as the text deeplink_config, which is not a JSON array.
            // That parse error, like one from malformed raw config, is caught and gives an empty
            // list.
            val configJson = getConfigValue("deeplink_config")
            Gson().fromJson(configJson, DeeplinkConfigListToken().type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun getWifiConfig(): WifiConfigModel? {
        return try {
            val json = getRawConfig()
            val configMap = json?.let { Gson().fromJson<HashMap<String, String>>(it, WifiMapToken().type) }
            val wifiConfig = configMap?.get(WIFI_CONFIG) ?: EMPTY_STRING

            // Follows the same two-step parse as getMaintenanceConfig: the outer map first, then
            // the wifi_configuration string.
            Gson().fromJson<WifiConfigModel?>(wifiConfig, WifiConfigToken().type)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val EMPTY_STRING = ""
        private const val REMOTE_CONFIG_PREFERENCE = "REMOTE_CONFIG"
        private const val REMOTE_CONFIG_KEY = "REMOTE_CONFIG_KEY"
        private const val MAINTENANCE_BY_APP = "maintenance_by_app"
        private const val APP_VERSION = "app_version"
        private const val WIFI_CONFIG = "wifi_configuration"
    }
}
