package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R
import com.mapbox.mapboxsdk.camera.CameraPosition
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the app-and-user-properties event from values stored in shared preferences. Unlike the
 * other builders, the install id is read from preferences rather than passed in.
 */
fun createAnalyticsEventJSONStringAppAndUserProperties(): String {
    val llSharedPreferences = LLSharedPreferences()
    val shortAccountId = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_account_id)
    val productName = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_locusMapsAndroidSDKProductName)
    val productVersion = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_locusMapsAndroidSDKVersionName)
    val deviceTimezone = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_time_zone)
    val deviceOSName = "Android"
    val deviceOSVersion = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_os_version)
    val uiLocale = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_ui_locale)
    // The browser and kiosk fields are always null here, but their keys are still sent in the
    // payload.
    val browserName:String? = null
    val browserVersion:String? = null
    val kioskPlayerName:String? = null
    val kioskLocation:String? = null
    val installId = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_install_id)
    val hostAppId = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_host_app_id)
    val hostAppVersion = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_host_app_version)
    // Host properties are parsed only when the key exists; otherwise an empty object is sent. A
    // stored string that is not valid JSON makes the JSONObject constructor throw, so the whole
    // call fails.
    val hostAppProperties =  if (llSharedPreferences.sharedPreferenceForKeyExists(R.string.ll_shared_preferences_key_analyticsUserProperties)) {
        val xyz = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_analyticsUserProperties)
        hostAnalyticsUserPropertiesStringToJSONObject(xyz)
    } else {
        JSONObject()
    }
    val propertiesSpecificToEventType = mapOf(
        Pair("shortAccountId", shortAccountId),
        Pair("productName", productName),
        Pair("productVersion", productVersion),
        Pair("deviceTimezone", deviceTimezone),
        Pair("deviceOSName", deviceOSName),
        Pair("deviceOSVersion", deviceOSVersion),
        Pair("uiLocale", uiLocale),
        Pair("browserName", browserName),
        Pair("browserVersion", browserVersion),
        Pair("kioskName", kioskPlayerName),
        Pair("kioskLocation", kioskLocation),
        Pair("hostAppId", hostAppId),
        Pair("hostAppVersion", hostAppVersion),
        Pair("hostAppProperties", hostAppProperties)
    )
    // Every event type here is sent at version "1".
    val eventString = createAnalyticsEventsJSONString("appAndUserProperties", "1", installId, propertiesSpecificToEventType)
    return eventString
}

fun createAnalyticsEventJSONStringDirections(installID:String, venueID:String,
                                             currentLocation:LLLocation?,
                                             origin:LLLocation,
                                             destination:LLLocation,
                                             accessible:Boolean,
                                             routedThroughQueues: List<String>,
                                             referrer: String?,
                                             isUser: Boolean,
                                             originEntityId:String?,
                                             destinationEntityId:String?): String {
    val initiation = if (isUser) "prog" else "user"
    val propertiesSpecificToEventType = mapOf(
        Pair("initiation", initiation),
        Pair("venueId", venueID),
        Pair("referrer", referrer),
        Pair("userPosition", locationToJSONObject(currentLocation)),
        // Important for both origin and destination:
        // - Identifier: if the location is not an open area, that its lat lng could move over time, then we need something like an entityId, because Analytics needs an identifier that stays the same even if the lat lng itself is different, so the identifier would be the entityId
        // - Not sharable: an entity could be in a store that expressed that it wants it's entities not shared
        // - isCurrentLocation: for directions from the user's current location, there is no reason to not share their location so in that case isCurrentLocation is true and it's value is used to know that it's safe to share the origin
        Pair("fromPosition", navigationPointToJSONObject(origin, originEntityId)),
        Pair("toPosition", navigationPointToJSONObject(destination, destinationEntityId)),
        Pair("routedThroughQueues", routedThroughQueues),
        Pair("accessibleRoute", accessible)
    )
    val eventString = createAnalyticsEventsJSONString("directions", "1", installID, propertiesSpecificToEventType)
    return eventString
}

/**
 * The initiation is "user" when isUser is true and "prog" otherwise. List values are handed to the
 * JSONObject map constructor as they are.
 */
fun createAnalyticsEventJSONStringEntityView(installID: String, venueID: String, entityId: String? = null,
                                             currentLocation: LLLocation?,  isUser: Boolean, referrer: String?,
                                             actionTypes: List<String>):String {
    val initiation = if (isUser) "user" else "prog"
    val propertiesSpecificToEventType = mapOf(
        Pair("initiation", initiation),
        Pair("venueId", venueID),
        Pair("actionTypes", actionTypes),
        Pair("referrer", referrer),
        Pair("entityId", entityId),
        Pair("userPosition", locationToJSONObject(currentLocation))
    )
    return createAnalyticsEventsJSONString("entityView", "1", installID, propertiesSpecificToEventType)
}

fun createAnalyticsEventJSONStringExternalAction(installID: String, venueID: String, entityId: String? = null,
                                                 currentLocation: LLLocation?,  isUser: Boolean = true, referrer: String? = "entityView",
                                                 actionType: String, actionValue: String? = null):String {
    val initiation = if (isUser) "user" else "prog"
    val propertiesSpecificToEventType = mapOf(
        Pair("initiation", initiation),
        Pair("venueId", venueID),
        Pair("actionType", actionType),
        Pair("actionValue", actionValue),
        Pair("referrer", referrer),
        Pair("entityId", entityId),
        Pair("userPosition", locationToJSONObject(currentLocation))
    )
    return createAnalyticsEventsJSONString("externalAction", "1", installID, propertiesSpecificToEventType)
}

/**
 * The center is built from the camera target and the given ordinal and level. Null level, radius
 * or zoom leave those fields null rather than failing.
 */
fun createAnalyticsEventJSONStringMapImpression(installID: String, venueID: String, displayedLevel: Level?, cameraPosition: CameraPosition, ordinalForDisplayedLevel:Int, radius: Int?,
                                                zoomLevel:Double?, visibleEntityIDs: List<String>, currentLocation: LLLocation?): String {
    val propertiesSpecificToEventType = mapOf(
        Pair("venueId", venueID),
        Pair("center", makeLocationJSONObject(
            cameraPosition.target!!.latitude, cameraPosition.target!!.longitude, ordinalForDisplayedLevel, displayedLevel?.id, displayedLevel?.building?.id)
        ),
        Pair("radius", radius),
        Pair("zoomLevel", zoomLevel),
        Pair("heading", cameraPosition.bearing),
        Pair("pitch", cameraPosition.tilt),
        Pair("visibleEntities", JSONArray(visibleEntityIDs)),
        Pair("userPosition", locationToJSONObject(currentLocation))
    )
    return createAnalyticsEventsJSONString("mapImpression", "1", installID, propertiesSpecificToEventType)
}

fun createAnalyticsEventJSONStringSearch(installID: String, venueID: String, currentLocation: LLLocation?, isUser: Boolean, referrer: String?, method: String?,
                                         query:String, entities: List<String>, timestamp:String?): String {
    val initiation = if (isUser) "user" else "prog"
    val propertiesSpecificToEventType = mapOf(
        Pair("initiation", initiation),
        Pair("venueId", venueID),
        Pair("referrer", referrer),
        Pair("searchMethod", method),
        Pair("query", query),
        Pair("entities", entities),
        Pair("userPosition", locationToJSONObject(currentLocation))
    )
    // Search is the only builder that forwards a caller timestamp. When it is null,
    // createAnalyticsEventsJSONString generates one.
    return createAnalyticsEventsJSONString("search", "1", installID, propertiesSpecificToEventType, timestamp)
}

fun createAnalyticsEventJSONStringUserPosition(installID: String, venueID: String, currentLocation: LLLocation, userPositionSource:String): String {
    val propertiesSpecificToEventType = mapOf(
        Pair("venueId", venueID),
        Pair("userPositionSource", userPositionSource),
        Pair("userPosition", locationToJSONObject(currentLocation))
    )
    return createAnalyticsEventsJSONString("userPosition", "1", installID, propertiesSpecificToEventType)
}

fun createAnalyticsEventJSONStringVenueLoad(installID: String, venueID: String, assetVersion: String, venueIsRemote: Boolean): String {
    // The venue format is fixed at "v5", and both referrer fields are always sent as null.
    val propertiesSpecificToEventType = mapOf(
        Pair("venueId", venueID),
        Pair("venueVersion", assetVersion),
        Pair("venueFormat", "v5"),
        Pair("remote", venueIsRemote),
        Pair("urlReferrer", null),
        Pair("referrerInstallId", null)
    )
    return createAnalyticsEventsJSONString("venueLoad", "1", installID, propertiesSpecificToEventType)
}

/**
 * Wraps event-specific properties in the common envelope of type, id, version, install id and
 * timestamp. A new event id is generated on each call, so identical inputs still give different
 * strings.
 */
fun createAnalyticsEventsJSONString(eventType: String, eventTypeVersion: String, installID:String,
                                    propertiesSpecificToEventType:Map<String, Any?>, timestamp: String? = null): String {
    val initialMap: Map<String, Any?> = mapOf(Pair("_eventType", eventType),
        Pair("_eventId", generateAnalyticsEventsUUID()),
        Pair("_eventVersion", eventTypeVersion),
        Pair("installId", installID),
        Pair("timestamp", timestamp ?: generateAnalyticsEventsTimestamp())
    )
    // With Map plus, a property key that matches an envelope key replaces the envelope value. For
    // example, a property named "timestamp" would override the generated one.
    val completeEventMap = initialMap + propertiesSpecificToEventType
    val eventJSONObject = JSONObject(completeEventMap)
    return eventJSONObject.toString()
}

private fun hostAnalyticsUserPropertiesStringToJSONObject(s: String): JSONObject {
    return JSONObject(s)
}

/**
 * Returns null only when the location is null, so a user position is simply absent from the event
 * rather than causing a failure.
 */
private fun locationToJSONObject(lLLocation: LLLocation?):JSONObject? {
    var locationJSONObject:JSONObject? = null
    lLLocation?.let {
        locationJSONObject = makeLocationJSONObject(lLLocation.latLng.latitude, lLLocation.latLng.longitude, lLLocation.level.ordinal, lLLocation.level.id, lLLocation.level.building.id)
    }
    return locationJSONObject
}

/**
 * Always produces the same five keys: floorId, lat, lng, ordinal and structureId. Floor and
 * structure ids may be null.
 */
private fun makeLocationJSONObject(lat:Double, lng:Double, ordinal:Int, floorId:String?, structureId:String?): JSONObject {
    val completeEventMap = mapOf(
        Pair("floorId",floorId),
        Pair("lat",lat),
        Pair("lng",lng),
        Pair("ordinal",ordinal),
        Pair("structureId",structureId)
    )
    return JSONObject(completeEventMap)
}

// Important for both origin and destination:
// - Identifier: if the location is not an open area, that its lat lng could move over time, then we need something like an entityId, because Analytics needs an identifier that stays the same even if the lat lng itself is different, so the identifier would be the entityId
// - Not sharable: an entity could be in a store that expressed that it wants it's entities not shared
// - isCurrentLocation: for directions from the user's current location, there is no reason to not share their location so in that case isCurrentLocation is true and it's value is used to know that it's safe to share the origin
private fun navigationPointToJSONObject(navigationPoint: LLLocation, entityId:String?): JSONObject {
    // The !! cannot fail, because locationToJSONObject returns non-null for a non-null location.
    // Each put returns the same object, so the extra fields are added to the location object
    // itself.
    return  locationToJSONObject(navigationPoint)!!.put("isUserPosition",navigationPoint is CurrentLocation)
        .put("entityId",entityId)
}
