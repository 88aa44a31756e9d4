/*
 * Fetches a venue's sprite sheet, chosen by key, as a raw response body.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles

import okhttp3.ResponseBody

interface SpriteSheetFileDownloader {

    suspend fun downloadSpriteSheetFile(venueFiles: LLVenueFiles, spriteSheetKey: String): ResponseBody

}
