package com.dorvomex.sdk.llprivate

import android.content.Context
import com.dorvomex.sdk.llpublic.LLOnUnpackCallback
import java.io.File
import java.io.InputStream
import java.util.regex.Pattern
import java.util.zip.ZipInputStream

/**
 * A map pack is a zip bundled in the app's assets under "dorvomex", named
 * "<accountID>-<version>.zip". Its entries are paths below the account's venues directory
 * (v5.json, <venueID>/<assetVersion>/v5/...), so an unpacked pack works as a filled disk cache.
 */
internal fun mapPackPattern(accountID: String): Pattern = Pattern.compile("^" + Pattern.quote(accountID) + "-.+\\.zip$")

internal fun doesPathMatchPattern(path: String, pattern: Pattern) = pattern.matcher(path).matches()

/**
 * Remembers which map packs were unpacked for which account, in a file in the SDK's cache dir.
 */
internal class MapPackCache(private val file: File) {

    companion object {
        fun getDefaultCache(context: Context) = MapPackCache(File(File(context.cacheDir, "dorvomex"), "installed-map-packs.txt"))
    }

    private fun entries(): List<String> = if (file.exists()) file.readLines().filter { it.isNotBlank() } else emptyList()

    fun isInstalled(accountID: String, mapPackName: String) = "$accountID/$mapPackName" in entries()

    fun markInstalled(accountID: String, mapPackName: String) {
        file.parentFile?.mkdirs()
        file.writeText((entries() + "$accountID/$mapPackName").joinToString("\n"))
    }
}

internal class MapPack(private val cache: MapPackCache, val name: String, private val inputStream: InputStream) {

    fun needsInstall(accountID: String) = !cache.isInstalled(accountID, name)

    /**
     * Writes every entry below the account's venues directory, refusing entries that would land
     * outside it, then records the pack as installed.
     */
    fun unpack(accountID: String, callback: LLOnUnpackCallback) {
        try {
            val targetDir = getVenuesDir(accountID).canonicalFile
            ZipInputStream(inputStream).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val target = File(targetDir, entry.name).canonicalFile
                    if (!target.path.startsWith(targetDir.path + File.separator)) {
                        throw SecurityException("Map pack |$name| entry |${entry.name}| is outside the cache")
                    }
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        target.outputStream().use { zip.copyTo(it) }
                    }
                    entry = zip.nextEntry
                }
            }
            cache.markInstalled(accountID, name)
            callback.onUnpack(true, null)
        } catch (exception: Exception) {
            callback.onUnpack(false, exception)
        }
    }
}
