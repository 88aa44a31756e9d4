package com.dorvomex.sdk.llprivate

import android.graphics.Bitmap
import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.mapbox.mapboxsdk.geometry.LatLng
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Throws(UnsupportedEncodingException::class, MalformedURLException::class)
fun encodeURLQuery(url: String): String {
    val urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt = URL(url)
    // The whole query is encoded as one token, so "=" and "&" are escaped too: "?a=1&b 2" becomes
    // "?a%3D1%26b+2". A blank or absent query drops the "?" entirely. Any "#fragment" is not
    // rebuilt.
    val queryEncoded = urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt.query
        ?.takeIf { !it.isBlank() }
        ?.let { query ->
            URLEncoder.encode(query, StandardCharsets.UTF_8.toString())
        } ?: ""
    val protocol = urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt.protocol
    val userInfoFollowedByAtOrEmpty = urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt.userInfo?.takeIf { !it.isBlank() }?.let { userInfo -> "$userInfo@" } ?: ""
    val host = urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt.host
    // A port of -1 means the URL gave none, so no ":port" is written and no default port is added.
    val colonPortNumberOrEmpty = if (-1 == urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt.port) "" else ":${urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt.port}"
    val path = urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt.path?.takeIf { !it.isBlank() } ?: "/"
    val queryPrefixedByQuestionMarkOrEmpty = if (queryEncoded.isNotBlank()) "?$queryEncoded" else ""
    val encodedUrl = "$protocol://$userInfoFollowedByAtOrEmpty$host$colonPortNumberOrEmpty$path$queryPrefixedByQuestionMarkOrEmpty"
    return encodedUrl
}

fun extractAirportCode(venueID: String, venueDataJsonObject: JsonObject):String {
    val venueJsonObject = venueDataJsonObject.getAsJsonObject(venueID)
    // The venue ID must be present in the venue data, and it must carry a string "airportCode".
    val airportCode = venueJsonObject.get("airportCode").asString
    return airportCode
}

fun extractAmenities(poiJsonObject: JsonObject):List<String> {
    // An absent key gives an empty list. Every element must be a string.
    if (poiJsonObject.has("amenities")) {
        val amenities = mutableListOf<String>()
        val amenitiesJsonArray = poiJsonObject.get("amenities").asJsonArray
        for (amenity in amenitiesJsonArray) {
            val amenityString = amenity.asString
            amenities.add(amenityString)
        }
        return amenities
    }
    return emptyList()
}

fun extractBezierPathDefinition(navJsonObject: JsonObject):List<BezierDefinition>? {
    // An absent "p" key yields null. A present but empty array yields an empty list.
    if (navJsonObject.has("p")) {
        val bezierDefinitions = mutableListOf<BezierDefinition>()
        val navStructuresJsonArray = navJsonObject.get("p").asJsonArray
        for (navStructureJsonObject in navStructuresJsonArray) {
            val bezierDefinitionJsonObject = navStructureJsonObject.asJsonObject

            // Every segment must carry all four points s, i, o and e, or parsing throws.
            val sJsonArray = bezierDefinitionJsonObject.get("s").asJsonArray
            val s = extractLatLngFromJsonArray(sJsonArray)

            val iJsonArray = bezierDefinitionJsonObject.get("i").asJsonArray
            val i = extractLatLngFromJsonArray(iJsonArray)

            val oJsonArray = bezierDefinitionJsonObject.get("o").asJsonArray
            val o = extractLatLngFromJsonArray(oJsonArray)

            val eJsonArray = bezierDefinitionJsonObject.get("e").asJsonArray
            val e = extractLatLngFromJsonArray(eJsonArray)

            bezierDefinitions.add(BezierDefinition(s, i, o, e))
        }
        return bezierDefinitions
    } else {
        return null
    }
}

/**
 * Points are read as [latitude, longitude]: index 0 is latitude and index 1 is longitude.
 */
fun extractLatitudeFromBoundsPolygonJsonArrayPoint(pointJsonArray: JsonArray):Double {
    return pointJsonArray.get(0).asDouble
}

fun extractLongitudeFromBoundsPolygonJsonArrayPoint(pointJsonArray: JsonArray):Double {
    return pointJsonArray.get(1).asDouble
}

fun extractBoundingBoxOfBoundsPolygon(boundsPolygonJsonArray: JsonArray):Pair<LatLng,LatLng> {
    // Each bound starts at the opposite extreme so the first point replaces it.
    var northern = -90.0
    var southern =  90.0
    var eastern  =  180.0
    var western  = -180.0
    // For loop is size()-1 because initial and final node are same
    for (i in 0 until boundsPolygonJsonArray.size()-1) {
        val latitude = extractLatitudeFromBoundsPolygonJsonArrayPoint(boundsPolygonJsonArray.get(i).asJsonArray)
        val longitude = extractLongitudeFromBoundsPolygonJsonArrayPoint(boundsPolygonJsonArray.get(i).asJsonArray)
        if (latitude>northern)  northern = latitude
        if (latitude<southern)  southern = latitude
        if (longitude<eastern)  eastern  = longitude
        if (longitude>western)  western  = longitude
    }
    return Pair(LatLng(northern,eastern), LatLng(southern,western))
}

fun extractBoundsPolygon(boundsPolygonJsonArray: JsonArray):List<LatLng> {
    val boundsPolygon = boundsPolygonJsonArray.map { boundsPolygonJsonArrayPoint ->
        val pointJsonArray = boundsPolygonJsonArrayPoint.asJsonArray
        val latitude = extractLatitudeFromBoundsPolygonJsonArrayPoint(pointJsonArray)
        val longitude = extractLongitudeFromBoundsPolygonJsonArrayPoint(pointJsonArray)
        LatLng(latitude, longitude)
    }
    return boundsPolygon
}

fun extractBuildings(venueID: String, venueDataJsonObject: JsonObject):List<Building> {
    val structuresJsonObject = venueDataJsonObject.getAsJsonObject(venueID).getAsJsonObject("structures")

    val jsonStructureIds = structuresJsonObject.keySet()
    // Global structures are never turned into buildings.
    val buildings = jsonStructureIds.filter { isNotGlobalStructure(it) }.mapNotNull { structureId->
        val levels = mutableListOf<Level>()
        val structureJsonObject = structuresJsonObject.get(structureId).asJsonObject
        val name = structureJsonObject.get("name").asString
        // A structure is displayed unless it explicitly sets shouldDisplay.
        val shouldDisplay = if (structureJsonObject.has("shouldDisplay")) {
            structureJsonObject.get("shouldDisplay").asBoolean
        } else {
            true
        }

        val defaultLevelId = structureJsonObject.get("defaultLevelId").asString
        val levelsJsonObject = structureJsonObject.get("levels").asJsonObject
        var defaultLevel:Level? = null
        for (levelId in levelsJsonObject.keySet()) {
            val ordinal = levelsJsonObject.get(levelId).asJsonObject.get("ordinal").asInt
            val levelName = levelsJsonObject.get(levelId).asJsonObject.get("name").asString
            val details = levelsJsonObject.get(levelId).asJsonObject.get("details").asString
            val level = Level(levelId, ordinal, levelName, details)
            levels.add(level)
            // The default level is matched on each level's "id" field, not on its key in "levels".
            if (levelsJsonObject.get(levelId).asJsonObject.get("id").asString == defaultLevelId) {
                defaultLevel = level
            }
        }
        if (defaultLevel != null) {
            // This shadows the unordered list, so the Building receives the ordered levels.
            val levels = orderLevels(levels)
            val boundsPolygonJsonArray = structureJsonObject.get("boundsPolygon").asJsonArray
            val center = extractCenterOfBoundsPolygon(boundsPolygonJsonArray)
            val boundingBox = extractBoundingBoxOfBoundsPolygon(boundsPolygonJsonArray)
            val boundsPolygon = extractBoundsPolygon(boundsPolygonJsonArray)
            val building = Building(structureId,name, shouldDisplay,levels,defaultLevel, center, boundingBox, boundsPolygon)
            building
        } else {
            // One structure without a matching default level aborts the whole building list.
            throw JsonParseException("Could not determine defaultLevel for |$structureId|")
        }
    }
    // Back-references are set only after each Building exists, because a Building is built from
    // its levels first.
    buildings.forEach { building->
        building.levels.forEach { level->
            level.building = building
        }
    }
    val venueJsonObject = venueDataJsonObject.getAsJsonObject(venueID)
    return orderBuildings(buildings, venueJsonObject)
}

fun extractCategoryBitmapsFromSpriteSheet(spriteSheetPNGFile: File, spriteSheetJSONFile: File):Map<String,Bitmap?> {
    val spriteSheetJsonString = loadJSONStringFromFile(spriteSheetJSONFile)
    val spriteBitmapDrawable = loadBitmapDrawableFromFile(spriteSheetPNGFile)
    return extractCategoryBitmapsFromSpriteSheet(spriteSheetJsonString, spriteBitmapDrawable)
}

fun extractCenterOfBoundsPolygon(boundsPolygonJsonArray: JsonArray):LatLng {
    // For loop is size()-1 because initial and final node are same
    var latitudeTotal = 0.0
    var longitudeTotal = 0.0
    for (i in 0 until boundsPolygonJsonArray.size()-1) {
        latitudeTotal += extractLatitudeFromBoundsPolygonJsonArrayPoint(boundsPolygonJsonArray.get(i).asJsonArray)
        longitudeTotal+= extractLongitudeFromBoundsPolygonJsonArrayPoint(boundsPolygonJsonArray.get(i).asJsonArray)
    }
    // Divides by the point count without the repeated closing node. For example,
    // [[0,0],[0,2],[2,2],[2,0],[0,0]] averages four corners to (1,1). A ring of one point gives
    // 0/0, which is NaN.
    return LatLng(latitudeTotal/(boundsPolygonJsonArray.size()-1), longitudeTotal/(boundsPolygonJsonArray.size()-1))
}

fun extractCheckpoints(pois: List<POI>, poisByID: Map<String, POI>, queueTypes: List<QueueType>) : Map<POI,List<POI>> {
    // Keys are POI objects, so grouping relies on POI equality. Only primary queues with at least
    // one checkpoint appear in the result.
    val primaryQueueIDToCheckpointsMap = HashMap<POI,ArrayList<POI>>()
    pois.forEach { poi->
        val queueProperties = poi.queueProperties
        if (queueProperties != null) {
            val primaryQueueID = queueProperties.get("primaryQueueId")?.asString
            if (primaryQueueID != null) {
                if (queueProperties.has("queueType")) {
                    val queueType = queueProperties.get("queueType")?.asString!!
                    // A queueType not in queueTypes skips the POI silently. A missing queueType is
                    // logged instead.
                    val queueTypeEnum = queueTypes.firstOrNull { queueTypesEnum ->
                        queueTypesEnum.id == queueType
                    }
                    if (null != queueTypeEnum) {
                        val primaryQueuePOI = lookupPOIById(poisByID, primaryQueueID)
                        if (primaryQueuePOI != null) {
                            if (!primaryQueueIDToCheckpointsMap.containsKey(primaryQueuePOI)) {
                                primaryQueueIDToCheckpointsMap[primaryQueuePOI] = ArrayList()
                            }
                            primaryQueueIDToCheckpointsMap.getValue(primaryQueuePOI).add(poi)
                        } else {
                            Log.d("dorvomex", "primaryQueueId |$primaryQueueID| could not be found")
                        }
                    }
                } else {
                    logPrimaryQueueIDNotFound(poi,primaryQueueID)
                }
            }
        }
    }
    return primaryQueueIDToCheckpointsMap
}

fun extractDisplayTagsIfExist(poiJsonObject: JsonObject): List<String> {
    val keyForInclusionTest = "isDisplayed"
    val valueForInclusionTest = true
    return extractTagTypeIfExist(poiJsonObject, keyForInclusionTest, valueForInclusionTest)
}

fun extractEnableGrab(venueID: String, venueDataJsonObject: JsonObject):Boolean {
    val venueJsonObject = venueDataJsonObject.getAsJsonObject(venueID)
    // Grab stays off when the venue omits "enableGrab".
    val isGrabEnabledByDefault = false
    return extractBooleanPropertyIfExists(venueJsonObject, "enableGrab", isGrabEnabledByDefault)
}

fun extractExternalIdsIfExist(poiJsonObject: JsonObject): List<Pair<String, String>?> {
    if (poiJsonObject.has("externalIds")) {
        val externalIdsJsonArray = poiJsonObject.get("externalIds").asJsonArray
        val externalIds = mutableListOf<Pair<String,String>?>()
        for (externalIdJsonObject in externalIdsJsonArray) {
            val type = externalIdJsonObject.asJsonObject.get("type").asString
            val id = externalIdJsonObject.asJsonObject.get("id").asString
            val pair: Pair<String,String> = Pair(type,id)
            externalIds.add(pair)
        }
        return externalIds
    }
    return emptyList()
}

fun extractLLVenueFilesFromFilesJsonObject(filesJsonObject: JsonObject):LLVenueFiles? {
    if (filesJsonObject.has("pois")) {
        val pois = filesJsonObject.get("pois").asString
        // Only entries whose "pois" name passes the format check produce files. The other six keys
        // are then required, and a missing one throws.
        if (validPOISFileNameForData3Point0Format(pois)) {
            val geoJson = filesJsonObject.get("geoJson").asString
            val nav = filesJsonObject.get("nav").asString
            val spriteSheet = filesJsonObject.get("spritesheet").asString
            val style = filesJsonObject.get("style").asString
            val theme = filesJsonObject.get("theme").asString
            val venueData = filesJsonObject.get("venueData").asString
            return LLVenueFiles(geoJson,nav,pois,spriteSheet,style,theme,venueData)
        }
    }
    return null
}

fun extractLLVenueFilesFromVenueListEntryJsonObject(venueListEntryJsonObject: JsonObject):LLVenueFiles? {
    val filesJsonObject = venueListEntryJsonObject.get("files").asJsonObject
    return extractLLVenueFilesFromFilesJsonObject(filesJsonObject)
}

@Throws(Exception::class)
fun extractLinksIfExist(poiJsonObject: JsonObject): List<Link>? {
    // An absent "links" key yields null, not an empty list, unlike amenities and external IDs.
    if (poiJsonObject.has("links")) {
        val linksJsonArray = poiJsonObject.get("links").asJsonArray
        val links = mutableListOf<Link>()
        for (linkJsonObject in linksJsonArray) {
            val type = linkJsonObject.asJsonObject.get("type").asString
            val url  = linkJsonObject.asJsonObject.get("url").asString
            // A label is optional, and a link without one keeps null.
            val labelOrNull = extractStringPropertyIfExists(linkJsonObject.asJsonObject, "label")
            val linkType = when (type) {
                "primary" -> LinkType.PRIMARY
                "grab" -> LinkType.GRAB
                "shop" -> LinkType.SHOP
                "menu" -> LinkType.MENU
                else -> null
            }?.let { linkType ->
                val urlRepaired = repairInvalidURL(url)
                Link(linkType, urlRepaired, labelOrNull)
            } ?: throw Exception("Unrecognized URL type |$type|")
            links.add(linkType)
        }
        return links
    } else {
        return null
    }
}

// Removes every literal "\|" sequence from the capacity value
fun extractMeetingRoomCapacity(poiJsonObject: JsonObject):String? {
    // A missing capacity gives null.
    return poiJsonObject.get("capacity")?.asString?.replace("\\|","")
}
