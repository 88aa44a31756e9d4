/*
 * Downloads a venue sprite sheet by building its URL, creating a Retrofit service from
 * stripPathOffOfURL(url), and requesting the full URL through a suspend call. Cancellation is
 * rethrown unchanged, and any other failure becomes an LLException that names the URL.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

import com.dorvomex.sdk.llpublic.LLVenueFiles

import okhttp3.ResponseBody

internal class SpriteSheetFileDownloaderImpl: SpriteSheetFileDownloader {

    override suspend fun downloadSpriteSheetFile(venueFiles: LLVenueFiles, spriteSheetKey: String): ResponseBody {

        val url = spriteSheetURL(venueFiles, spriteSheetKey)

        try {
            // A new Retrofit client and service are built on every call; none is cached.
            val venueDownloadServiceRetrofit = configureRetrofit(stripPathOffOfURL(url)).build()

            val venueAssetsService = venueDownloadServiceRetrofit.create(VenueAssetsService::class.java)

            Log.d("dorvomex", "Downloading sprite sheet from url |$url|")

            return venueAssetsService.downloadFromURL(url)

        }
        catch (e: CancellationException) {
            // Rethrown before the Throwable catch so that coroutine cancellation is not turned
            // into an LLException download failure.
            throw e
        }
        catch (t: Throwable) {
            // Any other failure, setup included, surfaces as LLException carrying the URL.
            throw LLException("Could not download spritesheet from |$url|", t)
        }
    }

}
