package com.dorvomex.sdk.llprivate

import androidx.lifecycle.b_2
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import com.dorvomex.sdk.llpublic.LLVenueFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the state via llState and changes it only through dispatched actions.
 */
internal class LLViewModel : b_2() {
    // Dispatches a batch of actions in order
    private val dispatchMultipleActions: (List<LLAction>) -> Unit = { actions ->
        actions.forEach { dispatchAction(it) }
    }

    /**
     * Needs llState to hold venueIDToLoad, assetVersionToDownload, venueFilesToDownload and later
     * venue. Each is read with !!, so a null throws NullPointerException.
     */
    private suspend fun initializeSideEffect() {
        dispatchAction(
            LLAction.UpdateInitializationProgress(
                0.0,
                "Started initialization",
            )
        )

        val assetVersionToLoad = determineAssetVersionToLoad(
            llState.value!!.venueIDToLoad!!,
            llState.value!!.assetVersionToDownload!!
        )
        // Use the files of the pending download when that version is the one to load, else the cached ones
        val venueFilesToDownload = if (assetVersionToLoad == llState.value!!.assetVersionToDownload!!) {
            llState.value!!.venueFilesToDownload!!
        } else {
            loadCachedLLVenueFiles(
                llState.value!!.venueIDToLoad!!,
                assetVersionToLoad
            )
        }
        loadVenueDataIntoLLState(
            llState.value!!.venueIDToLoad!!,
            assetVersionToLoad,
            venueFilesToDownload
        )

        val jobs: MutableList<Job> = mutableListOf()

        // coroutineScope returns only after loadLLUITheme finishes, so the theme actions are
        // dispatched before the progress update below.
        coroutineScope {
            jobs.add(
                launch {
                    loadLLUITheme()
                }
            )
        }
        jobs.joinAll()

        dispatchAction(
            LLAction.UpdateInitializationProgress(
                0.5798,
                "Loaded map background, styling and theming",
            )
        )

        // Wait until the sprite sheet has been written to disk
        while (!llState.value!!.mapboxSpriteSheetIsAvailableOnDisk) {
            // Polls every 50 ms and suspends rather than blocking the thread. The loop ends only
            // once the flag is set.
            delay(50)
        }

        // These run only after the sprite sheet is on disk, so the map render can use it.
        dispatchAction(
            LLAction.RenderBaseMapStart
        )
        dispatchAction(
            LLAction.LevelsSelectorInitializeStart
        )
        dispatchAction(
            LLAction.SetQueryStart(
                "",
                true
            )
        )
        dispatchAction(
            LLAction.InitSearchViewStart
        )

        loadCustomActions()
        maybeReInitNavAccessibilityType()

        // Select the initial queue subtypes for the venue's queue types
        val selectedQueueSubtypes = initSelectedQueueSubtypes(llState.value!!.venue!!.queueTypes)
        dispatchAction(
            LLAction.SetSelectedQueueSubtypes(selectedQueueSubtypes)
        )

        maybeHideMainLayouts()
    }

    // Use the nav graph already in the state if there is one, else load it
    private suspend fun lazyLoadNavGraphIntoLLState(pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        val navNodes = llState.value!!.navNodes
        val navEdges = llState.value!!.navEdges
        // Both must be present to reuse the graph. If either is null, both are loaded again.
        if ((navNodes != null) && (navEdges != null)) {
            return Pair(navNodes, navEdges)
        }

        val pair: Pair<List<NavNode>, List<NavEdge>> = loadNavGraphIntoLLState(pois)
        return pair
    }

    suspend fun llFaultTolerantMaybeDownloadAssetsInBackground() {
        val networkAvailable = isNetworkAvailable(llConfig().requireApplicationContext())
        val assetVersion = llState.value!!.assetVersionToDownload!!
        val venueID = llState.value!!.venueIDToLoad!!
        // The check is per version, so a new asset version of a cached venue is still downloaded.
        val isVenueAvailableOnDevice = LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueID, assetVersion)

        // Only download when online and this version isn't on the device yet
        if (networkAvailable && !isVenueAvailableOnDevice) {
            // Download failures are only logged
            try {
                val files = llState.value!!.venueFilesToDownload!!

                val keyList: List<String> = findKeyList(venueID, assetVersion)

                // A null accountID throws inside the try, so it is logged like any other download
                // failure.
                val accountID = llConfig().accountID!!
                downloadAssets(
                    accountID,
                    venueID,
                    assetVersion,
                    keyList,
                    files
                )
            } catch (t: Throwable) {
                llLogWarning(t)
            }
        }
    }

    // Load, label and badge the feature collection of each level of the ordinal that isn't loaded yet
    suspend fun loadAllLevelsForOrdinal(
        venue: Venue,
        ordinal: Int,
        pois: List<POI>,
        customBadges: List<CustomBadge>
    ) {
        getAllLevelsForOrdinal(llState.value!!, ordinal).forEach {
            // Levels already in the map are skipped, so repeated calls for the same ordinal load
            // nothing twice.
            if (!llState.value!!.mapboxFeatureCollectionForLevel.containsKey(it)) {
                val mapboxFeatureCollection: String =
                    withContext(Dispatchers.IO) {
                        // The file read runs on the IO dispatcher. The label and badge steps below
                        // run back on the caller's context.
                        loadLevelFeatureCollectionAndMaybeCacheToDisk(
                            venue.id,
                            venue.assetVersion,
                            it.id,
                            loadCachedLLVenueFiles(venue.id, venue.assetVersion)
                        )
                    }.run {
                        // Labels are injected before custom badges, so the badges act on JSON that
                        // already has the labels.
                        this.injectPOILabels(pois)
                    }
                        .run {
                            this.injectCustomBadges(customBadges)
                        }
                dispatchAction(
                    LLAction.SetMapboxFeatureCollectionForLevel(
                        it,
                        mapboxFeatureCollection
                    )
                )
            }
        }
    }

    // Cut the category icons out of the venue's sprite sheet
    fun loadCategoryToBitmap(venue: Venue) {
        // The PNG and JSON share a base name and differ only in extension.
        val categoryToBitmap =
            extractCategoryBitmapsFromSpriteSheet(
                fileForAssetKey(
                    venue.id,
                    venue.assetVersion,
                    spriteSheetFileNameWithoutExtension(),
                    ".png"
                ),
                fileForAssetKey(
                    venue.id,
                    venue.assetVersion,
                    spriteSheetFileNameWithoutExtension(),
                    ".json"
                )
            )
        dispatchAction(
            LLAction.SetCategoryToBitmap(categoryToBitmap)
        )
    }

    private suspend fun loadCustomActions() {
        // Reading customActions from the config is moved to the IO dispatcher.
        val customActions = withContext(Dispatchers.IO) {
            llConfig().customActions
        }
        dispatchAction(
            LLAction.SetCustomActionsStart(customActions)
        )
    }

    // Load the UI theme off the main thread, then apply it
    suspend fun loadLLUITheme() {
        val llUITheme: LLUITheme = withContext(Dispatchers.IO) {
            llConfig().theme
        }
        val actions = actionsForSettingLLUITheme(llUITheme)
        // The theme's actions are dispatched one by one in list order.
        dispatchMultipleActions(actions)
    }

    suspend fun loadLevelFeatureCollectionAndMaybeCacheToDisk(
        venueID: String,
        assetVersion: String,
        assetKey: String,
        files: LLVenueFiles
    ): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(
            venueID,
            assetVersion,
            assetKey,
            files
        )
    }
}
