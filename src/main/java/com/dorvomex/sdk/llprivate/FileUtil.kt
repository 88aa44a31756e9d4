package com.dorvomex.sdk.llprivate

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import okhttp3.ResponseBody
import java.io.File
import java.io.InputStream

// Disk access of the asset cache.

internal fun loadJSONStringFromFile(file: File): String = file.readText()

/** Creates the parent folders; the file is written whole or not at all (temp file, then rename). */
internal fun writeStringToDisk(file: File, string: String) = writeBytesToDisk(file) { it.write(string.toByteArray()) }

internal fun writeResponseBodyToDisk(file: File, responseBody: ResponseBody) =
    writeBytesToDisk(file) { out -> responseBody.byteStream().use { it.copyTo(out) } }

private fun writeBytesToDisk(file: File, write: (java.io.OutputStream) -> Unit) {
    file.parentFile?.mkdirs()
    // A temp file of its own for each writer, so two loads of one asset at once do not share it.
    val temp = File.createTempFile(file.name, ".part", file.parentFile)
    try {
        temp.outputStream().use(write)
    } catch (e: Throwable) {
        temp.delete()
        throw e
    }
    if (!temp.renameTo(file)) {
        temp.delete()
        throw LLException("Could not write |$file|")
    }
}

internal fun allFilesExist(files: List<File>) = files.all { it.exists() }

internal fun inputStreamToString(inputStream: InputStream): String = inputStream.bufferedReader().use { it.readText() }

internal fun loadBitmapDrawableFromFile(file: File): BitmapDrawable =
    BitmapDrawable(llConfig().requireApplicationContext().resources, BitmapFactory.decodeFile(file.path)
        ?: throw LLException("Could not decode image |$file|"))
