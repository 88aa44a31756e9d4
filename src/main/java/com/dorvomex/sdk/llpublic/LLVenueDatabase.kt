/*
 * Answers venue questions for callers in two forms: suspend functions, and callback versions that
 * block the calling thread with runBlocking and pass the result or any thrown error to the
 * callback. The venue list comes from the injected retriever. An availability check lowercases the
 * venue ID and looks up the asset version listed for it. That version then counts as present only
 * if its LLVenue files, asset files, map feature collection files and sprite sheet are all on
 * disk. Venue details use the newest asset version already on disk and ask the venue list only
 * when there is none; the venue is then loaded and wrapped in LLVenue.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.VenueListDownloader
import com.dorvomex.sdk.llprivate.assetVersionHasAssetFiles
import com.dorvomex.sdk.llprivate.assetVersionHasLLVenueFiles
import com.dorvomex.sdk.llprivate.assetVersionHasMapFeatureCollectionFiles
import com.dorvomex.sdk.llprivate.checkSpriteSheetOnDisk
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.llPrivateDI
import com.dorvomex.sdk.llprivate.loadCachedLLVenueFiles
import com.dorvomex.sdk.llprivate.loadNewestAssetVersionOnDisk
import com.dorvomex.sdk.llprivate.loadVenue
import com.dorvomex.sdk.llprivate.venueIDToLowerCase
import kotlinx.coroutines.runBlocking

/**
 * Holds no state of its own; each call reads its data through llPrivateDI, llConfig and the
 * on-disk helpers.
 */
class LLVenueDatabase {

    suspend fun getVenueList() : LLVenueList {
        val llVenueList = llPrivateDI().venueListRetriever.retrieveVenueList()
        return llVenueList
    }

    /**
     * The inner catch gets failures from retrieval and from successCallback itself, so a throwing
     * successCallback is followed by a failureCallback call. The outer catch gets anything thrown
     * by runBlocking.
     */
    fun getVenueList(llOnGetVenueListCallback: LLOnGetVenueListCallback) {
        try {
            runBlocking {
                try {
                    llOnGetVenueListCallback.successCallback(
                        getVenueList()
                    )
                }
                catch(e: Throwable) {
                    // Note: this internal try/catch reports the error to the callback
                    llOnGetVenueListCallback.failureCallback(e)
                }
            }
        }
        catch(e: Throwable) {
            // Note: this top-level try/catch reports the error to the callback
            llOnGetVenueListCallback.failureCallback(e)
        }
    }

    //check if venueID's latest version exists on device
    suspend fun isVenueAvailableOnDevice(venueID: String) : Boolean {
        // The ID is lowercased once, so the list lookup and the file checks below use the same
        // key.
        val lowercaseVenueId = venueIDToLowerCase(venueID)
        val llVenueList = getVenueList()
        val llVenueListEntry = llVenueList[lowercaseVenueId]
        // A venue that is not in the list gives false rather than an error.
        return if( llVenueListEntry != null ) {
            isVersionOfVenueAvailableOnDevice(lowercaseVenueId, llVenueListEntry.assetVersion)
        }
        else {
            false
        }
    }

    fun isVenueAvailableOnDevice(venueID: String, llIsVenueAvailableOnDeviceCallback: LLIsVenueAvailableOnDeviceCallback) {
        try {
            val lowercaseVenueId = venueIDToLowerCase(venueID)
            // This calls the blocking callback form of getVenueList, so the whole check finishes
            // on the caller's thread before this method returns.
            this.getVenueList(object : LLOnGetVenueListCallback {
                override fun failureCallback(throwable: Throwable) {
                    llIsVenueAvailableOnDeviceCallback.failureCallback(throwable)
                }

                override fun successCallback(venueList: LLVenueList) {
                    val llVenueListEntry = venueList[lowercaseVenueId]
                    if( llVenueListEntry != null ) {
                        // Blocks again through runBlocking, nested inside the success callback of
                        // the outer blocking call.
                        isVersionOfVenueAvailableOnDevice(
                            lowercaseVenueId,
                            llVenueListEntry.assetVersion,
                            llIsVenueAvailableOnDeviceCallback
                        )
                    }
                    else {
                        llIsVenueAvailableOnDeviceCallback.successCallback(false)
                    }
                }
            })
        }
        catch (e: Throwable) {
            llIsVenueAvailableOnDeviceCallback.failureCallback(e)
        }
    }

    //check if a particular version of a venue exists on device
    suspend fun isVersionOfVenueAvailableOnDevice(venueID: String, assetVersion: String) : Boolean
    {
        val lowercaseVenueId = venueIDToLowerCase(venueID)

        // The && stops at the first group of files that is missing, so the sprite sheet is checked
        // only when the other three groups are present. Only the LLVenue-file check takes the
        // account ID.
        return if(
            assetVersionHasLLVenueFiles(llConfig().requireAccountID(), lowercaseVenueId, assetVersion)
            && assetVersionHasAssetFiles(lowercaseVenueId, assetVersion)
            && assetVersionHasMapFeatureCollectionFiles(lowercaseVenueId, assetVersion)
        ) {
            checkSpriteSheetOnDisk(lowercaseVenueId, assetVersion)
        }
        else {
            false
        }
    }

    /**
     * Follows the same blocking pattern as the callback form of getVenueList. The suspend version
     * lowercases venueID itself, so the ID may be passed in any case.
     */
    fun isVersionOfVenueAvailableOnDevice(
        venueID: String,
        assetVersion: String,
        llIsVenueAvailableOnDeviceCallback: LLIsVenueAvailableOnDeviceCallback
    ) {
        try {
            runBlocking {
                try {
                    llIsVenueAvailableOnDeviceCallback.successCallback(
                        isVersionOfVenueAvailableOnDevice(
                            venueID, assetVersion
                        )
                    )
                }
                catch(e: Throwable) {
                    // Note: this internal try/catch reports the error to the callback
                    llIsVenueAvailableOnDeviceCallback.failureCallback(e)
                }
            }
        }
        catch(e: Throwable) {
            // Note: this top-level try/catch reports the error to the callback
            llIsVenueAvailableOnDeviceCallback.failureCallback(e)
        }
    }

    fun getVenueDetails(venueID: String, llOnGetVenueDetailsCallback: LLOnGetVenueDetailsCallback) {
        try {
            val lowercaseVenueId = venueIDToLowerCase(venueID)
            // A null result means no asset version for this account and venue was found on disk,
            // so the venue list is asked instead.
            val assetVersion = loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), lowercaseVenueId)
            if( assetVersion != null ) {
                val files = loadCachedLLVenueFiles(lowercaseVenueId, assetVersion)
                // On this path the files come from the disk cache; on the fallback path they are
                // the files the venue list gives for the listed version.
                getVenueDetailsForAssetVersion(lowercaseVenueId, assetVersion, files, llOnGetVenueDetailsCallback)
            }
            else {
                this.getVenueList(
                    object: LLOnGetVenueListCallback {
                        override fun failureCallback(throwable: Throwable) {
                            llOnGetVenueDetailsCallback.failureCallback(throwable)
                        }

                        override fun successCallback(venueList: LLVenueList) {
                            // If getValue throws for a missing ID, the error is caught by
                            // getVenueList's inner catch and reaches
                            // llOnGetVenueDetailsCallback.failureCallback through the forwarding
                            // above.
                            val llVenueListEntry = venueList.getValue(lowercaseVenueId)
                            val assetVersion = llVenueListEntry.assetVersion
                            val files = llVenueListEntry.files
                            getVenueDetailsForAssetVersion(lowercaseVenueId, assetVersion, files, llOnGetVenueDetailsCallback)
                        }
                    }
                )
            }
        }
        catch(e: Throwable) {
            llOnGetVenueDetailsCallback.failureCallback(e)
        }
    }

    /**
     * Has no try/catch of its own, so a loadVenue failure goes to the caller. In getVenueDetails
     * that is the outer catch on the cached path, or getVenueList's inner catch on the fallback
     * path.
     */
    fun getVenueDetailsForAssetVersion(
        venueID: String,
        assetVersion: String,
        files: LLVenueFiles,
        llOnGetVenueDetailsCallback: LLOnGetVenueDetailsCallback
    )
    {
        runBlocking {  // this coroutine scope is within the current thread
            val llVenue =
                loadVenue(
                    venueID,
                    assetVersion,
                    files
                )
            llOnGetVenueDetailsCallback.successCallback(
                LLVenue(llVenue)
            )
        }
    }

    fun getLatestAssetVersion(venueID: String, callback: LLOnGetLatestAssetVersionListener) {
        try {
            val lowercaseVenueId = venueIDToLowerCase(venueID)
            runBlocking {
                // A new VenueListDownloader is built here instead of using the injected
                // venueListRetriever that getVenueList uses.
                val venueListRetriever = VenueListDownloader()
                val venueList = venueListRetriever.retrieveVenueList()
                // Only the lookup and the success callback are inside this try. A failure in
                // retrieveVenueList leaves runBlocking and is handled by the outer catch, so
                // failureCallback is called in either case.
                try {
                    val venueDescription = venueList.getValue(lowercaseVenueId)
                    callback.successCallback(venueDescription.assetVersion)
                }
                catch(e: Throwable) {
                    // Note: this internal try/catch reports the error to the callback
                    callback.failureCallback(e)
                }
            }
        }
        catch(e: Throwable) {
            // Note: this top-level try/catch reports the error to the callback
            callback.failureCallback(e)
        }
    }

}
