package com.elroren.flight.ui.flight.qr_code

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.network.SawasdeeService
import com.elroren.repository.RemoteRepositoryImpl
import com.elroren.usecase.flight.AppScanBoardingPassUseCase
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import java.time.Duration
import java.time.LocalDate

/** F8: a boarding pass read from an image, as the gallery path of ScanBoardingPassFragment reads it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
class ScanBoardingPassViewModelTest {
    private val server = StubServer.start()
    private val viewModel = ScanBoardingPassViewModel(
        Localize(CommonSharedPreference(ApplicationProvider.getApplicationContext())),
        AppScanBoardingPassUseCase(RemoteRepositoryImpl(Retrofit.Builder().baseUrl(server.graphqlUrl).addConverterFactory(GsonConverterFactory.create()).build().create(SawasdeeService::class.java)))
    )

    @After
    fun tearDown() = server.close()

    private fun qrImage(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        return Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 300) for (y in 0 until 300) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
    }

    private fun scan(image: Bitmap) {
        val detector = BarcodeDetector.Builder(ApplicationProvider.getApplicationContext()).setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).build()
        viewModel.getBoardingPass(detector.detect(Frame.Builder().setBitmap(image).build()).valueAt(0).rawValue)
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun boardingPassImageOpensItsFlightAndAnUnknownFlightIsReported() {
        val dayOfYear = "%03d".format(LocalDate.now().dayOfYear)
        scan(qrImage("M1DOE/JOHN            EABC123 BKKCNXTG 0102 ${dayOfYear}Y012A0001 100"))
        idleUntil { viewModel.scanBoardingPassLiveData.value != null }
        val pass = viewModel.scanBoardingPassLiveData.value!!
        assertEquals("BKK", pass.originAirportIata)
        assertEquals("CNX", pass.destinationAirportIata)
        val detail = viewModel.mapScanBoardingPassToFlightDetail(pass)
        assertEquals(pass.aotFlightId, detail.aotFlightId)
        assertEquals(pass.depTime, detail.depTime)

        scan(qrImage("M1DOE/JOHN            EABC123 BKKCNXZZ 0999 ${dayOfYear}Y012A0001 100"))
        idleUntil { viewModel.isErrorFlightNotFound.value == true || viewModel.error.value != null }
        assertTrue(viewModel.isErrorFlightNotFound.value == true)
    }
}
