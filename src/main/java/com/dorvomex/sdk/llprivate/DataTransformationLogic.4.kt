package com.dorvomex.sdk.llprivate

import android.util.Log
import com.google.gson.JsonObject
import com.dorvomex.sdk.R
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.geometry.LatLng
import java.text.ParseException
import java.util.Locale

internal fun extractNavEdges(
    navJsonObjects: JsonObject,
    navNodes: List<NavNode>,
    pois: List<POI>
): List<NavEdge> {
    val mapOfNavIDsToNodes: Map<String, NavNode> = indexNavNodesById(navNodes)
    val indexOfPOIIDsToPOIs = indexPOIsById(pois)
    // A flag is used instead of returning early so every edge with an unknown POI gets its own
    // warning before the list is discarded.
    var hadAPOIExtractionFailuer = false
    val navEdges: MutableList<NavEdge> = arrayListOf()
    val edgesJsonArray = navJsonObjects.get("edges").asJsonArray
    edgesJsonArray.forEach { eachEdgeJsonElement ->
        val eachEdgeJsonObject: JsonObject = eachEdgeJsonElement.asJsonObject

        // Extract
        val sourceNavID = eachEdgeJsonObject.get("s").asString
        val destinationNavID = eachEdgeJsonObject.get("d").asString
        val rawTransitTime: Double = eachEdgeJsonObject.get("l").asDouble
        val transitTypeDotNotation = eachEdgeJsonObject.get("t").asString
        val poiNavEdgeAssociationID = eachEdgeJsonObject.extractStringPropertyIfExists("o")
        // Absent "x" means a non-UX edge, while absent "h" means accessible, so the two flags
        // default in opposite directions.
        val isEdgeUX = eachEdgeJsonObject.extractBooleanPropertyIfExists("x", false)
        val isEdgeAccessible = eachEdgeJsonObject.extractBooleanPropertyIfExists("h", true)
        val bezierDefinition = extractBezierPathDefinition(eachEdgeJsonObject)

        // Transform
        val source = mapOfNavIDsToNodes[sourceNavID]!!
        // An unknown node ID throws here and aborts the whole extraction, whereas an unknown POI
        // ID only empties the result.
        val destination = mapOfNavIDsToNodes[destinationNavID]!!
        val poiEdgeIsNavOriginatedFrom: POI?
        if (poiNavEdgeAssociationID != null) {
            if (poiNavEdgeAssociationID in indexOfPOIIDsToPOIs) {
                // Membership was checked on the line above, so this lookup is non-null.
                poiEdgeIsNavOriginatedFrom = indexOfPOIIDsToPOIs[poiNavEdgeAssociationID]!!
            } else {
                llLogWarning(IllegalStateException("POI ID |${poiNavEdgeAssociationID}| does not exist for nav edge |$sourceNavID| -> |$destinationNavID|"))
                hadAPOIExtractionFailuer = true
                poiEdgeIsNavOriginatedFrom = null
            }
        } else {
            poiEdgeIsNavOriginatedFrom = null
        }
        val navEdgeType = NavEdgeType.navEdgeTypeFor(transitTypeDotNotation, isEdgeUX)
        val transitTime: Double = rawTransitTimeOrCalculateTransitTime(rawTransitTime, source.latLng, destination.latLng)

        // Add
        navEdges += NavEdge(
            source,
            destination,
            transitTime,
            navEdgeType,
            poiEdgeIsNavOriginatedFrom,
            isEdgeUX,
            isEdgeAccessible,
            bezierDefinition
        )
    }
    // Any edge referencing an unknown POI invalidates the whole edge list
    return if (hadAPOIExtractionFailuer) {
        emptyList()
    } else {
        return navEdges
    }
}

internal fun extractNavNodes(
    navJsonObjects: JsonObject,
    buildings: List<Building>
): List<NavNode> {
    val navNodes: MutableList<NavNode> = arrayListOf()
    val nodesJsonArray = navJsonObjects.get("nodes").asJsonArray
    nodesJsonArray.forEach { eachNodeJsonElement ->
        val eachNodeJsonObject = eachNodeJsonElement.asJsonObject
        // Extract
        val levelID = eachNodeJsonObject.get("floorId").asString
        val id = eachNodeJsonObject.get("id").asString
        val latitude = eachNodeJsonObject.get("lat").asDouble
        val longitude = eachNodeJsonObject.get("lng").asDouble

        // Transform
        val latLng = LatLng(latitude, longitude)
        val level: Level = determineLevel(buildings, levelID)

        // Add
        navNodes += NavNode(id, level, latLng)
    }
    return navNodes
}

@Throws(ParseException::class)
fun extractOperatingHoursClause(rawDay: String, rawStartTime: String?, rawEndTime: String?, locale: Locale): OperatingHoursClause {
    val startTime = deriveTime(rawStartTime, locale)
    val startHourOfDay = deriveHourOfDayFromTime(rawStartTime, locale)
    val startMinuteOfHour = deriveMinuteOfHourFromTime(rawStartTime, locale)
    val endTime = deriveTime(rawEndTime, locale)
    val endHourOfDay = deriveHourOfDayFromTime(rawEndTime, locale)
    val endMinuteOfHour = deriveMinuteOfHourFromTime(rawEndTime, locale)

    // Equal start and end times, such as 00:00 to 00:00, are shown as open 24 hours. This check
    // runs before the empty-end-time check, so it wins even if the end time formats as empty.
    val timeRange: String = if (
        startHourOfDay == endHourOfDay &&
        startMinuteOfHour == endMinuteOfHour
    ) {
        llConfig().requireApplicationContext().getString(R.string.ll_open_24_hours)
    } else if ("" != endTime) {
        llConfig().requireApplicationContext().getString(R.string.ll_from_start_time_to_end_time, startTime, endTime)
    } else {
        startTime
    }
    val day = deriveDayNameFromAbbreviation(rawDay, locale)
    return OperatingHoursClause(startHourOfDay, endHourOfDay, startMinuteOfHour, endMinuteOfHour, startTime, endTime, day, timeRange)
}

@Throws(Exception::class)
internal fun extractPOI(
    buildings: List<Building>,
    poiJsonObject: JsonObject,
    locale: Locale,
    queueTypes: List<QueueType>
): POI {
    // Extract
    val id = poiJsonObject.get("poiId").asString
    // A missing "position" throws here. extractPOIs catches that and skips only this POI.
    val position = poiJsonObject.get("position").asJsonObject
    // JsonObject.get returns null for an absent key, so additionalAttributes is null rather than
    // an error.
    val additionalAttributes = poiJsonObject.get("additionalAttributes")?.asJsonObject
    val queueProperties = extractQueueProperties(poiJsonObject)
    val latitude: Double
    val longitude: Double
    // Both coordinates must be present. A partial position is rejected instead of defaulting to
    // zero.
    if (position.has("latitude") && position.has("longitude")) {
        latitude = position.get("latitude").asDouble
        longitude = position.get("longitude").asDouble
    } else {
        throw IllegalArgumentException("POI lacking missing fully-formed position object poiID=|$id| position=|$position|")
    }
    val latLng: LatLng = LatLng(latitude, longitude)
    val images: List<String> = extractPOIImages(poiJsonObject)
    val availabilityMeetingRoomCapacityDotNotation = extractMeetingRoomCapacity(poiJsonObject)
    val weeklyOperatingHours = extractWeeklyOperatingHours(poiJsonObject, locale)
    val amenities = extractAmenities(poiJsonObject)
    val queueTypeAndQueueSubtypeEntry: Map.Entry<QueueType, QueueSubtype>? = extractQueueSubtypeForSecurityPOIs(queueProperties, queueTypes)
    // Only a queue type with ID "SecurityLane" marks the POI as a subsection. A null entry gives
    // false.
    val representsSubsection = "SecurityLane" == queueTypeAndQueueSubtypeEntry?.key?.id

    val name = poiJsonObject.get("name").asString
    val description = poiJsonObject.extractStringPropertyIfExists("description")
    val mapLabel = poiJsonObject.extractStringPropertyIfExists("mapLabel")
    val categoryDotNotation = poiJsonObject.get("category").asString
    val externalIconURL = poiJsonObject.extractStringPropertyIfExists("icon")
    val levelID = position.get("floorId").asString
    val level = determineLevel(buildings, levelID)
    val nearbyLandmark = poiJsonObject.extractStringPropertyIfExists("nearbyLandmark")
    val afterSecurity = poiJsonObject.extractBooleanPropertyIfExists("isAfterSecurity", false)
    val radius = poiJsonObject.get("zoomRadius").asInt
    val tags = extractTagsIfExist(poiJsonObject)
    val displayTags = extractDisplayTagsIfExist(poiJsonObject)
    val programmaticTags = extractProgrammaticSearchTagsIfExist(poiJsonObject)
    val childVenueID = poiJsonObject.extractStringPropertyIfExists("phone")
    val links = extractLinksIfExist(poiJsonObject)
    val isNavigable = poiJsonObject.extractBooleanPropertyIfExists("isNavigable", true)
    val isShowingWindow = poiJsonObject.extractBooleanPropertyIfExists("showWindow", true)
    val externalIDsList = extractExternalIdsIfExist(poiJsonObject)

    // Transform
    return POI(
        id,
        name,
        description,
        mapLabel,
        categoryDotNotation,
        externalIconURL,
        latLng,
        level,
        nearbyLandmark,
        afterSecurity,
        representsSubsection,
        radius,
        tags,
        displayTags,
        programmaticTags,
        images,
        childVenueID,
        links,
        availabilityMeetingRoomCapacityDotNotation,
        weeklyOperatingHours,
        amenities,
        queueTypeAndQueueSubtypeEntry,
        isNavigable,
        false,
        additionalAttributes,
        queueProperties,
        isShowingWindow,
        externalIDsList,
        emptyMap()
    )
}

internal fun extractPOIImages(poiJsonObject: JsonObject): List<String> {
    return extractJsonPropertyAsStringListIfExists(poiJsonObject, "images")
}

internal fun extractPOIs(
    buildings: List<Building>,
    poiJsonObjects: JsonObject,
    locale: Locale,
    queueTypes: List<QueueType>
): List<POI> {
    val pois = arrayListOf<POI>()
    // Each entry is parsed on its own, so one malformed POI is logged and dropped without failing
    // the others.
    poiJsonObjects.entrySet().forEach { eachPOIJsonObjectEntry ->
        try {
            // Extract
            val poiJsonObjectItem: JsonObject = eachPOIJsonObjectEntry.value.asJsonObject
            // Transform
            val poi = extractPOI(buildings, poiJsonObjectItem, locale, queueTypes)
            // Add
            if (!poiRepresentsASection(poi)) {
                pois += poi
            }
        } catch (throwable: Throwable) {
            llLogWarning(throwable)
        }
    }
    return pois;
}

/**
 * Keywords flagged not user-searchable go here and user-searchable ones go to extractTagsIfExist,
 * so each keyword lands in exactly one of the two lists.
 */
internal fun extractProgrammaticSearchTagsIfExist(poiJsonObject: JsonObject): List<String> {
    val keyForInclusionTest = "isUserSearchable"
    val targetValueForInclusionTest = false
    return extractTagTypeIfExist(poiJsonObject, keyForInclusionTest, targetValueForInclusionTest)
}

internal fun extractQueueProperties(poiJsonObject: JsonObject): JsonObject? {
    return if (poiJsonObject.has("queue")) poiJsonObject.get("queue").asJsonObject else null
}

/**
 * A POI without "queue" gets null. A queue without "queueSubtype" gets the default pair. A queue
 * with a subtype must also carry "queueType", and an unknown type or subtype is logged and gives
 * null.
 */
internal fun extractQueueSubtypeForSecurityPOIs(queueProperties: JsonObject?, queueTypes: List<QueueType>): Map.Entry<QueueType, QueueSubtype>? {
    return if (null == queueProperties) {
        null
    } else if (queueProperties.has("queueSubtype")) {
        val queueTypeID = queueProperties.get("queueType").asString
        val queueSubtypeID = queueProperties.get("queueSubtype").asString
        val possibleQueueType = queueTypes.firstOrNull {
            it.id == queueTypeID
        }
        if (null != possibleQueueType) {
            val possibleQueueSubtype: QueueSubtype? = possibleQueueType.queueSubtypes.firstOrNull {
                it.id == queueSubtypeID
            }
            if (null != possibleQueueSubtype) {
                constructQueueTypeAndQueueSubtype(possibleQueueType, possibleQueueSubtype)
            } else {
                Log.w("venuemaps", "Unsupported Queue Subtype |$queueSubtypeID|")
                null
            }
        } else {
            Log.w("venuemaps", "Unsupported Queue Type |$queueTypeID|")
            null
        }
    } else {
        defaultQueueTypeAndQueueSubtype(queueTypes)
    }
}

/**
 * Strips the last dotted segment, then the trailing dot. For example, "a.b.c" with last segment
 * "c" gives "a.b". A blank category gives null, while a category whose last segment is the whole
 * string gives an empty string.
 */
internal fun extractSuperCategoryFromCategory(category: String): String? {
    return if (category.isBlank()) {
        null
    } else {
        // Find highest-ranked depth, then lop off the
        // lowest ranking depth to get a super category
        val splitDotNotationResult: List<String> = splitDotNotation(category)
        val lowestRankingDepth: String = splitDotNotationResult.last()
        category.removeSuffix(lowestRankingDepth)
            .removeSuffix(".")
    }
}

/**
 * Every keyword must carry both the inclusion key and "name". A missing one makes get return null
 * and the conversion throw. A POI without "keywords" gives an empty list.
 */
internal fun extractTagTypeIfExist(
    poiJsonObject: JsonObject,
    keyForInclusionTest: String,
    targetValueForInclusionTest: Boolean
): List<String> {
    return if (poiJsonObject.has("keywords")) {
        val models = arrayListOf<String>()
        val propertyJsonArray = poiJsonObject.get("keywords").asJsonArray
        propertyJsonArray.forEach { item ->
            val itemJsonObject = item.asJsonObject
            if (targetValueForInclusionTest == itemJsonObject.get(keyForInclusionTest).asBoolean) {
                val name = itemJsonObject.get("name").asString
                models += name
            }
        }
        models
    } else {
        emptyList()
    }
}

internal fun extractTagsIfExist(poiJsonObject: JsonObject): List<String> {
    val keyForInclusionTest = "isUserSearchable"
    val targetValueForInclusionTest = true
    return extractTagTypeIfExist(poiJsonObject, keyForInclusionTest, targetValueForInclusionTest)
}

/**
 * Returns [southwest, northeast] in that order, or null if either corner lacks "lat" or "lng". A
 * missing venue or "bounds" object throws instead.
 */
internal fun extractVenueBounds(venueID: String, venueDataJsonObject: JsonObject): List<LatLng>? {
    val venueJsonObject = venueDataJsonObject.getAsJsonObject(venueID)
    val boundsJsonObject = venueJsonObject.getAsJsonObject("bounds")
    val neJsonObject: JsonObject? = if (boundsJsonObject.has("ne")) {
        boundsJsonObject.getAsJsonObject("ne")
    } else {
        null
    }
    val topRightCoordinate: LatLng? = if (
        null != neJsonObject &&
        neJsonObject.has("lat") &&
        neJsonObject.has("lng")
    ) {
        val latitude = neJsonObject.get("lat")
        val longitude = neJsonObject.get("lng")
        LatLng(latitude.asDouble, longitude.asDouble)
    } else {
        null
    }
    val swJsonObject: JsonObject? = if (boundsJsonObject.has("sw")) {
        boundsJsonObject.getAsJsonObject("sw")
    } else {
        null
    }
    val bottomLeftCoordinate: LatLng? = if (
        null != swJsonObject &&
        swJsonObject.has("lat") &&
        swJsonObject.has("lng")
    ) {
        val latitude = swJsonObject.get("lat")
        val longitude = swJsonObject.get("lng")
        LatLng(latitude.asDouble, longitude.asDouble)
    } else {
        null
    }
    return if (null == topRightCoordinate || null == bottomLeftCoordinate) {
        null
    } else {
        listOf(bottomLeftCoordinate, topRightCoordinate)
    }
}

internal fun extractVenueCategory(venueID: String, venueDataJsonObject: JsonObject): String {
    val venueJsonObject = venueDataJsonObject.getAsJsonObject(venueID)
    return venueJsonObject.get("category").asString
}

internal fun extractVenueDetails(venueID: String, venueDataJsonObject: JsonObject): String {
    val venueJsonObject = venueDataJsonObject.getAsJsonObject(venueID)
    return venueJsonObject.get("details").asString
}

internal fun extractVenueName(venueID: String, venueDataJsonObject: JsonObject): String {
    val venueJsonObject = venueDataJsonObject.getAsJsonObject(venueID)
    return venueJsonObject.get("name").asString
}

@Throws(ParseException::class)
internal fun extractWeeklyOperatingHours(poiJsonObject: JsonObject, locale: Locale): WeeklyOperatingHours? {
    // Only an absent key yields null. An explicit JSON null makes asString throw.
    val rawOperationHours = poiJsonObject.get("operationHours")?.asString
    return if (null != rawOperationHours) {
        val weeklyOperatingHours = deriveWeeklyOperatingHours(rawOperationHours, locale)
        weeklyOperatingHours
    } else {
        null
    }
}

/**
 * A collection with no feature list is returned unchanged.
 */
internal fun filterOutSectionFeatures(featureCollection: FeatureCollection): FeatureCollection {
    return featureCollection.features()?.let {
        val pointFeatures = it.filter { !featureRepresentsASection(it) }
        val possibleFeatureCollection = FeatureCollection.fromFeatures(pointFeatures)
        possibleFeatureCollection ?: featureCollection
    } ?: featureCollection
}

/**
 * Returns the index of the last consecutive security-checkpoint edge after startingIndex. For
 * example, with startingIndex 2, edges 3 and 4 checkpoints and edge 5 not, the walk yields 3, 4, 5
 * and returns 4. If edge startingIndex + 1 is not a checkpoint, startingIndex itself comes back.
 */
internal fun findIndexOfLastEdgeOfSecurityCheckpoint(navEdges: List<NavEdge>, startingIndex: Int): Int {
    // The size check ends the walk at navEdges.size, so a checkpoint run reaching the end of the
    // list returns at most size - 1.
    val isSecurityCheckpoint = {
        _indexOfNavEdge: Int ->
        _indexOfNavEdge < navEdges.size &&
        NavEdgeType.SecurityCheckpoint == navEdges[_indexOfNavEdge].navEdgeType
    }
    // Walks forward to the first edge that is not a security checkpoint, then steps back one
    return generateSequence(startingIndex + 1) {
                if (isSecurityCheckpoint(it)) {
                    it + 1
                } else {
                    null
                }
            }.last() -
            1
}

/**
 * Throws instead of returning null, so callers need not handle an unknown level.
 */
internal fun findLevelById(buildings: List<Building>, levelID: String): Level {
    return lookupLevelById(buildings, levelID) ?:
        throw IllegalArgumentException("No level matching |$levelID| found among buildings |$buildings|")
}

/**
 * With duplicate IDs the first POI in list order is returned. No match throws
 * IllegalArgumentException.
 */
internal fun findPOIByPOIID(pois: List<POI>, poiID: String): POI {
    return pois.firstOrNull {
        poiID == it.id
    } ?: throw IllegalArgumentException("Could not find POI poiID=|$poiID|")
}
