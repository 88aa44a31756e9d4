/*
 * Pure helpers for the venue map SDK: cache-key matching, camera zoom and radius math, geometry
 * tests, building and nav-node selection, turning nav paths into localized route instructions,
 * search history, and analytics property checks. Most functions are stateless and read shared data
 * only through the LLState or LLViewModel passed in, or through llConfig() for the application
 * context and localized resources. Route text is built in one pipeline:
 * deriveNavSegmentsFromNavPath walks a NavPath's edges, the create* helpers emit walk and portal
 * segments, and consolidateNavSegments merges repeated elevator, bus or train legs. For live
 * navigation, removeNavEdgesThatHaveAlreadyBeenWalked must run before
 * trimNavPathsToCurrentLocation, and the combined helper keeps that order. The only retained state
 * is the pending job captured by each function that debounceFunctionFactory returns.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.dorvomex.sdk.R as AppResources
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Matches only the exact venue-data key built by keyVenueData for the same venue ID.
 */
val isKeyVenueData: (String, String) -> Boolean = { key: String, venueID: String ->
    keyVenueData(venueID) == key
}

/**
 * For venue ID "abc" this produces "venueData-abc".
 */
val keyVenueData: (String) -> String = { venueID: String -> "venueData-${venueID}" }

/**
 * The base map is stored under the bare venue ID, so only an exact match counts.
 */
val isKeyBaseMap: (String, String) -> Boolean = { key: String, venueID: String ->
    venueID == key
}

/**
 * Any key with the venue ID and a hyphen as its prefix counts, for example "abc-2" for venue
 * "abc". Keys built by keyVenueData, keyPOIs and keyNav begin with other text, so they never take
 * this branch.
 */
val isKeyStructureAndLevelMap: (String, String) -> Boolean = { key: String, venueID: String ->
    key.startsWith("$venueID-")
}

/**
 * Style and theme keys take no venue ID, so one entry matches for every venue.
 */
val isKeyStyle: (String, String) -> Boolean = { key: String, _: String ->
    "style" == key
}

val isKeyTheme: (String, String) -> Boolean = { key: String, _: String ->
    "theme" == key
}

val isKeyPOIs: (String, String) -> Boolean = { key: String, venueID: String ->
    keyPOIs(venueID) == key
}

/**
 * The version text is part of the key, so isKeyPOIs accepts only keys built with this exact form.
 */
val keyPOIs: (String) -> String = { venueID: String -> "pois-3.0-${venueID}" }

val isKeyNav: (String, String) -> Boolean = { key: String, venueID: String ->
    keyNav(venueID) == key
}

val keyNav: (String) -> String = { venueID: String -> "nav-${venueID}" }

/**
 * Keeps a key if any of the seven matchers accepts it, in the original order. For venue "abc" and
 * keys ["abc", "abc-L1", "style", "pois-3.0-abc", "pois-3.0-xyz", "other"], the first four are
 * kept and the last two are dropped.
 */
fun filterKeyListForDesiredKeys(venueID: String, keyList: List<String>): List<String> {
    return keyList.filter { key ->
        isKeyVenueData(key, venueID) ||
                isKeyBaseMap(key, venueID) ||
                isKeyStructureAndLevelMap(key, venueID) ||
                isKeyStyle(key, venueID) ||
                isKeyTheme(key, venueID) ||
                isKeyPOIs(key, venueID) ||
                isKeyNav(key, venueID)
    }
}

/**
 * Venue data, POIs and nav get fixed names without the venue ID, and every other key is used
 * unchanged. With venue "abc", "pois-3.0-abc" becomes "pois" while "abc-L1" stays "abc-L1".
 */
fun deriveDiskNameForKey(venueID: String, key: String): String {
    return when {
        isKeyVenueData(key, venueID) -> "venueData"
        isKeyPOIs(key, venueID) -> "pois"
        isKeyNav(key, venueID) -> "nav"
        else -> key
    }
}

/**
 * Checks only that all four coordinates are within range, not how the corners are ordered, so a
 * box whose second longitude is below its first still counts as valid.
 */
fun isBoundingBoxValid(boundingBox: Pair<LatLng, LatLng>): Boolean {
    val isBoundingBoxValid =
        ((isLatitudeInValidRange(boundingBox.first.latitude) && isLatitudeInValidRange(
            boundingBox.second.latitude
        )) && (isLongitudeInValidRange(boundingBox.first.longitude) && isLongitudeInValidRange(
            boundingBox.second.longitude
        )))
    return isBoundingBoxValid
}

/**
 * Queries rendered features inside the screen rectangle and keeps only point geometries whose
 * "aiLayer" property is "poi". The same id can appear on more than one rendered feature, so
 * distinct keeps each id once, in first-seen order.
 */
fun getVisibleEntityIDs(
    mapboxMap: MapboxMap,
    rectF: RectF
): List<String> {
    val visibleFeatures = mapboxMap.queryRenderedFeatures(rectF)
        .filter { "poi" == it.getStringProperty("aiLayer") }
        .filter { "point" == it.geometry()?.type()?.lowercase(Locale.getDefault()) }
    val visibleEntityIDs = visibleFeatures.map { it.getStringProperty("id") }.distinct()
    return visibleEntityIDs
}

/**
 * The !! throws a NullPointerException if no venue is loaded in the state yet.
 */
fun getDefaultLatLng(llState: LLState): LatLng {
    return llState.venue!!.venueCenter
}

/**
 * Like getDefaultLatLng, this throws if llState.venue is null.
 */
fun getDefaultZoomRadius(llState: LLState): Int {
    return llState.venue!!.venueRadius
}

/**
 * Zoom is log2 of the zoom-0 meters-per-pixel constant divided by the requested meters per pixel.
 * At latitude 0 the constant is about 78271.5, so 1 m/px gives about 16.26. A negative input makes
 * log2 return NaN, the <= test fails, and the result falls back to 20 as well.
 */
fun getZoomForMetersPerPixel(metersPerPixel: Double, cameraLatLngLatitude: Double): Double {
    var zoom = 20.0 // Used when metersPerPixel is zero or the computed zoom is above 20
    if (0.0 != metersPerPixel) {
        val computedZoom = log2(metersPerPixelToZoomConstantAtVenueCenterLat(cameraLatLngLatitude) / metersPerPixel)
        if (computedZoom <= 20.0) {
            zoom = computedZoom
        }
    }
    return zoom
}

/**
 * Uses the equatorial radius 6378137 m, scaled by the cosine of the latitude because ground
 * distance per pixel shrinks toward the poles. At latitude 60 the cosine is 0.5, which halves the
 * constant to about 39136.
 */
fun metersPerPixelToZoomConstantAtVenueCenterLat(latitude: Double): Double {
    return cos(latitude * PI / 180.0) * PI * 6378137 / 256.0
}

/**
 * Turns a zoom back into meters covered by half of the shorter view side: the zoom-0 constant
 * divided by exp2(zoom), times that half length after pxToDP.
 */
fun convertZoomToRadius(
    context: Context,
    zoom: Double,
    widthWorld: Double,
    heightWorld: Double,
    cameraLatLngLatitude: Double
): Double {
    val halfShortestLength = min(pxToDP(context, widthWorld), pxToDP(context, heightWorld)) / 2.0
    val radius = metersPerPixelToZoomConstantAtVenueCenterLat(cameraLatLngLatitude) / exp2(zoom) * halfShortestLength
    return radius
}

/**
 * Spreads the radius in meters over half of the shorter view side after pxToDP, then reuses
 * getZoomForMetersPerPixel. A radius of 100 with sides of 400 and 800 gives 100 / 200 = 0.5 m/px,
 * which is about zoom 17.26 at the equator.
 */
fun convertRadiusToZoom(
    context: Context,
    radius: Int,
    widthWorld: Double,
    heightWorld: Double,
    cameraLatLngLatitude: Double
): Double {
    val metersPerPixel = radius / ((min(pxToDP(context, widthWorld), pxToDP(context, heightWorld)) / 2.0))
    val zoom = getZoomForMetersPerPixel(metersPerPixel, cameraLatLngLatitude)
    return zoom
}

/**
 * Shifts the target slightly against the bearing. Bearing 0 gives a latitude offset of -2e-05 and
 * a longitude offset of 0, and bearing 90 moves the whole offset into longitude.
 */
fun calculateLatitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(bearing: Double): Double {
    return cos(Math.toRadians(bearing)) * -2e-05
}

fun calculateLongitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(bearing: Double): Double {
    return sin(Math.toRadians(bearing)) * -2e-05
}

/**
 * A single building is returned without any position check. An empty list, or a point outside
 * every bounding box, gives null.
 */
fun findClosestBuilding(buildings: List<Building>, latLng: LatLng): Building? {
    if (buildings.size == 1) {
        return buildings.first()
    }
    // Bounding boxes are a cheap first filter. The polygon test and the distance measure run only
    // when two or more boxes contain the point.
    val buildingsContainingLatLngInBoundingBox = buildings.filter { isLatLngInBoundingBox(latLng, it.boundingBox) }
    if (buildingsContainingLatLngInBoundingBox.isEmpty()) {
        return null
    }
    if (buildingsContainingLatLngInBoundingBox.size == 1) {
        return buildingsContainingLatLngInBoundingBox.first()
    }
    // Prefer a building whose outline contains the point, otherwise the one with the nearest center
    return buildingsContainingLatLngInBoundingBox.filter { isLatLngInBoundsPolygon(latLng, it.boundsPolygon) }.firstOrNull()
        ?: buildingsContainingLatLngInBoundingBox.minByOrNull { distanceInMeters(latLng, it.center) }
}

/**
 * Only nodes whose level ordinal equals the target's are considered. The !! throws a
 * NullPointerException when no node is on that level.
 */
fun findClosestNavNodeOnSameLevel(navNodes: List<NavNode>, latLngLevel: LatLngLevel): NavNode {
    return navNodes.filter { latLngLevel.level.ordinal == it.level.ordinal }.minByOrNull { latLngLevel.latLng.distanceTo(it.latLng) }!!
}

/**
 * Returns null when the nearest same-level node is withinMeters or farther away. It still throws,
 * through findClosestNavNodeOnSameLevel, when the level has no nodes at all.
 */
fun findClosestNavNodeOnSameLevelWithinRange(navNodes: List<NavNode>, latLngLevel: LatLngLevel, withinMeters: Double): NavNode? {
    val closestNavNodeOnSameLevel = findClosestNavNodeOnSameLevel(navNodes, latLngLevel)
    return if (latLngLevel.latLng.distanceTo(closestNavNodeOnSameLevel.latLng) < withinMeters) {
        closestNavNodeOnSameLevel
    } else null
}

/**
 * With an infinite range, every finite distance passes the check, so the nearest same-level node
 * comes back.
 */
fun determineOriginNavNode(
    navNodes: List<NavNode>,
    origin: LatLngLevel
): NavNode? {
    return findClosestNavNodeOnSameLevelWithinRange(
        navNodes,
        origin,
        Double.POSITIVE_INFINITY
    )
}

/**
 * Uses the same unlimited range as determineOriginNavNode.
 */
fun determineDestinationNavNode(
    navNodes: List<NavNode>,
    destination: LatLngLevel
): NavNode? {
    return findClosestNavNodeOnSameLevelWithinRange(
        navNodes,
        destination,
        Double.POSITIVE_INFINITY
    )
}

/**
 * Nodes are matched with ==, and first throws NoSuchElementException when no edge joins the two
 * nodes in this direction.
 */
fun findNavEdgeByOriginAndDestination(navEdges: List<NavEdge>, originNavNode: NavNode, destinationNavNode: NavNode): NavEdge {
    return navEdges.first {
        originNavNode == it.originNavNode && destinationNavNode == it.destinationNavNode
    }
}

/**
 * Merges repeated elevator, bus or train legs whose paired walk in between would otherwise show as
 * separate steps. For [Start, Walk, Elevator, Walk, Elevator, End], index 4 matches index 2, and
 * the last two output entries (Elevator and Walk) are replaced by one Elevator with summed time
 * and level change, giving [Start, Walk, Elevator, End]. The size changed, so one more pass runs,
 * finds nothing to merge and returns.
 */
fun consolidateNavSegments(originalNavSegments: List<NavSegment>, locale: Locale): List<NavSegment> {
    val destinationNavSegments = mutableListOf<NavSegment>()
    originalNavSegments.forEachIndexed { index, navSegment ->
        if (1 < index) {
            // A portal segment follows its walk segment, so the previous portal segment is two places back
            val previousNavSegment = originalNavSegments[index - 2]
            // Only the same type two places back counts, and only for transport or elevator types.
            // Walk, stairs, escalator and ramp legs are never merged.
            if (navSegment.navSegmentType == previousNavSegment.navSegmentType && (isTransportationNavSegmentType(
                    navSegment.navSegmentType
                ) ||
                        isElevatorNavSegmentType(navSegment.navSegmentType))
            ) {
                val estimatedTime = navSegment.estimatedTime + previousNavSegment.estimatedTime
                val stopsCount = navSegment.stopsCount + previousNavSegment.stopsCount
                val resources = getLocalizedResources(llConfig().requireApplicationContext(), locale)
                val timeString = calculateTimeString(resources, estimatedTime, false)
                // Bus and train text is rebuilt from the summed stops and time. An elevator keeps
                // the later segment's instruction, which was chosen for that segment's level
                // change alone.
                val instruction = if (isTransportationNavSegmentType(navSegment.navSegmentType)) {
                    findLevelTransportationPortalInstructionString(navSegment.navSegmentType, stopsCount, timeString, locale)
                } else {
                    navSegment.instruction
                }
                // Drops the earlier portal segment and the walk segment after it, so the walk's
                // own time is not part of the merged segment.
                repeat(2) {
                    destinationNavSegments.removeLast()
                }
                // The merged segment takes the later segment's destination and wayPointIndex, is
                // never marked closed, and has empty closed and security-time texts.
                val consolidatedNavSegment = NavSegment(
                    instruction,
                    navSegment.destination,
                    navSegment.navSegmentType,
                    false,
                    "",
                    "",
                    navSegment.levelDifference + previousNavSegment.levelDifference,
                    estimatedTime,
                    stopsCount,
                    navSegment.wayPointIndex
                )
                destinationNavSegments.add(consolidatedNavSegment)
            } else {
                destinationNavSegments.add(navSegment)
            }
        } else {
            destinationNavSegments.add(navSegment)
        }
    }
    if (destinationNavSegments.size != originalNavSegments.size) {
        // Removing two and adding one is net minus one,
        // so we need to check for more consolidation possibilities
        val moreConsolidation = consolidateNavSegments(destinationNavSegments, locale)
        return moreConsolidation
    } else {
        return destinationNavSegments
    }
}

/**
 * Only Elevator counts, unlike isLevelChangingPortalNavEdgeType, which covers four edge types.
 */
fun isElevatorNavSegmentType(navSegmentType: NavSegmentType): Boolean {
    return listOf(NavSegmentType.Elevator).contains(navSegmentType)
}

/**
 * Bus and Train count as transportation, matching isTransportationNavEdgeType on the edge side.
 */
fun isTransportationNavSegmentType(navSegmentType: NavSegmentType): Boolean {
    return listOf(NavSegmentType.Bus, NavSegmentType.Train).contains(navSegmentType)
}

/**
 * A raw time of exactly 0.0 is read as missing and replaced by an estimate from the distance.
 */
fun rawTransitTimeOrCalculateTransitTime(rawTransitTime: Double, originLatLng: LatLng, destinationLatLng: LatLng): Double {
    return if (0.0 == rawTransitTime) {
        calculateTransitTime(originLatLng, destinationLatLng)
    } else {
        rawTransitTime
    }
}

/**
 * Assumes a walking speed of 60 meters per minute, so 120 m gives 2.0 minutes. The result is in
 * minutes, the unit calculateTimeString expects.
 */
fun calculateTransitTime(originLatLng: LatLng, destinationLatLng: LatLng): Double {
    val distance = originLatLng.distanceTo(destinationLatLng)
    val defaultSpeedMetersPerMinute = 60
    val transitTime = distance / defaultSpeedMetersPerMinute
    return transitTime
}

/**
 * The security flag wins over the category. Null or empty gives Ground, and any category
 * containing "shuttle" in any case gives Bus. Other text must match a NavEdgeType constant name
 * exactly, or valueOf throws IllegalArgumentException.
 */
fun determineNavEdgeType(poiCategory: String?, isSecurityLane: Boolean): NavEdgeType {
    return if (isSecurityLane) {
        NavEdgeType.SecurityCheckpoint
    } else if (poiCategory.isNullOrEmpty()) {
        NavEdgeType.Ground
    } else {
        if (poiCategory.lowercase(Locale.getDefault()).contains("shuttle")) {
            NavEdgeType.Bus
        } else NavEdgeType.valueOf(poiCategory)
    }
}

/**
 * Every type except Escalator and Stairs counts as accessible, including Elevator and Ramp.
 */
fun determineIfIsAccessible(navEdgeType: NavEdgeType): Boolean {
    return NavEdgeType.Escalator != navEdgeType && NavEdgeType.Stairs != navEdgeType
}

/**
 * Hides the label first, so a route with no closed segment clears any earlier text. Otherwise the
 * first closed segment's text is shown.
 */
fun markWholeRouteClosedIfContainsOneClosedSegment(
    closedTextView: TextView,
    navigationSegments: List<NavSegment>
) {
    closedTextView.visibility = View.GONE
    for (navigationSegment in navigationSegments) {
        if (navigationSegment.isTemporarilyClosed) {
            closedTextView.text = navigationSegment.segmentClosedText
            closedTextView.visibility = View.VISIBLE
            break
        }
    }
}

/**
 * An empty list is returned both when badges are switched off and when none are configured.
 */
fun provideCustomBadgesIfShouldBeShown(
    shouldShowBadge: Boolean,
    customBadges: List<CustomBadge>
): List<CustomBadge> {
    return if (shouldShowBadge && customBadges.isNotEmpty()) {
        customBadges
    } else {
        listOf()
    }
}

/**
 * Matches the queue type whose id is exactly "SecurityLane".
 */
fun queueTypeTypeSecurityLane(queueTypes: List<QueueType>): QueueType? {
    return queueTypes.find {
        "SecurityLane" == it.id
    }
}

/**
 * Gives null if the security lane type is missing, has no subtypes, or has no subtype with id
 * "general".
 */
fun queueTypeTypeSecurityLaneGeneral(queueTypes: List<QueueType>): QueueSubtype? {
    return queueTypeTypeSecurityLane(queueTypes)?.queueSubtypes?.find {
        "general" == it.id
    }
}

/**
 * The first corner holds the west edge and the second the east edge, so an east longitude at or
 * below the west one means the box wraps across 180 degrees. Equal longitudes also count as
 * wrapping.
 */
fun doesBoundingBoxSpanAntiMeridian(boundingBox: Pair<LatLng, LatLng>): Boolean {
    return boundingBox.second.longitude <= boundingBox.first.longitude
}

/**
 * A wrapping box is split into a part from the west edge to 180 and a part from lngMin() to the
 * east edge, and each part is tested on its own. For longitudes 170 and -170, the point at
 * longitude 175 matches the first part.
 */
fun isLatLngInBoundingBox(latLng: LatLng, boundingBox: Pair<LatLng, LatLng>): Boolean {
    val doesBoundingBoxSpanAntiMeridian = doesBoundingBoxSpanAntiMeridian(boundingBox)
    if (doesBoundingBoxSpanAntiMeridian) {
        val boundingBoxCrossingAntiMeridianWestPart = Pair(
            LatLng(boundingBox.first.latitude, boundingBox.first.longitude),
            LatLng(boundingBox.second.latitude, 180.0)
        )
        val boundingBoxCrossingAntiMeridianEastPart = Pair(
            LatLng(boundingBox.first.latitude, lngMin()),
            LatLng(boundingBox.second.latitude, boundingBox.second.longitude)
        )
        return isLatLngInBoundingBox(latLng, boundingBoxCrossingAntiMeridianWestPart) ||
                isLatLngInBoundingBox(latLng, boundingBoxCrossingAntiMeridianEastPart)
    } else {
        // min and max make the test independent of which corner is north. All edges are inclusive,
        // so points on the border are inside.
        val minLatitude = min(boundingBox.first.latitude, boundingBox.second.latitude)
        val maxLatitude = max(boundingBox.first.latitude, boundingBox.second.latitude)
        val minLongitude = min(boundingBox.first.longitude, boundingBox.second.longitude)
        val maxLongitude = max(boundingBox.first.longitude, boundingBox.second.longitude)
        val latLngMatchesBoundingBox = (minLatitude <= latLng.latitude && latLng.latitude <= maxLatitude) &&
                (minLongitude <= latLng.longitude && latLng.longitude <= maxLongitude)
        return latLngMatchesBoundingBox
    }
}

/**
 * Ray casting algorithm: the point is inside when a ray from it crosses the polygon's edges an odd number of times.
 */
fun isLatLngInBoundsPolygon(point: LatLng, boundsPolygon: List<LatLng>): Boolean {
    // Counts edge crossings of an eastward ray. An empty polygon yields zero crossings, which
    // means outside.
    var crossings = 0
    boundsPolygon.forEachIndexed { index, vertex ->
        val nextIndex = if (index + 1 > boundsPolygon.size - 1) 0 else index + 1
        val nextVertex = boundsPolygon[nextIndex]
        // Zero-length edges from repeated vertices are skipped, as they would have no slope to
        // compare.
        if (vertex != nextVertex && rayCrossesSegment(point, vertex, nextVertex)) {
            crossings++
        }
    }
    return crossings % 2 == 1
}

/**
 * Decides whether a ray going east (increasing longitude) from the point crosses segment a-b, with
 * longitude as x and latitude as y.
 */
fun rayCrossesSegment(point: LatLng, a: LatLng, b: LatLng): Boolean {
    var px = point.longitude
    var py = point.latitude
    var ax = a.longitude
    var ay = a.latitude
    var bx = b.longitude
    var by = b.latitude
    // Reorders the endpoints so a is the lower one, which the range checks and slopes below rely
    // on.
    if (ay > by) {
        ax = b.longitude
        ay = b.latitude
        bx = a.longitude
        by = a.latitude
    }
    // alter longitude to cater for 180 degrees
    if (px < 0) {
        px += 360.0
    }
    if (ax < 0) {
        ax += 360.0
    }
    if (bx < 0) {
        bx += 360.0
    }
    // A point level with a vertex is nudged up slightly, so a ray through a shared vertex is not
    // counted for both edges that meet there.
    if (py == ay || py == by) {
        py += 0.00000001
    }
    // A point above or below the edge, or east of both endpoints, cannot be crossed by an eastward
    // ray.
    if (py > by || py < ay || px > max(ax, bx)) {
        return false
    }
    // A point west of both endpoints within the latitude range always crosses.
    if (px < min(ax, bx)) {
        return true
    }
    // Otherwise the point crosses if it lies west of the edge, which happens when its slope from a
    // is at least the edge's slope. With a=(0,0), b=(2,2) and a point at latitude 1, longitude
    // 0.5, blue 2 is at least red 1, so it crosses. At longitude 1.5, blue is about 0.67, so it
    // does not.
    val red = if (ax != bx) (by - ay) / (bx - ax) else Double.POSITIVE_INFINITY
    val blue = if (ax != px) (py - ay) / (px - ax) else Double.POSITIVE_INFINITY
    return blue >= red
}

/**
 * Wraps the path's total transit time, in the short form, into the summary text.
 */
fun calculateEstimatedTimeString(resources: Resources, navPath: NavPath): String {
    return resources.getString(
        AppResources.string.ll_directions_summary_est,
        calculateTimeString(resources, navPath.transitTime(), true)
    )
}

/**
 * Under one minute, negative values included, a fixed "less than 1" string is used. Otherwise
 * minutes are rounded half up, so 1.4 becomes 1 and 1.5 becomes 2, and that number picks the
 * plural form. NaN fails the < test, and roundToInt then throws.
 */
fun calculateTimeString(resources: Resources, minutes: Double, useAbbreviation: Boolean): String {
    return if (minutes < 1.0) {
        resources.getString(if (useAbbreviation) AppResources.string.ll_min_less_than_1 else AppResources.string.ll_minute_less_than_1)
    } else {
        val roundedMinutes = minutes.roundToInt()
        resources.getQuantityString(
            if (useAbbreviation) AppResources.plurals.ll_min else AppResources.plurals.ll_minute,
            roundedMinutes,
            roundedMinutes
        )
    }
}

/**
 * Returns true if there is a nav path that includes navigation data; otherwise, false.
 */
fun navPathHasNavEdges(navPath: NavPath): Boolean {
    return navPath.navEdges.isNotEmpty()
}

/**
 * Returns true if the accessible nav path includes navigation data; otherwise, false.
 */
fun accessibleNavPathExists(llState: LLState): Boolean {
    return navPathHasNavEdges(llState.accessibleNavPath)
}

/**
 * Returns true if the direct nav path includes navigation data; otherwise, false.
 */
fun directNavPathExists(llState: LLState): Boolean {
    return navPathHasNavEdges(llState.directNavPath)
}

/**
 * Returns true if the accessible nav path transit time is less than or equal
 * to the direct nav path transit time; otherwise, false.
 */
fun accessibleNavPathIsAsFastAsDirectOrFaster(llState: LLState): Boolean {
    // Ties count as true, so an accessible path that takes the same time as the direct one is
    // preferred.
    return llState.accessibleNavPath.transitTime() <= llState.directNavPath.transitTime()
}

fun aNavPathGoesThroughSecurityCheckpoint(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>): Boolean {
    return navPathsByNavAccessibilityType.values.any { it.passesThroughSecurityCheckpoint() }
}

/**
 * Null and an empty list both count as having no segments.
 */
fun navSegmentsExist(navSegments: List<NavSegment>?): Boolean {
    return null != navSegments && navSegments.isNotEmpty()
}

/**
 * A null map, or a map with no non-empty list, gives false.
 */
fun navSegmentsExistForAtLeastOneAccessibilityType(navSegmentsByAccessibility: Map<NavAccessibilityType, List<NavSegment>>?): Boolean {
    return navSegmentsByAccessibility?.values?.fold(false) { atLeastOneExists, navSegments ->
        atLeastOneExists || navSegmentsExist(navSegments)
    } ?: false
}

/**
 * Needs a non-null list with at least two locations, none of them placeholders. One placeholder
 * anywhere returns false at once.
 */
fun isReadyToShowDirectionsSummaryButton(llState: LLState): Boolean {
    val multipointLocations = llState.multipointLocations ?: return false
    var locationCount = 0
    for (location in multipointLocations) {
        if (location.isPlaceholder) {
            return false
        }
        locationCount++
    }
    return locationCount > 1
}

/**
 * With an empty segment list, lastIndex is -1, so every index is out of bounds.
 */
fun navSegmentIndexIsNotOutOfBounds(llState: LLState, navSegmentIndex: Int): Boolean {
    return 0 <= navSegmentIndex &&
            navSegmentIndex <= llState.currentNavSegments.lastIndex
}

fun toRadians(degrees: Double): Double {
    return degrees * PI / 180
}

/**
 * Standard initial bearing between two points in degrees, from -180 to 180, with 0 as north and 90
 * as east. From (0,0) to (0,1), y is sin 1° and x is 0, so atan2 gives 90.
 */
fun angleBetweenLatLngs(p1: LatLng, p2: LatLng): Double {
    val latitude1 = toRadians(p1.latitude)
    val latitude2 = toRadians(p2.latitude)
    val longitudeDelta = toRadians(p2.longitude - p1.longitude)
    val y = sin(longitudeDelta) * cos(latitude2)
    val x = cos(latitude1) * sin(latitude2) -
            sin(latitude1) * cos(latitude2) * cos(longitudeDelta)
    val bearing = atan2(y, x)
    val heading = (bearing * 180 / PI)
    return heading
}

/**
 * Heading follows the path segment nearest the current location. That index is at most size - 2,
 * so index + 1 is always a valid waypoint.
 */
fun calculateHeadingFromCurrentLocation(currentLocation: CurrentLocation, navPath: NavPath): Double {
    if (2 > navPath.wayPoints.size) {
        throw IllegalArgumentException("To calculate heading at least 2 waypoints are required")
    }
    val closestStartWaypointIndex = determineClosestStartWaypointIndex(navPath, currentLocation)
    return angleBetweenLatLngs(
        navPath.wayPoints[closestStartWaypointIndex].latLng,
        navPath.wayPoints[closestStartWaypointIndex + 1].latLng
    )
}

/**
 * Pan thresholds in meters for zoom below 10, below 16, and below 19. They shrink as the map zooms
 * in.
 */
private const val lowFactor = 2000
private const val mediumFactor = 1500
private const val highFactor = 500

/**
 * At zoom 12, the threshold is 1500 / 111139, about 0.0135 degrees. At zoom 19 and above it is 1
 * m, about 9e-6 degrees.
 */
fun followMeModePanThreshold(zoom: Double): Double {
    val threshold = if (zoom < 10) {
        lowFactor
    } else if (zoom < 16) {
        mediumFactor
    } else if (zoom < 19) {
        highFactor
    } else {
        // One meter; the division below converts meters to degrees of latitude
        1
    }
    return threshold / 111139.0
}

/**
 * Returns true when a location exists and either the camera target is not within the zoom-based
 * threshold of it, as judged by latLngNearlyEqual, or the accurate level ordinal differs from the
 * location's level. A null location always gives false.
 */
fun isCameraTargetNearLocation(cameraTarget: LatLng, location: LatLngLevel?, accurateLevelOrdinal: Int, cameraZoom: Double): Boolean {
    val threshold = followMeModePanThreshold(cameraZoom)
    val result = null != location &&
            (!latLngNearlyEqual(cameraTarget, location.latLng, threshold) ||
                    accurateLevelOrdinal != location.level.ordinal)
    return result
}

/**
 * Measures only to the path's first waypoint, not to the nearest point on the path. first() throws
 * when the path has no waypoints.
 */
fun isDistanceFromCurrentLocationToNavPathGreaterThanThreshold(currentLocation: CurrentLocation, currentNavPath: NavPath): Boolean {
    val distance = distanceInMeters(currentLocation.latLng, currentNavPath.wayPoints.first().latLng)
    val threshold = llConfig().distanceFromCurrentLocationToNavPathRequiredToRecalculateRouteInMeters
    val isGreater = distance > threshold
    return isGreater
}

/**
 * Segments are built for a path that has edges, or when origin and destination are the same place
 * and the path is expected to be empty.
 */
fun shouldDeriveNavSegments(
    origin: LatLngLevel,
    destination: LatLngLevel,
    navPath: NavPath
): Boolean {
    return navPathHasNavEdges(navPath) || areLatLngLevelEqual(origin, destination)
}

/**
 * Builds segments for each requested accessibility type, using the device's default locale. The !!
 * throws when the map has no path for a requested type.
 */
fun deriveNavSegmentsFromNavPaths(
    origin: LLLocation,
    destination: LLLocation,
    navAccessibilityTypes: List<NavAccessibilityType>,
    navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>
): Map<NavAccessibilityType, List<NavSegment>> {
    val navSegmentsByNavPathType = mutableMapOf<NavAccessibilityType, List<NavSegment>>()
    navAccessibilityTypes.forEach { navAccessibilityType ->
        val navPath = navPathsByNavAccessibilityType[navAccessibilityType]!!
        val navSegments =
            deriveNavSegmentsFromNavPath(origin, destination, navPath, Locale.getDefault())
        navSegmentsByNavPathType[navAccessibilityType] = navSegments
    }
    return navSegmentsByNavPathType
}

/**
 * Always starts with the origin segment, then scans the edges. Plain edges add their time to a
 * running walk total; a stop, checkpoint, level change or ride emits segments and resets that
 * total. For [Ground 1.0, Ground 0.5, Elevator, Ground 2.0, stop], the result is Starting, Walk
 * 1.5, Elevator, Ending 2.0.
 */
fun deriveNavSegmentsFromNavPath(origin: LLLocation, destination: LLLocation, navPath: NavPath, locale: Locale): List<NavSegment> {
    val navSegments = mutableListOf<NavSegment>()
    if (shouldDeriveNavSegments(origin, destination, navPath)) {
        // An empty waypoint list yields just the origin segment, which consolidateNavSegments
        // still receives.
        val firstWayPointIndex = if (navPath.wayPoints.isNotEmpty()) 0 else null
        navSegments.add(createInstructionForOrigin(origin, firstWayPointIndex, locale))
        if (firstWayPointIndex != null) {
            var index: Int = firstWayPointIndex
            var transitTime = 0.0
            while (index < navPath.navEdges.size) {
                val navEdge = navPath.navEdges[index]
                // A stop edge's own transit time is not added. The Ending segment carries only the
                // walk accumulated since the last emitted segment.
                if (navEdge.isStop) {
                    navSegments.add(
                        createInstructionForDestination(
                            navEdge.location!!,
                            transitTime,
                            if (navPath.navEdges.isNotEmpty()) computeLevelDifference(navPath.navEdges.last()) else 0,
                            index,
                            locale
                        )
                    )
                    transitTime = 0.0
                } else if (isSecurityCheckpointNavEdgeType(navEdge.navEdgeType)) {
                    val (navEdgeIndex, securityCheckpointNavSegments) = createInstructionsForSecurityCheckpoint(navPath.navEdges, transitTime, index, locale)
                    navSegments.addAll(securityCheckpointNavSegments)
                    index = navEdgeIndex
                    transitTime = 0.0
                } else if (isLevelChangingPortalNavEdgeType(navEdge.navEdgeType)) {
                    val levelChangingPortalNavSegments =
                        createInstructionsForLevelChangingPortal(navEdge, transitTime, index, locale)
                    navSegments.addAll(levelChangingPortalNavSegments)
                    transitTime = 0.0
                } else if (isTransportationNavEdgeType(navEdge.navEdgeType)) {
                    val transportationPortalNavSegments =
                        createInstructionsForTransportationPortal(navEdge, transitTime, index, locale)
                    navSegments.addAll(transportationPortalNavSegments)
                    transitTime = 0.0
                } else {
                    // Walking time left over after the last emitted segment appears only if a stop
                    // edge follows.
                    transitTime += navEdge.effectiveTransitTime()
                }
                index++
            }
        }
        return consolidateNavSegments(navSegments, locale)
    } else {
        return navSegments
    }
}

/**
 * Destination ordinal minus origin ordinal, so going from ordinal 0 to 2 gives 2 (up), and
 * negative values mean down.
 */
fun computeLevelDifference(navEdge: NavEdge): Int {
    val levelDifference = navEdge.destinationNavNode.level.ordinal - navEdge.originNavNode.level.ordinal
    return levelDifference
}

fun isTransportationNavEdgeType(navEdgeType: NavEdgeType): Boolean {
    return listOf(NavEdgeType.Bus, NavEdgeType.Train).contains(navEdgeType)
}

/**
 * Emits a walk to the stop, named by the bus or train string, followed by the ride with one stop.
 * The ride's wayPointIndex is navEdgeIndex + 1, one past the walk segment's index.
 */
fun createInstructionsForTransportationPortal(navEdge: NavEdge, transitTimeOfWalkWalkToPortal: Double, navEdgeIndex: Int, locale: Locale): MutableList<NavSegment> {
    val navSegments = mutableListOf<NavSegment>()
    val navSegmentType = findNavSegmentTypeForNavEdgeType(navEdge.navEdgeType)
    val resources = getLocalizedResources(llConfig().requireApplicationContext(), locale)
    val portalDestinationStringId = findPortalDestinationStringId(navSegmentType)
    val portalDestinationString = resources.getString(portalDestinationStringId)
    val walkToPortalNavSegment = createWalkToPortalInstruction(transitTimeOfWalkWalkToPortal, portalDestinationString, navEdgeIndex, locale)
    navSegments.add(walkToPortalNavSegment)
    val levelDifference = computeLevelDifference(navEdge)
    val stopsCount = 1
    val instruction = findLevelTransportationPortalInstructionString(navSegmentType,
        stopsCount,
        calculateTimeString(resources, navEdge.effectiveTransitTime(), false),
        locale
    )
    val levelNameAndDetails = levelNamePlusDetails(navEdge.destinationNavNode.level.name, navEdge.destinationNavNode.level.details)
    navSegments.add(
        NavSegment(
            instruction,
            levelNameAndDetails,
            navSegmentType,
            false,
            "",
            "",
            levelDifference,
            navEdge.effectiveTransitTime(),
            stopsCount,
            navEdgeIndex + 1
        )
    )
    return navSegments
}

/**
 * The Ending segment shows the destination's name with zero stops. The caller supplies the level
 * difference.
 */
fun createInstructionForDestination(destination: LLLocation, transitTimeToDestination: Double, levelDifference: Int, wayPointIndex: Int?, locale: Locale): NavSegment {
    val walkToDestinationNavSegment = NavSegment(
        formatWalkingInstruction(transitTimeToDestination, locale),
        destination.name,
        NavSegmentType.Ending,
        false, "", "", levelDifference,
        transitTimeToDestination,
        0,
        wayPointIndex
    )
    return walkToDestinationNavSegment
}

/**
 * Resolves the string in the requested locale each time it is called, so a locale change takes
 * effect on the next route build.
 */
fun formatWalkingInstruction(transitTimeToDestination: Double, locale: Locale): String {
    val resources = getLocalizedResources(llConfig().requireApplicationContext(), locale)
    val walkStringId = AppResources.string.ll_walk_n_minutes_to
    val instruction = resources.getString(walkStringId, calculateTimeString(resources, transitTimeToDestination, false))
    return instruction
}

/**
 * The opening segment has zero time, zero level change and zero stops. Its wayPointIndex is null
 * when the path has no waypoints.
 */
fun createInstructionForOrigin(origin: LLLocation, wayPointIndex: Int?, locale: Locale): NavSegment {
    val resources = getLocalizedResources(llConfig().requireApplicationContext(), locale)
    val navBeginRouteAtStringId = AppResources.string.ll_nav_begin_route_at
    val walkFromOriginNavSegment = NavSegment(
        resources.getString(navBeginRouteAtStringId),
        origin.name,
        NavSegmentType.Starting,
        false,
        "",
        "",
        0,
        0.0,
        0,
        wayPointIndex
    )
    return walkFromOriginNavSegment
}

/**
 * Builds a location at (0.0, 0.0) with an empty level, carrying the hint text. searching defaults
 * to false.
 */
fun createPlaceholderLocation(
    hint: String,
    searching: Boolean = false
) = LLLocation(
    LatLng(0.0, 0.0),
    Level("", 0, "", ""), 0, "", searching, true, hint
)

/**
 * Ramp and Stairs join Elevator and Escalator here, though only Elevator legs are merged by
 * consolidateNavSegments.
 */
fun isLevelChangingPortalNavEdgeType(navEdgeType: NavEdgeType): Boolean {
    return listOf(NavEdgeType.Elevator, NavEdgeType.Escalator, NavEdgeType.Ramp, NavEdgeType.Stairs).contains(navEdgeType)
}

/**
 * Emits a walk to the portal, then the portal ride itself. The ride's instruction depends on the
 * sign of the edge's level difference.
 */
fun createInstructionsForLevelChangingPortal(navEdge: NavEdge, transitTimeToPortal: Double, navEdgeIndex: Int, locale: Locale): MutableList<NavSegment> {
    val navSegments = mutableListOf<NavSegment>()
    val navSegmentType = findNavSegmentTypeForNavEdgeType(navEdge.navEdgeType)
    val portalDestinationStringId = findPortalDestinationStringId(navSegmentType)
    val resources = getLocalizedResources(llConfig().requireApplicationContext(), locale)
    val portalDestinationString = resources.getString(portalDestinationStringId)
    val walkToPortalNavSegment = createWalkToPortalInstruction(transitTimeToPortal, portalDestinationString, navEdgeIndex, locale)
    navSegments.add(walkToPortalNavSegment)
    val levelDifference = computeLevelDifference(navEdge)
    // For example, an Escalator from ordinal 1 to 3 has a difference of 2, which selects the "take
    // escalator up" string.
    val instructionStringId = findLevelChangingPortalInstructionStringId(navSegmentType, levelDifference)
    val levelNameAndDetails = levelNamePlusDetails(navEdge.destinationNavNode.level.name, navEdge.destinationNavNode.level.details)
    val instruction = resources.getString(instructionStringId)
    val takeLevelChangingPortalNavSegment = NavSegment(
        instruction,
        levelNameAndDetails,
        navSegmentType,
        false,
        "",
        "",
        levelDifference,
        navEdge.effectiveTransitTime(),
        0,
        navEdgeIndex + 1
    )
    navSegments.add(takeLevelChangingPortalNavSegment)
    return navSegments
}

/**
 * A generic Walk segment with zero level change and zero stops. The destination text names the
 * portal, not a place.
 */
private fun createWalkToPortalInstruction(transitTime: Double, portalDestinationString: String, navEdgeIndex: Int?, locale: Locale): NavSegment {
    val instruction = formatWalkingInstruction(transitTime, locale)
    val result = NavSegment(
        instruction,
        portalDestinationString,
        NavSegmentType.Walk,
        false,
        "",
        "",
        0,
        transitTime,
        0,
        navEdgeIndex
    )
    return result
}

fun isSecurityCheckpointNavEdgeType(navEdgeType: NavEdgeType): Boolean {
    return listOf(NavEdgeType.SecurityCheckpoint).contains(navEdgeType)
}

/**
 * Treats the run of checkpoint edges starting at navEdgeIndex as one step: a walk to security,
 * then one pass-through segment with the run's total time, closed state and the final edge's level
 * name.
 */
fun createInstructionsForSecurityCheckpoint(navEdges: List<NavEdge>, transitTimeOfWalkToPortal: Double, navEdgeIndex: Int, locale: Locale): Pair<Int, List<NavSegment>> {
    val navSegments = mutableListOf<NavSegment>()
    val resources = getLocalizedResources(llConfig().requireApplicationContext(), locale)
    val indexOfLastEdgeOfSecurityCheckpoint = findIndexOfLastEdgeOfSecurityCheckpoint(navEdges, navEdgeIndex)
    // The end index is inclusive, hence + 1. For a run over edges 4 to 6 with times 2, 3 and 1,
    // the total is 6 minutes.
    val rangeOfSecurityCheckpoint = navEdges.subList(navEdgeIndex, indexOfLastEdgeOfSecurityCheckpoint + 1)
    // The first edge in the run that has a POI supplies the closed state. With no POI, the
    // checkpoint is treated as open.
    val securityCheckpointPOI = rangeOfSecurityCheckpoint.firstOrNull { null != it.poi }?.poi
    val portalDestinationString = resources.getString(AppResources.string.ll_navigation_security_checkpoint)
    val walkToPortalNavSegment = createWalkToPortalInstruction(transitTimeOfWalkToPortal, portalDestinationString, navEdgeIndex, locale)
    navSegments.add(walkToPortalNavSegment)
    val isSecurityCheckpointClosed = null != securityCheckpointPOI && securityCheckpointPOI.hasDynamicDataQueue() &&
            securityCheckpointPOI.isTemporarilyClosedAccordingToDynamicDataQueue()
    val segmentClosedText = formatIsSecurityCheckpointClosed(isSecurityCheckpointClosed, resources)
    val totalTransitTimeThroughSecurity = rangeOfSecurityCheckpoint.fold(0.0) { acc: Double, curr: NavEdge -> curr.effectiveTransitTime() + acc }
    val securityTransitTimeString = formatSecurityTransitTime(totalTransitTimeThroughSecurity, isSecurityCheckpointClosed, resources)
    val levelNameAndDetails = levelNamePlusDetails(rangeOfSecurityCheckpoint.last().destinationNavNode.level.name, rangeOfSecurityCheckpoint.last().destinationNavNode.level.details)
    val levelDifference = navEdges.last().destinationNavNode.level.ordinal - navEdges.first().originNavNode.level.ordinal
    val passThroughSecurityNavSegment = NavSegment(
        resources.getString(AppResources.string.ll_pass_through_security, portalDestinationString),
        levelNameAndDetails,
        NavSegmentType.SecurityCheckpoint,
        isSecurityCheckpointClosed,
        segmentClosedText,
        securityTransitTimeString,
        levelDifference,
        totalTransitTimeThroughSecurity,
        0,
        navEdgeIndex + 1
    )
    navSegments.add(passThroughSecurityNavSegment)
    // The first value is the index of the last edge in the checkpoint, not the next edge, so the
    // caller must still advance past it.
    return Pair(indexOfLastEdgeOfSecurityCheckpoint, navSegments)
}

/**
 * Under one minute, or closed, gives an empty string. Otherwise 6.4 minutes is rounded and
 * formatted as "6" in the plus-minutes text.
 */
private fun formatSecurityTransitTime(totalTransitTimeThroughSecurity: Double, isSecurityCheckpointClosed: Boolean, resources: Resources): String {
    val securityTransitTimeString = if (totalTransitTimeThroughSecurity < 1 || isSecurityCheckpointClosed) {
        ""
    } else {
        resources.getString(AppResources.string.ll_plus_minutes, totalTransitTimeThroughSecurity.roundToInt().toString())
    }
    return securityTransitTimeString
}

/**
 * Gives the closed label only for a closed checkpoint, and an empty string otherwise.
 */
private fun formatIsSecurityCheckpointClosed(isSecurityCheckpointClosed: Boolean, resources: Resources): String {
    val segmentClosedText = if (isSecurityCheckpointClosed) {
        resources.getString(AppResources.string.ll_directions_closed)
    } else {
        ""
    }
    return segmentClosedText
}

/**
 * The when covers every NavEdgeType without an else, so a new edge type fails to compile until it
 * is mapped here.
 */
fun findNavSegmentTypeForNavEdgeType(navEdgeType: NavEdgeType): NavSegmentType {
    val navSegmentType = when (navEdgeType) {
        NavEdgeType.Ground -> NavSegmentType.Walk
        NavEdgeType.Train -> NavSegmentType.Train
        NavEdgeType.Stairs -> NavSegmentType.Stairs
        NavEdgeType.Elevator -> NavSegmentType.Elevator
        NavEdgeType.Escalator -> NavSegmentType.Escalator
        NavEdgeType.Ramp -> NavSegmentType.Ramp
        NavEdgeType.Bus -> NavSegmentType.Bus
        NavEdgeType.SecurityCheckpoint -> NavSegmentType.SecurityCheckpoint
    }
    return navSegmentType
}

/**
 * Only Train and Bus are accepted, and any other type throws. stopsCount selects the plural form
 * and is also the first format argument, followed by the time text.
 */
fun findLevelTransportationPortalInstructionString(navSegmentType: NavSegmentType, stopsCount: Int, transitTimeString: String, locale: Locale): String {
    val resources = getLocalizedResources(llConfig().requireApplicationContext(), locale)
    val takeTrainOrBusInstructionStringIds = mapOf(
        NavSegmentType.Train to AppResources.plurals.ll_take_train,
        NavSegmentType.Bus to AppResources.plurals.ll_take_bus
    )
    if (!takeTrainOrBusInstructionStringIds.keys.contains(navSegmentType)) {
        throw IllegalArgumentException("While finding transportation instruction string ID, expected transportation portal but got |$navSegmentType|")
    }
    val instructionStringId = takeTrainOrBusInstructionStringIds.getValue(navSegmentType)
    val transportationInstructionString = resources.getQuantityString(instructionStringId, stopsCount, stopsCount, transitTimeString)
    return transportationInstructionString
}

/**
 * Looks up the instruction by portal type, then by the sign of levelDifference. Types other than
 * the four portals throw IllegalArgumentException.
 */
fun findLevelChangingPortalInstructionStringId(navSegmentType: NavSegmentType, levelDifference: Int): Int {
    val stringIds = mapOf(
        NavSegmentType.Elevator to mapOf(
            LevelChangeDirection.Up to AppResources.string.ll_take_elevator_up,
            LevelChangeDirection.Down to AppResources.string.ll_take_elevator_down,
            LevelChangeDirection.Same to AppResources.string.ll_take_elevator
        ),
        NavSegmentType.Escalator to mapOf(
            LevelChangeDirection.Up to AppResources.string.ll_take_escalator_up,
            LevelChangeDirection.Down to AppResources.string.ll_take_escalator_down,
            LevelChangeDirection.Same to AppResources.string.ll_take_escalator
        ),
        NavSegmentType.Ramp to mapOf(
            LevelChangeDirection.Up to AppResources.string.ll_take_ramp_up,
            LevelChangeDirection.Down to AppResources.string.ll_take_ramp_down,
            LevelChangeDirection.Same to AppResources.string.ll_take_ramp
        ),
        NavSegmentType.Stairs to mapOf(
            LevelChangeDirection.Up to AppResources.string.ll_take_stairs_up,
            LevelChangeDirection.Down to AppResources.string.ll_take_stairs_down,
            LevelChangeDirection.Same to AppResources.string.ll_take_stairs
        )
    )
    if (stringIds.keys.contains(navSegmentType).not()) {
        throw IllegalArgumentException("While finding instruction string ID, expected level-changing portal but got |$navSegmentType|")
    }
    // Positive, negative and zero cover every Int, so one of the first three branches always
    // applies.
    val levelChangeDirection = when {
        0 < levelDifference -> LevelChangeDirection.Up
        levelDifference < 0 -> LevelChangeDirection.Down
        0 == levelDifference -> LevelChangeDirection.Same
        else -> throw IllegalStateException("Expected |$levelDifference| to be any Int")
    }
    val instructionStringId = stringIds.getValue(navSegmentType).getValue(levelChangeDirection)
    return instructionStringId
}

/**
 * Walk, Starting, Ending and SecurityCheckpoint have no entry here and throw, so callers pass only
 * portal or transport types.
 */
fun findPortalDestinationStringId(navSegmentType: NavSegmentType): Int {
    val stringIds = mapOf(
        NavSegmentType.Elevator to AppResources.string.ll_elevator,
        NavSegmentType.Escalator to AppResources.string.ll_escalator,
        NavSegmentType.Ramp to AppResources.string.ll_ramp,
        NavSegmentType.Stairs to AppResources.string.ll_stairs,
        NavSegmentType.Train to AppResources.string.ll_train,
        NavSegmentType.Bus to AppResources.string.ll_bus
    )
    if (!stringIds.keys.contains(navSegmentType)) {
        throw IllegalArgumentException("While finding destination string ID, expected |${stringIds.keys}| but got |$navSegmentType|")
    }
    val navSegmentTypeDestinationStringID = stringIds.getValue(navSegmentType)
    return navSegmentTypeDestinationStringID
}

/**
 * Longer queries wait less. An empty or null query waits 1000 ms, 1 character 950 ms, 3 characters
 * 316 ms after truncation, and 10 characters 95 ms.
 */
fun debounceTimeForQuery(query: String?): Long {
    val queryLength = query?.length ?: 0
    val finalDigitWouldChangeIfCharacterIsAdded = 950.0
    val debounceTime = if (queryLength == 0) 1000L else (finalDigitWouldChangeIfCharacterIsAdded / queryLength).toLong()
    return debounceTime
}

/**
 * Each returned function owns one pending job. A call cancels the previous job and schedules a new
 * one, so only the last call within debounceTime reaches destinationFunction.
 */
fun <T> debounceFunctionFactory(debounceTime: Long, destinationFunction: (t: T) -> Unit): (v: T, scope: CoroutineScope) -> Unit {
    // Captured by the lambda below and shared by all calls to the returned function, but not
    // across separate factory calls.
    var debounceJob: Job? = null

    val debounceFunction = { v: T, scope: CoroutineScope ->
        debounceJob?.cancel()
        debounceJob = scope.launch(llFaultTolerantCoroutineExceptionHandler) {
            delay(debounceTime)
            destinationFunction(v)
        }
        Unit
    }
    return debounceFunction
}

/**
 * Airport venues get a hint that includes the airport code, and all others a generic search hint.
 * Throws if no venue is loaded.
 */
fun searchTextViewHint(llState: LLState): String {
    val venue = llState.venue!!
    val hintText = if ("airport" == venue.category) {
        llConfig().requireApplicationContext().getString(AppResources.string.ll_search_venue, llState.venue!!.airportCode)
    } else {
        llConfig().requireApplicationContext().getString(AppResources.string.ll_search)
    }
    return hintText
}

/**
 * Only the sign of level matters: zero picks the plain icon, positive the up icon and negative the
 * down icon.
 */
fun setNavigationInstructionImageViewResource(level: Int, navSegmentType: NavSegmentType, navigationInstructionImageView: ImageView) {
    val resource = if (level == 0) {
        NavSegmentType.getResourceId(navSegmentType)
    } else if (level >= 1) {
        NavSegmentType.getUpResourceId(navSegmentType)
    } else {
        NavSegmentType.getDownResourceId(navSegmentType)
    }
    navigationInstructionImageView.setImageResource(resource)
}

/**
 * Returns the index of the path segment, between waypoint i and i+1, that lies nearest the
 * location, or -1 when there are fewer than two waypoints. Ties keep the earlier segment because
 * the comparison is strict.
 */
fun determineClosestStartWaypointIndex(currentNavPath: NavPath, currentLocation: CurrentLocation): Int {
    var smallestDistanceTraveled = -1
    var smallestDistance = -1.0
    for (distanceTraveled in 0 until currentNavPath.wayPoints.size - 1) {
        val distance = shortestDistanceFromPointToLineSegment(
            currentLocation.latLng,
            currentNavPath.wayPoints[distanceTraveled].latLng,
            currentNavPath.wayPoints[distanceTraveled + 1].latLng
        )
        if (-1 == smallestDistanceTraveled || smallestDistance > distance) {
            smallestDistanceTraveled = distanceTraveled
            smallestDistance = distance
        }
    }
    return smallestDistanceTraveled
}

fun shortestDistanceFromPointToLineSegment(
    point: LatLng,
    p1: LatLng,
    p2: LatLng
): Double {
    return distanceInMeters(
        point,
        nearestPointOnLineSegment(
            point,
            p1,
            p2
        )
    )
}

/**
 * Treats latitude and longitude as flat x and y, which is close enough over short distances.
 */
fun nearestPointOnLineSegment(point: LatLng, p1: LatLng, p2: LatLng): LatLng {
    val squaredLength = (p1.latitude - p2.latitude).pow(2) + (p1.longitude - p2.longitude).pow(2)
    if (0.0 == squaredLength) {
        // Zero-length segment
        return p1
    }
    // Projection of the point onto the segment, as a fraction of the segment's length
    val param = ((p2.latitude - p1.latitude) * (point.latitude - p1.latitude) +
            (p2.longitude - p1.longitude) * (point.longitude - p1.longitude)) / squaredLength
    // The parameter is clamped to the segment. With p1 (0,0), p2 (0,2) and the point (1,1), the
    // squared length is 4, param is 2 / 4 = 0.5, and the result is (0,1).
    return if (param < 0) {
        p1
    } else if (param > 1) {
        p2
    } else {
        LatLng(
            (p2.latitude - p1.latitude) * param + p1.latitude,
            (p2.longitude - p1.longitude) * param + p1.longitude
        )
    }
}

/**
 * Formats the name and details through one localized template.
 */
fun levelNamePlusDetails(name: String, details: String): String {
    return llConfig().requireApplicationContext().getString(AppResources.string.ll_level_name_plus_level_details, name, details)
}

/**
 * Like levelNamePlusDetails, but the template also includes the building name.
 */
fun levelNamePlusDetailsAndBuildingName(level: Level): String {
    return llConfig().requireApplicationContext().getString(AppResources.string.ll_level_status, level.name, level.details, level.building.name)
}

/**
 * Null parts are skipped and the rest keep their order, with the landmark wrapped in its "near"
 * text first. The count of remaining parts, at most four, picks the localized template. Empty
 * strings are not null, so they still count as parts.
 */
fun locationLabel(nearbyLandmark: String?, firstDetail: String?, secondDetail: String?, thirdDetail: String?): String {
    val nearbyLandmarkLabel = if (nearbyLandmark != null) {
        llConfig().requireApplicationContext().getString(AppResources.string.ll_near_nearby_landmark, nearbyLandmark)
    } else {
        null
    }
    val labelElements = mutableListOf<String>()
    if (nearbyLandmarkLabel != null) {
        labelElements.add(nearbyLandmarkLabel)
    }
    if (firstDetail != null) {
        labelElements.add(firstDetail)
    }
    if (secondDetail != null) {
        labelElements.add(secondDetail)
    }
    if (thirdDetail != null) {
        labelElements.add(thirdDetail)
    }
    return when (labelElements.size) {
        0 -> ""
        1 -> labelElements[0]
        2 -> llConfig().requireApplicationContext().getString(
            AppResources.string.ll_location_with_two_elements,
            labelElements[0], labelElements[1]
        )
        3 -> llConfig().requireApplicationContext().getString(
            AppResources.string.ll_location_with_three_elements,
            labelElements[0], labelElements[1], labelElements[2]
        )
        4 -> llConfig().requireApplicationContext().getString(
            AppResources.string.ll_location_with_four_elements,
            labelElements[0], labelElements[1], labelElements[2], labelElements[3]
        )
        else -> throw IllegalArgumentException("Cannot form label from |$labelElements|")
    }
}

/**
 * Uses the path's first edge origin when it has edges. Otherwise it falls back to the node nearest
 * the state's origin on its level, which throws if navNodes or origin is null.
 */
fun getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(llState: LLState, navPath: NavPath): NavNode {
    val origin = if (navPath.navEdges.isNotEmpty()) {
        navPath.navEdges.first().originNavNode
    } else {
        findClosestNavNodeOnSameLevel(llState.navNodes!!, llState.origin!!)
    }
    return origin
}

/**
 * Prepends each result in turn, so the last result ends up first. With results [A, B] and recent
 * [C, A], the list goes to [A, C] and then to [B, A, C]. The list has no length limit.
 */
fun maybePrependToRecentSearches(searchResults: List<SearchResult>, recentSearches: List<SearchResult>): List<SearchResult> {
    return  searchResults.fold(recentSearches.toList()) { acc, curr ->
        maybePrependToRecentSearches(curr, acc)
    }
}

/**
 * Any entry equal to searchResult is removed before it is placed at the front, so duplicates never
 * build up.
 */
fun maybePrependToRecentSearches(searchResult: SearchResult, recentSearches: List<SearchResult>): List<SearchResult> {
    val recentSearchesWithMatchingElementRemoved = recentSearches.filter { localSearchResult ->
        searchResult != localSearchResult
    }
    val destinationRecentSearches = listOf(searchResult) + recentSearchesWithMatchingElementRemoved
    return destinationRecentSearches
}

/**
 * Keeps only POI results and drops every other kind of SearchResult.
 */
fun filterOutSearchSuggestionsFromRecentSearches(recentSearches: List<SearchResult>): List<SearchResult> {
    return recentSearches.filter { (it is SearchResultPOI) }
}

/**
 * Drops POIs whose isNavigable flag is false.
 */
fun filterOutNonNavigableLocations(searchResultPOIs: List<SearchResultPOI>): List<SearchResultPOI> {
    return searchResultPOIs.filter { it.poi.isNavigable }
}

/**
 * A POI is a section when its category starts with "section.".
 */
fun poiRepresentsASection(poi: POI): Boolean {
    return poi.category.startsWith("section.")
}

/**
 * Checking hasProperty first avoids reading a category from features that lack one.
 */
fun featureRepresentsASection(feature: Feature): Boolean {
    return feature.hasProperty("category") && feature.getStringProperty("category").startsWith("section.")
}

/**
 * Keeps POIs whose level ordinal matches, in their original order.
 */
fun poisOnOrdinal(pois: List<POI>, ordinal: Int): List<POI> {
    return pois.fold(emptyList()) { poisOnOrdinal, poi ->
        if (poi.level.ordinal == ordinal) poisOnOrdinal + poi else poisOnOrdinal
    }
}

/**
 * The highest ordinal comes first, for example [3, 1, 0] from [0, 3, 1].
 */
fun orderLevels(levels: List<Level>): List<Level> {
    return levels.sortedByDescending { it.ordinal }
}

/**
 * Uses the venue's "selectorOrder" ID list if present, and otherwise sorts by name. Buildings
 * missing from that list get index -1, so they sort ahead of all listed ones. Stable sorting keeps
 * their relative order.
 */
fun orderBuildings(buildings: List<Building>, venueData: JsonObject): List<Building> {
    val orderedBuildings = if (venueData.has("selectorOrder")) {
        val selectorOrderJsonArray = venueData.getAsJsonArray("selectorOrder")
        val selectorOrderIDs = selectorOrderJsonArray.map { jsonElement: JsonElement ->
            jsonElement.asString
        }
        val orderedBuildings = buildings.sortedBy { building ->
            selectorOrderIDs.indexOf(building.id)
        }
        orderedBuildings
    } else {
        buildings.sortedBy {
            it.name
        }
    }
    return orderedBuildings
}

/**
 * Only checks that the venue list file exists, not that its content can be read.
 */
fun isVenueListAvailableOnDevice(): Boolean {
    return fileForVenueList().exists()
}

/**
 * Both bounds are inclusive, so -90 and 90 are valid.
 */
fun isLatitudeInValidRange(latitude: Double): Boolean {
    val latitudeMin = -90.0
    val latitudeMax = 90.0
    return latitudeMin <= latitude && latitude <= latitudeMax
}

/**
 * The upper bound 180 is inclusive. The lower bound comes from lngMin().
 */
fun isLongitudeInValidRange(longitude: Double): Boolean {
    return lngMin() <= longitude && longitude <= 180.0
}

/**
 * Appends a badge for the POI to the current custom badges and dispatches the new list. Both !!
 * throw if the state or its POIs are not loaded.
 */
fun overrideMapBadgeInternal(llViewModel: LLViewModel, poiID: String, mapboxImageID: String) {
    val pois = llViewModel.llState.value!!.pois!!
    val poi = findPOIByPOIID(pois, poiID)
    val customMapBadges = llViewModel.llState.value!!.customBadges + CustomBadge(poi, mapboxImageID)
    llViewModel.dispatchAction(LLAction.SetCustomBadges(customMapBadges))
}

fun isSearchFieldPopulated(llState: LLState): Boolean {
    return !llState.query.isNullOrBlank()
}

/**
 * A closed checkpoint costs 999 minutes, so routing avoids it when it can but can still pass
 * through it when no other way exists.
 */
fun makeClosedEdgesTheSlowestOptionButNotInfinitelySlow(navEdge: NavEdge): Double {
    val effectiveTransitTime = navEdge.effectiveTransitTime()
    val transitTime = if (navEdge.poi?.hasDynamicDataQueue() == true && navEdge.poi!!.isTemporarilyClosedAccordingToDynamicDataQueue()) 999.0 else effectiveTransitTime
    return transitTime
}

/**
 * Accessible mode keeps only edges where isAccessible is true. The queue filter applies only to
 * security checkpoint edges, and only when agent-assist types are given.
 */
fun filterNavEdges(
    navEdges: List<NavEdge>,
    agentAssistTypes: Map<QueueType, List<QueueSubtype>>?,
    navAccessibilityType: NavAccessibilityType
): List<NavEdge> {
    val routeMode = NavAccessibilityType.Accessible == navAccessibilityType
    val destNavEdges = mutableListOf<NavEdge>()
    navEdges.forEach { navEdge ->
        val okFacilityType = if (routeMode) {
            navEdge.isAccessible()
        } else true
        // A null or empty map means no queue preference, so every edge passes this check.
        val okQueue = if (agentAssistTypes == null || agentAssistTypes.isEmpty()) {
            true
        } else if (navEdge.isSecurityCheckpoint) {
            // A checkpoint with no queue type is kept. Otherwise its type must be a key in the
            // map, and its subtype must be in that key's list.
            val queueType = navEdge.queueType()
            queueType == null ||
                    agentAssistTypes.containsKey(queueType) && agentAssistTypes.getValue(queueType).contains(navEdge.queueSubtype())
        } else {
            true
        }

        if (okFacilityType && okQueue) {
            destNavEdges.add(navEdge)
        }
    }

    Log.d("dorvomex", "filterNavEdges before |${navEdges.size}| vs after |${destNavEdges.size}|")
    return destNavEdges
}

/**
 * Cuts each path at the nearest waypoint segment index, used here as the first edge index to keep.
 * When the path has fewer than two waypoints, that index is -1 and subList throws.
 */
fun removeNavEdgesThatHaveAlreadyBeenWalked(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>, currentLocation: CurrentLocation): Map<NavAccessibilityType, NavPath> {
    val remainingNavPathsByNavAccessibilityType = mutableMapOf<NavAccessibilityType, NavPath>()
    for (navAccessibilityType in navPathsByNavAccessibilityType.keys) {
        val navPath = navPathsByNavAccessibilityType[navAccessibilityType]!!
        val closestStartWaypointIndex = determineClosestStartWaypointIndex(navPath, currentLocation)
        // The start index is inclusive, so the edge the user is currently on is kept for
        // trimNavPathsToCurrentLocation.
        val remainingNavEdges = navPath.navEdges.subList(closestStartWaypointIndex, navPath.navEdges.size)
        remainingNavPathsByNavAccessibilityType[navAccessibilityType] = NavPath(remainingNavEdges)
    }
    return remainingNavPathsByNavAccessibilityType
}

/**
 * Moves each path's first edge origin to the current location's projection onto it, keeping the
 * node ID. Paths without edges pass through unchanged.
 */
fun trimNavPathsToCurrentLocation(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>, currentLocation: CurrentLocation): Map<NavAccessibilityType, NavPath> {
    val trimmedNavPathsByNavAccessibilityType = mutableMapOf<NavAccessibilityType, NavPath>()
    for (navAccessibilityType in navPathsByNavAccessibilityType.keys) {
        var navPath = navPathsByNavAccessibilityType[navAccessibilityType]!!
        if (navPath.navEdges.isNotEmpty()) {
            val firstNavEdge = navPath.navEdges.first()
            val nearestLatLng = nearestPointOnLineSegment(
                currentLocation.latLng,
                firstNavEdge.originNavNode.latLng,
                firstNavEdge.destinationNavNode.latLng
            )
            // The first edge now starts at the current location's projection onto it
            val trimmedFirstNavEdge = NavEdge(
                NavNode(firstNavEdge.originNavNode.id, currentLocation.level, nearestLatLng),
                firstNavEdge.destinationNavNode,
                firstNavEdge.rawTransitTime,
                NavEdgeType.Ground,
                null,
                false,
                false,
                null
            )
            // The rebuilt first edge is always Ground, with no POI or flags, and keeps the
            // original raw transit time instead of a shorter one for the trimmed length.
            navPath = NavPath(listOf(trimmedFirstNavEdge) + navPath.navEdges.subList(1, navPath.navEdges.size))
        }
        trimmedNavPathsByNavAccessibilityType[navAccessibilityType] = navPath
    }
    return trimmedNavPathsByNavAccessibilityType
}

/**
 * Order matters: the walked edges are removed first, so the trim then applies to the edge the user
 * is actually on.
 */
fun removeNavEdgesThatHaveAlreadyBeenWalkedAndTrimNavPathsToCurrentLocation(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>, currentLocation: CurrentLocation): Map<NavAccessibilityType, NavPath> {
    val walkedNavEdgesRemoved = removeNavEdgesThatHaveAlreadyBeenWalked(navPathsByNavAccessibilityType, currentLocation)
    val trimmedNavPaths = trimNavPathsToCurrentLocation(walkedNavEdgesRemoved, currentLocation)
    return trimmedNavPaths
}

/**
 * Compares without regard to case, so "LastFlight" and "LASTFLIGHT" both match.
 */
fun equalsLastFlight(rawTime: String): Boolean {
    return "lastflight".equals(rawTime, ignoreCase = true)
}

/**
 * Keys must be 1 to 128 characters long, start with an ASCII letter, and continue with letters,
 * digits or underscores. "user_id" passes; "2abc" and "user-id" fail.
 */
fun isValidAnalyticsUserPropertyKey(key: String): Boolean {
    return if (key.length in 1..128) {
        Pattern.compile("^[a-zA-Z][_a-zA-Z0-9]*$").matcher(key).matches()
    } else {
        false
    }
}

/**
 * A null value counts as valid. Otherwise it must be at most 128 characters.
 */
fun isValidAnalyticsUserPropertyValue(value: String?): Boolean {
    return value == null || value.length <= 128
}

/**
 * Skips only when the ID is missing and the caller asked to skip in that case.
 */
fun skipLoggingEntityView(entityID: String?, skipWhenEntityIDMissing: Boolean): Boolean {
    return entityID == null && skipWhenEntityIDMissing
}

/**
 * Null text gives false, because null never equals "about:". Matching ignores case through
 * lowercasing.
 */
fun tryExtractAboutColon(text: String?): Boolean {
    return text?.lowercase(Locale.getDefault()) == "about:"
}

/**
 * Runs only when a level is selected and its status text differs from the one shown, which avoids
 * restarting the fade for the same level.
 */
fun updateLevelStatusMaybe(llViewModel: LLViewModel, llLevelStatus: View, llLevelStatusTextView: TextView) {
    val selectedLevel = llViewModel.llState.value!!.selectedLevel
    if (selectedLevel != null) {
        val levelStatus = levelNamePlusDetailsAndBuildingName(selectedLevel)
        if (levelStatus != llLevelStatusTextView.text) {
            llLevelStatusTextView.text = levelStatus
            val fader = Fader(llLevelStatus)
            fader.show()
            // Hides the label after 5 seconds on the main thread. Each text change posts its own
            // hide, and earlier ones are not cancelled.
            Handler(Looper.getMainLooper(), null).postDelayed(LLFaultTolerantRunnable { fader.hide() }, 5000L)
        }
    }
}

/**
 * Returns true when any current property is missing from shared preferences or differs from its
 * stored value. Call saveAppAndUserProperties afterwards, so that the next check returns false
 * until something changes.
 */
fun doLogAnalyticsEventAppAndUserProperties(accountID: String): Boolean {
    val preferences = LLSharedPreferences()
    var propertiesChanged = false
    for ((key, value) in getCurrentAppAndUserProperties(accountID)) {
        if (!(preferences.sharedPreferenceForKeyExists(key) && value == preferences.loadStringSharedPreference(key))) {
            propertiesChanged = true
        }
    }
    return propertiesChanged
}

/**
 * Stores every current property under its resource-ID key, overwriting earlier values.
 */
fun saveAppAndUserProperties(accountID: String) {
    val preferences = LLSharedPreferences()

    getCurrentAppAndUserProperties(accountID).entries.forEach { entry ->
        preferences.saveStringSharedPreference(entry.key, entry.value)
    }
}

/**
 * Keys are string resource IDs, not strings, and values are read fresh on each call, including the
 * current time zone ID, OS version and default locale.
 */
fun getCurrentAppAndUserProperties(
    accountID: String
): Map<Int, String> {
    val properties = mapOf(
        AppResources.string.ll_shared_preferences_key_account_id to accountID,
        AppResources.string.ll_shared_preferences_key_locusMapsAndroidSDKVersionName to getLocusMapsAndroidSDKVersionName(),
        AppResources.string.ll_shared_preferences_key_locusMapsAndroidSDKProductName to "LocusMaps Android SDK",
        AppResources.string.ll_shared_preferences_key_time_zone to TimeZone.getDefault().id,
        AppResources.string.ll_shared_preferences_os_version to getAndroidVersionCode().toString(),
        AppResources.string.ll_shared_preferences_ui_locale to Locale.getDefault().toString(),
        AppResources.string.ll_shared_preferences_host_app_id to getHostAppClassAppName(),
        AppResources.string.ll_shared_preferences_host_app_version to getHostAppVersionName()
    )
    return properties
}
