package com.dorvomex.sdk.llprivate

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mapbox.mapboxsdk.geometry.LatLng
import org.json.JSONObject

// Readers for optional JSON fields of the venue files, in the call forms the extractors use.

@JvmName("extractStringPropertyOf")
internal fun JsonObject.extractStringPropertyIfExists(key: String): String? =
    get(key)?.takeUnless { it.isJsonNull }?.asString

internal fun extractStringPropertyIfExists(jsonObject: JsonObject, key: String): String? =
    jsonObject.extractStringPropertyIfExists(key)

@JvmName("extractBooleanPropertyOf")
internal fun JsonObject.extractBooleanPropertyIfExists(key: String, defaultValue: Boolean): Boolean =
    get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: defaultValue

internal fun extractBooleanPropertyIfExists(jsonObject: JsonObject, key: String, defaultValue: Boolean): Boolean =
    jsonObject.extractBooleanPropertyIfExists(key, defaultValue)

/** An absent key gives an empty list. */
internal fun extractJsonPropertyAsStringListIfExists(jsonObject: JsonObject, key: String): List<String> =
    jsonObject.get(key)?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asString } ?: emptyList()

/** [latitude, longitude], the order of the venue files' points. */
internal fun extractLatLngFromJsonArray(jsonArray: JsonArray) = LatLng(jsonArray[0].asDouble, jsonArray[1].asDouble)

/** "eat.coffee" gives ["eat", "coffee"]. */
internal fun splitDotNotation(dotNotation: String): List<String> = dotNotation.split(".")

internal fun JSONObject.convertJSONObjectToGsonJsonObject(): JsonObject = JsonParser.parseString(toString()).asJsonObject

internal fun JsonObject.convertGsonJsonObjectToJSONObject() = JSONObject(toString())
