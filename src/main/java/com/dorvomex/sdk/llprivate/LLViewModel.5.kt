package com.dorvomex.sdk.llprivate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.gson.JsonParser
import com.dorvomex.sdk.llpublic.LLVenueFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LLViewModel(application: Application) : AndroidViewModel(application) {

    private val llSharedPreferences = LLSharedPreferences()

    internal suspend fun loadMapBoxStylingAndThemeRules(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        // Only the style fetch is moved to the IO dispatcher; the parsing and rule derivation
        // below run on the caller's context.
        val mapboxStyleJSON = withContext(Dispatchers.IO) {
            loadMapboxStyleAndMaybeCacheToDisk(venueID, assetVersion, venueFiles)
        }
        // Gson's asJsonObject throws if the top-level JSON is not an object, so a malformed style
        // or theme aborts before anything is dispatched.
        val mapboxStyleJSONObj = JsonParser.parseString(mapboxStyleJSON).asJsonObject
        val mapboxThemeJSONObj = loadMapboxThemeAndMaybeCacheToDisk(venueID, assetVersion, venueFiles).let { themeJSON ->
            JsonParser.parseString(themeJSON).asJsonObject
        }
        val layerPropertySelectionRulesForMapbox = deriveMapBoxLayerPropertySelectionRules(mapboxStyleJSONObj)
        val mapboxThemeRules = deriveMapBoxThemeRules(mapboxThemeJSONObj)

        // The raw style string is dispatched together with the rules derived from it, so both come
        // from the same load.
        dispatchAction(LLAction.SetMapboxStylingAndThemeRules(mapboxStyleJSON, layerPropertySelectionRulesForMapbox, mapboxThemeRules))
    }

    internal suspend fun loadMapboxBackground(venueID: String, assetVersion: String) {
        val venueBackground = withContext(Dispatchers.IO) {
            // This requires venueFiles to be set in state before the call; if it is null, !!
            // throws inside the IO block.
            val venueFiles = stateOf(this@LLViewModel).venueFiles!!
            loadMapboxBackgroundAndMaybeCacheToDisk(
                venueID,
                assetVersion,
                venueFiles
            )
        }
        dispatchAction(LLAction.SetMapboxFeatureCollectionForBackground(venueBackground))
    }

    // The background asset is stored under the venue ID as its key
    private suspend fun loadMapboxBackgroundAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(
            venueID,
            assetVersion,
            venueID,
            venueFiles
        )
    }

    private suspend fun loadMapboxStyleAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(
            venueID,
            assetVersion,
            "style",
            venueFiles
        )
    }

    private suspend fun loadMapboxThemeAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(
            venueID,
            assetVersion,
            "theme",
            venueFiles
        )
    }

    private suspend fun loadNavGraphIntoLLState(pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        // This requires the venue and venueFiles to be set in state already, or !! throws.
        val (navNodes, navEdges) = loadNavGraphAndMaybeCacheToDisk(
            llState.value!!.venue!!.id,
            stateOf(this).venue!!.assetVersion,
            stateOf(this).venueFiles!!,
            pois,
            llState.value!!.venue!!.buildings
        )
        dispatchAction(LLAction.SetNavGraph(navNodes, navEdges))
        // The same graph that was dispatched is returned, so callers need not read it back from
        // state.
        return Pair(navNodes, navEdges)
    }

    internal suspend fun loadPOIsIntoLLState(venueID: String, assetVersion: String, buildings: List<Building>, queueTypes: List<QueueType>, venueFiles: LLVenueFiles): List<POI> {
        val pois = loadPOIs(venueID, assetVersion, buildings, queueTypes, venueFiles, locale(getApplication<Application>()))
        dispatchAction(LLAction.SetPOIs(pois))
        return pois
    }

    internal fun loadRecentSearches(venueId: String, pois: Map<String, POI>) {
        // If no recent searches are saved for this venue, an empty list is dispatched.
        val recentSearches = when (val json = llSharedPreferences.loadSearchResults_RecentSearchResults_Data_json(venueId)) {
            null ->
                listOf()
            else ->
                recentSearchesJSONToObj(json, pois)
        }
        dispatchAction(LLAction.RecentSearchesLoaded(recentSearches))
    }


    private suspend fun loadVenueDataIntoLLState(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        val venue = loadVenue(venueID, assetVersion, venueFiles)
        dispatchAction(LLAction.UpdateInitializationProgress(progress=0.1912, phaseDescription = "Venue components extracted"))
        // The venue ID comes from venueIDToLoad in state, not from the venueID parameter, and must
        // be non-null.
        dispatchAction(LLAction.SetVenueData(stateOf(this).venueIDToLoad!!, venueFiles, venue))
    }

}
