/*
 * Keeps an install ID in shared preferences and replaces it with a fresh UUID when none is stored
 * or when the stored account ID differs from the given one. After that it checks whether app and
 * user properties must be sent, saves them for the account, and logs the analytics event on first
 * install or when that check says so.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R

open class InstallIDGeneratorImpl : InstallIDGenerator {

    private val llSharedPreferences = LLSharedPreferences()
    private val installIDKey = R.string.ll_shared_preferences_key_install_id
    private val accountIDKey = R.string.ll_shared_preferences_key_account_id

    /*
        Sends the app and user properties analytics event on first install or when forced
     */
    override suspend fun maybeGenerateNewInstallID(accountID: String) {
        val sharedPreferenceForInstallIDKeyExists = llSharedPreferences.sharedPreferenceForKeyExists(installIDKey)
        val sharedPreferenceForAccountIDKeyExists = llSharedPreferences.sharedPreferenceForKeyExists(accountIDKey)

        // Starts as true, so a missing stored account ID also counts as a mismatch.
        var accountIDsMismatch = true
        if (sharedPreferenceForAccountIDKeyExists) {
            val storedAccountID = llSharedPreferences.loadStringSharedPreference(accountIDKey)
            if (accountID == storedAccountID) {
                accountIDsMismatch = false
            }
        }
        // For example, with stored account "a" and given account "b", a new ID replaces the
        // existing one.
        if (sharedPreferenceForInstallIDKeyExists.not() || accountIDsMismatch) {
            llSharedPreferences.saveStringSharedPreference(installIDKey, generateInstallID())
        }
        
        val forceSendAppAndUserProperties = doLogAnalyticsEventAppAndUserProperties(accountID)
        saveAppAndUserProperties(accountID)

        // This uses the existence flag read at the start, so the ID just generated on first
        // install still triggers the event.
        if (sharedPreferenceForInstallIDKeyExists.not() || forceSendAppAndUserProperties) {
            logAnalyticsEvent(createAnalyticsEventJSONStringAppAndUserProperties())
        }
    }

    /**
     * Left open so that subclasses can change how IDs are produced.
     */
    open fun generateInstallID(): String {
        return generateUUID()
    }
}
