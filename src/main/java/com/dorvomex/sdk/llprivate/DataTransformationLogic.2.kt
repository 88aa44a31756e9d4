package com.dorvomex.sdk.llprivate

import android.content.Context
import android.util.Log
import android.util.TypedValue
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.dorvomex.sdk.R
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun determineVenueRadius(venueID: String, venueDataJsonObject: JsonObject): Int {
    // A missing venue or a missing venueRadius throws.
    return venueDataJsonObject.getAsJsonObject(venueID)["venueRadius"].asInt
}

fun determineVenueCenterAsLatLng(venueID: String, venueDataJsonObject: JsonObject): LatLng {
    val latLngJsonArray = venueDataJsonObject.getAsJsonObject(venueID).getAsJsonArray("venueCenter")
    // venueCenter is read as [latitude, longitude].
    return LatLng(latLngJsonArray[0].asDouble, latLngJsonArray[1].asDouble)
}

fun determineQueueTypes(venueID: String, venueDataJsonObject: JsonObject): List<QueueType> {
    val queueTypes = mutableListOf<QueueType>()
    val queueTypesJSONArray = venueDataJsonObject.getAsJsonObject(venueID)["queueTypes"]
    // A venue without queueTypes yields an empty list. Types not in SUPPORTED_QUEUE_TYPES are
    // dropped.
    queueTypesJSONArray?.asJsonArray?.forEach { queueTypeJSONObject ->
        val queueTypeId = queueTypeJSONObject.asJsonObject["id"].asString
        if (SUPPORTED_QUEUE_TYPES.contains(queueTypeId)) {
            val subtypes = mutableListOf<QueueSubtype>()
            // Each subtype must have id, displayText and default, or parsing throws.
            queueTypeJSONObject.asJsonObject["subtypes"].asJsonArray.forEach { queueSubtypeJSONObject ->
                val subtypeId = queueSubtypeJSONObject.asJsonObject["id"].asString
                val displayText = queueSubtypeJSONObject.asJsonObject["displayText"].asString
                val isDefault = queueSubtypeJSONObject.asJsonObject["default"].asBoolean
                subtypes.add(QueueSubtype(subtypeId, displayText, isDefault))
            }
            queueTypes.add(QueueType(queueTypeId, subtypes))
        }
    }
    return queueTypes
}

fun determineHasDynamicPOIs(venueID: String, venueDataJsonObject: JsonObject): Boolean {
    return extractBooleanPropertyIfExists(venueDataJsonObject.getAsJsonObject(venueID), "hasDynamicPOIs", false)
}

fun determineHasDynamicSecurityWaitTimePOIs(venueID: String, venueDataJsonObject: JsonObject): Boolean {
    return extractBooleanPropertyIfExists(venueDataJsonObject.getAsJsonObject(venueID), "hasDynamicSecurityWaitTimePOIs", false)
}

fun determineDefaultOrdinal(venueID: String, venueDataJsonObject: JsonObject): Int {
    val structuresJSONObject = venueDataJsonObject.getAsJsonObject(venueID)
    // Follows defaultStructureId, then defaultLevelId. Any missing key or object along the way
    // throws.
    val defaultStructureID = structuresJSONObject["defaultStructureId"].asString
    val defaultStructureJSONObject = structuresJSONObject.getAsJsonObject("structures").getAsJsonObject(defaultStructureID)
    val defaultLevelID = defaultStructureJSONObject["defaultLevelId"].asString
    val defaultLevelJSONObject = defaultStructureJSONObject.getAsJsonObject("levels").getAsJsonObject(defaultLevelID)
    return defaultLevelJSONObject["ordinal"].asInt
}

fun determineLevel(buildings: List<Building>, levelId: String): Level {
    // The first matching level across all buildings wins. No match throws IllegalStateException.
    buildings.forEach { building ->
        building.levels.forEach { level ->
            if (level.id == levelId) {
                return level
            }
        }
    }
    throw IllegalStateException("Could not find Level for |$levelId|")
}

fun deriveMapBoxThemeRules(themeJsonObject: JsonObject): Map<Boolean, Map<String, Map<String, Any>>> {
    val isDarkTheme = mutableMapOf<Boolean, Map<String, Map<String, Any>>>()
    val isDarkToAttributeNameToAttributeValue = mutableMapOf<String, Map<String, Any>>()
    val isNotDarkToAttributeNameToAttributeValue = mutableMapOf<String, Map<String, Any>>()
    themeJsonObject.entrySet().forEach { themeRuleEntry ->
        val currentAttributeNameToAttributeValueForDark = mutableMapOf<String, Any>()
        val currentAttributeNameToAttributeValueForNotDark = mutableMapOf<String, Any>()
        // Rules whose value is not a JSON object are skipped without logging.
        if (themeRuleEntry.value.isJsonObject) {
            val attributesJsonObject = themeRuleEntry.value.asJsonObject
            attributesJsonObject.entrySet().forEach { attributesJsonEntry ->
                var attributeName = attributesJsonEntry.key
                val isDarkThemeRule = isDarkMapThemePropertyName(attributeName)
                if (isDarkThemeRule) {
                    attributeName = convertDarkMapThemePropertyNamesToRegularPropertyNames(attributeName)
                }
                if (attributeName in THEME_ATTRIBUTES) {
                    if (attributesJsonEntry.value.isJsonPrimitive) {
                        val currentAttributeNameToAttributeValue =
                            if (isDarkThemeRule) currentAttributeNameToAttributeValueForDark else currentAttributeNameToAttributeValueForNotDark
                        val attributeNameToAttributeValue =
                            if (isDarkThemeRule) isDarkToAttributeNameToAttributeValue else isNotDarkToAttributeNameToAttributeValue
                        // A JsonPrimitive is either a Boolean, String or Number
                        val attributeValue = attributesJsonEntry.value.asJsonPrimitive
                        val value = when {
                            attributeValue.isBoolean -> {
                                attributeValue.asBoolean
                            }
                            attributeValue.isNumber -> {
                                attributeValue.asNumber
                            }
                            attributeValue.isString -> {
                                attributeValue.asString
                            }
                            else -> {
                                throw IllegalArgumentException("Unhandled JsonPrimitive |$attributeValue| while parsing to Mapbox Expression")
                            }
                        }
                        currentAttributeNameToAttributeValue[attributeName] = value
                        // A rule appears in a map only once it has at least one primitive
                        // attribute of that kind. Dark and non-dark attributes of the same rule go
                        // to separate maps under the same rule key.
                        attributeNameToAttributeValue[themeRuleEntry.key] =  currentAttributeNameToAttributeValue
                    } else {
                        Log.w("venuemaps","Expected map theme rule |${themeRuleEntry.key}.${attributesJsonEntry.key}| to have JsonPrimitive value but got |${attributesJsonEntry.value}|")
                    }
                }
            }
        }
    }
    isDarkTheme[true] = isDarkToAttributeNameToAttributeValue
    isDarkTheme[false] = isNotDarkToAttributeNameToAttributeValue
    return isDarkTheme
}

fun isDarkMapThemePropertyName(rawPropertyName: String): Boolean {
    // matches() requires the whole name to fit, and \w excludes '-'. So "color-dark" counts as
    // dark, but "fill-color-dark" does not.
    return rawPropertyName.matches("""\w*-dark""".toRegex())
}

fun convertDarkMapThemePropertyNamesToRegularPropertyNames(rawPropertyName: String): String {
    return if (isDarkMapThemePropertyName(rawPropertyName)) {
        rawPropertyName.replace(Regex("""-dark$"""), "")
    } else {
        throw IllegalArgumentException("cannot convert raw propertyName |${rawPropertyName}| from dark to non-dark")
    }
}

fun deriveMapBoxLayerPropertySelectionRules(mapboxStyle: JsonObject): Map<String, Set<MapboxLayerPropertySelectionRule>> {
    val layerNameToMapboxLayerPropertySelectionRule = mutableMapOf<String, Set<MapboxLayerPropertySelectionRule>>()
    val layersJsonArray = mapboxStyle["layers"].asJsonArray
    layersJsonArray.forEach { layersJsonElement ->
        val layerJsonObject = layersJsonElement.asJsonObject
        val layerName = layerJsonObject["id"].asString
        if (layerJsonObject.has("metadata")) {
            val layerMetadataJsonObject = layerJsonObject["metadata"].asJsonObject
            if (layerMetadataJsonObject.has("selection")) {
                val layerMetadataSelectionJsonObject = layerMetadataJsonObject["selection"].asJsonObject
                layerMetadataSelectionJsonObject.keySet().forEach { propertyName ->
                    val layerMetadataSelectionPropertyNameJsonObject = layerMetadataSelectionJsonObject[propertyName].asJsonObject
                    val propertyMapboxExpression = getPaintOrLayoutProperty(layerJsonObject, propertyName)
                    val notSelectedMapboxExpression = layerMetadataSelectionPropertyNameJsonObject["notSelected"]
                    val selectedMapboxExpression = layerMetadataSelectionPropertyNameJsonObject["selected"]

                    // Throws when the property is in neither the layer's paint nor its layout,
                    // since !! rejects null.
                    val parsedPropertyMapboxExpression = parseMapBoxExpression(propertyMapboxExpression!!)
                    val parsedSelectedMapboxExpression = parseMapBoxExpression(selectedMapboxExpression)
                    val parsedNotSelectedMapboxExpression = parseMapBoxExpression(notSelectedMapboxExpression)
                    val mapboxLayerPropertySelectionRule = MapboxLayerPropertySelectionRule(
                        propertyName,
                        parsedPropertyMapboxExpression,
                        parsedSelectedMapboxExpression,
                        parsedNotSelectedMapboxExpression,
                    )
                    mapboxLayerPropertySelectionRule.isValid(true)

                    if (!layerNameToMapboxLayerPropertySelectionRule.containsKey(layerName)) {
                        layerNameToMapboxLayerPropertySelectionRule[layerName] = mutableSetOf()
                    }
                    // Adding to a set builds a new set, and a rule equal to one already present is
                    // not added twice.
                    layerNameToMapboxLayerPropertySelectionRule[layerName] = layerNameToMapboxLayerPropertySelectionRule[layerName]!! + mapboxLayerPropertySelectionRule
                }
            }
        }
    }
    return layerNameToMapboxLayerPropertySelectionRule
}

fun deriveSecurityLanesForSecurityPOIs(pois: List<POI>, poisByID: Map<String, POI>, queueTypes: List<QueueType>) {
    val originPOIToDestinationPOIs =
        extractCheckpoints(pois, poisByID, queueTypes)
    // For each security checkpoint, set the other checkpoints sharing its primary queue as its other security lanes
    pois.forEach { poi ->
        if (poi.isSecurityCheckpoint) {
            poi.queueProperties?.let { queueProperties ->
                if (queueProperties.has("primaryQueueId")) {
                    val primaryQueueId = queueProperties["primaryQueueId"]?.asString!!
                    val primaryQueuePoi = lookupPOIById(poisByID, primaryQueueId)
                    if (primaryQueuePoi != null) {
                        // Lanes are the primary queue POI's entry in the extractCheckpoints map,
                        // copied so that removing this POI leaves the map intact. A primary queue
                        // with no entry leaves otherSecurityLanes unchanged.
                        val otherSecurityLanes = originPOIToDestinationPOIs[primaryQueuePoi]?.toMutableList()
                        otherSecurityLanes?.let {
                            // remove drops only the first occurrence of this POI.
                            it.remove(poi)
                            poi.otherSecurityLanes = it
                        }
                    } else {
                        logPrimaryQueueIDNotFound(poi, primaryQueueId)
                    }
                }
            }
        }
    }
}

fun logPrimaryQueueIDNotFound(poi: POI, primaryQueueId: String) {
    // A POI that is a permanent closure is not logged
    if (!poi.mostProbablePermanentClosure) {
        // The ratio is a fraction: 0.375 prints as 37%.
        Log.w("venuemaps", "Approximately ${(poi.networkRatioOfMostProbablePermanentClosuresForFacilityThatPOIBelongsTo * 100).toInt()}% of the interconnected POIs in the facility that |$poi| belongs to have a queueProperty |primaryQueueId| that | $primaryQueueId | cannot be found. So Likely this |$poi| is a permanent closure and that |$primaryQueueId| is correct. https://wiki.example/l/c/fts8WWte ")
    }
}

// Modifies states of POIs in pois
fun extractCheckpoints(pois: List<POI>, poisByID: Map<String, POI>, queueTypes: List<QueueType>): Map<POI, List<POI>> {
    // Collects the checkpoints that remain: those without a funcId, unchanged, plus one checkpoint
    // per funcId group.
    val newPOIs = mutableListOf<POI>()
    // Only checkpoints that have queue properties and a funcId are grouped. POIs in the same group
    // are candidates to merge into one checkpoint.
    val funcIDToPOIs = mutableMapOf<String, MutableList<POI>>()
    pois.forEach { poi ->
        if (poi.isSecurityCheckpoint) {
            poi.queueProperties?.let { queueProperties ->
                if (queueProperties.has("funcId")) {
                    val funcId = queueProperties["funcId"].asString
                    if (!funcIDToPOIs.containsKey(funcId)) {
                        funcIDToPOIs[funcId] = mutableListOf()
                    }
                    funcIDToPOIs[funcId]?.add(poi)
                } else {
                    newPOIs.add(poi)
                }
            }
        }
    }
    val oldPOIToNewPOIs = mutableMapOf<POI, MutableList<POI>>()
    funcIDToPOIs.forEach { (_, samePOIs) ->
        while (true) {
            try {
                val newCheckPoint = if (samePOIs.size === 1) {
                    samePOIs[0]
                } else {
                    // The fold keeps the first POI as the base and merges in only members whose
                    // terminus point equals the base's. Members at other points are not merged,
                    // but they still map to the resulting checkpoint below.
                    samePOIs.fold(samePOIs.firstOrNull(), { combinedPOI, nextPOI ->
                        if (combinedPOI === nextPOI) {
                            // If linking to their self through requirements, just throw this edge away
                            combinedPOI
                        } else if (combinedPOI!!.terminusNavNode.point == nextPOI.terminusNavNode.point) {
                            combinedPOI.mergeIn(nextPOI, poisByID, queueTypes)
                        } else {
                            // TODO: Decide if we should log this
                            combinedPOI
                        }
                    })
                }
                newPOIs.add(newCheckPoint!!)
                // Every member of the group, merged or not, points to the new checkpoint, so edges
                // naming any member can be rewritten to it.
                samePOIs.forEach {
                    oldPOIToNewPOIs[it] = mutableListOf(newCheckPoint)
                }
                break
            } catch (error: OtherPOIsPrimaryQueueIdOfClicked) {
                samePOIs.remove(error.otherPOI)
                // If the clicked POI's primary queue is otherPOI itself, otherPOI is only dropped
                // from the group. Otherwise it becomes a separate lane linked to the clicked POI,
                // and checkpoint requirement edges that led to it are redirected to the clicked
                // POI in every POI.
                if (error.clickedPOIPrimaryQueueId!= error.otherPOI.id) {
                    error.otherPOI.otherSecurityLanes = mutableListOf(error.clickedPOI)
                    if (!oldPOIToNewPOIs.containsKey(error.otherPOI)) {
                        oldPOIToNewPOIs[error.otherPOI] = mutableListOf()
                    }
                    oldPOIToNewPOIs[error.otherPOI]?.add(error.clickedPOI)
                    // undo changes to modifiedPOIs only if clickedPOIPrimaryQueueId is not otherPOI.id
                    // otherwise we want to merge in security edges from otherPOI because that POI is the primary
                    pois.forEach { poi -> // Fixup Edges
                        poi.originNavNode = poi.originNavNode.copy(venueId = poi.originNavNode.venueId, ordinal = poi.originNavNode.ordinal, requirements = poi.originNavNode.requirements?.map {requirement ->
                            if (requirement.destination == error.otherPOI.id && requirement.origin != null && poisByID[requirement.origin]?.isSecurityCheckpoint == true) {
                                Edge(venueId = poi.originNavNode.venueId, ordinal = poi.originNavNode.ordinal, origin = requirement.origin, destination = error.clickedPOI.id, cost = requirement.cost)
                            } else {
                                requirement
                            }
                        })
                        poi.terminusNavNode = poi.terminusNavNode.copy(venueId = poi.terminusNavNode.venueId, ordinal = poi.terminusNavNode.ordinal, requirements = poi.terminusNavNode.requirements?.map {requirement ->
                            if (requirement.destination == error.otherPOI.id && requirement.origin != null && poisByID[requirement.origin]?.isSecurityCheckpoint== true) {
                                Edge(venueId = poi.terminusNavNode.venueId, ordinal = poi.terminusNavNode.ordinal, origin = requirement.origin, destination = error.clickedPOI.id, cost = requirement.cost)
                            } else {
                                requirement
                            }
                        })
                    }
                }
            } catch (error: NoSuchElementException) {
                Log.w("venuemaps", "facility |${samePOIs.first().facilityName}| at (${samePOIs.first().terminusNavNode.point.latitude},${samePOIs.first().terminusNavNode.point.longitude}), could not derive checkpoint POI")
                break
            }
        }
    }
    // Fix Edges of non-checkpoints and IDs of checkpoints
    newPOIs.forEach { poi ->
        if (!poi.isSecurityCheckpoint) {
            // The destination is checked first, so at most one end of an edge is rewritten.
            val mapFunction: (Edge) -> Edge = { edge ->
                if (edge.destination != null && oldPOIToNewPOIs.containsKey(poisByID[edge.destination])) {
                    Edge(
                        venueId = poi.originNavNode.venueId,
                        ordinal = poi.originNavNode.ordinal,
                        destination = oldPOIToNewPOIs[poisByID[edge.destination]]!!.first().id,
                        origin = edge.origin,
                        cost = edge.cost
                    )
                } else if (edge.origin != null && oldPOIToNewPOIs.containsKey(poisByID[edge.origin])) {
                    Edge(
                        venueId = poi.originNavNode.venueId,
                        ordinal = poi.originNavNode.ordinal,
                        destination = edge.destination,
                        origin = oldPOIToNewPOIs[poisByID[edge.origin]]!!.first().id,
                        cost = edge.cost
                    )
                } else {
                    edge
                }
            }

            poi.originNavNode =
                poi.originNavNode.copy(
                    venueId = poi.originNavNode.venueId,
                    ordinal = poi.originNavNode.ordinal,
                    requirements = poi.originNavNode.requirements?.map(mapFunction)
                )
            poi.terminusNavNode =
                poi.terminusNavNode.copy(
                    venueId = poi.terminusNavNode.venueId,
                    ordinal = poi.terminusNavNode.ordinal,
                    requirements = poi.terminusNavNode.requirements?.map(mapFunction)
                )
        } else {
            if (poi.queueProperties != null && poi.queueProperties!!.has("funcId")) {
                // Removes "-GRPRE" and each Avengate prefix followed by "-" from funcId, then
                // prepends IMPERMANENT_POI_ID_PREFIX and "-". POIs sharing a funcId therefore get
                // the same id.
                val classIDsWithoutAVengatePrepend = AVENGATE_POI_ID_PREFIXES.map { it + "-" }.fold(poi.queueProperties!!["funcId"].asString.replace("-GRPRE", ""), { currentStateOfPermanentID: String, nextItem: String -> currentStateOfPermanentID.replace(nextItem, "") })
                poi.id = "$IMPERMANENT_POI_ID_PREFIX-" + classIDsWithoutAVengatePrepend
            }
        }
    }
    val originPOIToDestinationPOIs = mutableMapOf<POI, MutableList<POI>>()
    originPOIToDestinationPOIs.putAll(oldPOIToNewPOIs)
    // These entries are added after oldPOIToNewPOIs, so a POI present in both ends up with an
    // empty list.
    originPOIToDestinationPOIs.putAll(newPOIs.associateWith { mutableListOf() })
    return originPOIToDestinationPOIs
}

fun lookupPOIById(poisByID: Map<String, POI>, id: String): POI?  {
    // This filters the whole map on every call, so the cost grows with the number of POIs.
    val securityCheckPointIDToPOI = poisByID.filterValues { it.isSecurityCheckpoint }
    // A checkpoint id tries its impermanent form first, and any other id tries itself first. Both
    // forms drop the first character of id, so an empty id throws.
    val likelyNonPermanentSecuritiesToLookUp = if (id in securityCheckPointIDToPOI) {
        listOf(
            IMPERMANENT_POI_ID_PREFIX + id.substring(1),
            id,
        )
    } else {
        listOf(
            id,
            IMPERMANENT_POI_ID_PREFIX + id.substring(1),
        )
    }
    for (idToLookUp in likelyNonPermanentSecuritiesToLookUp) {
        poisByID[idToLookUp]?.let { return it }
    }
    return null
}

fun deriveDayNameFromAbbreviation(twoLetterDayAbbreviation: String, locale: Locale): String { // eg |mo| to "Monday"
    // getValue throws for an abbreviation missing from the table. The three-letter form is parsed
    // with US day names, then formatted as the full day name in locale, e.g. "mo" becomes "Monday"
    // in English.
    return SimpleDateFormat("EEEE", locale).format(
        SimpleDateFormat("EE", Locale.US).parse(WEEKDAY_2_LETTER_ABBREVIATION_TO_3_LETTER.getValue(twoLetterDayAbbreviation))!!
    )
}

fun extractOperatingHoursClause(rawDay: String, rawOpenTime: String?, rawCloseTime: String?, locale: Locale): OperatingHoursClause { // eg given (|mo|, |0:00|, |2:00|) derive operating hours clause that matches Day Monday, Open time 0am and close time 2am
    val day = deriveDayNameFromAbbreviation(rawDay, locale)
    val openTime = deriveTime(rawOpenTime, locale)
    val closeTime = deriveTime(rawCloseTime, locale)
    val openHour = deriveHourOfDayFromTime(rawOpenTime, locale)
    val closeHour = deriveHourOfDayFromTime(rawCloseTime, locale)
    val openMinute = deriveMinuteOfHourFromTime(rawOpenTime, locale)
    val closeMinute = deriveMinuteOfHourFromTime(rawCloseTime, locale)
    return OperatingHoursClause(day, openTime, closeTime, openHour, closeHour, openMinute, closeMinute)
}

fun nullIfBlank(s: String): String? {
    return if (s.isNotBlank()) {
        s
    } else {
        null
    }
}

fun deriveHourOfDayFromTime(rawTime: String?, locale: Locale): Int { // given |13:45| derive 13
    // -1 marks a null or last-flight time, neither of which has a clock hour.
    if (rawTime != null && !equalsLastFlight(rawTime)) {
        val calendar = Calendar.getInstance(locale)
        // Parsing and Calendar both use the default time zone, so "13:45" reads back as hour 13.
        calendar.setTime(SimpleDateFormat("H:mm", Locale.US).parse(rawTime)!!)
        return calendar[Calendar.HOUR_OF_DAY]
    } else {
        return -1
    }
}

fun deriveMinuteOfHourFromTime(rawTime: String?, locale: Locale): Int { // given |13:45| derive 45
    // -1 marks a null or last-flight time, neither of which has a minute.
    if (rawTime != null && !equalsLastFlight(rawTime)) {
        val calendar = Calendar.getInstance(locale)
        calendar.setTime(SimpleDateFormat("H:mm", Locale.US).parse(rawTime)!!)
        return calendar[Calendar.MINUTE]
    } else {
        return -1
    }
}

fun deriveTime(rawTime: String?, locale: Locale): String { // e.g. given "13:45" return "1:45 PM"
    if (rawTime === null) { // e.g. closeTime can be null
        return ""
    } else {
        return if (equalsLastFlight(rawTime)) {
            // Requires the application context to be set in llConfig.
            llConfig().requireApplicationContext().getString(R.string.ll_last_flight)
        } else {
            val date = SimpleDateFormat("H:mm", Locale.US).parse(rawTime)!!
            DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date)
        }
    }
}

fun deriveWeeklyOperatingHours(rawHours: String, locale: Locale): WeeklyOperatingHours { // eg Parse "Mo-Th 10:00-20:00;Fr-Sa 10:00-21:00;Su 11:00-19:00"
    val allDaysClauses = mutableListOf<MutableList<OperatingHoursClause>>()
    // One list per weekday, indexed in the order of WEEKDAY_2_LETTER_ABBREVIATIONS.
    WEEKDAY_2_LETTER_ABBREVIATIONS.forEach { _ ->
        allDaysClauses.add(mutableListOf())
    }
    // Each ';'-separated clause covers one day or a day range. Clauses for the same day
    // accumulate, so a day can hold several open periods.
    rawHours.split(";").forEach { rawDaysAndRawTimes ->
        val regex = """(su|mo|tu|we|th|fr|sa)-?(su|mo|tu|we|th|fr|sa)?\s*(\d+:\d+)?-?((\d+:\d+)|lastflight)?""".toRegex()
        // find() allows extra text around the match. A clause with no recognised day is logged and
        // skipped.
        val results = regex.find(rawDaysAndRawTimes.toLowerCase(locale).trim())
        if (results != null) {
            val rawDaysStartEndDayCapture = results.groupValues[1]
            val rawDaysEndDayCapture = nullIfBlank(results.groupValues[2])
            val rawOpenTime = nullIfBlank(results.groupValues[3])
            // Group 4 is either a time or "lastflight". A missing close time stays null, which
            // becomes "" and -1 in the clause.
            val rawCloseTime = nullIfBlank(results.groupValues[4])
            val rawDays = convertDayRangeToDayList(rawDaysStartEndDayCapture, rawDaysEndDayCapture)
            rawDays.forEach { currentRawDay ->
                allDaysClauses[WEEKDAY_2_LETTER_ABBREVIATIONS.indexOf(currentRawDay)].add(
                    extractOperatingHoursClause(
                        currentRawDay,
                        rawOpenTime,
                        rawCloseTime,
                        locale,
                    )
                )
            }
        } else {
            Log.w("venuemaps", "Could not parse rawHours |$rawDaysAndRawTimes|")
        }
    }
    return WeeklyOperatingHours(allDaysClauses,)
}

fun convertDayRangeToDayList(rawStartDay: String, rawEndDay: String?): List<String> { // eg Given 'Mo' 'Th' return ['Mo','Tu','We','Th']. Given only 'Mo' return ['Mo']
    // An end day that comes before the start day in the list gives an empty range, so no days are
    // produced.
    return if (rawEndDay != null) {
        (WEEKDAY_2_LETTER_ABBREVIATIONS.indexOf(rawStartDay)..WEEKDAY_2_LETTER_ABBREVIATIONS.indexOf(rawEndDay)).map { WEEKDAY_2_LETTER_ABBREVIATIONS[it] }
    } else {
        listOf(rawStartDay)
    }
}

fun constructQueueTypeAndQueueSubtype(
    queueType: QueueType,
    queueSubtype: QueueSubtype,
): MutableMap.MutableEntry<QueueType, QueueSubtype> {
    // A one-entry map is used only to obtain a MutableEntry.
    return mutableMapOf(queueType to queueSubtype).entries.first()
}

fun defaultQueueTypeAndQueueSubtype(queueTypes: List<QueueType>): MutableMap.MutableEntry<QueueType, QueueSubtype> {
    // Throws IllegalArgumentException when there is no SecurityLane type. The !! on the next line
    // throws if that type has no general subtype.
    val queueType = queueTypes.queueTypeTypeSecurityLane() ?: throw IllegalArgumentException("Could not find Queue Type type |SecurityLane| in $queueTypes")
    val queueSubtype = queueTypes.queueTypeTypeSecurityLaneGeneral()!!
    return constructQueueTypeAndQueueSubtype(queueType,queueSubtype)
}

fun dpToPx(c: Context, dp: Float): Int {
    val displayMetrics = c.getResources().getDisplayMetrics()
    // toInt truncates: 3dp at density 1.5 is 4.5px, returned as 4.
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics).toInt()
    return px
}

fun createFeaturesForPortalSegments(navEdges: List<NavEdge>): List<Feature> {
    val stepFeatures: MutableList<Feature> = mutableListOf<Feature>()
    navEdges.forEach({ navEdge ->
        if (navEdge.navEdgeType != NavEdgeType.Ground && navEdge.navEdgeType != NavEdgeType.SecurityCheckpoint) {
            // The icon key is "wayfinding." followed by the edge type name in lowercase.
            val directionsIcon =
                "wayfinding.${navEdge.navEdgeType.name.lowercase(Locale.getDefault())}"
            // Nodes equal to the route's first origin or last destination get no badge, so no
            // badge sits at either end of the route. An empty list produces no features.
            if (navEdge.originNavNode != navEdges.first().originNavNode) {
                stepFeatures.add(createFeatureForBadge(navEdge.originNavNode, directionsIcon))
            }
            if (navEdge.destinationNavNode != navEdges.last().destinationNavNode) {
                stepFeatures.add(createFeatureForBadge(navEdge.destinationNavNode, directionsIcon))
            }
        }
    })
    return stepFeatures
}

fun createFeatureForBadge(navNode: NavNode, badgeProperty: String): Feature {
    // Point takes longitude first, unlike LatLng. The node's navNodeID becomes the feature id.
    val feature: Feature = Feature.fromGeometry(
        Point.fromLngLat(
            navNode.point.longitude,
            navNode.point.latitude
        ), null, navNode.navNodeID
    )
    feature.addStringProperty("badge-key", badgeProperty)
    return feature
}

fun createFeatureForCustomMarker(marker: Marker, imageID: String): Feature {
    val feature = Feature.fromGeometry(
        Point.fromLngLat(
            marker.position.longitude,
            marker.position.latitude
        )
    )
    feature.addStringProperty("custom-marker-id", marker.id)
    feature.addStringProperty("custom-marker-image", imageID)
    return feature

}

fun createPointGeometryFromLatLng(latLng: LatLng): Point {
    return latLng.let { Point.fromLngLat(it.longitude, it.latitude) }
}

fun createGrabFoodOrderingCustomAction(): CustomAction {
    val context = llConfig().requireApplicationContext()
    val actionButtonName = context.resources.getString(R.string.ll_grab_button_label)
    return createCustomAction(
        "grab",
        "order food",
        actionButtonName,
        "ll_places_icon_grabordering.png",
        "71983E"
    )
}

fun createCustomAction(
    customActionBehaviorString: String,
    customActionValue: String,
    customActionName: String,
    customActionIconString: String,
    customActionNormalColorString: String
): CustomAction {
    // Unknown behavior strings throw, so callers must pass one of these two constants.
    val customActionBehavior = when (customActionBehaviorString) {
        CUSTOM_ACTION_BEHAVIOR_GRAB -> CustomActionBehavior.Grab
        CUSTOM_ACTION_BEHAVIOR_LINK -> CustomActionBehavior.Link
        else -> throw RuntimeException("unrecognized custom action behavior $customActionBehaviorString")
    }

    return CustomAction(
        behavior = customActionBehavior,
        value = customActionValue,
        name = customActionName,
        iconString = customActionIconString,
        normalColorString = customActionNormalColorString
    )
}

fun getPaintOrLayoutProperty(layerJsonObject: JsonObject, propertyName: String): JsonElement? {
    // Paint is checked first. A property listed for paint on a layer with no paint object falls
    // through to the layout check.
    return if (propertyName in GRAPHQL_STYLE_FILE_LAYER_PAINT_PROPERTIES && layerJsonObject.has("paint")) {
        val layerPaintPropertiesJsonObject = layerJsonObject["paint"].asJsonObject
        layerPaintPropertiesJsonObject[propertyName]
    } else if (propertyName in GRAPHQL_STYLE_FILE_LAYER_LAYOUT_PROPERTIES && layerJsonObject.has("layout")) {
        val layerLayoutPropertiesJsonObject = layerJsonObject["layout"].asJsonObject
        layerLayoutPropertiesJsonObject[propertyName]
    } else {
      null
    }
}
