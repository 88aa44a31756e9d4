/*
 * Downloads every sprite sheet file type for a venue and asset version in parallel background
 * jobs, writing each one to its cache path. It then polls the disk check until every sprite sheet
 * is present. The function suspends until that check passes, so callers continue only once the
 * files exist.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import com.dorvomex.sdk.llpublic.LLVenueFiles
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.cacheSpriteSheetFiles(
    venueID: String,
    assetVersion: String,
    venueFiles: LLVenueFiles
) {
    val deferredDownloadedAndCachedSpriteSheetFiles = arrayListOf<File>()
    val spriteSheetFileExtensions = spriteSheetFileExtensions()
    // To catch exceptions in the background coroutines for downloading the sprites checking exceptionEncountered
    // and throwing it.
    var exceptionEncountered: Throwable? = null
    val coroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable -> exceptionEncountered = throwable }
    for (spriteSheetFileExtension: String in spriteSheetFileExtensions) {
        // Every extension shares the same base name, so the cached files differ only by extension.
        val name = spriteSheetFileNameWithoutExtension()
        // The path is built from the venue, asset version, name and extension, so each asset
        // version gets its own cache files.
        val file =
            fileForAssetKey(
                venueID,
                assetVersion,
                name,
                spriteSheetFileExtension
            )
        deferredDownloadedAndCachedSpriteSheetFiles.add(file)
        // Each download runs as its own child of the receiver scope, so the loop finishes
        // launching all of them without waiting for any.
        launch(coroutineExceptionHandler) {
            // The network fetch and the disk write both run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                val downloadedSpriteSheet =
                    llPrivateDI()
                        .spriteSheetFileDownloader
                        .downloadSpriteSheetFile(venueFiles, spriteSheetFileExtension)
                writeResponseBodyToDisk(file, downloadedSpriteSheet)
            }
        }
    }
    if (exceptionEncountered != null) {
        throw exceptionEncountered!!
    }

    // Wait until all sprite sheet files exist on disk before proceeding
    // to the rest of initialization.
    while (!checkSpriteSheetOnDisk(venueID, assetVersion)) {
        Log.d("dorvomex", "downloadSpriteSheetAndCacheToDisk waiting for all files to exist")
        // Waits a fixed interval between disk checks rather than spinning.
        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
    }
}
