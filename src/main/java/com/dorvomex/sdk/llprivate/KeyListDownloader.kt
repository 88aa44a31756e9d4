package com.dorvomex.sdk.llprivate

interface KeyListDownloader {

    /**
     * Returns the downloaded keys for the given account, venue language and app language.
     */
    suspend fun downloadKeyList(
        accountID: String,
        baseUrl: String,
        keyList: String,
        llVenueLanguage: String,
        llAppLanguage: String
    ): List<String>
}
