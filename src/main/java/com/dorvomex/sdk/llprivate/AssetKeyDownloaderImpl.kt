/*
 * Downloads a venue's asset key through a Retrofit service built on the key URL's host, wrapping
 * download failures in LLException.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import com.dorvomex.sdk.llpublic.LLVenueFiles
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody

class AssetKeyDownloaderImpl : AssetKeyDownloader {
    override suspend fun downloadAssetKey(account: String, venue: String, configFiles: LLVenueFiles): ResponseBody {
        val assetKeyURL = assetKeyURL(account, venue, configFiles)
        return try {
            val xyz = configureRetrofit(stripPathOffOfURL(assetKeyURL))
                .build()
                .create(VenueAssetsService:: class.java)
            Log.d("dorvomex","Downloading asset key |${assetKeyURL}|")
            xyz.downloadFromURL(assetKeyURL)
        } catch (e: CancellationException) {
            // Caught first so coroutine cancellation propagates unchanged instead of being wrapped
            // as a download error.
            throw e
        } catch (t: Throwable) {
            throw LLException("Could not download asset |$assetKeyURL|", t)
        }
    }
}
