/*
 * Moves bitmaps between views, the MediaStore, public or cache files, and content URIs.
 * saveImageToExternalStorage and bitmapGetCacheUri both build URIs with the authority packageName
 * plus ".sawasdee.image.provider". deleteExternalCacheFile looks up a cache file by a URI's last
 * path segment. That lookup only reaches a file from bitmapGetCacheUri when that segment matches
 * the file's name. Results go back through callbacks or nullable returns, not exceptions, except
 * where noted.
 */
package com.elroren.common.extension

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream

/**
 * Exactly one of onSuccess or onError is called on the paths shown, with "null" as the message for
 * a missing URI or a failure before Android 10.
 */
fun saveImageToExternalStorage(
    context: Context,
    bitmap: Bitmap,
    onError: (String) -> Unit,
    onSuccess: (Uri) -> Unit
) {
    val fileName = "screenshot_${System.currentTimeMillis()}.jpg"

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val resolver: ContentResolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                "Pictures/Screenshots"
            )
        }

        // insert creates the MediaStore row first; it returns null if no row could be made, and
        // that case reaches onError below.
        val imageUri: Uri? =
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        imageUri?.let {
            try {
                resolver.openOutputStream(it)?.use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                }
            } catch (e: Exception) {
                onError.invoke("e= ${e.message}")
                e.printStackTrace()
                // The row made by insert is removed when writing fails, and the early return skips
                // onSuccess.
                resolver.delete(it, null, null)
                return
            }
        }

        if (imageUri != null) {
            onSuccess.invoke(imageUri)
        } else onError.invoke("null")
    } else {
        try {
            val externalStoragePublicDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            // Before Android 10 the file goes to a Pictures/Screenshots folder inside DCIM, not
            // the top-level Pictures folder.
            val customDir = File(externalStoragePublicDir, "Pictures/Screenshots")
            if (customDir.exists().not()) {
                customDir.mkdirs()
            }
            val image = File(customDir, fileName)
            FileOutputStream(image).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }

            val imageUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".sawasdee.image.provider",
                image
            )
            onSuccess.invoke(imageUri)
        } catch (e: Exception) {
            e.printStackTrace()
            onError.invoke("null")
        }
    }
}

/**
 * Returns null when the query gives no cursor or no row; getColumnIndexOrThrow throws if the
 * provider lacks the DATA column.
 */
fun getRealPathFromURI(context: Context, uri: Uri): String? {
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    val cursor = context.contentResolver.query(uri, projection, null, null, null)
    return cursor?.use {
        if (it.moveToFirst()) {
            val columnIndex: Int =
                it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            it.getString(columnIndex)
        } else null
    }
}

/**
 * The view must already be laid out at a non-zero size: it is re-measured at its current size, and
 * createBitmap throws for a width or height of 0.
 */
fun View.toBitmap(): Bitmap {
    this.measure(
        View.MeasureSpec.makeMeasureSpec(
            this.width,
            View.MeasureSpec.EXACTLY
        ),
        View.MeasureSpec.makeMeasureSpec(
            this.height,
            View.MeasureSpec.EXACTLY
        )
    )
    this.layout(0, 0, this.measuredWidth, this.measuredHeight)
    val b = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val c = Canvas(b)
    this.draw(c)
    return b
}

/**
 * Overwrites any cached file with the same name; any failure is printed and null is returned.
 */
fun Bitmap.bitmapGetCacheUri(context: Context, fileName: String): Uri? {
    // Store image in the external cache directory
    var bitmapUri: Uri? = null
    try {
        val file = File(
            context.externalCacheDir.toString() + "/" + fileName + ".jpg"
        )
        FileOutputStream(file).use { out ->
            this.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
        }
        bitmapUri = FileProvider.getUriForFile(
            context,
            context.packageName + ".sawasdee.image.provider",
            file
        )
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }

    return bitmapUri
}

/**
 * Returns null when the stream cannot be opened or the data does not decode as an image.
 */
fun Uri.toBitmap(context: Context): Bitmap? =
    context.contentResolver.openInputStream(this)?.use { BitmapFactory.decodeStream(it) }

/**
 * True only if a matching file existed and was deleted; a missing cache directory or file gives
 * false.
 */
fun Uri.deleteExternalCacheFile(context: Context): Boolean {
    try {
        val externalCacheDir = context.externalCacheDir
        if (externalCacheDir != null) {
            val file = File(
                externalCacheDir.absolutePath + File.separator + this.lastPathSegment
            )
            if (file.exists()) {
                return file.delete()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
