package com.dorvomex.sdk.llprivate

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dorvomex.sdk.llprotected.LLBeaconRegionEntry
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.dorvomex.sdk.llpublic.LLVenueList
import com.dorvomex.sdk.llpublic.LLVenueListEntry
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.geometry.LatLng
import de.a_2
import org.json.JSONObject
import java.util.Locale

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
            // getValue throws if the downloaded data holds an ID that is not in poisByID. The
            // dynamic data is written into the shared POI objects, so the same pois list handed on
            // afterwards carries the update.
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

fun validPOISFileNameForData3Point0Format(potentialPOISFileName: String?) =
    "null" != potentialPOISFileName && null != potentialPOISFileName && "MISSING_POIS_FILE" != potentialPOISFileName

fun validateSourceName(layerJSONObject: JSONObject) {
    val sourceName = layerJSONObject.getString("source")
    val id = layerJSONObject.getString("id")
    // Every layer must name a source in SOURCES_LL; only the layer with id "background" is exempt.
    // getString throws if "source" or "id" is absent.
    if (!SOURCES_LL.contains(sourceName)) {
        if ("background" != id) {
            throw IllegalArgumentException("Unrecognized source |$sourceName| on layer")
        }
    }
}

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

fun venueIDToLowerCase(venueID: String) =
    venueID.lowercase(Locale.ROOT)

fun venueListJSONtoObj(venueListJSON: String?) =
    LLVenueList().also {
        // A missing required field such as airportCode, locale or name makes the whole parse
        // throw. A venue without usable files is only skipped.
        JsonParser.parseString(venueListJSON).asJsonObject.apply {
            keySet().forEach { key: String ->
                val venueListEntryJsonObject = get(key).asJsonObject
                val airportCode = venueListEntryJsonObject["airportCode"].asString
                val assetVersion = venueListEntryJsonObject["assetVersion"].asString
                val beaconRegions =
                    if (venueListEntryJsonObject.has("beaconRegions")) {
                        venueListEntryJsonObject["beaconRegions"].asJsonArray.map { beaconRegionJsonElement ->
                            LLBeaconRegionEntry(
                                beaconRegionJsonElement.asJsonObject["uuid"].asString
                            )
                        }
                    } else {
                        // An absent beaconRegions key becomes an empty list, and the writer leaves
                        // empty lists out, so the two forms read back the same way.
                        listOf()
                    }
                // Absent flags default to false.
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

fun venueListObjToJSON(venueList: LLVenueList): String /*JSON*/ {
    val builder = StringBuilder()
    builder.append("{")
    // Keys are copied to a list so lastIndex can tell when the separating comma must be left out
    // after the final venue.
    val venueIDs = venueList.keys.toList()
    venueIDs.forEachIndexed { ordinalIndex, venueID ->
        val venueListEntry = venueList.getValue(venueID)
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
        // Empty or null lists are left out entirely, keeping the same shape the reader accepts.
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

        // Booleans are written as quoted strings, e.g. "hasDynamicPOIs":"true".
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
        // "files" is always written last, so the entry's closing brace follows it with no comma.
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

fun workAroundMapboxErrorForBlankLiteralExpressions(expression: a_2): a_2 {
    /*
        Mapbox rejects a blank string literal expression with the error
        'expected a literal expression', so it is replaced by an
        equivalent "case" expression that yields a blank string.
    */
    return if (a_2.b_2("") == expression) {
        Log.d(
            "dorvomex",
            "Overriding blank literal to |${expression}| to prevent Mapbox error 'expected a literal expression'"
        )
        // Both branches give "", so the result is always a blank string whatever the feature's id
        // is. The id == "0" test only gives the case a condition.
        a_2(
            "case",
            a_2("==", a_2.b("id"), a_2.b_2("0")),
            a_2.b_2(""),
            a_2.b_2("")
        )
    } else {
        expression
    }
}

fun createFeatureForBadge(latLng: LatLng, ordinalPosition: Int, badgeProperty: String): Feature =
    Feature.fromGeometry(
        createPointGeometryFromLatLng(latLng), JsonObject().apply {
            addProperty("badge", badgeProperty)
            addProperty("ordinalId", ordinalPosition)
        }
    )

fun navEdgeHashId(originNavNode: NavNode, destinationNavNode: NavNode) =
    Pair<NavNode, NavNode>(originNavNode, destinationNavNode).toString()

//
// Apply the theme overrides on the features, then create
// a new feature collection with the overridden versions.
//
fun applyMapTheme(llState: LLState, rawFeatureCollection: FeatureCollection): FeatureCollection {
    // This throws if the theme rules are not loaded yet, and getValue throws if there is no rule
    // set for the current darkMode value.
    val mapBoxThemeRules = llState.mapBoxThemeRules!!
    val mapBoxThemeRulesForColorSchemeInUse =
        mapBoxThemeRules.getValue(llConfig().darkMode) as Map<String, Map<String, Any>>
    return FeatureCollection.fromFeatures(rawFeatureCollection.features()!!.map { feature ->
        val featureCategory = feature.getStringProperty("category")
        // A feature with no category, or one with no rules for its category, passes through
        // unchanged.
        if (null != featureCategory) {
            val propertiesOverrideObjectsForFeatureCategory =
                mapBoxThemeRulesForColorSchemeInUse[featureCategory]
            if (null != propertiesOverrideObjectsForFeatureCategory) {
                propertiesOverrideObjectsForFeatureCategory.keys.forEach { key ->
                    val mapBoxPropertyValue = propertiesOverrideObjectsForFeatureCategory.getValue(key)
                    // A blank string override does not replace a property the feature already has.
                    if (!((mapBoxPropertyValue is String) && mapBoxPropertyValue.isBlank() && feature.hasProperty(key))) {
                        // A blank override is still added when the feature lacks that property.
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
            // This throws if the rectangle falls outside the sheet. For example, x 1772, y 233 and
            // 21×21 covers columns 1772 to 1792 and rows 233 to 253. Two names may share one
            // rectangle. pixelRatio is not read.
            val newBitmap = Bitmap.createBitmap(
                spriteBitmapDrawable.bitmap, // source
                spriteSpecsJsonObject["x"].asInt, // x
                spriteSpecsJsonObject["y"].asInt, // y
                spriteSpecsJsonObject["width"].asInt, // width
                spriteSpecsJsonObject["height"].asInt // height
            )

            newBitmap
        } catch (error: Throwable) {
            // One bad entry aborts the whole map, and the error text names both the entry and the
            // full sheet.
            throw IllegalArgumentException("Could not extract bitmap because |$error| for entry |${spriteSpecsJsonObjectEntry}| from sprite sheet |$spriteSheetJsonString|")
        }
    }
