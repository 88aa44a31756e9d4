package com.dorvomex.sdk.llprivate

import android.util.Log
import com.dorvomex.sdk.llpublic.LLVenueList
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The venue list's URL for the account: <asset host>/accounts/<accountID>/v5.json */
internal fun venueListURL(accountID: String) = "${llBaseURL()}accounts/$accountID/v5.json"

/**
 * Downloads the account's venue list on every call and writes it to the disk cache.
 */
internal class VenueListDownloader : VenueListRetriever {
    override suspend fun retrieveVenueList(): LLVenueList = withContext(Dispatchers.IO) {
        val url = venueListURL(llConfig().requireAccountID())
        val json = try {
            configureRetrofit(stripPathOffOfURL(url)).build().create(VenueAssetsService::class.java)
                .downloadFromURL(url).use { it.string() }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            throw LLException("Could not download venue list |$url|", t)
        }
        venueListJSONtoObj(json).also { cacheVenueListToDisk(it) }
    }
}

/**
 * Downloads the venue list once and keeps it; when the download fails, the list last written to
 * the disk cache is used, if there is one.
 */
internal class VenueListCachingRetriever(private val downloader: VenueListRetriever = VenueListDownloader()) : VenueListRetriever {
    private var venueList: LLVenueList? = null
    private var accountID: String? = null

    override suspend fun retrieveVenueList(): LLVenueList {
        val currentAccountID = llConfig().requireAccountID()
        venueList?.takeIf { accountID == currentAccountID }?.let { return it }
        val retrieved = try {
            downloader.retrieveVenueList()
        } catch (t: Throwable) {
            val file = fileForVenueList()
            if (!file.exists()) throw t
            Log.w("dorvomex", "Venue list download failed |$t|, using the cached copy |$file|")
            venueListJSONtoObj(loadJSONStringFromFile(file))
        }
        venueList = retrieved
        accountID = currentAccountID
        return retrieved
    }
}
