package com.dorvomex.sdk.llprivate

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.dorvomex.sdk.llpublic.LLLatLng
import com.dorvomex.sdk.llpublic.LLLevel
import com.dorvomex.sdk.llpublic.LLNavigationPoint
import com.dorvomex.sdk.llpublic.LLNavigationPointForCurrentLocation
import com.dorvomex.sdk.llpublic.LLNavigationPointForPOI
import com.dorvomex.sdk.llpublic.LLNavigationPointForPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import org.json.JSONArray
import org.json.JSONObject

/**
 * Maps 0..1 to 0..255 by truncation, so 0.5 gives 127. Values outside 0..1 are not clamped, so 1.2
 * gives 306.
 */
internal fun floatAlphaToIntAlpha(floatAlpha: Float) = (255*floatAlpha).toInt()

internal fun formatHiddenSearchFeatureForPOIWithBrackets(poiID: String) = "[$poiID]"

internal fun formatHiddenSearchFeatureForPOIWithJSON(poiID: String) = JsonObject().apply {
    add("poiId", JsonPrimitive(poiID))
}.toString()

internal fun isNotGlobalStructure(structureId: String): Boolean {
    // IDs ending in "-global" or "-default" count as global structures.
    return !structureId.endsWith("-global") && !structureId.endsWith("-default")
}

/**
 * Produces {"simPosition":{"lat":…,"lng":…,"levelID":…}}.
 */
internal fun formatSimPositionString(latLng: LatLng, levelID: String) = JsonObject().apply {
    add("simPosition", JsonObject().apply {
        add("lat", JsonPrimitive(latLng.latitude))
        add("lng", JsonPrimitive(latLng.longitude))
        add("levelID", JsonPrimitive(levelID))
    })
}.toString()

/**
 * Falls back to the building's default level when no level has this ordinal.
 */
internal fun lookupLevelInBuildingForOrdinalOrBuildingDefault(building: Building, ordinal: Int) =
        (building.levels.find { it.ordinal == ordinal }) ?: building.defaultLevel

internal fun makeLLLocationForLLNavigationPoint(
    llNavigationPoint: LLNavigationPoint?,
    pois: List<POI>,
    buildings: List<Building>,
    currentLocation: CurrentLocation?
): LLLocation? {
    // A null navigation point yields null. A current-location point yields currentLocation, which
    // may also be null.
    return llNavigationPoint?.run {
        when (this) {
            is LLNavigationPointForPOI -> findPOIByPOIID(pois, poiID)
            is LLNavigationPointForPosition -> makeLLLocationForPosition(this, buildings)
            is LLNavigationPointForCurrentLocation -> currentLocation
        }
    }
}

internal fun getAllLevelsForOrdinal(llState: LLState, ordinal: Int): List<Level> {
    // Requires a loaded venue; the !! throws otherwise.
    return llState.venue!!.buildings.flatMap { it.levels }.filter { it.ordinal == ordinal }
}

/**
 * With duplicate IDs the later POI replaces the earlier one.
 */
internal fun indexPOIsById(pois: List<POI>) = pois.fold(mutableMapOf<String, POI>()){ map, poi ->
    map[poi.id] = poi
    map
}

internal fun indexNavNodesById(navNodes: List<NavNode>) = navNodes.fold(mutableMapOf<String, NavNode>()){ map, navNode ->
    map[navNode.id] = navNode
    map
}

/**
 * Edges keep their input order within each origin, and grouping depends on NavNode equality.
 */
internal fun indexNavEdgesByOrigin(navEdges: List<NavEdge>) = navEdges.fold(mutableMapOf<NavNode, MutableList<NavEdge>>()){ map, navEdge ->
    val originNavNode = navEdge.originNavNode
    val edges = map[originNavNode] ?: mutableListOf()
    edges.add(navEdge)
    map[originNavNode] = edges
    map
}

/**
 * Edges with the same hash ID overwrite each other, so the last one is kept.
 */
internal fun indexNavEdgesByHashId(navEdges: List<NavEdge>) = navEdges.fold(mutableMapOf<String, NavEdge>()){ map, navEdge ->
    map[navEdgeHashId(navEdge)] = navEdge
    map
}

internal fun lookupPOIById(poisByID: Map<String, POI>, id: String) =
        poisByID[id]

internal fun makeFeaturePropertiesForNavEdge(navEdge: NavEdge, isPrimary: Boolean): JsonObject {
    return JsonObject().apply {
        addProperty("ordinalId", navEdge.originNavNode.level.ordinal)
        addProperty("s", navEdge.originNavNode.id)
        addProperty("d", navEdge.destinationNavNode.id)
        addProperty("strokeColor", "#ff00ff")
        // Non-primary edges are always "nav.alternative", whatever their edge type.
        addProperty("category", when (isPrimary) {
            true -> when(navEdge.navEdgeType) {
                NavEdgeType.Bus -> "nav.transit"
                NavEdgeType.Train -> "nav.train"
                NavEdgeType.SecurityCheckpoint -> "nav.secure"
                else -> "nav.primary"
            }
            else -> "nav.alternative"
        })
    }
}

internal fun isBoundingBox1BiggerThanBoundingBox2(boundingBox1:Pair<LatLng, LatLng>, boundingBox2:Pair<LatLng, LatLng>): Boolean {
    // Strict comparison, so boxes of equal area return false.
    return boundingBoxArea(boundingBox1) > boundingBoxArea(boundingBox2)
}

internal fun getSearchResultPOIsForLevel(searchResultPOIs: List<POI>?, level: Level) =
        searchResultPOIs?.filter { it.level == level } ?: listOf<POI>()

internal fun loadCustomActions(customActionsFilePath: String): MutableList<CustomAction> {
    val customActions: MutableList<CustomAction> = mutableListOf()
    try {
        val result = JsonParser.parseString(readAssetFromAssetsDirectoryAsString(llConfig().requireApplicationContext(), customActionsFilePath))
        val jsonObject = result.asJsonObject
        if (!jsonObject.has("places")) {
            throw JsonParseException("expected JSON to be a JsonObject containing key places")
        }
        val jsonArray = jsonObject.get("places").asJsonArray
        jsonArray.withIndex().forEach {
            val (index, jsonElement) = it
            if (jsonElement !is JsonObject) {
                throw JsonParseException("expected JSON to contain key places of type JsonObject but received type |${jsonElement::class.java}| at index |${index}|")
            }
            val jsonObject = jsonElement
            // All five keys must be present before any is read. A present key whose value is not a
            // primitive still fails at asString and is wrapped below.
            listOf("behavior", "value", "name", "icon", "normalColor").forEach { keyName ->
                if (!jsonObject.has(keyName)) {
                    throw JsonParseException("expected JSON to contain key |${keyName}| of type String at index |${index}|")
                }
            }
            val behavior = jsonObject.get("behavior").asString
            val value = jsonObject.get("value").asString
            val name = jsonObject.get("name").asString
            val icon = jsonObject.get("icon").asString
            val normalColor = jsonObject.get("normalColor").asString
            customActions.add(createCustomAction(behavior, value, name, icon, normalColor))
        }
    } catch (e: Throwable) {
        // Any failure, including a missing asset, a non-object root or a non-string value, is
        // rethrown as a JsonParseException naming the file, and no partial list is returned.
        throw JsonParseException("Expected custom actions file |${customActionsFilePath}| to be available and in proper form but got exception |${e}]")
    }
    return customActions
}

internal fun logPrimaryQueueIDNotFound(poi: POI, primaryQueueId: String): Unit {
    Log.d("dorvomex", "POI |${poi}| has |primaryQueueId| of |${primaryQueueId}| but no |queueType|")
}

internal fun indexPOIsByID(pois: List<POI>): Map<String, POI> {
    return pois.associateBy {
        it.id
    }
}

internal fun indexCustomBadgesByPOIID(customBadges: List<CustomBadge>): Map<String, CustomBadge> {
    return customBadges.associateBy {
        it.poi.id
    }
}

internal fun injectCustomBadges(featureCollection: String, customBadges: List<CustomBadge>): String {
    val customBadgesByPOIID = indexCustomBadgesByPOIID(customBadges)
    val poisByID = indexPOIsByID(customBadges.map { it.poi })
    val jsonFeatureCollection = JsonParser.parseString(featureCollection).asJsonObject
    jsonFeatureCollection["features"].asJsonArray.forEach { jsonFeature ->
        val properties = jsonFeature.asJsonObject["properties"].asJsonObject
        if (properties.has("aiLayer") && "poi" == properties["aiLayer"].asString) {
            val poiId = properties["id"].asString
            val poi = lookupPOIById(poisByID, poiId)
            if (poi != null) {
                // getValue cannot fail here, because poisByID is built from the same custom
                // badges, so a found POI always has a badge under that ID. With duplicate POI IDs
                // the last badge wins.
                properties.addProperty("customBadge", customBadgesByPOIID.getValue(poiId).mapboxImageID)
            }
        }
    }
    return jsonFeatureCollection.toString()
}

internal fun injectPOILabels(featureCollection: String, pois: List<POI>): String {
    val poisByID = indexPOIsByID(pois)
    val jsonFeatureCollection = JsonParser.parseString(featureCollection).asJsonObject
    jsonFeatureCollection["features"].asJsonArray.forEach { jsonFeature ->
        val properties = jsonFeature.asJsonObject["properties"].asJsonObject
        if (properties.has("aiLayer") && "poi" == properties["aiLayer"].asString) {
            val poiId = properties["id"].asString
            val poi = lookupPOIById(poisByID, poiId)
            if (poi != null) {
                // Prefers the map label and falls back to the POI name. Features whose ID has no
                // POI keep their existing text.
                properties.addProperty("text", poi.mapLabel ?: poi.name)
            }
        }
    }
    return jsonFeatureCollection.toString()
}

internal fun lookupLevelById(buildings: List<Building>, levelID: String): Level? {
    // Returns the first match in building order, then level order.
    buildings.forEach { building ->
        building.levels.forEach { level ->
            if (levelID == level.id) {
                return level
            }
        }
    }
    return null
}

internal fun lookupBuildingById(buildings: List<Building>, id: String): Building? {
    return buildings.find { it.id == id }
}

internal fun getPaintOrLayoutProperty(layerJsonObject: JsonObject, property: String): JsonElement {
    val paintJson = layerJsonObject["paint"].asJsonObject
    val layoutJson = layerJsonObject["layout"].asJsonObject
    // If the property is in both paint and layout, paint wins and a warning is logged. Both the
    // paint and layout objects must exist, or reading them throws.
    if (paintJson.has(property) && layoutJson.has(property)) {
        Log.w("dorvomex", "Metadata/selection contains property |${property}| that's in both paint and layout")
    } else if (paintJson.has(property) || layoutJson.has(property)) {
        // ok
    } else {
        throw IllegalArgumentException("Metadata/selection missing property |${property}| from paint or layout")
    }
    val jsonElement = when {
        paintJson.has(property) -> {
            getPaintProperty(layerJsonObject, property)
        }
        else -> {
            layoutJson[property]
        }
    }
    return jsonElement
}

internal fun getPaintProperty(layerJsonObject: JsonObject, property: String): JsonElement {
    return layerJsonObject["paint"].asJsonObject[property]
}

/**
 * A bare "dark" is not a dark-theme name; there must be a suffix after the four-letter prefix.
 */
internal fun isDarkMapThemePropertyName(rawPropertyName: String) = rawPropertyName.startsWith("dark") && rawPropertyName.length > 4

// Replaces the layer's text-font with a single font: Noto Sans Regular if it was listed, else Noto Sans Bold
internal fun forceFontGlyphsToNotoSans(layerJSONObject: JSONObject): JSONObject {
    layerJSONObject.optJSONObject("layout")?.let { layout ->
        layout.optJSONArray("text-font")?.let { textFont ->
            var found = false
            for (index in 0 until textFont.length()) {
                if ("Noto Sans Regular" == textFont.getString(index)) {
                    found = true
                }
            }
            // The result always holds exactly one font, whatever the original list contained.
            val textFontNotoSansJsonArray = JSONArray().apply { put(if (found) "Noto Sans Regular" else "Noto Sans Bold") }
            layout.apply {
                remove("text-font")
                put("text-font", textFontNotoSansJsonArray)
            }

        }
    }
    return layerJSONObject
}

internal fun levelsToLLLevels(levels: List<Level>) =
        levels.map { levelToLLLevel(it)!! }

internal fun levelToLLLevel(level: Level?): LLLevel? {
    return level?.let {
        LLLevel(it)
    }
}

internal fun llLatLngToMapboxLatLng(llLatLng: LLLatLng?): LatLng? {
    return llLatLng?.let {
        com.mapbox.mapboxsdk.geometry.LatLng(llLatLng.latitude, llLatLng.longitude)
    }
}
