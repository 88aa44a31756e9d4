package com.dorvomex.sdk.llprivate

import android.graphics.Color
import android.graphics.Typeface
import android.location.Location
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.dorvomex.sdk.llpublic.LLLatLng
import com.dorvomex.sdk.llpublic.LLNavigationPointForPosition
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.geometry.LatLng
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

// Helper functions that convert and parse map, location, navigation and theme data for the SDK.

internal fun makeLLLocationForPosition(
    llNavigationPoint: LLNavigationPointForPosition,
    buildings: List<Building>
): LLLocation {
    val latLng = LatLng(llNavigationPoint.latitude, llNavigationPoint.longitude)
    val level = findLevelById(buildings, llNavigationPoint.levelID)
    return LLLocation(latLng, level, 0, llNavigationPoint.name)
}

@Suppress("SpellCheckingInspection")
internal fun makeLocationFromLatLng(latLng: LatLng): Location {
    // Only latitude and longitude are set. Every other Location field keeps its default.
    val location = Location("")
    location.latitude = latLng.latitude
    location.longitude = latLng.longitude
    return location
}

internal fun mapboxImageID(poiID: String): String {
    // POI "123" becomes "llcustom:123", which keeps these image ids apart from other style images.
    return "llcustom:$poiID"
}

internal fun mapboxLatLngToLLatLng(latLng: LatLng?): LLLatLng? {
    return latLng?.let { LLLatLng(it) }
}

internal fun maybeExtractHiddenPOIIDFromQuery(query: String?): String? {
    val trimmedQuery = query?.trim()
    return if (trimmedQuery != null) {
        val result = if (trimmedQuery.contains(HIDDEN_POI_ID_QUERY_REGEX)) {
            // The regex matched just above, so find() cannot return null here. The regex must
            // define a capture group 1 holding the POI id.
            HIDDEN_POI_ID_QUERY_REGEX.find(trimmedQuery)!!.groupValues[1]
        } else {
            try {
                val json = JsonParser.parseString(trimmedQuery).asJsonObject
                val poiIdElement = json.get("poiId")
                // Only a string poiId is accepted. A numeric value such as {"poiId": 123} yields
                // null, not "123".
                if (poiIdElement != null && poiIdElement.isJsonPrimitive && (poiIdElement as JsonPrimitive).isString) {
                    poiIdElement.asString
                } else {
                    null
                }
            }
            // IllegalStateException: thrown when the query is not a JSON object
            catch (e: JsonParseException) {
                null
            } catch (e: IllegalStateException) {
                null
            }
        }
        result
    } else {
        // No poiId present
        null
    }
}

internal fun maybeExtractSimPositionFromString(buildings: List<Building>, strSimPosition: String?): CurrentLocation? {
    return if (!strSimPosition.isNullOrBlank()) {
        // Malformed JSON propagates Gson's exception. Only blank or null input returns null.
        val json = JsonParser.parseString(strSimPosition).asJsonObject
        val simPositionJSON = json.get("simPosition").asJsonObject
        val lat: Double? = if (simPositionJSON.has("lat")) simPositionJSON.get("lat").asDouble else null
        val lng: Double? = if (simPositionJSON.has("lng")) simPositionJSON.get("lng").asDouble else null
        val levelID: String? = if (simPositionJSON.has("levelID")) simPositionJSON.get("levelID").asString else null
        // If the simPosition property was provided, all of its members must be provided
        if (lat == null || lng == null || levelID == null) {
            throw IllegalArgumentException("Could not extract a valid simulated position from |$strSimPosition|")
        }
        val latLng = LatLng(lat, lng)
        val level = determineLevel(buildings, levelID)
        createCurrentLocation(latLng, level)
    } else {
        null
    }
}

internal fun mergeFeatureCollectionsForOrdinal(llState: LLState, ordinal: Int): FeatureCollection {
    val featureCollectionsForLevel =
        llState.mapboxFeatureCollectionForLevel.filter { element -> ordinal == element.key.ordinal }.map { it.value }
    // Apply the map theme to each level's GeoJSON before merging
    val themedGeoJSONFeatureCollections = featureCollectionsForLevel.map {
        applyMapTheme(llState, it)
    }
    // Theming must happen per level before merging. The merged result keeps no link to the source
    // level.
    return mergeThemedGeoJSONFeatureCollections(themedGeoJSONFeatureCollections)
}

internal fun mergeThemedGeoJSONFeatureCollections(themedGeoJSONFeatureCollections: List<FeatureCollection>): FeatureCollection {
    val features = mutableListOf<Feature>()
    for (themedGeoJSONFeatureCollection in themedGeoJSONFeatureCollections) {
        val featuresProcessed: List<Feature>? = themedGeoJSONFeatureCollection.features()
        // Collections without a feature list add nothing. Feature order follows the input order.
        if (featuresProcessed != null) {
            features.addAll(featuresProcessed)
        }
    }
    return FeatureCollection.fromFeatures(features)
}

internal fun navEdgeHashId(navEdge: NavEdge): String {
    return navEdgeHashId(navEdge.originNavNode, navEdge.destinationNavNode)
}

internal fun navEdgesToString(navPath: NavPath): String {
    return navPath.wayPoints.fold("") { acc, i ->
        acc + (if (!acc.isBlank()) "->" else "") + i
    }
}

internal fun navPathToNavNodeList(navPath: NavPath): List<NavNode> {
    return if (navPath.navEdges.isEmpty()) {
        listOf()
    } else {
        // Each edge's origin must equal the previous edge's destination. Otherwise this throws
        // instead of returning a path with a gap.
        if (isPathFromOriginToDestination(navPath.navEdges, navPath.navEdges.first().originNavNode, navPath.navEdges.last().destinationNavNode)) {
            // For n edges this gives n + 1 nodes: edges A->B and B->C become [A, B, C].
            var navNodeList = listOf(navPath.navEdges.first().originNavNode)
            for (navEdge in navPath.navEdges) {
                navNodeList += navEdge.destinationNavNode
            }
            return navNodeList
        } else {
            throw(IllegalArgumentException("Expected contiguous path but got |${navPath.navEdges}|"))
        }
    }
}

internal fun navigationFeaturesForOrdinal(
    featureCollectionForNavigation: FeatureCollection,
    ordinal: Int
): FeatureCollection {
    // The collection must have a feature list. A null list fails here.
    val features = featureCollectionForNavigation.features()!!
    val filteredFeatures = mutableListOf<Feature>()
    for (feature in features) {
        if (feature.hasProperty("ordinalId")) {
            val ordinalForFeature = feature.getNumberProperty("ordinalId")
            // Features whose ordinalId is not held as an Int are dropped, even when the number is
            // equal.
            if (ordinalForFeature is Int && ordinal == ordinalForFeature) {
                filteredFeatures.add(feature)
            }
        }
    }
    return FeatureCollection.fromFeatures(filteredFeatures)
}

internal fun nullIfBlank(s: String): String? {
    // Whitespace-only strings also become null.
    return if (s.isBlank()) {
        null
    } else {
        s
    }
}

@Throws(ParseException::class)
internal fun parseAssetVersion(assetVersion: String): Calendar {
    // SimpleDateFormat's Z pattern needs an explicit offset, so input with no zone, in the form
    // yyyy-MM-ddTHH:mm:ss, is read as UTC.
    val utcAssetVersion = "$assetVersion-0000" // Accounts for UTC +0000 time zone
    return Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone("UTC")
        time = (SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(utcAssetVersion)
            ?: throw ParseException("Could not parse $assetVersion", 0))
    }
}

internal fun parseColorString(colorString: String): Int {
    // "FF0000" and "#FF0000" both parse. An unrecognised value makes Color.parseColor throw
    // IllegalArgumentException.
    return Color.parseColor(if (!colorString.startsWith("#")) { "#".plus(colorString)} else { colorString })
}

internal fun parseLLUIThemeColorForKey(colorsJsonObject: JsonObject, overridesColorsJsonObject: JsonObject?, key: String): Int {
    val defaultColor = colorsJsonObject[key].asString
    // The override colour wins when the overrides contain the key. The base value is still
    // required.
    var color = overridesColorsJsonObject?.get(key)?.asString ?: defaultColor
    return Color.parseColor(color)
}

@Suppress("SameParameterValue")
internal fun parseLLUIThemeFontForKey(fontsJsonObject: JsonObject, overridesFontsJsonObject: JsonObject?, key: String): LLUIFont {
    // The base theme must define every key. It is read even when an override exists, and a missing
    // key fails here.
    val defaultJsonObject = fontsJsonObject[key].asJsonObject
    val overrideJsonObject = overridesFontsJsonObject?.get(key)?.asJsonObject
    // An override replaces the whole font object, not single fields, so it must carry both
    // fontWeight and fontSize.
    val finalFontJsonObject = overrideJsonObject ?: defaultJsonObject
    return parseLLUIThemeFontJsonObject(finalFontJsonObject)
}

internal fun parseLLUIThemeFontJsonObject(fontJsonObject: JsonObject): LLUIFont {
    val fontWeight = fontJsonObject["fontWeight"].asString
    val font = when {
        fontWeight == "normal" -> { Typeface.create(Typeface.DEFAULT, Typeface.NORMAL) }
        fontWeight == "bold" -> { Typeface.create(Typeface.DEFAULT, Typeface.BOLD) }
        else -> { Typeface.create(Typeface.DEFAULT, fontWeight.toInt(), false) }
    }

    var fontSize = fontJsonObject["fontSize"].asString
    // "16sp" becomes "16", then 16f. A bare number is used as is.
    fontSize = if (fontSize.endsWith("sp")) {
        fontSize.subSequence(0,fontSize.length - 2).toString()
    } else {
        fontSize
    }
    return LLUIFont(font, fontSize.toFloat())
}

internal fun parseLLUIThemeJson(jsonString: String, strLLUIOverridesThemeJson: String?): LLUITheme {
	val rootJsonObject = JsonParser.parseString(jsonString).asJsonObject
    val colorsJsonObject = rootJsonObject.getAsJsonObject("colors")
    val fontsJsonObject = rootJsonObject.getAsJsonObject("fonts")

    // Overrides are optional as a whole, and so are their colors and fonts sections. Any missing
    // key falls back to the base theme.
    val rootOverridesJsonObject = strLLUIOverridesThemeJson?.let { JsonParser.parseString(it).asJsonObject }
    val colorsOverridesJsonObject = rootOverridesJsonObject?.getAsJsonObject("colors")
    val fontsOverridesJsonObject = rootOverridesJsonObject?.getAsJsonObject("fonts")

    return LLUITheme(
        // colors
        globalPrimary = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "globalPrimary"),
        globalPrimaryText = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "globalPrimaryText"),
        globalPrimaryButton = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "globalPrimaryButton"),
        globalPrimaryButtonHover = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "globalPrimaryButtonHover"),
        globalPrimaryButtonText = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "globalPrimaryButtonText"),
        globalSecondary = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "globalSecondary"),
        globalSecondaryText = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "globalSecondaryText"),
        globalSecondaryButton = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "globalSecondaryButton"),
        globalSecondaryButtonHover = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "globalSecondaryButtonHover"),
        globalSecondaryButtonText = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "globalSecondaryButtonText"),
        globalBackground = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "globalBackground"),
        globalOverlay = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "globalOverlay"),
        mapNavBackground = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "mapNavBackground"),
        mapNavText = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "mapNavText"),
        mapNavSearchResults = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "mapNavSearchResults"),
        mapNavSearchResultsText = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "mapNavSearchResultsText"),
        widgetBackground = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "widgetBackground"),
        widgetText = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "widgetText"),
        widgetIcons = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "widgetIcons"),
        myLocationPrimaryButton = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "myLocationPrimaryButton"),
        myLocationPrimaryButtonHover = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "myLocationPrimaryButtonHover"),
        statusWaitTimeBackground = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "statusWaitTimeBackground"),
        statusWaitTimeText = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "statusWaitTimeText"),
        statusOnTimeAndOpenBackground = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "statusOnTimeAndOpenBackground"),
        statusOnTimeAndOpenText = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "statusOnTimeAndOpenText"),
        statusClosedDepartedArrivedOccupiedBackground = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "statusClosedDepartedArrivedOccupiedBackground"),
        statusClosedDepartedArrivedOccupiedText = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "statusClosedDepartedArrivedOccupiedText"),
        statusSuccessBackground = parseLLUIThemeColorForKey(colorsJsonObject, colorsOverridesJsonObject, "statusSuccessBackground"),

        // fonts
        H1_Regular = parseLLUIThemeFontForKey(fontsJsonObject, fontsOverridesJsonObject, "H1_Regular"),
        H1_Medium = parseLLUIThemeFontForKey(fontsJsonObject, fontsOverridesJsonObject, "H1_Medium"),
        H2_Light = parseLLUIThemeFontForKey(fontsJsonObject, fontsOverridesJsonObject, "H2_Light"),
        H2_Regular = parseLLUIThemeFontForKey(fontsJsonObject, fontsOverridesJsonObject, "H2_Regular"),
        H2_Medium = parseLLUIThemeFontForKey(fontsJsonObject, fontsOverridesJsonObject, "H2_Medium"),
        H2_Bold = parseLLUIThemeFontForKey(fontsJsonObject, fontsOverridesJsonObject, "H2_Bold"),
        H3_Regular = parseLLUIThemeFontForKey(fontsJsonObject, fontsOverridesJsonObject, "H3_Regular"),
        H3_Medium = parseLLUIThemeFontForKey(fontsJsonObject, fontsOverridesJsonObject, "H3_Medium"),
        H3_Bold = parseLLUIThemeFontForKey(fontsJsonObject, fontsOverridesJsonObject, "H3_Bold"),
        H4_Regular = parseLLUIThemeFontForKey(fontsJsonObject, fontsOverridesJsonObject, "H4_Regular"),
        H4_Medium = parseLLUIThemeFontForKey(fontsJsonObject, fontsOverridesJsonObject, "H4_Medium"),
        H5_Regular = parseLLUIThemeFontForKey(fontsJsonObject, fontsOverridesJsonObject, "H5_Regular"),
        H5_Medium = parseLLUIThemeFontForKey(fontsJsonObject, fontsOverridesJsonObject, "H5_Medium"),
        H6_Regular = parseLLUIThemeFontForKey(fontsJsonObject, fontsOverridesJsonObject, "H6_Regular"),
        H6_Medium = parseLLUIThemeFontForKey(fontsJsonObject, fontsOverridesJsonObject, "H6_Medium")
    )
}
