package com.dorvomex.sdk.llprivate

import com.google.gson.JsonObject
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * A point of interest of a venue, as read from its POIs file. Its dynamicData is replaced when
 * the dynamic POI service answers (see updateDynamicPOIs). POIs are equal by id.
 */
class POI(
    val id: String,
    name: String,
    val description: String?,
    val mapLabel: String?,
    val category: String,
    val icon: String?,
    latLng: LatLng,
    level: Level,
    val nearbyLandmark: String?,
    val isAfterSecurity: Boolean,
    val representsSubsection: Boolean,
    radius: Int,
    val tags: List<String>,
    val displayTags: List<String>,
    val programmaticSearchTags: List<String>,
    val images: List<String>,
    val phone: String?,
    val links: List<Link>?,
    val capacity: String?,
    val weeklyOperatingHours: WeeklyOperatingHours?,
    val amenities: List<String>,
    val queueSubtypeForQueueType: Map.Entry<QueueType, QueueSubtype>?,
    val isNavigable: Boolean,
    var isSecurityCheckpoint: Boolean,
    val additionalAttributes: JsonObject?,
    val queueProperties: JsonObject?,
    val showWindow: Boolean,
    val externalIds: List<Pair<String, String>?>,
    var dynamicData: Map<String, Map<String, Any?>>,
) : LLLocation(latLng, level, radius, name) {

    var otherSecurityLanes: List<POI> = emptyList()

    fun hasDynamicDataQueue() = dynamicData.containsKey(KEY_QUEUE)

    private fun dynamicDataQueue(): Map<String, Any?> = dynamicData[KEY_QUEUE] ?: emptyMap()

    /** Queue time in minutes, the unit of nav edge transit times. */
    fun queueTimeAccordingToDynamicDataQueue(): Double = (dynamicDataQueue()[KEY_QUEUETIME] as? Number)?.toDouble() ?: 0.0

    /** A default queue time is a placeholder; expiration is in epoch seconds. */
    fun isNotQueueTimeDefaultAndNotExpired(): Boolean {
        val queue = dynamicDataQueue()
        val expiration = (queue[KEY_EXPIRATION] as? Number)?.toLong() ?: return false
        return queue[KEY_ISQUEUETIMEDEFAULT] != true && expiration * 1000 > System.currentTimeMillis()
    }

    fun isTemporarilyClosedAccordingToDynamicDataQueue() = dynamicDataQueue()[KEY_ISTEMPORARILYCLOSED] == true

    fun isGrabEnabled() = links?.any { it.type == LinkType.GRAB } == true

    fun shopURL() = links?.firstOrNull { it.type == LinkType.SHOP }?.url

    fun menuURL() = links?.firstOrNull { it.type == LinkType.MENU }?.url

    /**
     * "Near <landmark>, <level>, <details>, <building>", leaving out the parts it lacks.
     */
    fun locationWithOptionalNearbyLandmarkLevelNameOrBuildingName() =
        locationLabel(nearbyLandmark, level.name, level.details.ifBlank { null }, level.building.name)

    override fun fullName() = name

    override fun equals(other: Any?) = other is POI && id == other.id

    override fun hashCode() = id.hashCode()

    override fun toString() = "POI($id,$name)"
}
