/*
 * Fetches the key file with a Retrofit service built for that URL's host, then parses the body
 * into one string per array element.
 */
package com.dorvomex.sdk.llprivate

import com.google.gson.JsonParser
import kotlin.coroutines.cancellation.CancellationException

/**
 * Downloads the asset keys of one venue version: <asset host>/accounts/<account>/<venue>/<version>/<format>/keys.json,
 * a JSON array of key names.
 */
internal class KeyListDownloaderImpl : KeyListDownloader {
    override suspend fun downloadKeyList(
        baseURL: String,
        accountID: String,
        venueID: String,
        assetVersion: String,
        assetFormatVersion: String
    ): List<String> {
        // baseURL is joined without a separator, so it must end in a slash.
        val url = "${baseURL}accounts/$accountID/$venueID/$assetVersion/$assetFormatVersion/keys.json"
        val json = try {
            configureRetrofit(stripPathOffOfURL(url)).build().create(VenueAssetsService::class.java)
                .downloadFromURL(url).use { it.string() }
        } catch (e: CancellationException) {
            // Rethrown as is, so coroutine cancellation is not turned into an LLException.
            throw e
        } catch (t: Throwable) {
            throw LLException("Could not download key list |$url|", t)
        }
        // Parsing sits outside the try, so malformed JSON surfaces as Gson's own exception, not as
        // an LLException.
        return JsonParser.parseString(json).asJsonArray.map { it.asString }
    }
}
