package com.dorvomex.sdk.llprivate

import Sd.b_2
import Sd.c_2
import com.google.gson.JsonObject
import com.dorvomex.sdk.llpublic.LLBuilding
import com.dorvomex.sdk.llpublic.LLNavAccessibilityType
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

import org.json.JSONException
import org.json.JSONObject
import kotlin.math.absoluteValue

/**
 * Only String, Number and Boolean values are accepted; any other type throws. Adding a name that
 * already exists replaces its earlier value.
 */
private fun addOrReplaceFeatureProperty(feature: Feature, propertyName: String, propertyValue: Any) {
    when(propertyValue) {
        is String -> {
            feature.addStringProperty(propertyName, propertyValue)
        }
        is Number -> {
            feature.addNumberProperty(propertyName, propertyValue)
        }
        is Boolean -> {
            feature.addBooleanProperty(propertyName, propertyValue)
        }
        else -> {
            throw IllegalArgumentException(
                "Can't apply map theme for unhandled type |$propertyValue|"
            )
        }
    }
}

/**
 * Mutates and returns the same object. A layer that already has a "source" is left untouched; one
 * without a "source" must have an "id" or a JSONException is thrown.
 */
internal fun addSourceToLayerIfMissing(layerJSONObject: JSONObject): JSONObject {
    if (layerJSONObject.has("source") == false) {
        if (layerJSONObject.has("id") == true) {
            val layerID = layerJSONObject.getString("id")
            val source = substituteSourceLayer(layerJSONObject, layerID)
            layerJSONObject.put("source", source)
        } else {
            throw JSONException(
                "Missing key |id| in |$layerJSONObject|"
            )
        }
    }
    return layerJSONObject
}

internal fun applyMapTheme(llState: LLState, rawGeoJsonString: String): FeatureCollection {
    val rawFeatureCollection = FeatureCollection.fromJson(rawGeoJsonString)
    return applyMapTheme(llState, rawFeatureCollection)
}

/**
 * Get the area of a bounding box.
 */
internal fun boundingBoxArea(boundingBox: Pair<LatLng, LatLng>): Double {
    val latDiff = (boundingBox.first.latitude - boundingBox.second.latitude).absoluteValue
    val longDiff = (boundingBox.first.longitude - boundingBox.second.longitude).absoluteValue
    return latDiff * longDiff
}

/**
 * Calculate the maximum radius around the [building] that will enclose the whole building.
 * This is an approximation using the bounding box dimensions.
 * @see boundingBoxArea
 */
internal fun buildingRadiusApproximation(building: Building): Int {
    val boundingBox = building.boundingBox
    // Half the corner-to-corner distance, truncated by toInt: a 301 m diagonal gives 150.
    return (distanceInMeters(boundingBox.first, boundingBox.second) / 2).toInt()
}

fun buildingsToLLBuildings(buildings: List<Building>) = buildings.map { LLBuilding(it) }

internal fun calculateCacheKeyForNavEdgesFiltered(selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>, accessibilityType: NavAccessibilityType): String {
    // Pipes delimit the two parts, so two queue selections and accessibility types that differ
    // produce different keys.
    return "|${selectedQueueSubtypesObjToJSON(selectedQueueSubtypes)}||$accessibilityType|"

}

internal fun calculateResultCountByLevel(results: List<POI>?): Map<Level, Int>? {
    // A null list gives null and an empty list gives an empty map. Levels with no results are
    // absent rather than mapped to 0.
    return results?.fold(mutableMapOf<Level, Int>()) { acc, poi ->
        val key = poi.level
        val currentVal = acc[key] ?: 0
        acc[key] = 1 + currentVal
        acc
    }
}

/**
 * The object expression does not override equals or hashCode, so two entries with the same pair
 * are still unequal.
 */
fun constructQueueTypeAndQueueSubtype(queueType: QueueType, queueSubtype: QueueSubtype) = object : Map.Entry<QueueType, QueueSubtype> {
    override val key: QueueType = queueType
    override val value: QueueSubtype = queueSubtype
}

internal fun convertBezierPathDefinitionToPoints(bezierPathDefinition: List<BezierDefinition>): List<Point> {
    val result = ArrayList<Point>()
    for(bezierSegment in bezierPathDefinition) {
        // Get coordinates
        val a = bezierSegment.start.longitude
        val b = bezierSegment.start.latitude
        val c = bezierSegment.`in`.longitude
        val d = bezierSegment.`in`.latitude
        val e = bezierSegment.out.longitude
        val f = bezierSegment.out.latitude
        val g = bezierSegment.end.longitude
        val h = bezierSegment.end.latitude

        // Cubic Bezier with `in` as the first control point and `out` as the second. At t = 0.5
        // the weights are 0.125, 0.375, 0.375 and 0.125.
        fun interpolatePoint(t: Double): Point {
            // Cubic Bezier point at parameter t
            return Point.fromLngLat(
                (
                    (1 - t) * (1 - t) * (1 - t) * a +
                    3 * (1 - t) * (1 - t) * t * c +
                    3 * (1 - t) * t * t * e +
                    t * t * t * g
                ),
                (
                    (1 - t) * (1 - t) * (1 - t) * b +
                    3 * (1 - t) * (1 - t) * t * d +
                    3 * (1 - t) * t * t * f +
                    t * t * t * h
                )
            )
        }

        // Start point
        val startPoint = Point.fromLngLat(bezierSegment.start.longitude, bezierSegment.start.latitude)
        result.add(startPoint)
        result.add(Point.fromLngLat(a, b))

        val numpoints = 40
        for(num in 1..numpoints) {
            val t = num/numpoints.toDouble()
            val interpolatedPoint = interpolatePoint(t)
            result.add(interpolatedPoint)
        }

        // End point
        val endPoint = Point.fromLngLat(bezierSegment.end.longitude, bezierSegment.end.latitude)
        result.add(endPoint)
    }
    return result
}

fun convertDarkMapThemePropertyNamesToRegularPropertyNames(rawPropertyName: String): String {
    // Drops the first four characters and lowercases the next one, so "xxxxFillColor" becomes
    // "fillColor".
    val propertyName = if(isDarkMapThemePropertyName(rawPropertyName)) {
        with(
            rawPropertyName.substring(4)
        ) {
            val firstChar = this[0].lowercaseChar()
            firstChar + this.substring(1)
        }
    } else {
        rawPropertyName
    }
    return propertyName
}

/**
 * Convert [rawStartDay] to a day list, taking into account optional [rawEndDay], which marks
 * the end of a contiguous range of days that may wrap around the end of the week.
 */
internal fun convertDayRangeToDayList(rawStartDay: String, rawEndDay: String?): List<String> {
    // With no end day, only the start day is returned.
    if(rawEndDay == null) {
        return listOf(rawStartDay)
    }
    class DayIterator(val rawStartDay: String, val rawEndDay: String) {

        var currDayIndex = WEEKDAY_2_LETTER_ABBREVIATIONS.indexOf(rawStartDay)
        val endDayIndex = WEEKDAY_2_LETTER_ABBREVIATIONS.indexOf(rawEndDay)

        fun run(): List<String> {
            val result = mutableListOf<String>()
            // When the start index is not after the end index, days are walked forward, and equal
            // indices yield a single day.
            if (currDayIndex <= endDayIndex) {
                while (currDayIndex <= endDayIndex) {
                    result.add(WEEKDAY_2_LETTER_ABBREVIATIONS[currDayIndex])
                    if(currDayIndex == endDayIndex) {
                        break
                    }
                    currDayIndex += 1
                }
            } else {
                // When the start comes after the end, the range wraps: it runs to the end of the
                // list, then from index 0 through the end day.
                while (currDayIndex < WEEKDAY_2_LETTER_ABBREVIATIONS.size) {
                    result.add(WEEKDAY_2_LETTER_ABBREVIATIONS[currDayIndex])
                    currDayIndex += 1
                }
                currDayIndex = 0
                while (currDayIndex <= endDayIndex) {
                    result.add(WEEKDAY_2_LETTER_ABBREVIATIONS[currDayIndex])
                    if(currDayIndex == endDayIndex) {
                        break
                    }
                    currDayIndex += 1
                }
            }
            return result
        }
    }
    return DayIterator(rawStartDay, rawEndDay).run()
}

internal fun convertEdgesToFeatureCollection(
    originNavNode: NavNode,
    shortestPath: NavPath,
    isReversed: Boolean,
    llState: LLState
): List<Feature> {
    val featureForStart = mutableListOf<Feature>()
    // If "current" location is set, and the current location is the same as the origin,
    // then don't show the start badge
    val isCurrentSet = llState.currentLocation != null
    // Both being null makes this true, but isCurrentSet is then false, so the start badge is still
    // shown.
    val isCurrentSameAsOrigin = llState.currentLocation == llState.origin
    // The start badge is left out only when a current location exists and equals the origin.
    if((isCurrentSet == true) && (isCurrentSameAsOrigin == true)) {
    } else {
        featureForStart.add(createFeatureForBadge(originNavNode, "wayfinding.start"))
    }

    // Show line for each edge
    val featuresForNavEdges = shortestPath.navEdges.map {
        convertNavEdgeToLineStringFeature(it, isReversed)
    }
    // Show badge for each portal, as well as each security checkpoint
    val featuresForSecurityCheckpoints = createFeatureForBadgeForSecurityCheckpoints(shortestPath.navEdges)
    val featuresForPortals = createFeaturesForPortalSegments(shortestPath.navEdges)
    // Show badge for each stop
    val featuresForEachStop = shortestPath.navEdges.filter { it.isStop }.map {
        createFeatureForBadge(it.destinationNavNode, "wayfinding.end")
    }
    // Show badge for the end point
    val featuresForEndPoint =
        listOf(shortestPath.navEdges.lastOrNull()).filterNotNull().map {
        createFeatureForBadge(it.destinationNavNode, "wayfinding.end")
    }
    return featureForStart + featuresForNavEdges + featuresForSecurityCheckpoints + featuresForPortals + featuresForEachStop + featuresForEndPoint
}

fun convertExternalAccessibilityTypeToInternal(accessibilityType: LLNavAccessibilityType) = when(accessibilityType) {
    LLNavAccessibilityType.Direct -> NavAccessibilityType.Direct
    LLNavAccessibilityType.Accessible -> NavAccessibilityType.Accessible
}

/**
 * Transform the external representation of `selectedQueueSubtypes`, a map of queue type ids to
 * lists of queue subtype ids, into a map of [QueueType] objects to lists of [QueueSubtype] objects.
 * Throws [IllegalArgumentException] if an id matches no known queue type or queue subtype.
 */
fun convertExternalSelectedQueueSubtypesToInternal(selectedQueueSubtypes: Map<String, List<String>>, queueTypes: List<QueueType>): Map<QueueType, List<QueueSubtype>> {
    // Every id must resolve; the first queue type or subtype with a matching id is used. An empty
    // input gives an empty map.
    return selectedQueueSubtypes.map {
        val queueTypeString = it.key
        val queueType = queueTypes.find{queueTypeString == it.id} ?:
            throw IllegalArgumentException(
                "No queueType exists for |$queueTypeString| in queueTypes |$queueTypes|"
            )
        val queueSubtypeIdStrings = it.value
        val queueSubtypes = queueSubtypeIdStrings.map { queueSubtypeIdString ->
            val queueSubtype = queueType.queueSubtypes.find{queueSubtypeIdString == it.id} ?:
                throw IllegalArgumentException(
                    "No queueSubtype exists for |$queueSubtypeIdString| in queueSubtypes |${queueType.queueSubtypes}|"
                )
            queueSubtype
        }
        queueType to queueSubtypes
    }.associate { it }
}

fun convertNavEdgeToLineStringFeature(navEdge: NavEdge, isReversed: Boolean): Feature {
    val line = mutableListOf<Point>()
    // Add origin point
    line.add(Point.fromLngLat(navEdge.originNavNode.latLng.longitude, navEdge.originNavNode.latLng.latitude))
    // Add bezier segments if any...
    if(navEdge.bezierPathDefinition != null) {
        val bezierPathPoints = convertBezierPathDefinitionToPoints(navEdge.bezierPathDefinition)
        line.addAll(bezierPathPoints)
    }
    // Add destination point
    line.add(Point.fromLngLat(navEdge.destinationNavNode.latLng.longitude, navEdge.destinationNavNode.latLng.latitude))

    // Convert to feature
    val lineString = LineString.fromLngLats(line)
    val properties = makeFeaturePropertiesForNavEdge(navEdge, isReversed)
    val feature = Feature.fromGeometry(lineString, properties)
    return feature
}

/**
 * Convert a list of latitude longitude coordinates into a camera update
 * that fits the bounds of those coordinates.
 */
internal fun createCameraUpdateFromLatLngs(latLngs: List<LatLng>): b_2 {
    val latLngBoundsBuilder = LatLngBounds.Builder()
    latLngBoundsBuilder.includes(latLngs)
    val latLngBounds = latLngBoundsBuilder.build()
    val cameraUpdate = c_2.a_2(latLngBounds)
    return cameraUpdate
}

internal fun createCurrentLocation(latLng: LatLng, level: Level): CurrentLocation {
    // Hard-coded accuracy for a user-selectable start location.
    return CurrentLocation(latLng, level, 5)
}

internal fun createCustomAction(
    customActionBehaviorString: String,
    customActionValue: String,
    customActionName: String,
    customActionIconString: String,
    customActionNormalColorString: String,
) : CustomAction {
    val customActionBehavior = CustomActionBehavior.parse(customActionBehaviorString)
    val customActionNormalColor = parseColorString(customActionNormalColorString)

    return CustomAction(
        customActionBehavior,
        customActionValue,
        customActionName,
        customActionIconString,
        customActionNormalColor
    )
}

internal fun createFeatureCollectionForBackground(llState: LLState): FeatureCollection {
    // Throws if the background features are not yet loaded.
    val rawFeatureCollection = llState.mapboxFeatureCollectionForBackground!!
    return applyMapTheme(llState, rawFeatureCollection)
}

internal fun createFeatureCollectionForStructureLabels(llState: LLState): FeatureCollection {
    // For each visible building, a point feature carrying its label properties
    val venue = llState.venue!!
    val features = mutableListOf<Feature>()
    // Buildings are emitted in the reverse of visibleBuildings() order.
    for (building in venue.visibleBuildings().reversed()) {
        val buildingGeometry = createPointGeometryFromLatLng(building.center)
        val properties = JsonObject()
        properties.addProperty("id", building.id)
        // The building id plus "a" serves as the label's subid.
        properties.addProperty("subid", "${building.id}a")
        properties.addProperty("dynamicLabel", "building")
        properties.addProperty("text", building.name)
        properties.addProperty("category", "dynamicLabel")
        properties.addProperty("buildingIdToShow", building.id)
        val feature = Feature.fromGeometry(
            buildingGeometry,
            properties
        )
        features.add(feature)
    }
    val rawFeatureCollection = FeatureCollection.fromFeatures(features)
    return applyMapTheme(llState, rawFeatureCollection)
}

fun createFeatureForBadge(navNode: NavNode, badgeProperty: String) : Feature {
    return createFeatureForBadge(navNode.latLng, navNode.level.ordinal, badgeProperty)
}
fun createFeatureForBadgeForSecurityBadge(
    navEdges: List<NavEdge>,
    startIndex: Int,
    endIndex: Int,
    levelOrdinal: Int
): Feature {
    val beginLatLng = navEdges[startIndex].originNavNode.latLng
    val endLatLng = navEdges[endIndex].destinationNavNode.latLng
    // The badge sits at the coordinate-wise mean of the first edge's origin and the last edge's
    // destination: latitudes 10 and 12 give 11.
    val midLatLng = LatLng(
        (beginLatLng.latitude + endLatLng.latitude)/2,
        (beginLatLng.longitude + endLatLng.longitude)/2
    )
    return createFeatureForBadge(midLatLng, levelOrdinal, "security")
}
fun createFeatureForBadgeForSecurityCheckpoints(navEdges: List<NavEdge>): List<Feature> {
    // for each pair of security entrance and security exit
    val result = mutableListOf<Feature>()
    var i = 0
    // Each run of consecutive checkpoint edges yields one badge, placed on the level of the run's
    // first origin node.
    while(i < navEdges.size) {
        if(NavEdgeType.SecurityCheckpoint == navEdges[i].navEdgeType) {
            val level = navEdges[i].originNavNode.level.ordinal
            val startIndex = i
            val endIndex = findIndexOfLastEdgeOfSecurityCheckpoint(navEdges, startIndex)
            val feature = createFeatureForBadgeForSecurityBadge(navEdges, startIndex, endIndex, level)
            result.add(feature)
            // Resuming after endIndex keeps the rest of the run from producing another badge.
            // findIndexOfLastEdgeOfSecurityCheckpoint must return at least startIndex or the loop
            // cannot advance.
            i = endIndex + 1 // We've covered up to endIndex
        } else {
            i += 1
        }
    }
    return result
}
