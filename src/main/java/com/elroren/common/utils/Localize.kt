/*
 * Translates text keys through a lowercase-keyed map and stores the language list, all kept in
 * CommonSharedPreference. setLocalize saves the map as JSON and keeps it in memory. byKey reloads
 * that JSON from preferences while the in-memory map is empty.
 */
package com.elroren.common.utils

import com.elroren.model.payload.AppFetchLanguagePayload
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashMap
import java.util.Locale

class Localize(
    private val preference: CommonSharedPreference
) {
    private val gson = Gson()
    private var localMap = HashMap<String, String>()

    fun setLocalize(map: HashMap<String, String>) {
        val mapKeyLowerCase = map.mapKeys { it.key.lowercase(Locale.ROOT) }

        preference.localizeMap = gson.toJson(mapKeyLowerCase)
        this.localMap = mapKeyLowerCase as HashMap<String, String>
    }

    fun byKey(key: String): String {
        return try {
            // The in-memory map starts empty, so the first lookup after construction reads the
            // saved JSON. Any parse failure falls through to the catch and returns the key as
            // given.
            if (localMap.isEmpty()) {
                val type = object : TypeToken<HashMap<String, String>>() {}.type
                localMap = gson.fromJson(preference.localizeMap, type)
            }
            // Lookups ignore case, for example after storing "Hello" -> "Hi ", byKey("HELLO")
            // gives "Hi". A missing key returns the key itself in lowercase, so "Missing" gives
            // "missing".
            val value =
                localMap[key.lowercase(Locale.ROOT)]?.trim() ?: key.lowercase(Locale.getDefault())

            value
        } catch (e: Exception) {
            key
        }
    }

    fun getCurrentLanguage(): AppFetchLanguagePayload? {
        return preference.languageList.firstOrNull { it.key == preference.language }
    }

    fun setLanguageList(data: List<AppFetchLanguagePayload>) {
        preference.languageList = data
    }

    fun getLanguageList(): List<AppFetchLanguagePayload> {
        return preference.languageList
    }
}
