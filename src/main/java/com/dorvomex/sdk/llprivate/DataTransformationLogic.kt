/*
 * Converts venue data between raw JSON text, Gson and org.json trees, the SDK's model objects and
 * Mapbox map data, and writes some of those models back out as JSON text. Venue JSON becomes
 * buildings with their levels, then nav nodes, nav edges and POIs; this order is required because
 * nodes and POIs look up their level among the buildings, and edges look up their nodes among the
 * nodes. A computed path becomes GeoJSON line and badge features whose "ordinalId" lets
 * navigationFeaturesForOrdinal show each floor on its own. Downloaded Mapbox styles are rewritten
 * so every layer points at an SDK source. Theme rules from deriveMapBoxThemeRules must be stored
 * in LLState before applyMapTheme stamps them onto features by category. Recent searches,
 * queue-subtype lists and venue lists are written as hand-built JSON strings that matching parsers
 * here read back.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.util.Log
import android.util.TypedValue
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprotected.LLBeaconRegionEntry
import com.dorvomex.sdk.llpublic.LLBuilding
import com.dorvomex.sdk.llpublic.LLLatLng
import com.dorvomex.sdk.llpublic.LLLevel
import com.dorvomex.sdk.llpublic.LLNavAccessibilityType
import com.dorvomex.sdk.llpublic.LLNavigationPoint
import com.dorvomex.sdk.llpublic.LLNavigationPointForCurrentLocation
import com.dorvomex.sdk.llpublic.LLNavigationPointForPOI
import com.dorvomex.sdk.llpublic.LLNavigationPointForPosition
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.dorvomex.sdk.llpublic.LLVenueList
import com.dorvomex.sdk.llpublic.LLVenueListEntry
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.style.expressions.Expression as MapboxExpression
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.absoluteValue
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Writes one theme value onto a feature under the given property name, using the Feature setter
 * that matches the value's runtime type. String, Number and Boolean are the only accepted types.
 * These are exactly the three kinds of value deriveMapBoxThemeRules stores, so applyMapTheme can
 * pass rule values through without converting them.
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
            // Any other value type throws IllegalArgumentException, which aborts applyMapTheme for
            // the whole collection rather than skipping one property.
            throw IllegalArgumentException(
                "Can't apply map theme for unhandled type |$propertyValue|"
            )
        }
    }
}

/**
 * Gives a style layer a "source" key when it lacks one, choosing the name with
 * substituteSourceLayer from the layer's "source-layer" and "id". The same JSONObject is mutated
 * and returned so transformStyleLayersJSON can keep chaining on it. A layer that already has
 * "source" comes back untouched.
 */
internal fun addSourceToLayerIfMissing(layerJSONObject: JSONObject): JSONObject {
    if (layerJSONObject.has("source") == false) {
        if (layerJSONObject.has("id") == true) {
            val layerID = layerJSONObject.getString("id")
            // A layer with id "nav - line animation" and any non-empty "source-layer" gets
            // "llAnimatedNavSource". A layer with no "source-layer" gets "composite" only if its
            // id is in SOURCE_IDS_TO_IGNORE; otherwise it throws.
            val source = substituteSourceLayer(layerJSONObject, layerID)
            layerJSONObject.put("source", source)
        } else {
            // Without an id no source can be derived, so the layer is rejected; the JSONException
            // propagates out of transformStyleJSON.
            throw JSONException(
                "Missing key |id| in |$layerJSONObject|"
            )
        }
    }
    return layerJSONObject
}

/**
 * Parses raw GeoJSON text into a FeatureCollection and delegates to the FeatureCollection
 * overload, so theme rules must already be present in llState.
 */
internal fun applyMapTheme(llState: LLState, rawGeoJsonString: String): FeatureCollection {
    val rawFeatureCollection = FeatureCollection.fromJson(rawGeoJsonString)
    return applyMapTheme(llState, rawFeatureCollection)
}

/**
 * Get the area of a bounding box.
 */
internal fun boundingBoxArea(boundingBox: Pair<LatLng, LatLng>): Double {
    // The area is in square degrees, not metres, so it is only good for comparing boxes, as
    // isBoundingBox1BiggerThanBoundingBox2 does. Corners (3, 2) and (1, 8) give |3 − 1| × |2 − 8|
    // = 2 × 6 = 12.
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
    // Takes half the corner-to-corner distance, i.e. half the box diagonal, which reaches every
    // corner from the box centre. toInt truncates, so a diagonal of 301 gives 150.
    return (distanceInMeters(boundingBox.first, boundingBox.second) / 2).toInt()
}

/**
 * Wraps each internal Building in its public LLBuilding counterpart, keeping list order.
 */
fun buildingsToLLBuildings(buildings: List<Building>) = buildings.map { LLBuilding(it) }

/**
 * Builds a cache key from the serialised queue-subtype selection and the accessibility type; for
 * selection text S and Direct the key is "|S||Direct|". The key text follows the selection map's
 * iteration order, because selectedQueueSubtypesObjToJSON writes entries in that order.
 */
internal fun calculateCacheKeyForNavEdgesFiltered(selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>, accessibilityType: NavAccessibilityType): String {
    return "|${selectedQueueSubtypesObjToJSON(selectedQueueSubtypes)}||$accessibilityType|"

}

/**
 * Counts search results per level by folding into one mutable map; three POIs on level A and one
 * on level B give {A=3, B=1}. A null result list yields null rather than an empty map, while an
 * empty list yields an empty map.
 */
internal fun calculateResultCountByLevel(results: List<POI>?): Map<Level, Int>? {
    return results?.fold(mutableMapOf<Level, Int>()) { acc, poi ->
        val key = poi.level
        val currentVal = acc[key] ?: 0
        acc[key] = 1 + currentVal
        acc
    }
}

fun constructQueueTypeAndQueueSubtype(
    queueType: QueueType,
    queueSubtype: QueueSubtype,
): MutableMap.MutableEntry<QueueType, QueueSubtype> {
    // Builds a one-element map and takes its only entry, producing the Map.Entry pairing of queue
    // type and subtype that POI and extractQueueSubtypeForSecurityPOIs use for a queue assignment.
    return mutableMapOf(queueType to queueSubtype).entries.first()
}

/**
 * Flattens each cubic Bezier segment of an edge into polyline points, appending segments in input
 * order. Each segment writes its start coordinates twice, then 40 samples for t = 1/40 through
 * 40/40, then its end coordinates, so every segment adds 43 points. An empty definition list
 * yields an empty list.
 */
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

        // Cubic Bezier in Bernstein form. (a, b) is the start, (c, d) the `in` control, (e, f) the
        // out control and (g, h) the end, each pair being longitude then latitude. At t = 0.5 the
        // four weights are 1/8, 3/8, 3/8 and 1/8.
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

        // The step count sets how smooth the curve is. t = 0 is not sampled because the start was
        // already added, and the final sample at t = 1 lands exactly on the end point.
        val numpoints = 40
        for(num in 1..numpoints) {
            // Dividing by a Double keeps t fractional; integer division would make every sample
            // except num = 40 collapse to t = 0. For num = 10, t is 0.25.
            val t = num/numpoints.toDouble()
            val interpolatedPoint = interpolatePoint(t)
            result.add(interpolatedPoint)
        }

        // End point
        val endPoint = Point.fromLngLat(bezierSegment.end.longitude, bezierSegment.end.latitude)
        // The segment end follows its samples; convertNavEdgeToLineStringFeature then adds the
        // edge's destination node after all segments.
        result.add(endPoint)
    }
    return result
}

/**
 * Maps a dark-theme attribute name to its regular counterpart by dropping the four-letter "dark"
 * prefix and lower-casing the next character, so "darkFillColor" becomes "fillColor". Any name
 * that starts with "dark" and is longer than four characters qualifies, so "darkness" becomes
 * "ness". Other names come back unchanged.
 */
fun convertDarkMapThemePropertyNamesToRegularPropertyNames(rawPropertyName: String): String {
    val propertyName = if(isDarkMapThemePropertyName(rawPropertyName)) {
        with(
            rawPropertyName.substring(4)
        ) {
            // isDarkMapThemePropertyName guarantees at least one character after the prefix, so
            // index 0 exists.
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
    // Without an end day the clause covers only its start day.
    if(rawEndDay == null) {
        return listOf(rawStartDay)
    }
    // Walks indices of WEEKDAY_2_LETTER_ABBREVIATIONS from the start day to the end day inclusive.
    // When the end comes earlier in the list than the start, the walk wraps past the last entry
    // back to index 0.
    class DayIterator(val rawStartDay: String, val rawEndDay: String) {

        var currDayIndex = WEEKDAY_2_LETTER_ABBREVIATIONS.indexOf(rawStartDay)
        val endDayIndex = WEEKDAY_2_LETTER_ABBREVIATIONS.indexOf(rawEndDay)

        fun run(): List<String> {
            val result = mutableListOf<String>()
            // Forward range: start index 1 and end index 4 yield the entries at 1, 2, 3 and 4, and
            // equal start and end yield a single day.
            if (currDayIndex <= endDayIndex) {
                while (currDayIndex <= endDayIndex) {
                    result.add(WEEKDAY_2_LETTER_ABBREVIATIONS[currDayIndex])
                    if(currDayIndex == endDayIndex) {
                        break
                    }
                    currDayIndex += 1
                }
            } else {
                // Wrapping range: on a seven-entry list, start index 5 and end index 1 first
                // collect entries 5 and 6 here, then 0 and 1 below.
                while (currDayIndex < WEEKDAY_2_LETTER_ABBREVIATIONS.size) {
                    result.add(WEEKDAY_2_LETTER_ABBREVIATIONS[currDayIndex])
                    currDayIndex += 1
                }
                // Restarts at the head of the list for the part of the range after the wrap.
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

/**
 * Builds the map features that draw a computed path, in this list order: start badge, one line per
 * edge, one badge per run of security-checkpoint edges, badges at portal transitions, a badge at
 * every stop, and a badge at the final destination. isReversed is passed to
 * convertNavEdgeToLineStringFeature, where it becomes the isPrimary argument of
 * makeFeaturePropertiesForNavEdge. So true yields the primary, transit, train or secure
 * categories, and false yields "nav.alternative".
 */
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
    // Compared with ==, so this relies on the location objects' equality; two nulls also compare
    // equal, which is why isCurrentSet is checked too.
    val isCurrentSameAsOrigin = llState.currentLocation == llState.origin
    // When a current location is set and equals the origin, no start badge is added; every other
    // combination adds one at the path's origin node.
    if((isCurrentSet == true) && (isCurrentSameAsOrigin == true)) {
    } else {
        featureForStart.add(createFeatureForBadge(originNavNode, "wayfinding.start"))
    }

    // Show line for each edge
    val featuresForNavEdges = shortestPath.navEdges.map {
        // One line feature per edge, carrying the properties built by
        // makeFeaturePropertiesForNavEdge.
        convertNavEdgeToLineStringFeature(it, isReversed)
    }
    // Show badge for each portal, as well as each security checkpoint
    val featuresForSecurityCheckpoints = createFeatureForBadgeForSecurityCheckpoints(shortestPath.navEdges)
    val featuresForPortals = createFeaturesForPortalSegments(shortestPath.navEdges)
    // Show badge for each stop
    val featuresForEachStop = shortestPath.navEdges.filter { it.isStop }.map {
        // Every edge flagged isStop adds a badge at its destination with the same "wayfinding.end"
        // icon as the final destination.
        createFeatureForBadge(it.destinationNavNode, "wayfinding.end")
    }
    // Show badge for the end point
    val featuresForEndPoint =
        listOf(shortestPath.navEdges.lastOrNull()).filterNotNull().map {
        // Wrapping lastOrNull in a list and dropping nulls turns an empty path into no end badge
        // instead of an exception.
        createFeatureForBadge(it.destinationNavNode, "wayfinding.end")
    }
    // The concatenation order sets the feature order in the returned list, and so in any
    // collection built from it.
    return featureForStart + featuresForNavEdges + featuresForSecurityCheckpoints + featuresForPortals + featuresForEachStop + featuresForEndPoint
}

/**
 * The when covers every LLNavAccessibilityType value, so adding a new public value breaks
 * compilation here until it is mapped to an internal type.
 */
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
    // Each entry is resolved in two steps: the key to a QueueType by id, then every listed id to a
    // subtype of that type, keeping the listed order. {"T": ["a", "b"]} becomes {T → [a, b]} when
    // type T owns subtypes a and b.
    return selectedQueueSubtypes.map {
        val queueTypeString = it.key
        // The first queue type with a matching id is used.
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

/**
 * Builds the LineString for one edge: origin node, then any Bezier points, then destination node;
 * without a Bezier definition the result is a straight two-point line. Point.fromLngLat takes
 * longitude first, which is why each LatLng is passed as (longitude, latitude).
 */
fun convertNavEdgeToLineStringFeature(navEdge: NavEdge, isReversed: Boolean): Feature {
    val line = mutableListOf<Point>()
    // Add origin point
    line.add(Point.fromLngLat(navEdge.originNavNode.latLng.longitude, navEdge.originNavNode.latLng.latitude))
    // Add bezier segments if any...
    if(navEdge.bezierPathDefinition != null) {
        // The Bezier points sit between the two node endpoints in the final line.
        val bezierPathPoints = convertBezierPathDefinitionToPoints(navEdge.bezierPathDefinition)
        line.addAll(bezierPathPoints)
    }
    // Add destination point
    line.add(Point.fromLngLat(navEdge.destinationNavNode.latLng.longitude, navEdge.destinationNavNode.latLng.latitude))

    // Convert to feature
    val lineString = LineString.fromLngLats(line)
    // The properties carry the level ordinal used by navigationFeaturesForOrdinal and the category
    // used for styling.
    val properties = makeFeaturePropertiesForNavEdge(navEdge, isReversed)
    val feature = Feature.fromGeometry(lineString, properties)
    return feature
}

/**
 * Convert a list of latitude longitude coordinates into a camera update
 * that fits the bounds of those coordinates.
 */
internal fun createCameraUpdateFromLatLngs(latLngs: List<LatLng>): CameraUpdate {
    // The builder spans every given coordinate. The single-argument newLatLngBounds then frames
    // that box without a padding argument.
    val latLngBoundsBuilder = LatLngBounds.Builder()
    latLngBoundsBuilder.includes(latLngs)
    val latLngBounds = latLngBoundsBuilder.build()
    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds)
    return cameraUpdate
}

/**
 * Simulated positions from maybeExtractSimPositionFromString also come through here, so they get
 * the same fixed accuracy.
 */
internal fun createCurrentLocation(latLng: LatLng, level: Level): CurrentLocation {
    // Hard-coded accuracy for a user-selectable start location.
    return CurrentLocation(latLng, level, 5)
}

/**
 * Turns the five string fields of a custom action into a CustomAction. The behaviour is parsed by
 * CustomActionBehavior.parse and the colour by parseColorString, while value, name and icon are
 * kept as given. Parse failures propagate, and loadCustomActions rewraps them as
 * JsonParseException.
 */
internal fun createCustomAction(
    customActionBehaviorString: String,
    customActionValue: String,
    customActionName: String,
    customActionIconString: String,
    customActionNormalColorString: String,
) : CustomAction {
    val customActionBehavior = CustomActionBehavior.parse(customActionBehaviorString)
    // The colour may be written with or without a leading '#'; parseColorString adds it when it is
    // absent.
    val customActionNormalColor = parseColorString(customActionNormalColorString)

    return CustomAction(
        customActionBehavior,
        customActionValue,
        customActionName,
        customActionIconString,
        customActionNormalColor
    )
}

/**
 * Themes the background collection stored in llState. The !! throws if the background GeoJSON has
 * not been loaded, and applyMapTheme also needs theme rules in the state.
 */
internal fun createFeatureCollectionForBackground(llState: LLState): FeatureCollection {
    val rawFeatureCollection = llState.mapboxFeatureCollectionForBackground!!
    return applyMapTheme(llState, rawFeatureCollection)
}

/**
 * Builds one point feature per visible building, placed at the building's centre and carrying its
 * name as "text" and the "dynamicLabel" category, so applyMapTheme attaches that category's label
 * styling. The !! on venue requires a loaded venue.
 */
internal fun createFeatureCollectionForStructureLabels(llState: LLState): FeatureCollection {
    // For each visible building, a point feature carrying its label properties
    val venue = llState.venue!!
    val features = mutableListOf<Feature>()
    // Buildings are visited in reverse of the visibleBuildings order, so the feature list is
    // reversed relative to that list.
    for (building in venue.visibleBuildings().reversed()) {
        val buildingGeometry = createPointGeometryFromLatLng(building.center)
        val properties = JsonObject()
        properties.addProperty("id", building.id)
        // The subid is the building id with "a" appended; id "b1" gives "b1a".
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

/**
 * Places a badge at the node's coordinates, tagged with the ordinal of the node's level so
 * navigationFeaturesForOrdinal shows it only on that floor.
 */
fun createFeatureForBadge(navNode: NavNode, badgeProperty: String) : Feature {
    return createFeatureForBadge(navNode.latLng, navNode.level.ordinal, badgeProperty)
}
/**
 * Puts one security badge halfway between the origin of the first checkpoint edge and the
 * destination of the last, averaging the coordinates directly: (10, 20) and (12, 24) give (11,
 * 22). The level ordinal comes from the caller.
 */
fun createFeatureForBadgeForSecurityBadge(
    navEdges: List<NavEdge>,
    startIndex: Int,
    endIndex: Int,
    levelOrdinal: Int
): Feature {
    val beginLatLng = navEdges[startIndex].originNavNode.latLng
    val endLatLng = navEdges[endIndex].destinationNavNode.latLng
    val midLatLng = LatLng(
        (beginLatLng.latitude + endLatLng.latitude)/2,
        (beginLatLng.longitude + endLatLng.longitude)/2
    )
    return createFeatureForBadge(midLatLng, levelOrdinal, "security")
}
/**
 * Scans the path once and emits one badge for each run of consecutive SecurityCheckpoint edges,
 * not one per edge. For edge types [Ground, SecurityCheckpoint, SecurityCheckpoint, Ground,
 * SecurityCheckpoint] the runs are at indices 1–2 and 4–4, giving two badges.
 */
fun createFeatureForBadgeForSecurityCheckpoints(navEdges: List<NavEdge>): List<Feature> {
    // for each pair of security entrance and security exit
    val result = mutableListOf<Feature>()
    var i = 0
    while(i < navEdges.size) {
        if(NavEdgeType.SecurityCheckpoint == navEdges[i].navEdgeType) {
            // The badge takes the level of the run's first edge origin.
            val level = navEdges[i].originNavNode.level.ordinal
            val startIndex = i
            // Index of the last edge in the consecutive checkpoint run that begins at startIndex.
            val endIndex = findIndexOfLastEdgeOfSecurityCheckpoint(navEdges, startIndex)
            val feature = createFeatureForBadgeForSecurityBadge(navEdges, startIndex, endIndex, level)
            result.add(feature)
            // Jumping past the run stops the edges inside it from starting badges of their own.
            i = endIndex + 1 // We've covered up to endIndex
        } else {
            i += 1
        }
    }
    return result
}

/**
 * Reads the venue's integer radius. A venue id missing from the object makes getAsJsonObject
 * return null, and a missing key fails on conversion.
 */
fun determineVenueRadius(venueID: String, venueDataJsonObject: JsonObject): Int {
    return venueDataJsonObject.getAsJsonObject(venueID)["venueRadius"].asInt
}

fun determineVenueCenterAsLatLng(venueID: String, venueDataJsonObject: JsonObject): LatLng {
    val latLngJsonArray = venueDataJsonObject.getAsJsonObject(venueID).getAsJsonArray("venueCenter")
    // The "venueCenter" array holds latitude at index 0 and longitude at index 1.
    return LatLng(latLngJsonArray[0].asDouble, latLngJsonArray[1].asDouble)
}

/**
 * Builds the venue's queue types, keeping only ids in SUPPORTED_QUEUE_TYPES and silently dropping
 * the rest. Each kept type needs a "subtypes" array, and every subtype needs "id", "displayText"
 * and "default". A venue without "queueTypes" yields an empty list.
 */
fun determineQueueTypes(venueID: String, venueDataJsonObject: JsonObject): List<QueueType> {
    val queueTypes = mutableListOf<QueueType>()
    val queueTypesJSONArray = venueDataJsonObject.getAsJsonObject(venueID)["queueTypes"]
    queueTypesJSONArray?.asJsonArray?.forEach { queueTypeJSONObject ->
        val queueTypeId = queueTypeJSONObject.asJsonObject["id"].asString
        if (SUPPORTED_QUEUE_TYPES.contains(queueTypeId)) {
            val subtypes = mutableListOf<QueueSubtype>()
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

/**
 * A missing "hasDynamicPOIs" is treated as false.
 */
fun determineHasDynamicPOIs(venueID: String, venueDataJsonObject: JsonObject): Boolean {
    return extractBooleanPropertyIfExists(venueDataJsonObject.getAsJsonObject(venueID), "hasDynamicPOIs", false)
}

/**
 * A missing "hasDynamicSecurityWaitTimePOIs" is treated as false.
 */
fun determineHasDynamicSecurityWaitTimePOIs(venueID: String, venueDataJsonObject: JsonObject): Boolean {
    return extractBooleanPropertyIfExists(venueDataJsonObject.getAsJsonObject(venueID), "hasDynamicSecurityWaitTimePOIs", false)
}

/**
 * Follows the default chain: defaultStructureId → structures[id] → defaultLevelId → levels[id] →
 * ordinal. If defaultStructureId is "s1", its defaultLevelId is "l2" and levels.l2.ordinal is 0,
 * the result is 0. Any missing link throws.
 */
fun determineDefaultOrdinal(venueID: String, venueDataJsonObject: JsonObject): Int {
    val structuresJSONObject = venueDataJsonObject.getAsJsonObject(venueID)
    val defaultStructureID = structuresJSONObject["defaultStructureId"].asString
    val defaultStructureJSONObject = structuresJSONObject.getAsJsonObject("structures").getAsJsonObject(defaultStructureID)
    val defaultLevelID = defaultStructureJSONObject["defaultLevelId"].asString
    val defaultLevelJSONObject = defaultStructureJSONObject.getAsJsonObject("levels").getAsJsonObject(defaultLevelID)
    return defaultLevelJSONObject["ordinal"].asInt
}

/**
 * Searches all levels of all buildings in order and returns the first with the id. An unknown id
 * throws IllegalStateException here, whereas lookupLevelById returns null and findLevelById throws
 * IllegalArgumentException.
 */
fun determineLevel(buildings: List<Building>, levelId: String): Level {
    buildings.forEach { building ->
        building.levels.forEach { level ->
            if (level.id == levelId) {
                return level
            }
        }
    }
    throw IllegalStateException("Could not find Level for |$levelId|")
}

/**
 * Turns the theme JSON into two lookup tables keyed by dark mode: true maps each rule name to its
 * dark attribute values, false maps it to its regular ones. An attribute named "dark" plus a name
 * is stored under the regular name in the dark table. So {"r": {"fillColor": A, "darkFillColor":
 * B}} gives false → {r: {fillColor: A}} and true → {r: {fillColor: B}}, provided fillColor is in
 * THEME_ATTRIBUTES. A rule with only regular attributes gets no entry in the dark table.
 */
fun deriveMapBoxThemeRules(themeJsonObject: JsonObject): Map<Boolean, Map<String, Map<String, Any>>> {
    val isDarkTheme = mutableMapOf<Boolean, Map<String, Map<String, Any>>>()
    val isDarkToAttributeNameToAttributeValue = mutableMapOf<String, Map<String, Any>>()
    val isNotDarkToAttributeNameToAttributeValue = mutableMapOf<String, Map<String, Any>>()
    themeJsonObject.entrySet().forEach { themeRuleEntry ->
        val currentAttributeNameToAttributeValueForDark = mutableMapOf<String, Any>()
        val currentAttributeNameToAttributeValueForNotDark = mutableMapOf<String, Any>()
        // Rule values that are not objects are skipped without a warning.
        if (themeRuleEntry.value.isJsonObject) {
            val attributesJsonObject = themeRuleEntry.value.asJsonObject
            attributesJsonObject.entrySet().forEach { attributesJsonEntry ->
                var attributeName = attributesJsonEntry.key
                val isDarkThemeRule = isDarkMapThemePropertyName(attributeName)
                // The name is normalised before the THEME_ATTRIBUTES test, so that list only needs
                // regular attribute names.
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
                        // A parsed Gson primitive is a boolean, number or string, so the else
                        // branch is not reached for values read from JSON text.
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
                        // The same per-rule map is stored for every kept attribute, so a rule
                        // appears in a table only once it has at least one accepted attribute for
                        // that table.
                        attributeNameToAttributeValue[themeRuleEntry.key] =  currentAttributeNameToAttributeValue
                    } else {
                        // Objects and arrays are not accepted as theme values; they are logged and
                        // skipped, and the rest of the rule is still read.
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

/**
 * Collects, per layer id, the selection rules declared under each layer's metadata.selection. For
 * each property named there, it pairs the layer's current paint or layout value with the
 * "selected" and "notSelected" expressions, all parsed with parseMapBoxExpression. Layers without
 * metadata.selection get no entry, and every layer must have an "id".
 */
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
                    // Null when the property is neither a known paint nor a known layout name, or
                    // is not set on the layer. The !! below then throws, so every selection
                    // property must also be set on the layer itself.
                    val propertyMapboxExpression = getPaintOrLayoutProperty(layerJsonObject, propertyName)
                    // Both "notSelected" and "selected" must be present; a missing one is null and
                    // fails when passed to parseMapBoxExpression, which takes a non-null element.
                    val notSelectedMapboxExpression = layerMetadataSelectionPropertyNameJsonObject["notSelected"]
                    val selectedMapboxExpression = layerMetadataSelectionPropertyNameJsonObject["selected"]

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
                    // Set + builds a new set each time and the stored value is replaced; a rule
                    // equal to one already stored adds no second entry.
                    layerNameToMapboxLayerPropertySelectionRule[layerName] = layerNameToMapboxLayerPropertySelectionRule[layerName]!! + mapboxLayerPropertySelectionRule
                }
            }
        }
    }
    return layerNameToMapboxLayerPropertySelectionRule
}

/**
 * Fills otherSecurityLanes on each security checkpoint POI with the other checkpoints that share
 * its primary queue, using the grouping from extractCheckpoints. If checkpoints A, B and C all
 * name primary queue P, then A gets [B, C], B gets [A, C] and C gets [A, B]. POIs are changed in
 * place and nothing is returned.
 */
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
                        // The group list is copied before the POI itself is removed, so the list
                        // held in the grouping map stays whole for the other checkpoints.
                        val otherSecurityLanes = originPOIToDestinationPOIs[primaryQueuePoi]?.toMutableList()
                        // No group exists when none of the POIs pointing at the primary qualified
                        // in extractCheckpoints, for example when they lack "queueType";
                        // otherSecurityLanes is then left as it was.
                        otherSecurityLanes?.let {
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

/**
 * Parses the three-letter form with a US locale, so the English abbreviation is understood
 * whatever the device language, then formats the resulting date's weekday in the requested locale.
 * getValue throws for an abbreviation missing from WEEKDAY_2_LETTER_ABBREVIATION_TO_3_LETTER.
 */
fun deriveDayNameFromAbbreviation(twoLetterDayAbbreviation: String, locale: Locale): String { // eg |mo| to "Monday"
    return SimpleDateFormat("EEEE", locale).format(
        SimpleDateFormat("EE", Locale.US).parse(WEEKDAY_2_LETTER_ABBREVIATION_TO_3_LETTER.getValue(twoLetterDayAbbreviation))!!
    )
}

/**
 * Returns -1 for a null time or the last-flight marker, and callers compare -1 like any other
 * value. The parser and the Calendar both use the default time zone, so "13:45" is read back as
 * hour 13.
 */
fun deriveHourOfDayFromTime(rawTime: String?, locale: Locale): Int { // given |13:45| derive 13
    if (rawTime != null && !equalsLastFlight(rawTime)) {
        val calendar = Calendar.getInstance(locale)
        // The "H:mm" pattern takes one- or two-digit hours, so "7:05" and "07:05" both parse; text
        // that does not fit throws ParseException.
        calendar.setTime(SimpleDateFormat("H:mm", Locale.US).parse(rawTime)!!)
        return calendar[Calendar.HOUR_OF_DAY]
    } else {
        return -1
    }
}

/**
 * Same parsing as deriveHourOfDayFromTime but returns the minute: "7:05" gives 5, and null or last
 * flight gives -1.
 */
fun deriveMinuteOfHourFromTime(rawTime: String?, locale: Locale): Int { // given |13:45| derive 45
    if (rawTime != null && !equalsLastFlight(rawTime)) {
        val calendar = Calendar.getInstance(locale)
        calendar.setTime(SimpleDateFormat("H:mm", Locale.US).parse(rawTime)!!)
        return calendar[Calendar.MINUTE]
    } else {
        return -1
    }
}

/**
 * Produces display text for a raw time: empty for null, the localised last-flight string for the
 * marker, and otherwise the locale's short time format. The last-flight branch needs an
 * application context configured in llConfig.
 */
fun deriveTime(rawTime: String?, locale: Locale): String { // e.g. given "13:45" return "1:45 PM"
    if (rawTime === null) { // e.g. closeTime can be null
        return ""
    } else {
        return if (equalsLastFlight(rawTime)) {
            llConfig().requireApplicationContext().getString(R.string.ll_last_flight)
        } else {
            val date = SimpleDateFormat("H:mm", Locale.US).parse(rawTime)!!
            DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date)
        }
    }
}

/**
 * Parses a semicolon-separated opening-hours string into one clause list per entry of
 * WEEKDAY_2_LETTER_ABBREVIATIONS. Each clause is lower-cased and trimmed, then matched for a start
 * day, an optional end day, an optional open time, and an optional close time or "lastflight".
 * "Fr-Sa 10:00-21:00" adds a 10:00–21:00 clause to both the fr and sa lists. A day named in two
 * clauses receives two entries.
 */
fun deriveWeeklyOperatingHours(rawHours: String, locale: Locale): WeeklyOperatingHours { // eg Parse "Mo-Th 10:00-20:00;Fr-Sa 10:00-21:00;Su 11:00-19:00"
    val allDaysClauses = mutableListOf<MutableList<OperatingHoursClause>>()
    WEEKDAY_2_LETTER_ABBREVIATIONS.forEach { _ ->
        allDaysClauses.add(mutableListOf())
    }
    // The split is on ';' only; a trailing semicolon yields an empty clause, which finds no match
    // and is logged.
    rawHours.split(";").forEach { rawDaysAndRawTimes ->
        val regex = """(su|mo|tu|we|th|fr|sa)-?(su|mo|tu|we|th|fr|sa)?\s*(\d+:\d+)?-?((\d+:\d+)|lastflight)?""".toRegex()
        // find, not matchEntire, so text around the first match is ignored and a clause fails only
        // when no day abbreviation occurs in it.
        val results = regex.find(rawDaysAndRawTimes.lowercase(locale).trim())
        if (results != null) {
            val rawDaysStartEndDayCapture = results.groupValues[1]
            // Kotlin reports unmatched optional groups as empty strings; nullIfBlank turns them
            // into null so later steps can tell a missing value from a given one.
            val rawDaysEndDayCapture = nullIfBlank(results.groupValues[2])
            val rawOpenTime = nullIfBlank(results.groupValues[3])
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
    // The outer list is indexed like WEEKDAY_2_LETTER_ABBREVIATIONS, and days with no clause keep
    // an empty list.
    return WeeklyOperatingHours(allDaysClauses,)
}

/**
 * Picks the security-lane queue type and its general subtype as the default assignment for queue
 * POIs that name no subtype. A missing security-lane type throws IllegalArgumentException, and a
 * missing general subtype fails the !! with NullPointerException.
 */
fun defaultQueueTypeAndQueueSubtype(queueTypes: List<QueueType>): MutableMap.MutableEntry<QueueType, QueueSubtype> {
    val queueType = queueTypes.queueTypeTypeSecurityLane() ?: throw IllegalArgumentException("Could not find Queue Type type |SecurityLane| in $queueTypes")
    val queueSubtype = queueTypes.queueTypeTypeSecurityLaneGeneral()!!
    return constructQueueTypeAndQueueSubtype(queueType,queueSubtype)
}

/**
 * Converts density-independent pixels using the display density and truncates toward zero, so 10
 * dp at density 2.75 gives 27.
 */
fun dpToPx(c: Context, dp: Float): Int {
    val displayMetrics = c.getResources().getDisplayMetrics()
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics).toInt()
    return px
}

/**
 * Adds badges where the path uses an edge type other than Ground or SecurityCheckpoint, each named
 * "wayfinding." plus the lower-cased enum name, so a Bus edge gives "wayfinding.bus". Each such
 * edge gets a badge at its origin and one at its destination. The path's own first origin and last
 * destination are skipped, because they carry the start and end badges. An empty edge list never
 * reaches first() or last() and returns an empty list.
 */
fun createFeaturesForPortalSegments(navEdges: List<NavEdge>): List<Feature> {
    val stepFeatures: MutableList<Feature> = mutableListOf<Feature>()
    navEdges.forEach({ navEdge ->
        if (navEdge.navEdgeType != NavEdgeType.Ground && navEdge.navEdgeType != NavEdgeType.SecurityCheckpoint) {
            // Locale.getDefault() lower-casing makes the icon name follow the device locale's
            // casing rules.
            val directionsIcon =
                "wayfinding.${navEdge.navEdgeType.name.lowercase(Locale.getDefault())}"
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

/**
 * Creates a bare point feature for a custom marker, tagged with the marker id and the image id it
 * should be drawn with.
 */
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

/**
 * GeoJSON order: longitude first.
 */
fun createPointGeometryFromLatLng(latLng: LatLng): Point {
    return latLng.let { Point.fromLngLat(it.longitude, it.latitude) }
}

/**
 * Builds the food-ordering custom action with fixed behaviour, value, icon and colour. Only the
 * button label comes from resources, which requires llConfig to hold an application context.
 */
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

/**
 * Looks the property up in "paint" when it is a known paint property and the layer has a paint
 * object, otherwise in "layout" when it is a known layout property. A name listed in both sets is
 * served from paint first. Returns null when neither section applies or the property is unset.
 */
fun getPaintOrLayoutProperty(layerJsonObject: JsonObject, propertyName: String): JsonElement? {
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

@Throws(UnsupportedEncodingException::class, MalformedURLException::class)
fun encodeURLQuery(url: String): String {
    val urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt = URL(url)
    val queryEncoded = urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt.query
        ?.takeIf { !it.isBlank() }
        ?.let { query ->
            URLEncoder.encode(query, StandardCharsets.UTF_8.toString())
        } ?: ""
    val protocol = urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt.protocol
    val userInfoFollowedByAtOrEmpty = urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt.userInfo?.takeIf { !it.isBlank() }?.let { userInfo -> "$userInfo@" } ?: ""
    val host = urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt.host
    // URL.port is -1 when the URL names no port, and then no ":port" part is written.
    val colonPortNumberOrEmpty = if (-1 == urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt.port) "" else ":${urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt.port}"
    val path = urlWithoutJavaEscapesBecauseGraphQLMustURLEncodeIt.path?.takeIf { !it.isBlank() } ?: "/"
    val queryPrefixedByQuestionMarkOrEmpty = if (queryEncoded.isNotBlank()) "?$queryEncoded" else ""
    val encodedUrl = "$protocol://$userInfoFollowedByAtOrEmpty$host$colonPortNumberOrEmpty$path$queryPrefixedByQuestionMarkOrEmpty"
    return encodedUrl
}

/**
 * The airport code is required; a missing key fails on asString.
 */
fun extractAirportCode(venueID: String, venueDataJsonObject: JsonObject):String {
    val venueJsonObject = venueDataJsonObject.getAsJsonObject(venueID)
    val airportCode = venueJsonObject.get("airportCode").asString
    return airportCode
}

/**
 * Returns the POI's amenity strings in array order, or an empty list when there is no "amenities"
 * key.
 */
fun extractAmenities(poiJsonObject: JsonObject):List<String> {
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

/**
 * Reads an edge's optional Bezier path from "p", an array of segments whose "s", "i", "o" and "e"
 * entries become the start, in-control, out-control and end points. Returning null rather than an
 * empty list makes convertNavEdgeToLineStringFeature draw a straight line.
 */
fun extractBezierPathDefinition(navJsonObject: JsonObject):List<BezierDefinition>? {
    if (navJsonObject.has("p")) {
        val bezierDefinitions = mutableListOf<BezierDefinition>()
        val navStructuresJsonArray = navJsonObject.get("p").asJsonArray
        for (navStructureJsonObject in navStructuresJsonArray) {
            val bezierDefinitionJsonObject = navStructureJsonObject.asJsonObject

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
 * Bounds-polygon points store latitude first, at index 0.
 */
fun extractLatitudeFromBoundsPolygonJsonArrayPoint(pointJsonArray: JsonArray):Double {
    return pointJsonArray.get(0).asDouble
}

/**
 * Longitude is at index 1.
 */
fun extractLongitudeFromBoundsPolygonJsonArrayPoint(pointJsonArray: JsonArray):Double {
    return pointJsonArray.get(1).asDouble
}

fun extractBoundingBoxOfBoundsPolygon(boundsPolygonJsonArray: JsonArray):Pair<LatLng,LatLng> {
    var northern = LAT_MIN
    var southern = LAT_MAX
    var eastern  = LNG_MAX
    var western  = lngMin()
    // For loop is size()-1 because initial and final node are same
    for (i in 0 until boundsPolygonJsonArray.size()-1) {
        val latitude = extractLatitudeFromBoundsPolygonJsonArrayPoint(boundsPolygonJsonArray.get(i).asJsonArray)
        val longitude = extractLongitudeFromBoundsPolygonJsonArrayPoint(boundsPolygonJsonArray.get(i).asJsonArray)
        if (latitude>northern)  northern = latitude
        if (latitude<southern)  southern = latitude
        // The variable named eastern keeps the smallest longitude seen and western keeps the
        // largest.
        if (longitude<eastern)  eastern  = longitude
        if (longitude>western)  western  = longitude
    }
    // The first corner pairs the greatest latitude with the smallest longitude, and the second
    // pairs the smallest latitude with the greatest longitude. Vertices (1, 5), (3, 2), (2, 8)
    // plus the closing (1, 5) give (3, 2) and (1, 8).
    return Pair(LatLng(northern,eastern), LatLng(southern,western))
}

/**
 * Converts every vertex, including the closing repeat of the first, into a LatLng.
 */
fun extractBoundsPolygon(boundsPolygonJsonArray: JsonArray):List<LatLng> {
    val boundsPolygon = boundsPolygonJsonArray.map { boundsPolygonJsonArrayPoint ->
        val pointJsonArray = boundsPolygonJsonArrayPoint.asJsonArray
        val latitude = extractLatitudeFromBoundsPolygonJsonArrayPoint(pointJsonArray)
        val longitude = extractLongitudeFromBoundsPolygonJsonArrayPoint(pointJsonArray)
        LatLng(latitude, longitude)
    }
    return boundsPolygon
}

/**
 * Builds a Building for every structure not ending in "-global" or "-default", with its levels,
 * default level, vertex-average centre, bounding box and outline. Each level then gets a
 * back-reference to its building, and orderLevels and orderBuildings set the final order. A
 * structure whose defaultLevelId matches no level's "id" field throws JsonParseException and
 * aborts the whole extraction.
 */
fun extractBuildings(venueID: String, venueDataJsonObject: JsonObject):List<Building> {
    val structuresJsonObject = venueDataJsonObject.getAsJsonObject(venueID).getAsJsonObject("structures")

    val jsonStructureIds = structuresJsonObject.keySet()
    val buildings = jsonStructureIds.filter { isNotGlobalStructure(it) }.mapNotNull { structureId->
        val levels = mutableListOf<Level>()
        val structureJsonObject = structuresJsonObject.get(structureId).asJsonObject
        val name = structureJsonObject.get("name").asString
        // shouldDisplay defaults to true when absent.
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
            // The default is matched on the level object's own "id" field, not on its key in
            // "levels", so the two must agree.
            if (levelsJsonObject.get(levelId).asJsonObject.get("id").asString == defaultLevelId) {
                defaultLevel = level
            }
        }
        if (defaultLevel != null) {
            // Shadows the unordered list; the Building receives the ordered one.
            val levels = orderLevels(levels)
            val boundsPolygonJsonArray = structureJsonObject.get("boundsPolygon").asJsonArray
            val center = extractCenterOfBoundsPolygon(boundsPolygonJsonArray)
            val boundingBox = extractBoundingBoxOfBoundsPolygon(boundsPolygonJsonArray)
            val boundsPolygon = extractBoundsPolygon(boundsPolygonJsonArray)
            val building = Building(structureId,name, shouldDisplay,levels,defaultLevel, center, boundingBox, boundsPolygon)
            building
        } else {
            throw JsonParseException("Could not determine defaultLevel for |$structureId|")
        }
    }
    // Levels are created before their building exists, so the back-reference can only be set after
    // construction; lookups through level.building depend on this step.
    buildings.forEach { building->
        building.levels.forEach { level->
            level.building = building
        }
    }
    val venueJsonObject = venueDataJsonObject.getAsJsonObject(venueID)
    return orderBuildings(buildings, venueJsonObject)
}

/**
 * Loads the sprite sheet's JSON index and PNG, then cuts one bitmap per sprite name with the
 * string-based overload.
 */
fun extractCategoryBitmapsFromSpriteSheet(spriteSheetPNGFile: File, spriteSheetJSONFile: File):Map<String,Bitmap?> {
    val spriteSheetJsonString = loadJSONStringFromFile(spriteSheetJSONFile)
    val spriteBitmapDrawable = loadBitmapDrawableFromFile(spriteSheetPNGFile)
    return extractCategoryBitmapsFromSpriteSheet(spriteSheetJsonString, spriteBitmapDrawable)
}

/**
 * Averages the polygon's vertices, leaving out the closing repeat; the square (0, 0), (0, 2), (2,
 * 2), (2, 0), (0, 0) gives (1, 1). This is the mean of the corners, not an area centroid. A
 * one-element array divides 0.0 by 0 and yields NaN coordinates.
 */
fun extractCenterOfBoundsPolygon(boundsPolygonJsonArray: JsonArray):LatLng {
    // For loop is size()-1 because initial and final node are same
    var latitudeTotal = 0.0
    var longitudeTotal = 0.0
    for (i in 0 until boundsPolygonJsonArray.size()-1) {
        latitudeTotal += extractLatitudeFromBoundsPolygonJsonArrayPoint(boundsPolygonJsonArray.get(i).asJsonArray)
        longitudeTotal+= extractLongitudeFromBoundsPolygonJsonArrayPoint(boundsPolygonJsonArray.get(i).asJsonArray)
    }
    return LatLng(latitudeTotal/(boundsPolygonJsonArray.size()-1), longitudeTotal/(boundsPolygonJsonArray.size()-1))
}

/**
 * Groups POIs with queue properties by the POI their "primaryQueueId" points at, keyed by that
 * primary POI object. A POI is grouped only if it has "primaryQueueId", has a "queueType" matching
 * a known queue type, and its primary POI exists in poisByID. A POI with a primary id but no
 * "queueType" is logged, while an unknown queue type is skipped silently.
 */
fun extractCheckpoints(pois: List<POI>, poisByID: Map<String, POI>, queueTypes: List<QueueType>) : Map<POI,List<POI>> {
    val primaryQueueIDToCheckpointsMap = HashMap<POI,ArrayList<POI>>()
    pois.forEach { poi->
        val queueProperties = poi.queueProperties
        if (queueProperties != null) {
            val primaryQueueID = queueProperties.get("primaryQueueId")?.asString
            if (primaryQueueID != null) {
                if (queueProperties.has("queueType")) {
                    val queueType = queueProperties.get("queueType")?.asString!!
                    val queueTypeEnum = queueTypes.firstOrNull { queueTypesEnum ->
                        queueTypesEnum.id == queueType
                    }
                    if (null != queueTypeEnum) {
                        val primaryQueuePOI = lookupPOIById(poisByID, primaryQueueID)
                        if (primaryQueuePOI != null) {
                            // The list is created the first time a primary POI is seen and then
                            // appended to, keeping the order of the pois input.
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

/**
 * Display tags are the keywords flagged isDisplayed = true.
 */
fun extractDisplayTagsIfExist(poiJsonObject: JsonObject): List<String> {
    val keyForInclusionTest = "isDisplayed"
    val valueForInclusionTest = true
    return extractTagTypeIfExist(poiJsonObject, keyForInclusionTest, valueForInclusionTest)
}

/**
 * Grab ordering stays off unless the venue enables it.
 */
fun extractEnableGrab(venueID: String, venueDataJsonObject: JsonObject):Boolean {
    val venueJsonObject = venueDataJsonObject.getAsJsonObject(venueID)
    val isGrabEnabledByDefault = false
    return extractBooleanPropertyIfExists(venueJsonObject, "enableGrab", isGrabEnabledByDefault)
}

/**
 * Returns each external id as a (type, id) pair in array order, or an empty list without
 * "externalIds"; each element needs both keys. No element is null, although the list type allows
 * it.
 */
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

/**
 * Returns venue file names only for entries in the newer format, judged by a usable "pois" value.
 * A missing or placeholder "pois" yields null, and venueListJSONtoObj then skips that venue. Once
 * "pois" is valid, the other six keys are all required.
 */
fun extractLLVenueFilesFromFilesJsonObject(filesJsonObject: JsonObject):LLVenueFiles? {
    if (filesJsonObject.has("pois")) {
        val pois = filesJsonObject.get("pois").asString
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
    // The "files" object is required on every venue-list entry.
    val filesJsonObject = venueListEntryJsonObject.get("files").asJsonObject
    return extractLLVenueFilesFromFilesJsonObject(filesJsonObject)
}

/**
 * Builds a Link for each entry in "links", mapping the types primary, grab, shop and menu to
 * LinkType and passing every URL through repairInvalidURL. An unknown type throws a plain
 * Exception, which extractPOIs catches so only that POI is dropped. Without "links" the result is
 * null rather than an empty list.
 */
@Throws(Exception::class)
fun extractLinksIfExist(poiJsonObject: JsonObject): List<Link>? {
    if (poiJsonObject.has("links")) {
        val linksJsonArray = poiJsonObject.get("links").asJsonArray
        val links = mutableListOf<Link>()
        for (linkJsonObject in linksJsonArray) {
            val type = linkJsonObject.asJsonObject.get("type").asString
            val url  = linkJsonObject.asJsonObject.get("url").asString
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
    // Null when the POI has no "capacity" key.
    return poiJsonObject.get("capacity")?.asString?.replace("\\|","")
}

/**
 * Builds NavEdges from the "edges" array, whose objects use short keys: "s" and "d" are node ids,
 * "l" the raw transit time, "t" the edge type in dot notation, "o" an optional POI id, "x" the UX
 * flag (default false), "h" the accessibility flag (default true), and "p" an optional Bezier
 * path. Node ids must exist in navNodes or the !! throws, so extractNavNodes must run first.
 */
internal fun extractNavEdges(
    navJsonObjects: JsonObject,
    navNodes: List<NavNode>,
    pois: List<POI>
): List<NavEdge> {
    // Id-indexed maps avoid scanning the node and POI lists for each edge; a repeated id keeps the
    // last entry.
    val mapOfNavIDsToNodes: Map<String, NavNode> = indexNavNodesById(navNodes)
    val indexOfPOIIDsToPOIs = indexPOIsById(pois)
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
        val isEdgeUX = eachEdgeJsonObject.extractBooleanPropertyIfExists("x", false)
        val isEdgeAccessible = eachEdgeJsonObject.extractBooleanPropertyIfExists("h", true)
        val bezierDefinition = extractBezierPathDefinition(eachEdgeJsonObject)

        // Transform
        val source = mapOfNavIDsToNodes[sourceNavID]!!
        val destination = mapOfNavIDsToNodes[destinationNavID]!!
        val poiEdgeIsNavOriginatedFrom: POI?
        if (poiNavEdgeAssociationID != null) {
            if (poiNavEdgeAssociationID in indexOfPOIIDsToPOIs) {
                poiEdgeIsNavOriginatedFrom = indexOfPOIIDsToPOIs[poiNavEdgeAssociationID]!!
            } else {
                llLogWarning(IllegalStateException("POI ID |${poiNavEdgeAssociationID}| does not exist for nav edge |$sourceNavID| -> |$destinationNavID|"))
                // The loop continues after a failure, so every unknown POI reference is logged
                // before the list is discarded.
                hadAPOIExtractionFailuer = true
                poiEdgeIsNavOriginatedFrom = null
            }
        } else {
            poiEdgeIsNavOriginatedFrom = null
        }
        // The edge type depends on both the dot-notation string and the UX flag.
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

/**
 * Builds a NavNode for each entry of "nodes", resolving its "floorId" among the buildings' levels,
 * so buildings must be extracted first. An unknown floor id throws IllegalStateException from
 * determineLevel and aborts the whole list.
 */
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

/**
 * Builds one day's clause from raw open and close times. Equal hours and minutes mean
 * round-the-clock, so "00:00" to "00:00" is shown as open 24 hours. Otherwise a close time gives
 * "from start to end" text, and no close time shows just the start. With both times null, hour and
 * minute are -1 on both sides and compare equal, so that clause also shows as open 24 hours.
 */
@Throws(ParseException::class)
fun extractOperatingHoursClause(rawDay: String, rawStartTime: String?, rawEndTime: String?, locale: Locale): OperatingHoursClause {
    val startTime = deriveTime(rawStartTime, locale)
    val startHourOfDay = deriveHourOfDayFromTime(rawStartTime, locale)
    val startMinuteOfHour = deriveMinuteOfHourFromTime(rawStartTime, locale)
    val endTime = deriveTime(rawEndTime, locale)
    val endHourOfDay = deriveHourOfDayFromTime(rawEndTime, locale)
    val endMinuteOfHour = deriveMinuteOfHourFromTime(rawEndTime, locale)

    val timeRange: String = if (
        startHourOfDay == endHourOfDay &&
        startMinuteOfHour == endMinuteOfHour
    ) {
        llConfig().requireApplicationContext().getString(R.string.ll_open_24_hours)
    } else if ("" != endTime) {
        // A last-flight close has hour -1 but non-empty display text, so it reads as from the
        // start time to the last-flight label.
        llConfig().requireApplicationContext().getString(R.string.ll_from_start_time_to_end_time, startTime, endTime)
    } else {
        startTime
    }
    val day = deriveDayNameFromAbbreviation(rawDay, locale)
    return OperatingHoursClause(startHourOfDay, endHourOfDay, startMinuteOfHour, endMinuteOfHour, startTime, endTime, day, timeRange)
}

/**
 * Builds a POI from one JSON object. "poiId", "position" (with "latitude", "longitude" and
 * "floorId"), "name", "category" and "zoomRadius" are required. Everything else falls back to
 * null, empty lists or fixed defaults, such as isNavigable and showWindow defaulting to true. Any
 * failure throws and is handled per POI by extractPOIs.
 */
@Throws(Exception::class)
internal fun extractPOI(
    buildings: List<Building>,
    poiJsonObject: JsonObject,
    locale: Locale,
    queueTypes: List<QueueType>
): POI {
    // Extract
    val id = poiJsonObject.get("poiId").asString
    val position = poiJsonObject.get("position").asJsonObject
    val additionalAttributes = poiJsonObject.get("additionalAttributes")?.asJsonObject
    val queueProperties = extractQueueProperties(poiJsonObject)
    val latitude: Double
    val longitude: Double
    // Both coordinates must be present; a partial position is rejected with the POI id in the
    // message.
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
    // The POI counts as a subsection when its queue assignment's type id is "SecurityLane";
    // extractPOIs drops POIs for which poiRepresentsASection holds.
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

/**
 * Extracts every POI in the object, ignoring the keys and taking ids from "poiId". Each entry has
 * its own try/catch, so one malformed POI is logged through llLogWarning and dropped while the
 * rest still load. POIs for which poiRepresentsASection is true are left out as well.
 */
internal fun extractPOIs(
    buildings: List<Building>,
    poiJsonObjects: JsonObject,
    locale: Locale,
    queueTypes: List<QueueType>
): List<POI> {
    val pois = arrayListOf<POI>()
    poiJsonObjects.entrySet().forEach { eachPOIJsonObjectEntry ->
        try {
            // Extract
            val poiJsonObjectItem: JsonObject = eachPOIJsonObjectEntry.value.asJsonObject
            // Transform
            val poi = extractPOI(buildings, poiJsonObjectItem, locale, queueTypes)
            // Add
            if (!poiRepresentsASection(poi)) {
                // Only POIs that are not sections reach the result list.
                pois += poi
            }
        } catch (throwable: Throwable) {
            llLogWarning(throwable)
        }
    }
    return pois;
}

/**
 * Programmatic tags are the keywords with isUserSearchable = false, the complement of
 * extractTagsIfExist.
 */
internal fun extractProgrammaticSearchTagsIfExist(poiJsonObject: JsonObject): List<String> {
    val keyForInclusionTest = "isUserSearchable"
    val targetValueForInclusionTest = false
    return extractTagTypeIfExist(poiJsonObject, keyForInclusionTest, targetValueForInclusionTest)
}

/**
 * Returns the "queue" object, or null when absent; a non-object value throws.
 */
internal fun extractQueueProperties(poiJsonObject: JsonObject): JsonObject? {
    return if (poiJsonObject.has("queue")) poiJsonObject.get("queue").asJsonObject else null
}

/**
 * Resolves a POI's queue assignment in three ways. No queue object gives null. When "queueSubtype"
 * is given, it is matched within the "queueType" it names, and an unknown type or subtype is
 * logged and gives null. A queue object without "queueSubtype" falls back to the default
 * security-lane assignment.
 */
internal fun extractQueueSubtypeForSecurityPOIs(queueProperties: JsonObject?, queueTypes: List<QueueType>): Map.Entry<QueueType, QueueSubtype>? {
    return if (null == queueProperties) {
        null
    } else if (queueProperties.has("queueSubtype")) {
        // When a subtype is given, "queueType" is required too.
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
 * Drops the last component of a dot-notation category as found by splitDotNotation; if that
 * component is "coffee", "food.cafe.coffee" becomes "food.cafe". A single-component category
 * yields an empty string, and only blank input yields null.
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
 * Collects the "name" of each keyword whose boolean under keyForInclusionTest equals the target
 * value. Every keyword must carry that key and a name; a missing one throws, which fails the whole
 * POI in extractPOIs.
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

/**
 * User-searchable tags are the keywords with isUserSearchable = true.
 */
internal fun extractTagsIfExist(poiJsonObject: JsonObject): List<String> {
    val keyForInclusionTest = "isUserSearchable"
    val targetValueForInclusionTest = true
    return extractTagTypeIfExist(poiJsonObject, keyForInclusionTest, targetValueForInclusionTest)
}

/**
 * Reads the venue's south-west and north-east corners from "bounds" and returns them as [sw, ne].
 * If either corner is missing or lacks "lat" or "lng", the whole result is null. The "bounds"
 * object itself must exist, because has() is called on it directly.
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

/**
 * Required string, like the details and name readers below; a missing venue or key throws.
 */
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

/**
 * Null when the POI lists no "operationHours"; otherwise the string goes through
 * deriveWeeklyOperatingHours.
 */
@Throws(ParseException::class)
internal fun extractWeeklyOperatingHours(poiJsonObject: JsonObject, locale: Locale): WeeklyOperatingHours? {
    val rawOperationHours = poiJsonObject.get("operationHours")?.asString
    return if (null != rawOperationHours) {
        val weeklyOperatingHours = deriveWeeklyOperatingHours(rawOperationHours, locale)
        weeklyOperatingHours
    } else {
        null
    }
}

/**
 * Removes features that featureRepresentsASection reports as sections; a collection with no
 * feature list is returned as it was.
 */
internal fun filterOutSectionFeatures(featureCollection: FeatureCollection): FeatureCollection {
    return featureCollection.features()?.let {
        val pointFeatures = it.filter { !featureRepresentsASection(it) }
        val possibleFeatureCollection = FeatureCollection.fromFeatures(pointFeatures)
        possibleFeatureCollection ?: featureCollection
    } ?: featureCollection
}

/**
 * Returns the index of the last edge in the checkpoint run that begins at startingIndex. The
 * sequence starts at startingIndex + 1 and advances while the current index is a checkpoint edge,
 * so its last element is the first non-checkpoint index or the list size. For types [Ground,
 * SecurityCheckpoint, SecurityCheckpoint, Ground] and start 1 the sequence is 2, 3 and the result
 * is 2. The start edge itself is not tested.
 */
internal fun findIndexOfLastEdgeOfSecurityCheckpoint(navEdges: List<NavEdge>, startingIndex: Int): Int {
    // The bounds check makes the walk stop at the list size, so a run reaching the end returns
    // size − 1 without indexing past the list.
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
 * Throwing variant of lookupLevelById, for callers where a missing level means bad input.
 */
internal fun findLevelById(buildings: List<Building>, levelID: String): Level {
    return lookupLevelById(buildings, levelID) ?:
        throw IllegalArgumentException("No level matching |$levelID| found among buildings |$buildings|")
}

/**
 * Linear search for the first POI with the id; throws when none matches.
 */
internal fun findPOIByPOIID(pois: List<POI>, poiID: String): POI {
    return pois.firstOrNull {
        poiID == it.id
    } ?: throw IllegalArgumentException("Could not find POI poiID=|$poiID|")
}

/**
 * Scales 0–1 alpha to 0–255 and truncates, so 0.5 gives 127 and 1.0 gives 255.
 */
internal fun floatAlphaToIntAlpha(floatAlpha: Float) = (255*floatAlpha).toInt()

/**
 * Bracketed form of a hidden-POI search query; id "42" gives "[42]".
 */
internal fun formatHiddenSearchFeatureForPOIWithBrackets(poiID: String) = "[$poiID]"

/**
 * JSON form {"poiId":"42"}, which maybeExtractHiddenPOIIDFromQuery reads back through its JSON
 * branch.
 */
internal fun formatHiddenSearchFeatureForPOIWithJSON(poiID: String) = JsonObject().apply {
    add("poiId", JsonPrimitive(poiID))
}.toString()

/**
 * Structure ids ending in "-global" or "-default" are left out of the building list.
 */
internal fun isNotGlobalStructure(structureId: String): Boolean {
    return !structureId.endsWith("-global") && !structureId.endsWith("-default")
}

/**
 * Produces {"simPosition":{"lat":…,"lng":…,"levelID":…}}, the shape
 * maybeExtractSimPositionFromString reads back.
 */
internal fun formatSimPositionString(latLng: LatLng, levelID: String) = JsonObject().apply {
    add("simPosition", JsonObject().apply {
        add("lat", JsonPrimitive(latLng.latitude))
        add("lng", JsonPrimitive(latLng.longitude))
        add("levelID", JsonPrimitive(levelID))
    })
}.toString()

/**
 * Prefers the building's level with the given ordinal and falls back to its default level.
 */
internal fun lookupLevelInBuildingForOrdinalOrBuildingDefault(building: Building, ordinal: Int) =
        (building.levels.find { it.ordinal == ordinal }) ?: building.defaultLevel

/**
 * Resolves a public navigation point to an internal location. A POI point looks up the POI and
 * throws if it is unknown. A position point builds a location on the named level and throws if the
 * level is unknown. A current-location point returns currentLocation, which may be null, and a
 * null point gives null.
 */
internal fun makeLLLocationForLLNavigationPoint(
    llNavigationPoint: LLNavigationPoint?,
    pois: List<POI>,
    buildings: List<Building>,
    currentLocation: CurrentLocation?
): LLLocation? {
    return llNavigationPoint?.run {
        when (this) {
            is LLNavigationPointForPOI -> findPOIByPOIID(pois, poiID)
            is LLNavigationPointForPosition -> makeLLLocationForPosition(this, buildings)
            is LLNavigationPointForCurrentLocation -> currentLocation
        }
    }
}

/**
 * Returns every level, across all buildings, that has the ordinal; requires a loaded venue.
 */
internal fun getAllLevelsForOrdinal(llState: LLState, ordinal: Int): List<Level> {
    return llState.venue!!.buildings.flatMap { it.levels }.filter { it.ordinal == ordinal }
}

/**
 * Indexes POIs by id; with duplicate ids the later POI wins.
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
 * Groups edges by origin node, keeping input order within each group.
 */
internal fun indexNavEdgesByOrigin(navEdges: List<NavEdge>) = navEdges.fold(mutableMapOf<NavNode, MutableList<NavEdge>>()){ map, navEdge ->
    val originNavNode = navEdge.originNavNode
    val edges = map[originNavNode] ?: mutableListOf()
    edges.add(navEdge)
    map[originNavNode] = edges
    map
}

/**
 * Keys come from navEdgeHashId, so two edges with the same origin and destination collapse to the
 * later one.
 */
internal fun indexNavEdgesByHashId(navEdges: List<NavEdge>) = navEdges.fold(mutableMapOf<String, NavEdge>()){ map, navEdge ->
    map[navEdgeHashId(navEdge)] = navEdge
    map
}

internal fun lookupPOIById(poisByID: Map<String, POI>, id: String) =
        poisByID[id]

/**
 * Builds the properties of an edge's line feature: "ordinalId" from the origin's level for
 * per-floor filtering, the node ids as "s" and "d", a fixed stroke colour, and a styling category.
 * With isPrimary true, Bus, Train and SecurityCheckpoint edges get their own categories and other
 * types get "nav.primary". With false, every edge is "nav.alternative".
 */
internal fun makeFeaturePropertiesForNavEdge(navEdge: NavEdge, isPrimary: Boolean): JsonObject {
    return JsonObject().apply {
        addProperty("ordinalId", navEdge.originNavNode.level.ordinal)
        addProperty("s", navEdge.originNavNode.id)
        addProperty("d", navEdge.destinationNavNode.id)
        addProperty("strokeColor", "#ff00ff")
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

/**
 * Compares square-degree areas from boundingBoxArea; equal areas return false.
 */
internal fun isBoundingBox1BiggerThanBoundingBox2(boundingBox1:Pair<LatLng, LatLng>, boundingBox2:Pair<LatLng, LatLng>): Boolean {
    return boundingBoxArea(boundingBox1) > boundingBoxArea(boundingBox2)
}

/**
 * A null result list means no POIs on any level.
 */
internal fun getSearchResultPOIsForLevel(searchResultPOIs: List<POI>?, level: Level) =
        searchResultPOIs?.filter { it.level == level } ?: listOf<POI>()

/**
 * Reads custom actions from an asset file whose root object holds a "places" array of objects,
 * each with string "behavior", "value", "name", "icon" and "normalColor". Every failure is
 * rethrown as JsonParseException carrying the original exception's text, so callers see one
 * exception type. This includes a bad colour or behaviour and the structural checks below.
 */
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

/**
 * Indexes badges by their POI's id; a POI with several badges keeps the last.
 */
internal fun indexCustomBadgesByPOIID(customBadges: List<CustomBadge>): Map<String, CustomBadge> {
    return customBadges.associateBy {
        it.poi.id
    }
}

/**
 * Adds a "customBadge" image id to every feature whose properties mark it as a POI ("aiLayer" is
 * "poi") and whose "id" belongs to a badged POI. Works on the JSON text and returns new text, and
 * every feature must have a "properties" object.
 */
internal fun injectCustomBadges(featureCollection: String, customBadges: List<CustomBadge>): String {
    val customBadgesByPOIID = indexCustomBadgesByPOIID(customBadges)
    val poisByID = indexPOIsByID(customBadges.map { it.poi })
    val jsonFeatureCollection = JsonParser.parseString(featureCollection).asJsonObject
    jsonFeatureCollection["features"].asJsonArray.forEach { jsonFeature ->
        val properties = jsonFeature.asJsonObject["properties"].asJsonObject
        if (properties.has("aiLayer") && "poi" == properties["aiLayer"].asString) {
            val poiId = properties["id"].asString
            val poi = lookupPOIById(poisByID, poiId)
            // Both indexes come from the same badge list, so a POI found here also has a badge and
            // getValue does not throw.
            if (poi != null) {
                properties.addProperty("customBadge", customBadgesByPOIID.getValue(poiId).mapboxImageID)
            }
        }
    }
    return jsonFeatureCollection.toString()
}

/**
 * Sets "text" on POI features to the POI's mapLabel, falling back to its name; features for
 * unknown POIs keep their properties.
 */
internal fun injectPOILabels(featureCollection: String, pois: List<POI>): String {
    val poisByID = indexPOIsByID(pois)
    val jsonFeatureCollection = JsonParser.parseString(featureCollection).asJsonObject
    jsonFeatureCollection["features"].asJsonArray.forEach { jsonFeature ->
        val properties = jsonFeature.asJsonObject["properties"].asJsonObject
        if (properties.has("aiLayer") && "poi" == properties["aiLayer"].asString) {
            val poiId = properties["id"].asString
            val poi = lookupPOIById(poisByID, poiId)
            if (poi != null) {
                properties.addProperty("text", poi.mapLabel ?: poi.name)
            }
        }
    }
    return jsonFeatureCollection.toString()
}

/**
 * Nullable variant of determineLevel and findLevelById.
 */
internal fun lookupLevelById(buildings: List<Building>, levelID: String): Level? {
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

/**
 * The layer must have a "paint" object.
 */
internal fun getPaintProperty(layerJsonObject: JsonObject, property: String): JsonElement {
    return layerJsonObject["paint"].asJsonObject[property]
}

/**
 * True for names such as "darkFillColor"; the bare string "dark" does not qualify.
 */
internal fun isDarkMapThemePropertyName(rawPropertyName: String) = rawPropertyName.startsWith("dark") && rawPropertyName.length > 4

// Replaces the layer's text-font with a single font: Noto Sans Regular if it was listed, else Noto Sans Bold
internal fun forceFontGlyphsToNotoSans(layerJSONObject: JSONObject): JSONObject {
    // Mutates the layer in place; layers without "layout" or "text-font" are returned unchanged. A
    // font list of ["Noto Sans Regular", "X"] becomes ["Noto Sans Regular"], and ["X"] becomes
    // ["Noto Sans Bold"].
    layerJSONObject.optJSONObject("layout")?.let { layout ->
        layout.optJSONArray("text-font")?.let { textFont ->
            var found = false
            for (index in 0 until textFont.length()) {
                if ("Noto Sans Regular" == textFont.getString(index)) {
                    found = true
                }
            }
            val textFontNotoSansJsonArray = JSONArray().apply { put(if (found) "Noto Sans Regular" else "Noto Sans Bold") }
            layout.apply {
                remove("text-font")
                put("text-font", textFontNotoSansJsonArray)
            }

        }
    }
    return layerJSONObject
}

/**
 * Every input level is non-null, so levelToLLLevel returns non-null and the !! holds.
 */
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

// Helper functions that convert and parse map, location, navigation and theme data for the SDK.

internal fun makeLLLocationForPosition(
    llNavigationPoint: LLNavigationPointForPosition,
    buildings: List<Building>
): LLLocation {
    // A position-based location gets accuracy 0 and carries the point's name; an unknown level id
    // throws from findLevelById.
    val latLng = LatLng(llNavigationPoint.latitude, llNavigationPoint.longitude)
    val level = findLevelById(buildings, llNavigationPoint.levelID)
    return LLLocation(latLng, level, 0, llNavigationPoint.name)
}

@Suppress("SpellCheckingInspection")
internal fun makeLocationFromLatLng(latLng: LatLng): Location {
    // The provider name is left empty; only latitude and longitude are set.
    val location = Location("")
    location.latitude = latLng.latitude
    location.longitude = latLng.longitude
    return location
}

/**
 * Prefix that marks custom images: "42" becomes "llcustom:42".
 */
internal fun mapboxImageID(poiID: String): String {
    return "llcustom:$poiID"
}

internal fun mapboxLatLngToLLatLng(latLng: LatLng?): LLLatLng? {
    return latLng?.let { LLLatLng(it) }
}

/**
 * Extracts a hidden POI id from a search query, first through the first group of
 * HIDDEN_POI_ID_QUERY_REGEX and otherwise from a JSON object with a string "poiId", so
 * {"poiId":"42"} gives "42". Anything else gives null, including ordinary search text and
 * malformed JSON.
 */
internal fun maybeExtractHiddenPOIIDFromQuery(query: String?): String? {
    val trimmedQuery = query?.trim()
    return if (trimmedQuery != null) {
        val result = if (trimmedQuery.contains(HIDDEN_POI_ID_QUERY_REGEX)) {
            HIDDEN_POI_ID_QUERY_REGEX.find(trimmedQuery)!!.groupValues[1]
        } else {
            try {
                val json = JsonParser.parseString(trimmedQuery).asJsonObject
                val poiIdElement = json.get("poiId")
                // A numeric or object "poiId" is not accepted.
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

/**
 * Turns text written by formatSimPositionString back into a CurrentLocation. A null or blank
 * string gives null. Otherwise the JSON must hold a "simPosition" object with all three members,
 * and the level id must exist among the buildings.
 */
internal fun maybeExtractSimPositionFromString(buildings: List<Building>, strSimPosition: String?): CurrentLocation? {
    return if (!strSimPosition.isNullOrBlank()) {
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

/**
 * Themes and merges every level collection whose level has this ordinal, so floors of different
 * buildings with the same number appear together.
 */
internal fun mergeFeatureCollectionsForOrdinal(llState: LLState, ordinal: Int): FeatureCollection {
    val featureCollectionsForLevel =
        llState.mapboxFeatureCollectionForLevel.filter { element -> ordinal == element.key.ordinal }.map { it.value }
    // Apply the map theme to each level's GeoJSON before merging
    val themedGeoJSONFeatureCollections = featureCollectionsForLevel.map {
        applyMapTheme(llState, it)
    }
    return mergeThemedGeoJSONFeatureCollections(themedGeoJSONFeatureCollections)
}

/**
 * Concatenates features in list order, skipping collections with no feature list.
 */
internal fun mergeThemedGeoJSONFeatureCollections(themedGeoJSONFeatureCollections: List<FeatureCollection>): FeatureCollection {
    val features = mutableListOf<Feature>()
    for (themedGeoJSONFeatureCollection in themedGeoJSONFeatureCollections) {
        val featuresProcessed: List<Feature>? = themedGeoJSONFeatureCollection.features()
        if (featuresProcessed != null) {
            features.addAll(featuresProcessed)
        }
    }
    return FeatureCollection.fromFeatures(features)
}

internal fun navEdgeHashId(navEdge: NavEdge): String {
    return navEdgeHashId(navEdge.originNavNode, navEdge.destinationNavNode)
}

/**
 * Joins waypoints with "->"; waypoints a, b, c give "a->b->c".
 */
internal fun navEdgesToString(navPath: NavPath): String {
    return navPath.wayPoints.fold("") { acc, i ->
        acc + (if (!acc.isBlank()) "->" else "") + i
    }
}

/**
 * Lists the nodes along a path: the first edge's origin, then each edge's destination, so three
 * edges yield four nodes. An empty path gives an empty list, and a path rejected by
 * isPathFromOriginToDestination throws IllegalArgumentException.
 */
internal fun navPathToNavNodeList(navPath: NavPath): List<NavNode> {
    return if (navPath.navEdges.isEmpty()) {
        listOf()
    } else {
        if (isPathFromOriginToDestination(navPath.navEdges, navPath.navEdges.first().originNavNode, navPath.navEdges.last().destinationNavNode)) {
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

/**
 * Keeps only features whose "ordinalId" equals the ordinal and is held as an Int, as it is on
 * features built by createFeatureForBadge and makeFeaturePropertiesForNavEdge. Features without
 * the property are dropped, and a collection with no feature list throws.
 */
internal fun navigationFeaturesForOrdinal(
    featureCollectionForNavigation: FeatureCollection,
    ordinal: Int
): FeatureCollection {
    val features = featureCollectionForNavigation.features()!!
    val filteredFeatures = mutableListOf<Feature>()
    for (feature in features) {
        if (feature.hasProperty("ordinalId")) {
            val ordinalForFeature = feature.getNumberProperty("ordinalId")
            if (ordinalForFeature is Int && ordinal == ordinalForFeature) {
                filteredFeatures.add(feature)
            }
        }
    }
    return FeatureCollection.fromFeatures(filteredFeatures)
}

internal fun nullIfBlank(s: String): String? {
    return if (s.isBlank()) {
        null
    } else {
        s
    }
}

/**
 * Reads an asset version of the form yyyy-MM-dd'T'HH:mm:ss with no zone as UTC, by appending
 * "-0000" before parsing with a zone-aware pattern. The calendar's zone is also set to UTC, so its
 * fields read back in UTC.
 */
@Throws(ParseException::class)
internal fun parseAssetVersion(assetVersion: String): Calendar {
    val utcAssetVersion = "$assetVersion-0000" // Accounts for UTC +0000 time zone
    return Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone("UTC")
        time = (SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(utcAssetVersion)
            ?: throw ParseException("Could not parse $assetVersion", 0))
    }
}

/**
 * Accepts colours with or without a leading '#'; Color.parseColor throws IllegalArgumentException
 * for text it does not recognise.
 */
internal fun parseColorString(colorString: String): Int {
    return Color.parseColor(if (!colorString.startsWith("#")) { "#".plus(colorString)} else { colorString })
}

/**
 * An override colour replaces the default, but the default key must still exist because it is read
 * first.
 */
internal fun parseLLUIThemeColorForKey(colorsJsonObject: JsonObject, overridesColorsJsonObject: JsonObject?, key: String): Int {
    val defaultColor = colorsJsonObject[key].asString
    var color = overridesColorsJsonObject?.get(key)?.asString ?: defaultColor
    return Color.parseColor(color)
}

/**
 * Same override rule as for colours: an override font object replaces the whole default one, and
 * the default must still exist.
 */
@Suppress("SameParameterValue")
internal fun parseLLUIThemeFontForKey(fontsJsonObject: JsonObject, overridesFontsJsonObject: JsonObject?, key: String): LLUIFont {
    val defaultJsonObject = fontsJsonObject[key].asJsonObject
    val overrideJsonObject = overridesFontsJsonObject?.get(key)?.asJsonObject
    val finalFontJsonObject = overrideJsonObject ?: defaultJsonObject
    return parseLLUIThemeFontJsonObject(finalFontJsonObject)
}

/**
 * Maps "normal" and "bold" to the default typeface's styles and any other weight to a numeric
 * weight, so "500" requests weight 500. A non-numeric weight throws NumberFormatException. The
 * three-argument Typeface.create exists only from API level 28.
 */
internal fun parseLLUIThemeFontJsonObject(fontJsonObject: JsonObject): LLUIFont {
    val fontWeight = fontJsonObject["fontWeight"].asString
    val font = when {
        fontWeight == "normal" -> { Typeface.create(Typeface.DEFAULT, Typeface.NORMAL) }
        fontWeight == "bold" -> { Typeface.create(Typeface.DEFAULT, Typeface.BOLD) }
        else -> { Typeface.create(Typeface.DEFAULT, fontWeight.toInt(), false) }
    }

    var fontSize = fontJsonObject["fontSize"].asString
    // Strips a trailing "sp", so "16sp" and "16" both give 16f.
    fontSize = if (fontSize.endsWith("sp")) {
        fontSize.subSequence(0,fontSize.length - 2).toString()
    } else {
        fontSize
    }
    return LLUIFont(font, fontSize.toFloat())
}

/**
 * Builds the UI theme from base JSON plus optional override JSON. Each colour and font key is
 * resolved on its own, so an override file may change any subset, but every key must exist in the
 * base file's "colors" or "fonts".
 */
internal fun parseLLUIThemeJson(jsonString: String, strLLUIOverridesThemeJson: String?): LLUITheme {
	val rootJsonObject = JsonParser.parseString(jsonString).asJsonObject
    val colorsJsonObject = rootJsonObject.getAsJsonObject("colors")
    val fontsJsonObject = rootJsonObject.getAsJsonObject("fonts")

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

/**
 * Converts a style JSON value into a Mapbox Expression: arrays go through Mapbox's expression
 * converter, and strings and numbers become literals. Booleans, JSON null and other elements throw
 * IllegalArgumentException.
 */
fun parseMapBoxExpression(jsonElement: JsonElement): MapboxExpression {

    // Serialises the element and reads it back as a JsonArray before converting it
    fun parseJsonArray(json: JsonElement): MapboxExpression {
        val gson = MapboxExpression.Converter.gson
        return MapboxExpression.Converter.fromJsonArray(gson.fromJson(json.toString(), JsonArray::class.java))
    }

    return if (jsonElement.isJsonArray) {
        parseJsonArray(jsonElement.asJsonArray)
    }
    else if (jsonElement.isJsonObject) {
        parseJsonArray(jsonElement.asJsonObject)
    }
    else if (jsonElement.isJsonPrimitive) {
        val jsonPrimitive = jsonElement.asJsonPrimitive
        if (jsonPrimitive.isString) {
            MapboxExpression.literal(jsonPrimitive.asString)
        }
        else if (jsonPrimitive.isNumber) {
            MapboxExpression.literal(jsonPrimitive.asNumber)
        }
        else {
            throw IllegalArgumentException("Unhandled JsonPrimitive |$jsonPrimitive| while parsing to Mapbox Expression")
        }
    }
    else {
        throw IllegalArgumentException("Unhandled JsonElement |$jsonElement| while parsing to Mapbox Expression")
    }
}

fun prependHTTPSIfMissingFromURL(url: String): String {
    return if (!(url.startsWith("https://") || url.startsWith("http://"))) "https://$url" else url
}

/**
 * Reverses queueSubtypesObjToJSON: reads an array of subtype ids and maps each to the available
 * subtype with that id, keeping order. An unknown id throws NoSuchElementException from first.
 */
internal fun queueSubtypesJSONToObj(json: String, availableQueueSubtypes: List<QueueSubtype>): List<QueueSubtype> {
    val queueSubtypes = mutableListOf<QueueSubtype>()

    for(queueSubtypeId in JsonParser.parseString(json).asJsonArray) {
        val queueSubtypeIndexInAvailableQueueSubtypes = queueSubtypeId.asString
        queueSubtypes.add(availableQueueSubtypes.first {
            queueSubtypeIndexInAvailableQueueSubtypes == it.id
        })
    }

    return queueSubtypes
}

/**
 * Writes subtype ids as a JSON string array such as ["a","b"]; an empty list gives "[]".
 */
internal fun queueSubtypesObjToJSON(selectedQueueSubtypes: List<QueueSubtype>): String {
    val json = StringBuilder()

    json.append("[")

    for((i, selectedQueueSubtype) in selectedQueueSubtypes.withIndex()) {
        json.append("\"").append(selectedQueueSubtype.id).append("\"")
        if (i != selectedQueueSubtypes.lastIndex) {
            json.append(",")
        }
    }

    json.append("]")

    return json.toString()
}

/**
 * Reverses recentSearchesObjToJSON. Each element is a {"type", "value"} object, and a
 * SearchResultPOI value must name a POI in poisByID or the !! throws. Any other type throws
 * IllegalArgumentException, so one bad entry fails the whole list.
 */
internal fun recentSearchesJSONToObj(json: String, poisByID: Map<String, POI>): List<SearchResult> {
    val recentSearches = mutableListOf<SearchResult>()

    for(resultString in JsonParser.parseString(json).asJsonArray) {
        val asJsonObject = resultString.asJsonObject

        val searchResultPOIType = "SearchResultPOI"
        val searchSuggestionType = "SearchSuggestion"

        val type = asJsonObject.get("type").asString
        val value = asJsonObject.get("value").asString

        val searchResult =
            when(type) {
                searchSuggestionType -> {
                    SearchSuggestion(value)
                }

                searchResultPOIType -> {
                    SearchResultPOI(lookupPOIById(poisByID, value)!!)
                }

                else -> {
                    throw IllegalArgumentException("Can't instantiate SearchResult for |$resultString|")
                }
            }

        recentSearches.add(searchResult)
    }

    return recentSearches
}

/**
 * Serialises recent searches as an array of {"type","value"} objects holding a suggestion's text
 * or a POI's id. Suggestion "coffee" and POI "42" give
 * [{"type":"SearchSuggestion","value":"coffee"},{"type":"SearchResultPOI","value":"42"}]. Other
 * SearchResult subclasses throw.
 */
internal fun recentSearchesObjToJSON(recentSearches: List<SearchResult>): String {
    val json = StringBuilder()

    json.append("[")

    for((i, result) in recentSearches.withIndex()) {
        json.append("{\"type\":\"")

        val isSearchSuggestion = result is SearchSuggestion

        val resultType =
            when {
                isSearchSuggestion -> {
                    "SearchSuggestion"
                }

                result is SearchResultPOI -> {
                    "SearchResultPOI"
                }

                else -> {
                    throw IllegalArgumentException("Can't get type for SearchResult subclass |$result|")
                }
            }

        json.append(resultType)
        json.append("\",\"value\":\"")

        val value =
            when {
                isSearchSuggestion -> {
                    (result as SearchSuggestion).searchSuggestion
                }

                result is SearchResultPOI -> {
                    result.poi.id
                }

                else -> {
                    throw IllegalArgumentException("Can't get value for SearchResult subclass |$result|")
                }
            }

        // Escape backslashes and quotes so the stored JSON stays valid
        json.append(value.replace("\\", "\\\\").replace("\"", "\\\""))
        json.append("\"}")

        if (i != recentSearches.lastIndex) {
            json.append(",")
        }
    }

    json.append("]")

    return json.toString()
}

/**
 * optString returns an empty string for an absent key, so only a non-empty "source-layer" is
 * removed; the layer is mutated and returned.
 */
fun removeSourceLayer(layerJSONObject: JSONObject): JSONObject {
    val sourceLayerOpt = layerJSONObject.optString("source-layer")

    if (sourceLayerOpt.isNotEmpty()) {
        layerJSONObject.remove("source-layer")
    }

    return layerJSONObject
}

/**
 * Drops the style's "sources" section in place when present.
 */
fun removeSourcesSectionFromStyleJSON(styleJSONObject: JSONObject) {
    if (styleJSONObject.has("sources")) {
        styleJSONObject.remove("sources")
    }
}

/**
 * Normalises a POI link in three steps: spaces become %20, a missing scheme becomes https, and
 * encodeURLQuery re-encodes the query. A result that isURLValid rejects is logged but still
 * returned, so the link is kept.
 */
fun repairInvalidURL(urlOriginal: String): String {
    val urlRepaired = encodeURLQuery(prependHTTPSIfMissingFromURL(replaceSpacesInURL(urlOriginal)))

    if (!isURLValid(urlRepaired)) {
        llLogWarning(IllegalArgumentException("Found invalid URL |$urlRepaired| in POI links"))
    }

    return urlRepaired
}

fun replaceSpacesInURL(url: String): String {
    return url.replace(" ", "%20")
}

/**
 * Writes the queue-subtype selection in map iteration order inside brackets, each entry as
 * "typeId": followed by its subtype array; {Q → [s1]} gives ["Q":["s1"]]. The text forms part of
 * the key in calculateCacheKeyForNavEdgesFiltered.
 */
internal fun selectedQueueSubtypesObjToJSON(selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>): String {
    val json = StringBuilder()

    json.append("[")

    for(entry in selectedQueueSubtypes) {
        json.append("\"")
            .append(entry.key.id)
            .append("\":")
            .append(queueSubtypesObjToJSON(entry.value))
    }

    json.append("]")

    return json.toString()
}

/**
 * For the layer with id "background", sets "background-color" to the "fillColor" of the
 * "basemap.venue" rule from the theme table that safetyColor selects (true selects the dark
 * table). getValue throws if that table, rule or attribute is missing. Other layers are returned
 * unchanged.
 */
fun setMapboxBackgroundLayerBackgroundColorToBaseMapVenueFillColor(
    layerJSONObject: JSONObject,
    safetyColor: Boolean,
    mapBoxThemeRules: Map<Boolean, Map<String, Map<String, Any>>>
): JSONObject {
    return if ("background" == layerJSONObject.getString("id")) {
        val backgroundColor = mapBoxThemeRules.getValue(safetyColor).getValue("basemap.venue").getValue("fillColor")
        // The layer is converted to Gson so setPaintProperty can write the expression, then
        // converted back, so the returned object is a new JSONObject rather than the input.
        val gsonLayer = layerJSONObject.convertJSONObjectToGsonJsonObject()
        setPaintProperty(gsonLayer, "background-color", MapboxExpression.literal(backgroundColor))

        gsonLayer.convertGsonJsonObjectToJSONObject()
    }
    else {
        layerJSONObject
    }
}

/**
 * Writes an expression into the layer's paint section, creating the section if needed and
 * replacing any existing value of the property. The expression's string form is parsed back into
 * JSON.
 */
fun setPaintProperty(layerJsonObject: JsonObject, property: String, expression: MapboxExpression) {
    val paint: JsonObject

    if (layerJsonObject.has("paint")) {
        paint = layerJsonObject.get("paint").asJsonObject
        paint.remove(property)
    }
    else {
        paint = JsonObject()
        layerJsonObject.add("paint", paint)
    }

    paint.add(property, JsonParser.parseString(expression.toString()))
}

/**
 * Converts scaled pixels using the display's font scaling and truncates toward zero.
 */
internal fun spToPx(sp: Float, context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        context.resources.displayMetrics
    ).toInt()
}

/**
 * Appends "spritesheet" to the cache path for this account, venue and version; Mapbox resolves a
 * sprite base by adding ".json" and ".png" to it.
 */
internal fun spriteSheetFileBaseNameInCacheDir(accountID: String, venueID: String, venueVersion: String): String {
    return spriteSheetFilesPathInCacheDir(accountID, venueID, venueVersion) + "spritesheet"
}

/**
 * Maps a legacy "source-layer" to one of the SDK's source names. The two layer ids are checked
 * before any regex, so they win whatever their source layer. Unmatched names throw JSONException,
 * which aborts the style transform.
 */
fun substituteLegacySourceLayer(sourceLayer: String, layerID: String): String {
    return when {
        "building labels" == layerID -> {
            "llBuildingLabelsSource"
        }

        "nav - line animation" == layerID -> {
            "llAnimatedNavSource"
        }

        SOURCE_LEGACY_LAYER_NAV_REGEX.matches(sourceLayer) -> {
            "llNavSource"
        }

        SOURCE_LEGACY_LAYER_ORDINAL_REGEX.matches(sourceLayer) -> {
            "llOrdinalSource"
        }

        SOURCE_LEGACY_LAYER_BACKGROUND_REGEX.matches(sourceLayer) -> {
            "llBackgroundSource"
        }

        else -> {
            throw JSONException("Don't understand |source-layer| |$sourceLayer| in layer |$layerID|")
        }
    }
}

/**
 * A non-empty "source-layer" is translated. Without one, ids in SOURCE_IDS_TO_IGNORE get
 * "composite" and every other id throws.
 */
fun substituteSourceLayer(layersJSONObject: JSONObject, layerID: String): String {
    val sourceLayerOpt = layersJSONObject.optString("source-layer")

    return if (sourceLayerOpt.isNotEmpty()) {
        substituteLegacySourceLayer(sourceLayerOpt, layerID)
    } else {
        if (SOURCE_IDS_TO_IGNORE.contains(layerID)) {
            "composite"
        } else {
            throw JSONException("Expected each layer to contain a |source-layer| but none for |id| in |$layersJSONObject|")
        }
    }
}

/**
 * Points "glyphs" at the bundled font glyphs, replacing any existing value.
 */
fun transformStyleGlyphs(styleJSONObject: JSONObject) {
    styleJSONObject.put("glyphs", glyphsFilesBaseNameInAssetsDir())
}

/**
 * Rewrites a downloaded Mapbox style for local use: glyphs and sprite point at local files, and
 * the "sources" section is removed. Each layer gets an SDK source, loses its "source-layer" and is
 * forced to a Noto Sans font. Any layer that cannot be mapped throws and fails the whole style.
 */
internal fun transformStyleJSON(
    accountID: String,
    venueID: String,
    venueVersion: String,
    rawStyleJSON: String,
    safetyColor: Boolean,
    mapBoxThemeRules: Map<Boolean, Map<String, Map<String, Any>>>
): String {
    val styleJSON = JSONObject(rawStyleJSON)

    transformStyleGlyphs(styleJSON)

    transformStyleSprite(
        accountID,
        venueID,
        venueVersion,
        styleJSON
    )

    transformStyleLayersJSON(styleJSON, safetyColor, mapBoxThemeRules)
    removeSourcesSectionFromStyleJSON(styleJSON)

    return styleJSON.toString()
}

/**
 * Rebuilds the layer array in its original order. Layers resolved to "composite" are dropped
 * unless their id is "background". The rest have their source validated, "source-layer" removed
 * and font forced, and the background layer takes the venue fill colour.
 */
fun transformStyleLayersJSON(styleJSONObject: JSONObject, safetyColor: Boolean, mapBoxThemeRules: Map<Boolean, Map<String, Map<String, Any>>>) {
    val layers = styleJSONObject.getJSONArray("layers")
    val filteredLayers = JSONArray()

    for(layerIndex in 0 until layers.length()) {
        val layer = layers.getJSONObject(layerIndex)
        val layerWithSourceSetIfMissing = addSourceToLayerIfMissing(layer)
        val source = layerWithSourceSetIfMissing.getString("source")
        val id = layerWithSourceSetIfMissing.getString("id")

        // A layer in SOURCE_IDS_TO_IGNORE without a "source-layer" resolves to "composite" in
        // addSourceToLayerIfMissing and is dropped here.
        if (("composite" == source) && ("background" != id)) {
            Log.i("dorvomex", "Filtered out a layer with |source| == |composite|")
        }
        else {
            validateSourceName(layerWithSourceSetIfMissing)
            // Removing "source-layer" must come after addSourceToLayerIfMissing, which reads it to
            // choose the source.
            val layerWithSourceLayerRemoved = forceFontGlyphsToNotoSans(removeSourceLayer(layerWithSourceSetIfMissing))
            val backgroundColorSetToBaseMapVenueFillColor =
                if ("background" == id) {
                    setMapboxBackgroundLayerBackgroundColorToBaseMapVenueFillColor(
                        layerWithSourceLayerRemoved,
                        safetyColor,
                        mapBoxThemeRules
                    )
                }
                else {
                    layerWithSourceLayerRemoved
                }
            filteredLayers.put(backgroundColorSetToBaseMapVenueFillColor)
        }
    }

    styleJSONObject.put("layers", filteredLayers)
}

/**
 * Sets "sprite" to the cached sprite sheet's base path.
 */
fun transformStyleSprite(
    accountID: String,
    venueID: String,
    venueVersion: String,
    styleJSONObject: JSONObject
) {
    val spriteSheetFilesPath = spriteSheetFileBaseNameInCacheDir(
        accountID,
        venueID,
        venueVersion
    )
    styleJSONObject.put("sprite", spriteSheetFilesPath)
}

/**
 * Downloads dynamic data for the venue's POIs and, on success, copies each entry's data into the
 * matching POI; on failure it logs the error and carries on. Either way postUpdateFunction
 * receives the same pois list, so callers continue whether or not new data arrived.
 */
internal suspend fun updateDynamicPOIs(
    accountID: String,
    venueID: String,
    poisByID: Map<String, POI>,
    pois: List<POI>,
    postUpdateFunction: suspend (List<POI>) -> Unit
) {
    Log.d(
        "dorvomex", "Updating dynamic POIs for accountID |$accountID| and venueID |$venueID|"
    )
    val updatePOIsFunction: suspend (Map<String, LLDynamicPOIListEntry>) -> Unit = { dynamicPOIsByID: Map<String, LLDynamicPOIListEntry> ->
        dynamicPOIsByID.forEach {
            // getValue throws for a downloaded id absent from poisByID; each POI gets its own
            // mutable copy of the data.
            poisByID.getValue(it.key).dynamicData = it.value.dynamicData.toMutableMap()
        }
        Log.d("dorvomex", "Updating dynamic POIs succeeded")
        postUpdateFunction(pois)
    }
    val errorHandlingFunction: suspend (Throwable) -> Unit =  { throwable ->
        // If the dynamic data doesn't come through, the program
        // can continue without it.
        Log.d(
            "dorvomex", "Updating dynamic POIs failed so logging warning |$throwable| and continuing program flow"
        )
        llLogWarning(throwable)
        postUpdateFunction(pois)
    }
    llPrivateDI()
        .dynamicPOIsDownloader.downloadDynamicPOIs(
            accountID,
            venueID,
            updatePOIsFunction,
            errorHandlingFunction
        )
}

/**
 * Rejects null, the literal text "null", and the "MISSING_POIS_FILE" placeholder that
 * venueFilesObjToJSON writes when a venue has no POI file.
 */
fun validPOISFileNameForData3Point0Format(potentialPOISFileName: String?) =
    "null" != potentialPOISFileName && null != potentialPOISFileName && "MISSING_POIS_FILE" != potentialPOISFileName

/**
 * Every layer's source must be one of SOURCES_LL, except the background layer, which may keep any
 * source.
 */
fun validateSourceName(layerJSONObject: JSONObject) {
    val sourceName = layerJSONObject.getString("source")
    val id = layerJSONObject.getString("id")
    if (!SOURCES_LL.contains(sourceName)) {
        if ("background" != id) {
            throw IllegalArgumentException("Unrecognized source |$sourceName| on layer")
        }
    }
}

/**
 * Serialises venue file names as a flat JSON object by string concatenation. The POI placeholder
 * makes such a venue fail validPOISFileNameForData3Point0Format when read back, so it is skipped
 * there.
 */
fun venueFilesObjToJSON(venueFiles: LLVenueFiles): String /*JSON*/ {
    val navURL = venueFiles.nav
    val geoJSONURL = venueFiles.geoJson

    //
    // Always write a non-null value for the POIs file,
    // using a placeholder when the venue has none.
    //
    val poisURLOrNull = venueFiles.pois
    val poisURL = if (poisURLOrNull != null) poisURLOrNull else "MISSING_POIS_FILE"

    val spriteSheetURL = venueFiles.spritesheet
    val styleURL = venueFiles.style
    val themeURL = venueFiles.theme
    val venueDataURL = venueFiles.venueData
    return "{" +
            "\"nav\":\"" + navURL + "\"," +
            "\"geoJson\":\"" + geoJSONURL + "\"," +
            "\"pois\":\"" + poisURL + "\"," +
            "\"spritesheet\":\"" + spriteSheetURL + "\"," +
            "\"style\":\"" + styleURL + "\"," +
            "\"theme\":\"" + themeURL + "\"," +
            "\"venueData\":\"" + venueDataURL + "\"" +
            "}"
}

/**
 * Locale.ROOT keeps the result independent of the device language, whose case rules can change
 * letters such as 'I'.
 */
fun venueIDToLowerCase(venueID: String) =
    venueID.lowercase(Locale.ROOT)

/**
 * Parses the venue-list JSON, keyed by venue id, into an LLVenueList. Each entry requires
 * "airportCode", "assetVersion", "locale", "name" and "files"; "beaconRegions", the dynamic-POI
 * flags and "positioningSupported" are optional. Entries whose files are not in the newer format
 * are skipped with a warning rather than failing the list.
 */
fun venueListJSONtoObj(venueListJSON: String?) =
    LLVenueList().also {
        JsonParser.parseString(venueListJSON).asJsonObject.apply {
            keySet().forEach { key: String ->
                val venueListEntryJsonObject = get(key).asJsonObject
                val airportCode = venueListEntryJsonObject["airportCode"].asString
                val assetVersion = venueListEntryJsonObject["assetVersion"].asString
                val beaconRegions =
                    if (venueListEntryJsonObject.has("beaconRegions")) {
                        // Only each region's "uuid" is read.
                        venueListEntryJsonObject["beaconRegions"].asJsonArray.map { beaconRegionJsonElement ->
                            LLBeaconRegionEntry(
                                beaconRegionJsonElement.asJsonObject["uuid"].asString
                            )
                        }
                    } else {
                        listOf()
                    }
                val hasDynamicPOIs = extractBooleanPropertyIfExists(venueListEntryJsonObject, "hasDynamicPOIs", false)
                val hasDynamicSecurityWaitTimePOIs = extractBooleanPropertyIfExists(venueListEntryJsonObject, "hasDynamicSecurityWaitTimePOIs", false)
                val id = key
                val locale = venueListEntryJsonObject["locale"].asString
                val name = venueListEntryJsonObject["name"].asString
                val positioningSupported = extractJsonPropertyAsStringListIfExists(venueListEntryJsonObject, "positioningSupported")

                val venueFilesOrNull: LLVenueFiles? =
                    extractLLVenueFilesFromVenueListEntryJsonObject(venueListEntryJsonObject)

                if (null != venueFilesOrNull) {
                    it[key] = LLVenueListEntry(
                        airportCode = airportCode,
                        assetVersion = assetVersion,
                        beaconRegions = beaconRegions,
                        hasDynamicPOIs = hasDynamicPOIs,
                        hasDynamicSecurityWaitTimePOIs = hasDynamicSecurityWaitTimePOIs,
                        id = id,
                        locale = locale,
                        name = name,
                        positioningSupported = positioningSupported,
                        files = venueFilesOrNull
                    )
                } else {
                    //
                    // The venue listing lacks the 'Data 3.0' files needed
                    // to build this venue, so skip it with a warning.
                    //
                    warnAboutSkippingVenueIDDueToMissingDate3Point0Format(id)
                }
            }
        }
    }

/**
 * Writes an LLVenueList back as JSON text, one object per venue. The two dynamic-POI flags are
 * written as quoted strings. Empty beacon-region or positioning lists are left out, and
 * venueListJSONtoObj reads an absent list as empty.
 */
fun venueListObjToJSON(venueList: LLVenueList): String /*JSON*/ {
    val builder = StringBuilder()
    builder.append("{")
    val venueIDs = venueList.keys.toList()
    venueIDs.forEachIndexed { ordinalIndex, venueID ->
        val venueListEntry = venueList.getValue(venueID)
        // The key written is the entry's own id, not the map key.
        builder.append("\"${venueListEntry.id}\"")
        builder.append(":")
        builder.append("{")
        builder.append("\"airportCode\":\"${venueListEntry.airportCode}\"")
        builder.append(",")
        builder.append("\"assetVersion\":\"${venueListEntry.assetVersion}\"")
        builder.append(",")

        //
        // Optional groups append their own trailing ','
        // only when they are written, so that no
        // double comma can appear in the output.
        //
        val beaconRegionsOrNull = venueListEntry.beaconRegions
        if (null != beaconRegionsOrNull && beaconRegionsOrNull.isNotEmpty()) {
            builder.append("\"beaconRegions\":[")
            beaconRegionsOrNull.forEachIndexed { ordinalPosition, element ->
                builder.append("{")
                builder.append("\"uuid\":\"${element.uuid}\"")
                builder.append("}")
                if (ordinalPosition != beaconRegionsOrNull.size - 1) {
                    builder.append(",")
                }
            }
            builder.append("],")
        }

        builder.append("\"hasDynamicPOIs\":\"${venueListEntry.hasDynamicPOIs}\"")
        builder.append(",")
        builder.append("\"hasDynamicSecurityWaitTimePOIs\":\"${venueListEntry.hasDynamicSecurityWaitTimePOIs}\"")
        builder.append(",")
        builder.append("\"id\":\"${venueListEntry.id}\"")
        builder.append(",")
        builder.append("\"locale\":\"${venueListEntry.locale}\"")
        builder.append(",")

        val positioningSupportedOrNull = venueListEntry.positioningSupported
        if (null != positioningSupportedOrNull && positioningSupportedOrNull.isNotEmpty()) {
            builder.append("\"positioningSupported\":[")
            positioningSupportedOrNull.forEachIndexed { ordinalPosition, element ->
                builder.append("\"$element\"")
                if (ordinalPosition != positioningSupportedOrNull.size - 1) {
                    builder.append(",")
                }
            }
            builder.append("],")
        }

        builder.append("\"name\":\"${venueListEntry.name}\"")
        builder.append(",")
        builder.append("\"files\":")
        builder.append(venueFilesObjToJSON(venueListEntry.files))
        builder.append("}")
        if (ordinalIndex != venueIDs.lastIndex) {
            builder.append(",")
        }
    }
    builder.append("}")
    return builder.toString()
}

fun warnAboutSkippingVenueIDDueToMissingDate3Point0Format(venueID: String) {
    Log.w(
        "dorvomex",
        "Skipping venueID |$venueID| because its assets need to be regenerated to 'Data 3.0' format"
    )
}

fun workAroundMapboxErrorForBlankLiteralExpressions(expression: MapboxExpression): MapboxExpression {
    /*
        Mapbox rejects a blank string literal expression with the error
        'expected a literal expression', so it is replaced by an
        equivalent "case" expression that yields a blank string.
    */
    return if (MapboxExpression.literal("") == expression) {
        Log.d(
            "dorvomex",
            "Overriding blank literal to |${expression}| to prevent Mapbox error 'expected a literal expression'"
        )
        // Both branches of the case return the blank literal, so every feature still gets a blank
        // string.
        MapboxExpression(
            "case",
            MapboxExpression("==", MapboxExpression.get("id"), MapboxExpression.literal("0")),
            MapboxExpression.literal(""),
            MapboxExpression.literal("")
        )
    } else {
        expression
    }
}

/**
 * Point feature whose "badge" names the icon and whose "ordinalId" feeds the floor filter in
 * navigationFeaturesForOrdinal.
 */
fun createFeatureForBadge(latLng: LatLng, ordinalPosition: Int, badgeProperty: String): Feature =
    Feature.fromGeometry(
        createPointGeometryFromLatLng(latLng), JsonObject().apply {
            addProperty("badge", badgeProperty)
            addProperty("ordinalId", ordinalPosition)
        }
    )

/**
 * Uses Pair.toString over the nodes' own string forms, e.g. "(A, B)"; order matters, so an edge
 * and its reverse get different ids.
 */
fun navEdgeHashId(originNavNode: NavNode, destinationNavNode: NavNode) =
    Pair<NavNode, NavNode>(originNavNode, destinationNavNode).toString()

//
// Apply the theme overrides on the features, then create
// a new feature collection with the overridden versions.
//
fun applyMapTheme(llState: LLState, rawFeatureCollection: FeatureCollection): FeatureCollection {
    // Throws if no theme rules have been loaded into the state.
    val mapBoxThemeRules = llState.mapBoxThemeRules!!
    val mapBoxThemeRulesForColorSchemeInUse =
        mapBoxThemeRules.getValue(llConfig().darkMode) as Map<String, Map<String, Any>>
    // Features are updated in place and wrapped in a new collection; a collection with no feature
    // list throws. A feature with category "basemap.venue" and rule {fillColor: A} gets fillColor
    // = A. Features without a category or a matching rule pass through unchanged.
    return FeatureCollection.fromFeatures(rawFeatureCollection.features()!!.map { feature ->
        val featureCategory = feature.getStringProperty("category")
        if (null != featureCategory) {
            val propertiesOverrideObjectsForFeatureCategory =
                mapBoxThemeRulesForColorSchemeInUse[featureCategory]
            if (null != propertiesOverrideObjectsForFeatureCategory) {
                propertiesOverrideObjectsForFeatureCategory.keys.forEach { key ->
                    val mapBoxPropertyValue = propertiesOverrideObjectsForFeatureCategory.getValue(key)
                    // A blank string override does not replace a property the feature already has.
                    if (!((mapBoxPropertyValue is String) && mapBoxPropertyValue.isBlank() && feature.hasProperty(key))) {
                        addOrReplaceFeatureProperty(
                            feature,
                            key,
                            mapBoxPropertyValue
                        )
                    }
                }
            }
        }
        feature
    })
}

/**
 * Cuts one bitmap per sprite name from the sprite-sheet image using the entry's x, y, width and
 * height; the entry's pixelRatio is not read. Any failure, such as a missing key or a rectangle
 * outside the image, is rethrown as IllegalArgumentException naming the entry.
 */
fun extractCategoryBitmapsFromSpriteSheet(
    spriteSheetJsonString: String,
    spriteBitmapDrawable: BitmapDrawable
): Map<String, Bitmap> = JsonParser.parseString(spriteSheetJsonString).asJsonObject.entrySet()
    .associate { spriteSpecsJsonObjectEntry ->
        spriteSpecsJsonObjectEntry.key to try {

            //
            // {
            //  "restroom-generic" : {
            //    "height" : 21,
            //    "pixelRatio" : 1,
            //    "width" : 21,
            //    "x" : 1772,
            //    "y" : 233
            //  },
            //  "restroom-unknown" : {
            //    "height" : 21,
            //    "pixelRatio" : 1,
            //    "width" : 21,
            //    "x" : 1772,
            //    "y" : 233
            //  }
            //}
            //
            val spriteSpecsJsonObject = spriteSpecsJsonObjectEntry.value.asJsonObject
            // Bitmap.createBitmap with a source bitmap returns a sub-image of it; for the sample
            // entry above, this is the 21 × 21 region whose top-left pixel is (1772, 233).
            val newBitmap = Bitmap.createBitmap(
                spriteBitmapDrawable.bitmap, // source
                spriteSpecsJsonObject["x"].asInt, // x
                spriteSpecsJsonObject["y"].asInt, // y
                spriteSpecsJsonObject["width"].asInt, // width
                spriteSpecsJsonObject["height"].asInt // height
            )

            newBitmap
        } catch (error: Throwable) {
            throw IllegalArgumentException("Could not extract bitmap because |$error| for entry |${spriteSpecsJsonObjectEntry}| from sprite sheet |$spriteSheetJsonString|")
        }
    }
