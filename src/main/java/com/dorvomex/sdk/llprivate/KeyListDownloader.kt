package com.dorvomex.sdk.llprivate

interface KeyListDownloader {

    /**
     * Returns the asset keys of one venue version, from the asset host at baseURL.
     */
    suspend fun downloadKeyList(
        baseURL: String,
        accountID: String,
        venueID: String,
        assetVersion: String,
        assetFormatVersion: String
    ): List<String>
}
