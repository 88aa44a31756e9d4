/*
 * Holds process-wide SDK settings in one mutable singleton, and some setters trigger side effects.
 * Setting applicationContext, or changing analyticsServerType while a context exists, schedules
 * the analytics event synchronizer unless the server type is NONE. Changing accountID runs
 * install-ID generation, and the caller's thread blocks until it finishes. Analytics user
 * properties are stored as one JSON string in shared preferences, and every change rewrites the
 * whole object and then logs an app-and-user-properties event. accountID must be set before
 * analyticsServerType is changed or user properties are touched, or requireAccountID throws.
 */
package com.dorvomex.sdk.llpublic

import android.content.Context
import android.util.Log
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLSharedPreferences
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventSynchronizer
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsServerType
import com.dorvomex.sdk.llprivate.createAnalyticsEventJSONStringAppAndUserProperties
import com.dorvomex.sdk.llprivate.isValidAnalyticsUserPropertyKey
import com.dorvomex.sdk.llprivate.isValidAnalyticsUserPropertyValue
import com.dorvomex.sdk.llprivate.llCacheDirForDorvoMex
import com.dorvomex.sdk.llprivate.llPrivateDI
import com.dorvomex.sdk.llprivate.logAnalyticsEvent
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class LLConfiguration {

    var doLogMapbox = false

    var doLogHTTP = false

    var darkMode = false

    var preventInfinitelyRepeatingAnimations = false

    var hideMapControls = false

    var hideDirectionsSummaryAccessibilityControls = false

    var hideDirectionsSummaryControls = false

    var doPreventDebouncingAnalyticsEvents = false

    var grabCustomerId: String? = null

    var grabStyles: Any? = null

    var preventInitialPanAndZoom = false

    var doShowAboutOnShake = false

    var assetStage = "PROD"

    var llUIThemeDefaultFilePathRelativeToAssetsDir = "dorvomex/lluithemes/default.json"

    var llUIThemeDarkFilePathRelativeToAssetsDir = "dorvomex/lluithemes/dark.json"

    var customActionsFilePathRelativeToAssetsDir = "dorvomex/llplaces/defaultLLCustomActions.json"

    var cachePrimer: List<String>? = listOf("gate")

    var maxSearchResults = 20

    var cameraAnimationDurationMilliseconds: Long = 250

    var distanceFromCurrentLocationToNavPathRequiredToRecalculateRouteInMeters = 10

    companion object {
        /**
         * The instance can be reassigned, and a replacement starts from the defaults with no
         * context or account.
         */
        var singleton = LLConfiguration()
    }

    fun requireApplicationContext(): Context {
        return applicationContext ?: throw IllegalStateException("LLConfiguration.applicationContext must be set before calling any LocusMaps Android SDK APIs")
    }

    var applicationContext: Context? = null
        set(value) {
            Log.d("dorvomex", "Atrius Wayfinder Android SDK |4.0.2| received applicationContext")

            // The field is assigned before scheduling so that
            // maybeScheduleAnalyticsEventSynchronizer sees the new context. Assigning null stores
            // null and schedules nothing.
            field = value

            maybeScheduleAnalyticsEventSynchronizer()
        }

    var accountID: String? = null
        set(accountID) {
            // Null is rejected, so once an ID is set it can only be replaced by another non-null
            // ID.
            if (accountID == null) {
                throw IllegalArgumentException("Wayfinder accountID cannot be set to null")
            }
            // Re-setting the same ID does nothing. A different ID blocks the calling thread until
            // the install ID generator has run for it.
            if (field != accountID) {
                field = accountID
                runBlocking {
                    llPrivateDI().installIDGenerator.maybeGenerateNewInstallID(accountID)
                }
            }
        }

    fun requireAccountID(): String {
        return accountID ?: throw IllegalStateException("LLConfiguration.accountID must be set before calling any LocusMaps Android SDK APIs")
    }

    var analyticsServerType = AnalyticsServerType.PRODUCTION
        set(analyticsServerType) {
            // Only a real change has side effects. The account check runs before the field is
            // assigned, so without an accountID the setter throws and the old server type stays.
            if (field != analyticsServerType) {

                requireAccountID()

                field = analyticsServerType

                // With NONE nothing is scheduled, but the event below is still logged.
                maybeScheduleAnalyticsEventSynchronizer()

                runBlocking {
                    logAnalyticsEvent(
                        createAnalyticsEventJSONStringAppAndUserProperties()
                    )
                }


            }
        }

    private fun maybeScheduleAnalyticsEventSynchronizer() {
        // Only schedule once a context is available and analytics are enabled
        if ((applicationContext != null) &&
            (analyticsServerType != AnalyticsServerType.NONE)
        ) {
            AnalyticsEventSynchronizer.scheduleAnalyticsEventSynchronizer(applicationContext!!)
        }
    }

    fun resetAnalyticsUserProperties() {

        // Clearing saves an empty JSON object rather than removing the key, then logs the
        // properties event.
        requireAccountID()

        runBlocking {
            saveAnalyticsUserPropertiesToSharedPreferencesAndLogAnalyticsEventAppAndUserProperties(
                JSONObject()
            )
        }

    }

    /**
     * Validates, merges into the stored properties, enforces a cap of 10 keys, then saves and
     * logs. For example, with 10 stored keys, setting an existing key keeps the count at 10 and
     * succeeds. A new non-null key makes 11 and throws before anything is saved. A null value
     * removes the key, taking 10 down to 9.
     */
    fun setAnalyticsUserPropertyString(key: String, value: String?) {

        //  Validate key and value
        if (!isValidAnalyticsUserPropertyKey(key)) {
            throw IllegalArgumentException("Analytics user property key should contain 1 to 128 alphanumeric characters or underscores and must start with an alphabetic character but got |$key|")
        }

        if (!isValidAnalyticsUserPropertyValue(value)) {
            throw IllegalArgumentException("Analytics user property values can be up to 128 characters long or be null but got |$value|")
        }

        //  Load existing analytics user properties in a JSON object
        requireAccountID()

        val llSharedPreferences = LLSharedPreferences()

        val ll_shared_preferences_key_analyticsUserProperties = R.string.ll_shared_preferences_key_analyticsUserProperties

        val userProperties = if (
            llSharedPreferences.sharedPreferenceForKeyExists(ll_shared_preferences_key_analyticsUserProperties)
        ) {
            val json =
                llSharedPreferences.loadStringSharedPreference(ll_shared_preferences_key_analyticsUserProperties)
            JSONObject(json)
        } else {
            JSONObject()
        }

        //  Remove old value
        if (userProperties.has(key)) {
            // Removing first lets a null value act as deletion and a non-null value replace the
            // old one.
            userProperties.remove(key)
        }

        //  Set key field
        if (value != null) {
            userProperties.put(key, value)
        }

        //  Validate remaining key and values
        if (userProperties.length() > 10) {
            throw IllegalArgumentException("Analytics user properties exceeds maximum number of properties |10| |$userProperties|")
        }

        //  Save JSON Object to shared preferences
        runBlocking {
            saveAnalyticsUserPropertiesToSharedPreferencesAndLogAnalyticsEventAppAndUserProperties(
                userProperties
            )
        }

    }

    /**
     * Overwrites the stored properties wholesale. The save completes before the event string is
     * built and logged.
     */
    private suspend fun saveAnalyticsUserPropertiesToSharedPreferencesAndLogAnalyticsEventAppAndUserProperties(
        userProperties: JSONObject
    ) {

        val llSharedPreferences = LLSharedPreferences()

        llSharedPreferences.saveStringSharedPreference(
            R.string.ll_shared_preferences_key_analyticsUserProperties,
            userProperties.toString()
        )

        logAnalyticsEvent(
            createAnalyticsEventJSONStringAppAndUserProperties()
        )

    }

    fun purgeDiskCache() {

        // Deletes the SDK cache directory and everything under it. The Boolean result of
        // deleteRecursively is discarded.
        llCacheDirForDorvoMex().deleteRecursively()

    }

    fun purgeDorvoMexSharedPreferences() {

        LLSharedPreferences().purgeDorvoMexSharedPreferences()

    }

}
