/*
 * Keeps a disk cache of venue assets under the app cache folder and loads them. Every asset maps
 * to a file path built from the account, venue, asset version and an asset key. The JSON loaders
 * return the cached file if it exists; otherwise they download the asset, write it to that path
 * and return it. The "latest assets" functions choose the newest asset version on disk that has a
 * cached venue-files JSON, falling back to the awaited venue list. They then load the venue, POIs
 * and nav graph for that version. A version only counts as on disk after cacheLLVenueFiles has
 * written its venue-files JSON.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.Log

import com.google.gson.JsonParser
import com.dorvomex.sdk.llprotected.awaitVenueList
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.dorvomex.sdk.llpublic.LLVenueList

import java.io.File
import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

// Does the venueID have valid files on disk...
internal fun assetVersionHasAssetFiles(
    venueID: String,
    assetVersion: String
): Boolean {
    // "theme" and "style" are fixed keys, and the other three are derived from venueID. All five
    // must exist, so one missing file makes the result false.
    val keysThatMapToJSONFileOnDisk = listOf(
        "theme",
        "style",
        keyNav(venueID),
        keyVenueData(venueID),
        keyPOIs(venueID)
    )
    val filesThatShouldExistInCache = keysThatMapToJSONFileOnDisk.map { key ->
        fileForAssetKey(venueID, assetVersion, key, ".json")
    }
    return allFilesExist(filesThatShouldExistInCache)
}

/**
 * Takes the account explicitly instead of from llConfig(), so loadNewestAssetVersionOnDisk can
 * test each candidate version for a given account.
 */
internal fun assetVersionHasLLVenueFiles(
    accountID: String,
    venueID: String,
    assetVersion: String
) = fileForAssetKey(
    accountID,
    venueID,
    assetVersion,
    "android-venue-files",
    ".json"
).exists()

internal fun assetVersionHasMapFeatureCollectionFiles(
    venueID: String,
    assetVersion: String
): Boolean {
    // loadCachedLLVenueFiles expects the venue-files JSON to be cached already. runBlocking blocks
    // the calling thread, and loadVenue may download and cache the venue data if it is not on
    // disk.
    val files = loadCachedLLVenueFiles(venueID, assetVersion)
    val venue = runBlocking { loadVenue(venueID, assetVersion, files) }
    // For example, two buildings with levels [a, b] and [c] give level IDs a, b, c, so four files
    // are checked: the venue's own file plus one per level.
    val levelIDs = venue.buildings.flatMap(Building::levels).map(Level::id)

    // Prepare a list of keys that will hit disk for files ending with .json
    val keysThatMapToMapFeatureCollectionJSONOnDisk =
        listOf(
            venueID
        ) +
                levelIDs // add every level ID from every building to the list of keys that will hit disk

    // Create a set of each of the filenames that need to exist on disk
    //  for each of the corresponding asset keys...
    val filesThatShouldExistInCache = keysThatMapToMapFeatureCollectionJSONOnDisk.map { key ->
        fileForAssetKey(venueID, assetVersion, key, ".json")
    }

    // Check for the existence of all files...
    return allFilesExist(filesThatShouldExistInCache)
}

/**
 * Writes under the "android-venue-files" key, the same key that loadCachedLLVenueFiles reads and
 * assetVersionHasLLVenueFiles checks.
 */
internal fun cacheLLVenueFiles(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) =
    writeStringToDisk(
        fileForAssetKey(
            venueID,
            assetVersion,
            "android-venue-files",
            ".json"
        ), venueFilesObjToJSON(venueFiles)
    )

internal fun cacheVenueListToDisk(venueList: LLVenueList) {
    val file = fileForVenueList()
    val json = venueListObjToJSON(venueList)
    // Pipes around the path make leading or trailing whitespace visible in the log.
    Log.d("dorvomex", "Caching fileForVenueList |$file|")
    writeStringToDisk(file, json)
}

internal fun checkSpriteSheetOnDisk(
    venueID: String,
    assetVersion: String
): Boolean {
    // Verify that the sprite sheet files exist...
    val filesThatShouldExistInCache = spriteSheetFileExtensions().map {
        // Every file shares one base name and differs only in extension, so one file per extension
        // from spriteSheetFileExtensions() must exist.
        fileForAssetKey(
            venueID,
            assetVersion,
            spriteSheetFileNameWithoutExtension(),
            it
        )
    }
    val filesThatShouldExistInCacheExist = allFilesExist(filesThatShouldExistInCache)
    return filesThatShouldExistInCacheExist
}

/**
 * Same path as the five-argument overload, with the account taken from llConfig().
 */
internal fun fileForAssetKey(
    venueID: String,
    assetVersion: String,
    key: String,
    extension: String
) = fileForAssetKey(
    llConfig().requireAccountID(),
    venueID,
    assetVersion,
    key,
    extension
)

// This is where we'll check the directory structure locus labs looks for
//   on disk as well *after* using asset version as part of the key...
internal fun fileForAssetKey(
    accountID: String,
    venueID: String,
    assetVersion: String,
    key: String,
    extension: String
): File {
    // Joined by string concatenation, so the separator character passed to venueAssetPath must
    // supply the separators after the cache directory. The "v5" segment and the name from
    // deriveDiskNameForKey are both part of the path.
    val file = llCacheDirForDorvoMex().toString() +
            venueAssetPath(
                accountID,
                venueID,
                assetVersion,
                "v5",
                deriveDiskNameForKey(
                    venueID,
                    key
                ),
                extension,
                File.separatorChar
            )
    return File(file)
}

internal fun fileForVenueList(): File {
    // Only one venue-list file exists per account, with no venue or version in its path.
    val file = llCacheDirForDorvoMex().toString() +
            venueListPath(
                llConfig().requireAccountID(),
                File.separatorChar
            )

    return File(file)
}

internal fun llCacheDirForDorvoMex(): File {
    val relativePathFromCacheDirWhereDorvoMexPutsCachedStuff = "dorvomex"
    // The leading separator on the child still resolves inside cacheDir, so this always names a
    // "dorvomex" folder under the app cache.
    return File(
        llConfig().requireApplicationContext().cacheDir,
        File.separator +
                relativePathFromCacheDirWhereDorvoMexPutsCachedStuff
    )
}

/**
 * The venue-files JSON for this version must already be on disk. If extraction yields null, the !!
 * throws a NullPointerException.
 */
internal fun loadCachedLLVenueFiles(venueID: String, assetVersion: String): LLVenueFiles {
    val jsonStr = loadJSONStringFromFile(
        fileForAssetKey(
            venueID,
            assetVersion,
            "android-venue-files",
            ".json"
        )
    )
    val jsonObj = JsonParser.parseString(jsonStr).asJsonObject!!
    return extractLLVenueFilesFromFilesJsonObject(jsonObj)!!
}

@Suppress("BlockingMethodInNonBlockingContext")
suspend internal fun loadJSONAssetKeyAndMaybeCacheToDisk(
    venueID: String,
    assetVersion: String,
    key: String,
    files: LLVenueFiles
): String {
    // Uses the account from llConfig(), so cache lookups and writes share the same account.
    return loadJSONAssetKeyAndMaybeCacheToDisk(
        llConfig().requireAccountID(),
        venueID,
        assetVersion,
        key,
        files
    )
}

@Suppress("BlockingMethodInNonBlockingContext")
suspend internal fun loadJSONAssetKeyAndMaybeCacheToDisk(
    accountID: String,
    venueID: String,
    assetVersion: String,
    key: String,
    files: LLVenueFiles
): String {
    val file = fileForAssetKey(
        accountID,
        venueID,
        assetVersion,
        key,
        ".json"
    )
    // A cache hit returns the disk contents with no network call.
    if (file.exists()) {
        return loadJSONStringFromFile(file)
    }
    // The download, stream read and disk write all run on the IO dispatcher.
    return withContext(Dispatchers.IO) {
        val assetKeyDownloader = llPrivateDI().assetKeyDownloader
        val responseBody = assetKeyDownloader
            .downloadAssetKey(
                venueID,
                key,
                files
            )
        val responseFromNetwork = inputStreamToString(
            responseBody
                .source()
                .inputStream()
        )

        // Writes the downloaded text so the next call for this key and version takes the cache-hit
        // branch.
        writeStringToDisk(
            fileForAssetKey(
                venueID,
                assetVersion,
                key,
                ".json"
            ), responseFromNetwork
        )
        responseFromNetwork
    }
}

@Throws(IOException::class)
internal fun readAssetFromAssetsDirectoryAsBitmapDrawable(
        context: Context,
        assetFileNameWithPathInAssetsDirectory: String
): BitmapDrawable {
    // use closes the buffered stream after the bitmap is decoded, even if decoding throws.
    return context.assets.open(assetFileNameWithPathInAssetsDirectory).buffered().use {
        BitmapDrawable(context.resources, it)
    }
}

internal fun readAssetFromAssetsDirectoryAsString(
        context: Context,
        assetFileNameWithPathInAssetsDirectory: String
): String {
    // use closes the reader after the whole asset has been read into one string.
    return context.assets.open(assetFileNameWithPathInAssetsDirectory)
            .bufferedReader().use { it.readText() }
}

internal suspend fun loadNavAndMaybeCacheToDisk(
    venueID: String,
    assetVersion: String,
    files: LLVenueFiles
) = loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, keyNav(venueID), files)

suspend internal fun loadNavGraphAndMaybeCacheToDisk(
    venueID: String,
    assetVersion: String,
    files: LLVenueFiles,
    pois: List<POI>,
    buildings: List<Building>
): Pair<List<NavNode>, List<NavEdge>> {
    // The nav JSON is fetched on the IO dispatcher because it may be downloaded or read from disk.
    val navJSON = withContext(Dispatchers.IO) { loadNavAndMaybeCacheToDisk(venueID, assetVersion, files) }
    val navObj = JsonParser.parseString(navJSON).asJsonObject!!
    // Nodes are extracted first because edge extraction takes the node list, together with the
    // POIs.
    val nodes = extractNavNodes(navObj, buildings)
    val edges = extractNavEdges(navObj, nodes, pois)
    return Pair(nodes, edges)
}

// What's the latest assetVersion on disk...
internal fun loadNewestAssetVersionOnDisk(
    accountID: String,
    venueID: String
): String? {
    val directoryForAssetVersions = getAssetVersionsDir(accountID, venueID)
    // list() returns null if the directory is missing or cannot be read, and then the function
    // returns null.
    val directoryForAssetVersionsList = directoryForAssetVersions.list()
    var newestAssetVersionSoFar: String? = null
    // A candidate is kept only if it compares newer under parseAssetVersion and has a cached
    // venue-files JSON. For example, with versions ordered A < B < C where C lacks that file, the
    // result is B, whatever order list() returns them in.
    directoryForAssetVersionsList?.forEach { assetVersionToCheck ->
        if (newestAssetVersionSoFar == null ||
            parseAssetVersion(assetVersionToCheck) > parseAssetVersion(
                newestAssetVersionSoFar!!
            )
        ) {
            // Does this assetVersion have an LLVenueFiles json?...
            if (assetVersionHasLLVenueFiles(accountID, venueID, assetVersionToCheck)) {
                // Yes, it's a keeper
                newestAssetVersionSoFar = assetVersionToCheck
            }
        }
    }
    return newestAssetVersionSoFar
}

suspend internal fun loadPOIs(
    venueID: String,
    assetVersion: String,
    buildings: List<Building>,
    queueTypes: List<QueueType>,
    files: LLVenueFiles,
    locale: Locale
): List<POI> {
    // The POI JSON is loaded on the IO dispatcher. Parsing and extraction then use the buildings
    // and queue types already loaded for the venue.
    val poiJSON = withContext(Dispatchers.IO) { loadPOIsAndMaybeCacheToDisk(venueID, assetVersion, files) }
    val poiObj = JsonParser.parseString(poiJSON).asJsonObject!!
    return extractPOIs(buildings, poiObj, locale, queueTypes)
}

suspend internal fun loadPOIsAndMaybeCacheToDisk(venueID: String, assetVersion: String, files: LLVenueFiles) =
    loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, keyPOIs(venueID), files)

@Suppress("BlockingMethodInNonBlockingContext")
suspend internal fun loadVenue(
        venueID: String,
        assetVersion: String,
        files: LLVenueFiles
): Venue {
    val jsonStr = loadJSONAssetKeyAndMaybeCacheToDisk(
            venueID,
            assetVersion,
            keyVenueData(venueID),
            files
    )
    // Every Venue field below is extracted from this single parsed object, and files and
    // assetVersion are passed through unchanged.
    val jsonObj = JsonParser.parseString(jsonStr).asJsonObject!!

    return Venue(
        id = venueID,
        files = files,
        name = extractVenueName(venueID, jsonObj),
        airportCode = extractAirportCode(venueID, jsonObj),
        venueDetails = extractVenueDetails(venueID, jsonObj),
        assetVersion = assetVersion,
        venueCategoryExcludingLLNumber = extractVenueCategory(venueID, jsonObj),
        venueCenter = determineVenueCenterAsLatLng(venueID, jsonObj),
        venueRadius = determineVenueRadius(venueID, jsonObj),
        defaultOrdinal = determineDefaultOrdinal(venueID, jsonObj),
        queueTypes = determineQueueTypes(venueID, jsonObj),
        enableGrab = extractEnableGrab(venueID, jsonObj),
        buildings = extractBuildings(venueID, jsonObj),
        hasDynamicPOIs = determineHasDynamicPOIs(venueID, jsonObj),
        hasDynamicSecurityWaitTimePOIs = determineHasDynamicSecurityWaitTimePOIs(venueID, jsonObj),
        venueBounds = extractVenueBounds(venueID, jsonObj)
    )
}

private suspend fun getLatestAssetVersion(venueID: String) : String {
    // Disk takes priority. The venue list is awaited only when no cached version with venue files
    // exists, and Map.getValue throws NoSuchElementException if the venue is absent from the list.
    var assetVersion =
        loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venueID)
    if (assetVersion == null) {
        assetVersion =
            awaitVenueList().getValue(venueID).assetVersion
    }
    return assetVersion
}

private suspend fun getLatestLLVenueFiles(venueID: String) : LLVenueFiles {
    // Repeats the on-disk lookup of getLatestAssetVersion. A cached version uses its stored venue
    // files; otherwise the files come from the venue-list entry.
    val newestAssetVersionOnDisk =
        loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venueID)
    return if (newestAssetVersionOnDisk != null) {
        loadCachedLLVenueFiles(venueID, newestAssetVersionOnDisk)
    } else {
        awaitVenueList().getValue(venueID).files
    }
}

/**
 * getVenueForLatestAssets repeats the version and files lookups before loading the venue, whose
 * buildings the nav nodes need.
 */
internal suspend fun getNavGraphForLatestAssets(venueID: String, pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
    val latestAssetVersion = getLatestAssetVersion(venueID)
    val latestAssetFiles = getLatestLLVenueFiles(venueID)
    return loadNavGraphAndMaybeCacheToDisk(
            venueID,
            latestAssetVersion,
            latestAssetFiles,
            pois,
            (getVenueForLatestAssets(venueID)).buildings
    )
}

internal suspend fun getPOIsForLatestAssets(venueID: String): List<POI> {
    val assetVersion = getLatestAssetVersion(venueID)
    val llVenueFiles = getLatestLLVenueFiles(venueID)
    // The venue is loaded first because POI extraction needs its buildings and queue types. POIs
    // are localized with the device's default locale.
    val venue = getVenueForLatestAssets(venueID)
    return loadPOIs(
            venueID,
            assetVersion,
            venue.buildings,
            venue.queueTypes,
            llVenueFiles,
            Locale.getDefault()
    )
}

internal suspend fun getVenueForLatestAssets(venueID: String): Venue {
    // The version and the files are resolved by separate calls, and the venue data may be
    // downloaded and cached if it is not on disk for that version.
    val assetVersion = getLatestAssetVersion(venueID)
    val llVenueFiles = getLatestLLVenueFiles(venueID)
    return loadVenue(venueID, assetVersion,
            llVenueFiles
    )
}
