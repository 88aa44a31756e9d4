/*
 * Checks that a bitmap written to the cache is exposed through the app's FileProvider authority
 * and that the same Uri can delete the file.
 */
package com.elroren.common.extension

import android.app.Application
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileExtsTest {

    @Test
    fun aSharedImageGoesOutThroughTheAppsFileProviderAndIsDeletedAfterwards() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A 4 by 4 bitmap is enough, since only the file's Uri and its removal are checked.
        val uri = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
            .bitmapGetCacheUri(context, fileName = "share_flight_cache_file")!!
        assertEquals("com.elroren.sawasdee.image.provider", uri.authority)
        // The deletion is reported as true, so the cached file existed under that Uri.
        assertTrue(uri.deleteExternalCacheFile(context))
    }
}
