/*
 * Serves POI details, POI lists and keyword search results for a venue. Each venue's POIs are
 * loaded once and then answered from an in-memory cache keyed by lowercase venue ID. On a cache
 * miss, each public method takes the newest asset version already on disk, or else fetches the
 * venue list to get the version and files. It then calls a matching *ForAssetVersion loader, which
 * fills the cache, and carries on from the cached data. Details and lists first pass through
 * maybeDownloadDynamicData, while search builds and caches keyword indices per venue.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.LLDynamicPOIListEntry
import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.SearchIndices
import com.dorvomex.sdk.llprivate.buildIndices
import com.dorvomex.sdk.llprivate.combineKeywordIndices
import com.dorvomex.sdk.llprivate.filterOutSearchResultsOnOtherLevelsAndSortRemainderByDistance
import com.dorvomex.sdk.llprivate.findPOIByPOIID
import com.dorvomex.sdk.llprivate.isNetworkAvailable
import com.dorvomex.sdk.llprivate.listOfPOIsToListOfLLPOIs
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.llPrivateDI
import com.dorvomex.sdk.llprivate.loadCachedLLVenueFiles
import com.dorvomex.sdk.llprivate.loadNewestAssetVersionOnDisk
import com.dorvomex.sdk.llprivate.loadPOIs
import com.dorvomex.sdk.llprivate.loadVenue
import com.dorvomex.sdk.llprivate.maybeFilterOutSearchResultsForCategorySearch
import com.dorvomex.sdk.llprivate.search
import com.dorvomex.sdk.llprivate.venueIDToLowerCase
import kotlinx.coroutines.runBlocking
import java.util.Locale

/**
 * One instance keeps the POIs and search indices of every venue it has loaded, so reusing the same
 * instance avoids loading a venue from disk again.
 */
class LLPOIDatabase {
    /**
     * POIs keyed by lowercase venue ID. The loaders only ever replace an entry as a whole, while
     * maybeDownloadDynamicData changes the POI objects inside it in place.
     */
    internal val poisByVenueID = mutableMapOf<String, List<POI>>()
    /**
     * Built lazily from poisByVenueID on the first search of a venue; an entry stays as built even
     * when a loader later replaces that venue's POIs.
     */
    private val indicesByVenueID = mutableMapOf<String, SearchIndices>()

    /**
     * Cache-miss path for getPOIDetails. It loads the venue first because loadPOIs needs its
     * buildings and queue types, stores the POIs, and then goes through the dynamic-data step
     * before answering. runBlocking makes the whole load block the calling thread.
     */
    internal fun getPOIDetailsForAssetVersion(venueIDAsLowerCase: String,
                                              assetVersion: String,
                                              venueFiles: LLVenueFiles,
                                              poiID: String,
                                              callback: LLOnGetPOIDetailsCallback) {
        runBlocking {
            val venue = loadVenue(venueIDAsLowerCase,
                assetVersion,
                venueFiles)
            val buildings = venue.buildings
            val queueTypes = venue.queueTypes
            val pois = loadPOIs(
                venueIDAsLowerCase,
                assetVersion,
                buildings,
                queueTypes,
                venueFiles,
                Locale.getDefault())
            // The store must come before maybeDownloadDynamicData, because both its update step
            // and marshallPOIObject read the venue back with getValue, which throws for a missing
            // key.
            poisByVenueID.put(venueIDAsLowerCase, pois)
            maybeDownloadDynamicData(
                venueIDAsLowerCase,
                { marshallPOIObject(venueIDAsLowerCase, poiID, callback) },
                { throwable -> callback.failureCallback(throwable) }
            )
        }
    }

    fun getPOIDetails(venueID: String, poiID: String, callback: LLOnGetPOIDetailsCallback) {
        // Any throwable raised while this method runs, including disk-loading errors, is routed to
        // failureCallback rather than thrown to the caller.
        try {
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            // For a cached venue, all loading is skipped; only the dynamic data is refreshed
            // before the POI is looked up.
            if (poisByVenueID.containsKey(venueIDAsLowerCase)) {
                maybeDownloadDynamicData(
                    venueIDAsLowerCase,
                    { marshallPOIObject(venueIDAsLowerCase, poiID, callback) },
                    { throwable -> callback.failureCallback(throwable) }
                )
            } else {
                // Uses an asset version already stored on disk for the configured account; null
                // means nothing usable is on disk, so the venue list must be fetched instead.
                val assetVersion = loadNewestAssetVersionOnDisk(
                    llConfig().requireAccountID(),
                    venueIDAsLowerCase)
                if (assetVersion != null) {
                    val venueFiles = loadCachedLLVenueFiles(
                        venueIDAsLowerCase,
                        assetVersion)
                    getPOIDetailsForAssetVersion(
                        venueIDAsLowerCase,
                        assetVersion,
                        venueFiles,
                        poiID,
                        callback)
                } else {
                    val venueDatabase = LLVenueDatabase()
                    venueDatabase.getVenueList(object: LLOnGetVenueListCallback {
                        override fun failureCallback(throwable: Throwable) {
                            callback.failureCallback(throwable)
                        }

                        override fun successCallback(venueList: LLVenueList) {
                            // The entry for the lowercase ID supplies both the asset version and
                            // the file set that the loader uses in place of the cached files.
                            val venuePointer = venueList.getValue(venueIDAsLowerCase)
                            getPOIDetailsForAssetVersion(
                                venueIDAsLowerCase,
                                venuePointer.assetVersion,
                                venuePointer.files,
                                poiID,
                                callback)
                        }
                    })
                }
            }
        } catch (e: Throwable) {
            callback.failureCallback(e)
        }
    }

    /**
     * Finds one POI in the cached list and wraps it as the public LLPOI. The venue's POIs must
     * already be in poisByVenueID, otherwise getValue throws; the result for an unknown poiID
     * depends on findPOIByPOIID.
     */
    internal fun marshallPOIObject(venueIDAsLowerCase: String,
                                   poiID: String,
                                   callback: LLOnGetPOIDetailsCallback) {
        val pois = poisByVenueID.getValue(venueIDAsLowerCase)
        val poi = findPOIByPOIID(pois, poiID)

        val llPOI = LLPOI(poi)

        callback.successCallback(llPOI)
    }

    /**
     * Fetches venue details to decide whether dynamic POI data applies. If it does and the network
     * is up, it downloads that data and writes it into the cached POIs before calling
     * postDownloadDynamicDataFunc; otherwise it calls that function directly. Failures from
     * getVenueDetails or from the download go to errorFunc.
     */
    internal fun maybeDownloadDynamicData(venueIDAsLowerCase: String,
                                          postDownloadDynamicDataFunc: () -> Unit,
                                          errorFunc: (throwable: Throwable) -> Unit) {
        val venueDatabase = LLVenueDatabase()
        venueDatabase.getVenueDetails(venueIDAsLowerCase, object: LLOnGetVenueDetailsCallback {
            override fun failureCallback(throwable: Throwable) {
                errorFunc(throwable)
            }

            override fun successCallback(venue: LLVenue) {
                // Venues without dynamic POIs, and devices that are offline, skip straight to the
                // cached data, so callers still get results, just with whatever dynamic values the
                // POIs already hold.
                if (venue.hasDynamicPOIs && isNetworkAvailable(llConfig().requireApplicationContext())) {
                    // Each downloaded entry is keyed by POI ID, and its data replaces that POI's
                    // whole dynamicData map with a mutable copy rather than merging into it. For
                    // example, a download with entries for two POI IDs updates exactly those two
                    // cached POIs and leaves every other POI unchanged.
                    val updatePOIs: suspend (Map<String, LLDynamicPOIListEntry>) -> Unit = { dynamicPOIs ->
                        for (dynamicPOI in dynamicPOIs) {
                            // Read from the cache on each pass of the loop, so the venue must
                            // already be loaded by now; getValue throws otherwise.
                            val pois = poisByVenueID.getValue(venueIDAsLowerCase)
                            val poi = findPOIByPOIID(pois, dynamicPOI.key)
                            poi.dynamicData = dynamicPOI.value.dynamicData.toMutableMap()
                        }
                        postDownloadDynamicDataFunc()
                    }
                    val errorHandling: suspend (Throwable) -> Unit = { throwable ->
                        errorFunc(throwable) }
                    // runBlocking lets this non-suspending callback call the suspending
                    // downloader, and it blocks until downloadDynamicPOIs returns.
                    runBlocking {
                        llPrivateDI().dynamicPOIsDownloader
                            .downloadDynamicPOIs(
                                llConfig().requireAccountID(),
                                venueIDAsLowerCase,
                                updatePOIs,
                                errorHandling)
                    }
                } else {
                    postDownloadDynamicDataFunc()
                }
            }
        })
    }

    /**
     * Cache-miss loader for getPOIList. Unlike the details loader, it answers at once with the
     * plain list and skips the dynamic-data step. venueID is used unchanged as the cache key, so
     * callers pass the lowercase form.
     */
    internal fun getPOIListForAssetVersion(venueID: String,
                                           assetVersion: String,
                                           venueFiles: LLVenueFiles,
                                           callback: LLOnGetPOIListCallback) {
        runBlocking {
            val venue = loadVenue(venueID,
                assetVersion,
                venueFiles)
            val buildings = venue.buildings
            val queueTypes = venue.queueTypes
            val pois = loadPOIs(
                venueID,
                assetVersion,
                buildings,
                queueTypes,
                venueFiles,
                Locale.getDefault())
            poisByVenueID.put(venueID, pois)
            callback.successCallback(listOfPOIsToListOfLLPOIs(pois))
        }
    }

    fun getPOIList(venueID: String, callback: LLOnGetPOIListCallback) {
        try {
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            if (poisByVenueID.containsKey(venueIDAsLowerCase)) {
                // Dynamic data is refreshed on every list call for a cached venue, not only after
                // the first load.
                maybeDownloadDynamicData(
                    venueIDAsLowerCase,
                    {
                        callback.successCallback(listOfPOIsToListOfLLPOIs(poisByVenueID.getValue(venueIDAsLowerCase)))
                    },
                    { throwable -> callback.failureCallback(throwable) }
                )
            } else {
                // Used only for the cache-miss loads below; the list produced by
                // getPOIListForAssetVersion never reaches the outer callback, which is answered by
                // the second getPOIList call instead.
                val wrappedCallback = object: LLOnGetPOIListCallback {
                    override fun failureCallback(throwable: Throwable) {
                        callback.failureCallback(throwable)
                    }

                    override fun successCallback(pois: List<LLPOI>) {
                        // By now poisByVenueID[venueIDAsLowerCase] is filled, so calling
                        // getPOIList(venueID, callback) again takes the first branch, which
                        // downloads dynamic data before feeding the original callback
                        getPOIList(venueID, callback)
                    }
                }

                val assetVersion = loadNewestAssetVersionOnDisk(
                    llConfig().requireAccountID(),
                    venueIDAsLowerCase)
                if (assetVersion != null) {
                    val venueFiles = loadCachedLLVenueFiles(venueIDAsLowerCase, assetVersion)
                    getPOIListForAssetVersion(
                        venueIDAsLowerCase,
                        assetVersion,
                        venueFiles,
                        wrappedCallback)
                } else {
                    val venueDatabase = LLVenueDatabase()
                    venueDatabase.getVenueList(object: LLOnGetVenueListCallback {
                        override fun failureCallback(throwable: Throwable) {
                            // A failure to fetch the venue list goes to the outer callback
                            // directly, not through wrappedCallback.
                            callback.failureCallback(throwable)
                        }

                        override fun successCallback(venueList: LLVenueList) {
                            val venuePointer = venueList.getValue(venueIDAsLowerCase)
                            getPOIListForAssetVersion(
                                venueIDAsLowerCase,
                                venuePointer.assetVersion,
                                venuePointer.files,
                                wrappedCallback)
                        }
                    })
                }
            }
        } catch (e: Throwable) {
            callback.failureCallback(e)
        }
    }

    /**
     * Cache-miss loader for getSearchResults: it loads and stores the POIs, then re-enters
     * getSearchResults, which now finds the venue cached. POIs are loaded with the device default
     * locale; the locale argument is only passed on for matching the search terms.
     */
    internal fun getSearchResultsForAssetVersion(venueID: String,
                                                 assetVersion: String,
                                                 venueFiles: LLVenueFiles,
                                                 searchTermsToORThenAND: List<List<String>>,
                                                 latitude: Double?,
                                                 longitude: Double?,
                                                 levelID: String?,
                                                 locale: Locale,
                                                 callback: LLOnGetSearchResultsCallback) {
        runBlocking {
            val venue = loadVenue(venueID,
                assetVersion,
                venueFiles)
            val buildings = venue.buildings
            val queueTypes = venue.queueTypes
            val pois = loadPOIs(
                venueID,
                assetVersion,
                buildings,
                queueTypes,
                venueFiles,
                Locale.getDefault())
            poisByVenueID.put(venueID, pois)
            getSearchResults(
                venueID,
                searchTermsToORThenAND,
                latitude,
                longitude,
                levelID,
                locale,
                callback)
        }
    }

    /**
     * A first search of a venue that is not on disk runs like this: getVenueList, then
     * getSearchResultsForAssetVersion stores the POIs, then getSearchResults builds the indices,
     * and finally getSearchResults searches. Unlike details and lists, search never calls
     * maybeDownloadDynamicData, so results carry whatever dynamic data the cached POIs already
     * hold.
     */
    fun getSearchResults(venueID: String,
                         searchTermsToORThenAND: List<List<String>>,
                         latitude: Double?,
                         longitude: Double?,
                         levelID: String?,
                         locale: Locale,
                         callback: LLOnGetSearchResultsCallback) {
        try {
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            if (poisByVenueID.containsKey(venueIDAsLowerCase)) {

                if (indicesByVenueID.containsKey(venueIDAsLowerCase)) {
                    val indices = indicesByVenueID.getValue(venueIDAsLowerCase)
                    // TODO: cache this map in 'indices' but do it cheaply
                    val combinedKeywordIndex = combineKeywordIndices(indices.keywordIndex, indices.programmaticSearchKeywordIndex)
                    val searchResultPOIs = search(
                        combinedKeywordIndex,
                        searchTermsToORThenAND,
                        locale)

                    // Location filtering applies only when latitude, longitude and a non-empty
                    // levelID are all given: POIs on other levels are then dropped and the rest
                    // are sorted by distance. If any of these is missing (for example, latitude is
                    // set but levelID is ""), results keep the order search returned. The
                    // category-search filter runs in both cases and receives the original search
                    // terms.
                    val outputSearchResultPOIs = maybeFilterOutSearchResultsForCategorySearch(
                        if (latitude != null
                            && longitude != null
                            && !levelID.isNullOrEmpty()) {
                                filterOutSearchResultsOnOtherLevelsAndSortRemainderByDistance(
                                searchResultPOIs,
                                latitude,
                                longitude,
                                levelID)
                        } else {
                            searchResultPOIs
                        },
                        searchTermsToORThenAND)

                    // Each search result wraps a POI; only the POI is kept for the public list.
                    val pois = outputSearchResultPOIs.map { it.poi }
                    callback.successCallback(listOfPOIsToListOfLLPOIs(pois))
                } else {
                    // Build and cache the search indices for this venue, then search again
                    val indices = buildIndices(poisByVenueID.getValue(venueIDAsLowerCase))
                    indicesByVenueID[venueIDAsLowerCase] = indices
                    // The second call finds the indices cached and takes the search branch, so
                    // this recursion goes only one level deep.
                    getSearchResults(
                        venueIDAsLowerCase,
                        searchTermsToORThenAND,
                        latitude,
                        longitude,
                        levelID,
                        locale,
                        callback
                    )
                }
            } else {
                val assetVersion = loadNewestAssetVersionOnDisk(
                    llConfig().requireAccountID(),
                    venueIDAsLowerCase)
                if (assetVersion != null) {
                    val venueFiles = loadCachedLLVenueFiles(
                        venueIDAsLowerCase,
                        assetVersion)
                    getSearchResultsForAssetVersion(
                        venueIDAsLowerCase,
                        assetVersion,
                        venueFiles,
                        searchTermsToORThenAND,
                        latitude,
                        longitude,
                        levelID,
                        locale,
                        callback)
                } else {
                    // Reached only when no asset version is on disk; the fetched venue list
                    // supplies the asset version and files instead.
                    val venueDatabase = LLVenueDatabase()
                    venueDatabase.getVenueList(object: LLOnGetVenueListCallback {
                        override fun failureCallback(throwable: Throwable) {
                            callback.failureCallback(throwable)
                        }

                        override fun successCallback(venueList: LLVenueList) {
                            val venuePointer = venueList.getValue(venueIDAsLowerCase)
                            getSearchResultsForAssetVersion(
                                venueIDAsLowerCase,
                                venuePointer.assetVersion,
                                venuePointer.files,
                                searchTermsToORThenAND,
                                latitude,
                                longitude,
                                levelID,
                                locale,
                                callback)
                        }
                    })
                }
            }
        } catch (e: Throwable) {
            callback.failureCallback(e)
        }
    }
}
