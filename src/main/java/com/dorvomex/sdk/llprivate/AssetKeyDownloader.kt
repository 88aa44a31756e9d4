/*
 * Suspending contract that fetches a venue's asset key as a raw body.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles
import okhttp3.ResponseBody

interface AssetKeyDownloader {
    suspend fun downloadAssetKey(account: String, venue: String, configFiles: LLVenueFiles): ResponseBody
}
