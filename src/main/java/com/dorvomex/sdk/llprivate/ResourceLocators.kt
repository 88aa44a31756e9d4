/*
 * Builds the relative paths, cache-directory locations and URLs where account and venue assets
 * live, and gives shortcuts to the global configuration and dependency-injection singletons. The
 * base-assets root comes from a string resource chosen by the configured asset stage, so most
 * builders need the application context to be set first. String directory paths end with a
 * separator so that file names can be appended directly.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLConfiguration
import com.dorvomex.sdk.llpublic.LLDependencyInjector
import com.dorvomex.sdk.llpublic.LLVenueFiles
import java.io.File
import kotlin.text.replace

/**
 * Example: with s '/' and base assets B, account "a1" gives "/B/accounts/a1/".
 */
internal fun accountDirectoryPath(accountId: String, s: Char): String {
    val baseAssetsPath = "$s${llBaseAssets()}"
    return "$baseAssetsPath${s}accounts${s}$accountId$s"
}

fun glyphsFilesBaseNameInAssetsDir(): String {
    return "asset://{fontstack}/{range}.pbf"
}

internal fun llConfig(): LLConfiguration {
    return LLConfiguration.singleton
}

internal fun llPrivateDI(): LLPrivateDependencyInjector {
    return LLPrivateDependencyInjector.singleton
}

internal fun llPublicDI(): LLDependencyInjector {
    return LLDependencyInjector.singleton
}

/**
 * Matches the stage name exactly and case-sensitively, so "prod" throws just like any other
 * unknown stage.
 */
fun llBaseAssets(): String {
    val applicationContext = llConfig().requireApplicationContext()
    return when (llConfig().assetStage) {
        "BETA" -> {
            applicationContext.getString(R.string.ll_base_assets_beta)
        }
        "PROD" -> {
            applicationContext.getString(R.string.ll_base_assets)
        }
        "ALPHA" -> {
            applicationContext.getString(R.string.ll_base_assets_alpha)
        }
        "GAMMA" -> {
            applicationContext.getString(R.string.ll_base_assets_gamma)
        }
        else -> {
            throw IllegalArgumentException("Unrecognized assetStage |${llConfig().assetStage}| so falling back to PROD")
        }
    }
}

/**
 * Without the override, the URL template resource is formatted with the base-assets value as its
 * argument.
 */
fun llBaseURL(): String {
    val applicationContext = llConfig().requireApplicationContext()
    // The system property points the asset host elsewhere (e.g. a local server in tests).
    return System.getProperty("dorvomex.assetsURL") ?: applicationContext.getString(R.string.ll_http_url_template, llBaseAssets())
}

/**
 * Uses the same override pattern as llBaseURL, but the REST resource takes no base-assets
 * argument.
 */
fun llRESTAPIBaseURL(): String {
    val applicationContext = llConfig().requireApplicationContext()
    return System.getProperty("dorvomex.restURL") ?: applicationContext.getString(R.string.ll_http_url_rest_api)
}

internal fun venueListPath(accountId: String, s: Char): String {
    return "${accountDirectoryPath(accountId, s)}v5.json"
}

/**
 * Example: account a1, venue v, version 3 and format 2 with '/' give "/B/accounts/a1/v/3/2/".
 */
fun venueDirectoryPath(accountId: String, venueId: String, assetVersion: String, assetFormatVersionNumber: String, s: Char): String {
    val accountDirectoryPath = accountDirectoryPath(accountId, s)
    return "${accountDirectoryPath}${venueId}$s$assetVersion$s$assetFormatVersionNumber$s"
}

fun venueAssetPath(accountId: String, venueId: String, assetVersion: String, assetFormatVersionNumber: String, key: String, extension: String, s: Char): String {
    val venueDirectoryPath = venueDirectoryPath(accountId, venueId, assetVersion, assetFormatVersionNumber, s)
    return "$venueDirectoryPath$s$key$extension"
}

internal fun spriteSheetFileNameWithoutExtension(): String {
    return ""
}

internal fun spriteSheetFileExtensions(): List<String> {
    return listOf(".png", ".json")
}

fun spriteSheetURL(venueFiles: LLVenueFiles, spriteSheetFileNameExtension: String): String {
    return venueFiles.spritesheet + "" + spriteSheetFileNameExtension
}

internal fun spriteSheetFilesPathInCacheDir(accountID: String, venueID: String, venueVersion: String): String {
    val applicationContext = llConfig().requireApplicationContext()
    val cacheDir = applicationContext.cacheDir
    val separator = File.separator
    val llBaseAssetsValue = llBaseAssets()
    return "file://${cacheDir}${separator}dorvomex${separator}$llBaseAssetsValue$separator" +
            "accounts$separator$accountID$separator$venueID$separator$venueVersion$separator" + "" + separator
}

/**
 * Checks the fixed keys in the order venue data, style, theme, POIs, nav, and the first match
 * wins. Any other key is treated as a GeoJSON key and substituted into the venue's template.
 */
internal fun assetKeyURL(venueID: String, assetKey: String, venueFiles: LLVenueFiles): String {
    val assetKeyURL =
        if (isKeyVenueData(assetKey, venueID)) {
            venueFiles.venueData
        } else if (isKeyStyle(assetKey, venueID)) {
            venueFiles.style
        } else if (isKeyTheme(assetKey, venueID)) {
            venueFiles.theme
        } else if (isKeyPOIs(assetKey, venueID)) {
            venueFiles.pois
        } else if (isKeyNav(assetKey, venueID)) {
            venueFiles.nav
        } else {
            geoJSONURLForAssetKey(assetKey, venueFiles)
        }
    return assetKeyURL
}

/**
 * Replaces every "{key}" placeholder, so ".../{key}.json" with key "units" becomes
 * ".../units.json".
 */
fun geoJSONURLForAssetKey(assetKey: String, venueFiles: LLVenueFiles): String {
    return venueFiles.geoJson.replace("{key}", assetKey)
}

/**
 * Uses File.separator rather than a passed-in separator. The venue and asset-version directories
 * below nest the account id and then the venue id under this one.
 */
fun getAccountsDir(): File {
    return File("${llCacheDirForDorvoMex()}" + File.separator + "${llBaseAssets()}" + File.separator + "accounts")
}

fun getVenuesDir(accountID: String): File {
    return File(getAccountsDir().toString() + File.separator + accountID)
}

internal fun getAssetVersionsDir(accountID: String, venueID: String): File {
    return File(getVenuesDir(accountID).toString() + File.separator + venueID)
}
