/*
 * Installs a map pack from the app's assets for an account, either by a given name or by picking
 * the newest matching asset. installMapPack builds a finder over the application context's assets
 * and opens the chosen asset as a stream. It wraps that stream in a MapPack tied to the default
 * cache, then either unpacks it or reports that nothing is needed. Every outcome, including
 * failures, is reported through the LLOnUnpackCallback rather than thrown.
 */
package com.dorvomex.sdk.llpublic

import android.content.Context
import android.content.res.AssetManager
import android.util.Log

import com.dorvomex.sdk.llprivate.MapPack
import com.dorvomex.sdk.llprivate.MapPackCache
import com.dorvomex.sdk.llprivate.doesPathMatchPattern
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.mapPackPattern

import java.io.File
import java.io.InputStream
import java.util.regex.Pattern

/**
 * Map Pack Finder finds the map packs bundled in the app's assets and opens them as input streams for unpacking.
 */
class LLMapPackFinder private constructor(private val assets: AssetManager, private val accountID: String) {

    companion object {

        private fun getMapPackFinder(context: Context, accountID: String): LLMapPackFinder {
            val assets = context.assets

            return LLMapPackFinder(assets, accountID)
        }

        /**
         * A null or empty name triggers the newest-pack search, which then calls this method again
         * with the found name; that inner call reports its own result through the same callback.
         */
        fun installMapPack(accountId: String, requestedMapPackName: String?, callback: LLOnUnpackCallback) {
            val context = llConfig().requireApplicationContext()

            val mapPackFinder = getMapPackFinder(context, accountId)
            try {
                if (requestedMapPackName != null && requestedMapPackName.isNotEmpty()) {
                    // Requested a specific map pack to be installed.
                    val mapPackCache = MapPackCache.getDefaultCache(context)
                    Log.d("dorvomex", "Installing Name Map Pack: $requestedMapPackName")
                    // The asset stream is opened before MapPack is built, so a missing asset
                    // throws here and is reported by the catch below.
                    val mapPack = MapPack(mapPackCache, requestedMapPackName, mapPackFinder.getAsMapPack(requestedMapPackName))
                    if (mapPack.needsInstall(accountId)) {
                        Log.d("dorvomex", "Need installation for pack: " + mapPack.name)
                        mapPack.unpack(accountId, callback)
                    } else {
                        Log.d("dorvomex", "No installation needed for pack: " + mapPack.name)
                        // The pack is already installed for this account, so report success with
                        // no error.
                        callback.onUnpack(true, null)
                    }
                }
                else {
                    // Find newest map pack in the assets
                    Log.d("dorvomex", "Looking for Map Pack, will get newest available")
                    // No matching asset was found; the exception is caught below and passed to the
                    // callback as a failure.
                    val newestMapPackName = mapPackFinder.getNewestMapPackName() ?: throw RuntimeException("Looked for Map Pack but found none, contact Example Mapping Co to request a MapPack")
                    installMapPack(accountId, newestMapPackName, callback) // continue with specific mapPackName
                }
            } catch (exception: Exception) {
                Log.e("dorvomex", exception.toString())
                callback.onUnpack(false, exception)
            }
        }
    }

    /**
     * Returns the asset names under "dorvomex" that match this account's pack pattern. A listing
     * failure is logged and gives an empty list rather than throwing.
     */
    private fun getAllMapPacks(): List<String> {
        val mapPacks = ArrayList<String>()

        // List map packs
        try {
            val paths =
                assets.list("dorvomex")
                    ?: throw Exception("Tried to get all map packs but got null paths")
            for (path in paths) {
                Log.d("dorvomex", "Potential Pack : $path")
                // The pattern depends only on accountID, so every path is tested against the same
                // pattern.
                val mapPackPattern: Pattern = mapPackPattern(accountID)
                if (doesPathMatchPattern(path, mapPackPattern)) {
                    Log.d("dorvomex", "Matched as Map Pack : $path")
                    mapPacks.add(path)
                }
                else {
                    Log.d("dorvomex", "Pack $path did not match pattern $mapPackPattern")
                }
            }
        } catch (exception: Exception) {
            Log.e("dorvomex", exception.message, exception)
        }

        return mapPacks
    }

    /**
     * Opens dorvomex/<mapPack> from the assets; AssetManager.open throws IOException for a missing
     * asset, so callers need to catch it.
     */
    private fun getAsMapPack(mapPack: String): InputStream {
        return assets.open("dorvomex" + File.separator + mapPack)
    }

    /**
     * Picks the greatest name by plain String.compareTo, so ordering is character by character:
     * "pack-9" beats "pack-10" because '9' > '1'. Ties keep the first name seen, and no matches
     * give null.
     */
    private fun getNewestMapPackName(): String? {
        val mapPacks = getAllMapPacks()
        var newestMapPack: String? = null
        for (mapPack in mapPacks) {
            if (newestMapPack == null) {
                newestMapPack = mapPack
                continue
            }
            val compared = newestMapPack.compareTo(mapPack)
            if (compared < 0) { // newestMapPack was less than mapPack
                newestMapPack = mapPack
            }
        }
        return newestMapPack
    }
}
