package com.elroren.translate

import android.app.Application
import android.graphics.Bitmap
import com.elroren.common.utils.Localize
import com.elroren.di.AppModule
import com.elroren.network.di.NetworkModule
import com.elroren.repository.TranslateRepositoryImpl
import com.elroren.taxi.TaxiTestSupport
import com.elroren.translate.ui.translate.screen.camera.TranslateCameraViewModel
import com.elroren.translate.ui.translate.screen.result.TranslateResultViewModel
import com.elroren.usecase.AppFetchLanguageUseCase
import com.elroren.usecase.GoogleTranslateUseCase
import com.elroren.usecase.UploadImageToOcrUseCase
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** X1: text translated between the chosen languages; X2: a camera image goes to OCR, its text to the result screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslateTest {
    private val server = StubServer.start().useForApp()
    private val app = TaxiTestSupport(server)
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
        vm.initTranslation("en", "th", "hello airport")
        app.idleUntil { vm.languageList.value != null }
        vm.fetchTranslate()
        app.idleUntil { vm.translateText.value != null }
        assertEquals("สวัสดี สนามบิน", vm.translateText.value)

        vm.setDestinationLng(vm.languageByKey("zh")!!)
        vm.fetchTranslate()
        app.idleUntil { vm.translateText.value == "你好 机场" }

        vm.switchLanguage()
        assertEquals("zh", vm.originLang.value?.key)
        assertEquals("en", vm.destinationLang.value?.key)
    }

    @Test
    fun imageTextComesBackFromOcrAndIsTranslated() {
        val camera = TranslateCameraViewModel(
            app.preference, Localize(app.preference), AppFetchLanguageUseCase(app.repository, app.preference), UploadImageToOcrUseCase(translateRepository)
        )
        app.idleUntil { camera.originLang.value != null && camera.destinationLang.value != null }
        assertEquals("th" to "en", camera.originLang.value?.key to camera.destinationLang.value?.key)

        // a photo of a sign whose text is printed as a QR code (the OCR stand-in reads those)
        val matrix = MultiFormatWriter().encode("ห้องน้ำ", BarcodeFormat.QR_CODE, 600, 600, mapOf(EncodeHintType.MARGIN to 4, EncodeHintType.CHARACTER_SET to "UTF-8"))
        val photo = Bitmap.createBitmap(IntArray(600 * 600) { if (matrix[it % 600, it / 600]) -0x1000000 else -1 }, 600, 600, Bitmap.Config.ARGB_8888)
        var ocr: String? = null
        camera.fetchOcrByBitmap(photo) { ocr = it }
        app.idleUntil { ocr != null }
        assertEquals("ห้องน้ำ", ocr)

        val result = resultViewModel()
        result.initTranslation("th", "en", ocr!!)
        app.idleUntil { result.originLang.value != null }
        result.fetchTranslate()
        app.idleUntil { result.translateText.value != null }
        assertEquals("toilet", result.translateText.value)
    }
}
