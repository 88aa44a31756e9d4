/*
 * Downloads a venue's key list for an asset version, using the configured base URL and the
 * required account ID.
 */
package com.dorvomex.sdk.llprivate

internal suspend fun fetchRawKeyList(venueIDToLoad: String, assetVersionToDownload: String): List<String> {
    return llPrivateDI().keyListDownloader.downloadKeyList(
        llBaseURL(),
        llConfig().requireAccountID(),
        venueIDToLoad,
        assetVersionToDownload,
        "v5"
    )
}
