package com.dorvomex.sdk.llprivate

import android.util.Log
import androidx.lifecycle.b_2
import com.dorvomex.sdk.llprivate.LLAction.SetBlueDotVisibility
import com.dorvomex.sdk.llprivate.LLAction.SetMapboxSpriteSheetIsAvailableOnDisk
import com.dorvomex.sdk.llprivate.LLAction.SetVenueAvailabilityOnDevice
import com.dorvomex.sdk.llprivate.LLAction.UpdateMainLevelStatusStart
import com.dorvomex.sdk.llprivate.LLAction.UpdateNavigationLevelStatusStart
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import com.dorvomex.sdk.llpublic.LLVenueFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LLViewModel : b_2() {

    private val llSharedPreferences: LLSharedPreferences = LLSharedPreferences()

    /**
     * Actions are dispatched one at a time, in list order.
     */
    private val dispatchMultipleActions: (List<LLAction>) -> Unit = { actions ->
        actions.forEach { action ->
            dispatchAction(action)
        }
    }

    private suspend fun changeLevelsSideEffect() {
        // With no selected level, nothing is rendered and no actions are dispatched.
        if (llState.value!!.selectedLevel == null) {
            return;
        }
        renderOrdinal(llState.value!!.renderedOrdinal)

        val actions: MutableList<LLAction> = mutableListOf<LLAction>()

        // Hide the blue dot when leaving its level and show it again on its own level.
        llState.value!!.currentLocation?.let { currentLocation: LatLngLevel ->
            if (currentLocation.level != llState.value!!.selectedLevel && !llState.value!!.isRouteGuidanceDisplayed()) {
                Log.d("dorvomex", "changeLevelsSideEffect, will call actionsForMaybeTurningOffFollowMeMode currentLocation.level=|" + currentLocation.level + "| llState.value!!.selectedLevel=|" + llState.value!!.selectedLevel + "|")
                // This is reached only when the location is on another level and no route guidance
                // is shown. During guidance the dot's visibility is left as it is.
                actions.addAll(actionsForMaybeTurningOffFollowMeMode())
                actions.add(SetBlueDotVisibility(false))
            }
            if (currentLocation.level == llState.value!!.selectedLevel) {
                actions.add(SetBlueDotVisibility(true))
            }
        }

        // Exactly one level-status start action is appended, always after any blue dot actions.
        actions.add(if (llState.value!!.isRouteGuidanceDisplayed()) UpdateNavigationLevelStatusStart else UpdateMainLevelStatusStart)

        dispatchMultipleActions(actions)
    }

    private suspend fun checkFilesListedInKeyListOnDiskOrDownloadAndCacheToDisk(accountId: String, venueId: String, assetVersionToDownload: String, keyList: List<String>, llVenueFilesSourceOfTruth: LLVenueFiles) {
        Log.d("dorvomex", "Downloading files listed in keyList |" + venueId + "|")
        // Keys are handled sequentially, each one finishing before the next starts.
        keyList.forEachIndexed { _, key ->
            loadJSONAssetKeyAndMaybeCacheToDisk(accountId, venueId, assetVersionToDownload, key, llVenueFilesSourceOfTruth)
        }
    }

    private suspend fun checkSpriteSheetOnDiskOrCacheToDiskAndDispatchSetMapboxSpriteSheetIsAvailableOnDisk(venueId: String, assetVersion: String, llVenueFilesSourceOfTruth: LLVenueFiles?) {
        checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueId, assetVersion, llVenueFilesSourceOfTruth)
        // The flag is dispatched only after the check or download returns. If that call throws, it
        // is never set.
        dispatchAction(SetMapboxSpriteSheetIsAvailableOnDisk(true))
    }

    private suspend fun checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueId: String, assetVersion: String, llVenueFilesSourceOfTruth: LLVenueFiles?) {
        if (!checkSpriteSheetOnDisk(venueId, assetVersion)) {
            downloadSpriteSheetAndCacheToDisk(venueId, assetVersion, llVenueFilesSourceOfTruth)
        }
    }

    /**
     * Output follows link order, skips unmapped link types and keeps duplicates, with "phone"
     * always last. For example, links [MENU, PRIMARY] plus a phone give ["menu", "website",
     * "phone"].
     */
    private fun collectActionTypes(poi: POI): List<String> {
        val actionTypes: MutableList<String> = mutableListOf()

        val typeMap = mapOf(
            Pair(LinkType.GRAB, "grab"),
            Pair(LinkType.PRIMARY, "website"),
            Pair(LinkType.MENU, "menu"),
            Pair(LinkType.SHOP, "shop")
        )

        if (poi.links != null) {
            for (link in poi.links) {
                if (typeMap.containsKey(link.type)) {
                    // The !! holds because containsKey was checked just above.
                    actionTypes.add(typeMap[link.type]!!)
                }
            }
        }

        if (poi.phone != null) {
            actionTypes.add("phone")
        }

        return actionTypes
    }

    private fun determineAssetVersionToLoad(venueId: String, assetVersionToDownload: String): String {
        val assetVersionToLoad: String
        val assetVersionIfAvailable = loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venueId)
        val isVenueAvailableOnDevice = (assetVersionIfAvailable != null)
        Log.d("dorvomex", "isVenueAvailableOnDevice |" + isVenueAvailableOnDevice + "| VenueId |" + venueId + "| assetVersion |" + assetVersionIfAvailable + "|")

        // The !! holds because && evaluates the right side only when a disk version exists.
        val isVersionOfVenueAvailableOnDevice = (isVenueAvailableOnDevice
            && assetVersionXIsNewerThanOrEqualToY(assetVersionIfAvailable!!, assetVersionToDownload))
        Log.d("dorvomex", "isVersionOfVenueAvailableOnDevice |" + isVersionOfVenueAvailableOnDevice + "| VenueId |" + venueId + "| Version |" + assetVersionIfAvailable + "| vs. network Version |" + llState.value!!.assetVersionToDownload + "|")

        dispatchAction(SetVenueAvailabilityOnDevice(isVenueAvailableOnDevice, isVersionOfVenueAvailableOnDevice))
        // A version already on disk is loaded even when it is older than assetVersionToDownload.
        // The download version is used only when nothing is on disk.
        assetVersionToLoad = if (assetVersionIfAvailable != null) { assetVersionIfAvailable } else { assetVersionToDownload }
        return assetVersionToLoad
    }

    private suspend fun downloadAssets(accountId: String, venueId: String, assetVersionToDownload: String, keyList: List<String>, llVenueFilesSourceOfTruth: LLVenueFiles) {
        Log.d("dorvomex", "Downloading venueID |" + venueId + "| |" + assetVersionToDownload + "|")

        cacheLLVenueFiles(venueId, assetVersionToDownload, llVenueFilesSourceOfTruth)

        checkFilesListedInKeyListOnDiskOrDownloadAndCacheToDisk(accountId, venueId, assetVersionToDownload, keyList, llVenueFilesSourceOfTruth)
        checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueId, assetVersionToDownload, llVenueFilesSourceOfTruth)

        // Poll until every file of this venue version is on disk
        var isVersionOfVenueAvailableOnDevice = LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueId, assetVersionToDownload)
        // There is no limit on attempts. The loop ends only when the database reports this version
        // present, or when the coroutine is cancelled, since delay is a cancellation point.
        while (!isVersionOfVenueAvailableOnDevice) {
            Log.d("dorvomex", "downloadAssets waiting for all files to exist")
            delay(50)
            isVersionOfVenueAvailableOnDevice = LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueId, assetVersionToDownload)
        }

    }

    private suspend fun downloadSpriteSheetAndCacheToDisk(venueId: String, assetVersion: String, llVenueFilesSourceOfTruth: LLVenueFiles?) {
        Log.d("dorvomex", "Downloading sprite sheet |" + venueId + "|")
        // coroutineScope suspends until every coroutine started in the block has finished, so the
        // caller resumes only after that.
        coroutineScope {
            downloadSpriteSheetAndCacheToDiskBlock(venueId, assetVersion, llVenueFilesSourceOfTruth)
        }
    }

    private suspend fun findKeyList(venueId: String, assetVersion: String): List<String> {
        Log.d("dorvomex", "Downloading keyList |" + venueId + "| |" + assetVersion + "|")
        // Only the key list download runs on the IO dispatcher. Filtering runs in the caller's
        // context.
        val keyList = withContext(Dispatchers.IO) {
            downloadKeyList(venueId, assetVersion)
        }
        val filteredKeyList = filterKeyListForDesiredKeys(venueId, keyList)
        return filteredKeyList
    }

    private fun initSelectedQueueSubtypes(queueTypes: List<QueueType>): Map<QueueType, List<QueueSubtype>> {
        val queueTypeTypeSecurityLane = queueTypeTypeSecurityLane(queueTypes)
        // Without a security lane queue type, no selections are tracked.
        if (queueTypeTypeSecurityLane == null) {
            return emptyMap()
        }
        val queueSubtypesSelectedJSONFromSharedPreferences = llSharedPreferences.loadQueueSubtypesSelected_json(queueTypeTypeSecurityLane.id)
        // Blank covers both null and whitespace-only JSON.
        val selectedSubtypesIfAny: List<QueueSubtype> = if (queueSubtypesSelectedJSONFromSharedPreferences.isNullOrBlank()) {
            // Nothing saved yet: select the default subtype
            listOf(queueTypeTypeSecurityLane.queueSubtypes.first { queueSubtype ->
                queueSubtype.default
            })
        } else {
            queueSubtypesJSONToObj(queueSubtypesSelectedJSONFromSharedPreferences, queueTypeTypeSecurityLane.queueSubtypes)
        }
        val queueTypeMap = Pair(queueTypeTypeSecurityLane, selectedSubtypesIfAny)
        return mapOf(queueTypeMap)
    }

}
