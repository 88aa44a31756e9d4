/*
 * Covers text translation through the result view model and photo translation through the camera
 * screen. The view model gets its language list from the app repository on the stub server. Its
 * translations come from a TranslateRepositoryImpl built with its own plain OkHttpClient for the
 * OCR and translate services. In the camera test, ShadowImageCapture replaces
 * ImageCapture.takePicture so the shutter delivers the bytes held in ShadowImageCapture.picture.
 * photo() builds those bytes, and photograph() sets them, taps the shutter and answers the crop
 * activity's request with a copy of the source file.
 */
package com.elroren.translate

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.elroren.SawasdeeApplication
import com.elroren.ScreenSupport
import com.elroren.flight.ui.flight.qr_code.BackCamera
import com.elroren.translate.ui.translate.CameraTranslateActivity
import android.graphics.Bitmap
import com.elroren.common.base.Result
import com.elroren.common.utils.Localize
import com.elroren.di.AppModule
import com.elroren.model.request.AppFetchLanguageRequest
import com.elroren.network.di.NetworkModule
import com.elroren.repository.TranslateRepositoryImpl
import com.elroren.taxi.TaxiTestSupport
import com.elroren.translate.ui.translate.screen.result.TranslateResultViewModel
import com.elroren.usecase.AppFetchLanguageUseCase
import com.elroren.usecase.GoogleTranslateUseCase
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import stubserver.StubServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executor

/** X1: text translated between the chosen languages; X2: a photo from the camera screen goes to OCR, its text to the result screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TranslateTest.ShadowImageCapture::class])
class TranslateTest {
    /**
     * A new server for each test instance, closed in tearDown.
     */
    private val server = StubServer.start().useForApp()
    private val app = TaxiTestSupport(server)
    /**
     * The OCR and translate services get a client without HeaderInterceptor, unlike the app
     * repository.
     */
    private val translateRepository = OkHttpClient().let {
        TranslateRepositoryImpl(app.context, NetworkModule.provideOCRService(it, AppModule.provideGson()),
            NetworkModule.provideGoogleTranslateService(it, AppModule.provideGson()))
    }

    @After
    fun tearDown() = server.close()

    private fun resultViewModel() = TranslateResultViewModel(
        Localize(app.preference), app.preference, AppFetchLanguageUseCase(app.repository, app.preference), GoogleTranslateUseCase(translateRepository)
    )

    @Test
    fun textIsTranslatedBetweenTheChosenLanguagesAndAgainAfterASwitch() {
        val vm = resultViewModel()
        // Sets the origin language, the destination language and the text to translate.
        vm.initTranslation("en", "th", "hello airport")
        // Waits for the language list before translating, since languageByKey below looks
        // languages up in it.
        app.idleUntil { vm.languageList.value != null }
        vm.fetchTranslate()
        app.idleUntil { vm.translateText.value != null }
        assertEquals("สวัสดี สนามบิน", vm.translateText.value)

        // languageByKey gives null for a key it does not know, and !! then throws.
        vm.setDestinationLng(vm.languageByKey("zh")!!)
        vm.fetchTranslate()
        // Waits for the exact Chinese text, because translateText still holds the Thai result and
        // is already non-null.
        app.idleUntil { vm.translateText.value == "你好 机场" }

        // The swap takes effect at once: both keys are checked without waiting.
        vm.switchLanguage()
        assertEquals("zh", vm.originLang.value?.key)
        assertEquals("en", vm.destinationLang.value?.key)
    }

    /** The camera's sensor: the shutter hands [picture] (a JPEG) to the app's capture callback, as CameraX does. */
    @Implements(ImageCapture::class)
    class ShadowImageCapture {
        @Implementation
        fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
            // Taken at call time, so changing picture later does not change a frame already
            // delivered.
            val jpeg = picture
            val frame = object : ImageProxy {
                // The crop starts as the whole 600 x 600 frame. Setting it to null keeps the
                // current rectangle.
                private var crop = Rect(0, 0, 600, 600)
                override fun close() {}
                override fun getCropRect() = crop
                override fun setCropRect(rect: Rect?) { crop = rect ?: crop }
                override fun getFormat() = ImageFormat.JPEG
                override fun getWidth() = 600
                override fun getHeight() = 600
                // A single plane whose buffer wraps the whole JPEG.
                override fun getPlanes() = arrayOf(object : ImageProxy.PlaneProxy {
                    override fun getRowStride() = 0
                    override fun getPixelStride() = 0
                    override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
                })
                // Image info with zero values and an identity Matrix.
                override fun getImageInfo() = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0, 0, Matrix(), 0)
                // No android.media.Image stands behind this frame.
                override fun getImage(): Image? = null
            }
            executor.execute { callback.onCaptureSuccess(frame) }
        }

        companion object {
            /**
             * Shared by every capture in the JVM. It is empty until a test sets it.
             */
            var picture = ByteArray(0)
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** A 600 px photo of a sign whose text is printed as a QR code (the OCR stand-in reads those); blank without text. */
    private fun photo(text: String?): ByteArray {
        // A null text gives no matrix and so a blank photo. The margin is 4 modules, and the UTF-8
        // hint lets the Thai text be encoded.
        val matrix = text?.let { MultiFormatWriter().encode(it, BarcodeFormat.QR_CODE, 600, 600, mapOf(EncodeHintType.MARGIN to 4, EncodeHintType.CHARACTER_SET to "UTF-8")) }
        // Index it maps to x = it % 600 and y = it / 600; for example, 1201 is x 1, y 2. Set
        // modules become opaque black and all other pixels opaque white.
        val bitmap = Bitmap.createBitmap(IntArray(600 * 600) { if (matrix?.get(it % 600, it / 600) == true) -0x1000000 else -1 }, 600, 600, Bitmap.Config.ARGB_8888)
        // Compressed as a JPEG at quality 100.
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()
    }

    private fun waitFor(node: SemanticsMatcher) = ScreenSupport.waitFor(compose, node)

    /** Takes a picture with the screen's shutter (its lowest button); the crop screen opens on it and the user keeps it whole. */
    private fun photograph(activity: Activity, text: String?) {
        ShadowImageCapture.picture = photo(text)
        // Waits until the screen shows at least one clickable node.
        waitFor(hasClickAction())
        compose.mainClock.advanceTimeBy(1_000) // the shutter takes a tap again half a second after the last one
        val buttons = compose.onAllNodes(hasClickAction())
        // Picks the clickable node whose bounds reach lowest in the root and taps it.
        buttons[buttons.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.bottom }.index].performClick()
        var crop: ShadowActivity.IntentForResult? = null
        // Polls until the activity starts something for a result, and keeps that request.
        app.idleUntil { shadowOf(activity).nextStartedActivityForResult?.also { crop = it } != null }
        assertEquals(CropImageActivity::class.java.name, crop!!.intent.component?.className)
        // the cropper writes its result to a file of its own (the photo is in the app's external cache, under its provider name)
        @Suppress("DEPRECATION")
        val source = crop!!.intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!.getParcelable<Uri>(CropImage.CROP_IMAGE_EXTRA_SOURCE)!!
        // A new temporary file in the activity's cache directory receives the crop.
        val cropped = File.createTempFile("cropped", ".jpg", activity.cacheDir)
        // The source file is copied unchanged, so the returned crop is the whole photo.
        File(activity.externalCacheDir, source.lastPathSegment!!).copyTo(cropped, overwrite = true)
        // Delivers RESULT_OK to the activity as the crop screen would. The result carries the
        // source Uri and the copied file's Uri.
        shadowOf(activity).receiveResult(crop!!.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(source, Uri.fromFile(cropped), null, floatArrayOf(), null, 0, null, 1)))
    }

    @Test
    @Config(application = SawasdeeApplication::class)
    fun aPhotographedSignIsTranslatedAndAPhotoWithoutTextShowsTheNoTextSheet() {
        // Camera permission is granted before the activity starts.
        shadowOf(app.context).grantPermissions(Manifest.permission.CAMERA)
        BackCamera.install(app.context)
        val localize = Localize(app.preference)
        // the splash keeps the server's language list, as the program's start does before any screen
        localize.setLanguageList((runBlocking { app.repository.appFetchLanguage(AppFetchLanguageRequest(platform = "sawasdee")) } as Result.Success).data)
        // use() closes the scenario when the block ends.
        ActivityScenario.launch(CameraTranslateActivity::class.java).use { scenario ->
            lateinit var activity: Activity
            // onActivity runs on the main thread. It hands out the activity for the shadow calls
            // in photograph.
            scenario.onActivity { activity = it }
            // A blank photo has no text, so the no-text sheet is expected.
            photograph(activity, null)
            waitFor(hasText(localize.byKey("error_dialog_translate_ocr_description")))
            // Try again closes the sheet so that another photo can be taken.
            compose.onNode(hasText(localize.byKey("button_try_again"))).performClick()

            // This photo carries Thai text as a QR code.
            photograph(activity, "ห้องน้ำ")
            waitFor(hasText("toilet"))
            // The text read from the photo is shown next to its translation.
            compose.onNode(hasText("ห้องน้ำ")).assertExists()
        }
    }
}
