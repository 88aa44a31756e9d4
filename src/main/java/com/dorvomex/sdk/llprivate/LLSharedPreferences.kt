/*
 * Keeps SDK values as strings in one private SharedPreferences file, whose name comes from a
 * resource formatted with "2". Booleans and strings are Gson-encoded to JSON under keys taken from
 * string resources. Their loaders throw IllegalArgumentException when the key is absent. The
 * per-venue and per-queue-type helpers store and return raw text instead, giving null when nothing
 * was saved. Every call resolves the context through `llConfig().requireApplicationContext()`, so
 * that context must be available first.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.dorvomex.sdk.R

internal class LLSharedPreferences {

    /**
     * Only checks presence and never parses the value. After `saveStringSharedPreference(id,
     * null)` the key holds the JSON text `null`, so this still returns true.
     */
    fun sharedPreferenceForKeyExists(keyResId: Int): Boolean {
        val sharedPreferences = getSharedPreferences()
        val key = llConfig().requireApplicationContext().getString(keyResId)
        val jsonFromSharedPreferences = sharedPreferences.getString(key, null)
        return null != jsonFromSharedPreferences
    }

    /**
     * Throws only when the key is missing. Stored text that is not valid JSON fails inside Gson's
     * own parsing instead.
     */
    @Throws(IllegalArgumentException::class)
    fun loadBooleanSharedPreference(keyResId: Int): Boolean {
        val sharedPreferences = getSharedPreferences()
        val key = llConfig().requireApplicationContext().getString(keyResId)
        val jsonFromSharedPreferences = sharedPreferences.getString(key, null)
        return if (null != jsonFromSharedPreferences) {
            val gson = GsonBuilder().create()
            gson.fromJson(jsonFromSharedPreferences, Boolean::class.java)
        } else {
            throw IllegalArgumentException("No existing shared preference for key [$key]")
        }
    }

    /**
     * Fails in two ways: the key is absent, or the stored JSON is `null`, which Gson decodes to
     * null and the elvis turns into an exception. A stored value of "abc" in quotes decodes to
     * abc.
     */
    @Throws(IllegalArgumentException::class)
    fun loadStringSharedPreference(keyResId: Int): String {
        val sharedPreferences = getSharedPreferences()
        val key = llConfig().requireApplicationContext().getString(keyResId)
        val jsonFromSharedPreferences = sharedPreferences.getString(key, null)
        return if (null != jsonFromSharedPreferences) {
            val gson = GsonBuilder().create()
            gson.fromJson(jsonFromSharedPreferences, String::class.java)
                ?: throw IllegalArgumentException("Null shared preference value for key [$key]")
        } else {
            throw IllegalArgumentException("No existing shared preference for key [$key]")
        }
    }

    fun saveBooleanSharedPreference(keyResId: Int, value: Boolean) {
        val gson = GsonBuilder().create()
        val json = gson.toJson(value, Boolean::class.java)
        val key = llConfig().requireApplicationContext().getString(keyResId)
        saveSharedPreferenceKeyValuePair(key, json)
    }

    /**
     * A null value is written as the JSON text `null`. The key then exists, but
     * `loadStringSharedPreference` throws for it.
     */
    fun saveStringSharedPreference(keyResId: Int, value: String?) {
        val gson = GsonBuilder().create()
        val json = gson.toJson(value, String::class.java)
        val key = llConfig().requireApplicationContext().getString(keyResId)
        saveSharedPreferenceKeyValuePair(key, json)
    }

    /**
     * Returns the stored text unchanged, without Gson decoding, or null if nothing was saved for
     * this venue.
     */
    fun loadSearchResults_RecentSearchResults_Data_json(venueId: String) : String? {
        val sharedPreferences = getSharedPreferences()
        val key = computeSearchResults_RecentSearchResults_Data_JsonSharedPreferenceKey(venueId)
        val jsonFromSharedPreferences = sharedPreferences.getString(key, null)
        return jsonFromSharedPreferences
    }

    /**
     * Stores the text as given, with no JSON encoding, so the caller must pass already-serialized
     * data.
     */
    fun saveSearchResults_RecentSearchResults_Data_json(venueId: String, searchResults_RecentSearchResults_Data_json: String) {
        val key = computeSearchResults_RecentSearchResults_Data_JsonSharedPreferenceKey(venueId)
        saveSharedPreferenceKeyValuePair(key, searchResults_RecentSearchResults_Data_json)
    }

    /**
     * The resource string is formatted with `venueId`, so each venue gets its own key in the same
     * file.
     */
    private fun computeSearchResults_RecentSearchResults_Data_JsonSharedPreferenceKey(venueId: String): String {
        return llConfig().requireApplicationContext().getString(R.string.ll_shared_preferences_key_recent_search_results_data_for_venue, venueId)
    }

    fun loadQueueSubtypesSelected_json(queueTypeId: String) : String? {
        val sharedPreferences = getSharedPreferences()
        val key = computeQueueSubtypesSelected_jsonSharedPreferenceKey(queueTypeId)
        val jsonFromSharedPreferences = sharedPreferences.getString(key, null)
        return jsonFromSharedPreferences
    }

    fun saveQueueSubtypesSelected_json(queueTypeId: String, secTypes_json: String) {
        val key = computeQueueSubtypesSelected_jsonSharedPreferenceKey(queueTypeId)
        saveSharedPreferenceKeyValuePair(key, secTypes_json)
    }

    /**
     * Formats the queue-type resource with `queueTypeId`, giving one key per queue type.
     */
    private fun computeQueueSubtypesSelected_jsonSharedPreferenceKey(queueTypeId: String): String {
        return llConfig().requireApplicationContext().getString(R.string.ll_shared_preferences_key_security_types_selected_data_for_queuetype, queueTypeId)
    }

    /**
     * Clears every key in this file, including all per-venue and per-queue-type entries. Any
     * exception is logged as a warning, not rethrown.
     */
    fun purgeDorvoMexSharedPreferences() {
        try {
            val sharedPreferences = getSharedPreferences()
            val editor = sharedPreferences.edit()
            editor.clear()
            editor.apply()
        } catch (e: Exception) {
            llLogWarning(e)
        }
    }

    /**
     * `apply()` updates the in-memory preferences at once and writes to disk in the background,
     * without reporting failure.
     */
    private fun saveSharedPreferenceKeyValuePair(key: String, json: String) {
        val sharedPreferencesEditor = getSharedPreferencesEditor()
        sharedPreferencesEditor.putString(key, json)
        sharedPreferencesEditor.apply()
    }

    private fun getSharedPreferencesEditor(): SharedPreferences.Editor {
        return getSharedPreferences().edit()
    }

    private fun getSharedPreferences(): SharedPreferences {
        val context = llConfig().requireApplicationContext()
        // The file name resource is formatted with the storage version "2"
        val sharedPreferencesName = context.getString(R.string.ll_shared_preferences_file_name, "2")
        return context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
    }
}
