/*
 * Opens the flight screen on its SCAN_BOARDING route with a back camera and the camera permission
 * in place, and starts ML Kit by hand. Boarding passes are then fed in through the gallery and
 * crop results rather than the live camera. A pass for an unknown flight must raise the
 * flight-not-found bottom sheet, whose positive button closes it. A pass for a known flight must
 * then open that flight's details. Each pass is a QR code image written to the cache directory.
 */
package com.elroren.flight.ui.flight.qr_code

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.fragment.app.DialogFragment
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.elroren.R
import com.elroren.StartSupport
import com.elroren.common.bottom_sheet.CustomAlertBottomSheetDialog
import com.elroren.common.utils.Localize
import com.elroren.flight.ui.flight.FlightActivity
import com.elroren.taxi.TaxiTestSupport
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate

/** F8: the scan screen as the home QR icon opens it; a boarding pass picked from the gallery opens its flight, an unknown flight is reported. */
@RunWith(RobolectricTestRunner::class)
class ScanBoardingPassTest {
    private val server = StartSupport.server()
    private val app = TaxiTestSupport(server)

    @After
    fun tearDown() = server.close()

    /** A photo of a boarding pass (its bar-coded text as a QR code) in the gallery. */
    private fun boardingPass(flight: String): Uri {
        // The flight is written straight after the six route letters, and the day of year is
        // padded to three digits, so day 45 becomes "045".
        val code = "M1DOE/JOHN            EABC123 BKKCNX$flight ${"%03d".format(LocalDate.now().dayOfYear)}Y012A0001 100"
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300)
        // The pixel at index i reads the matrix at column i % 300 and row i / 300, so index 301 is
        // column 1, row 1. Set cells become opaque black and the rest white.
        val bitmap = Bitmap.createBitmap(IntArray(300 * 300) { if (matrix[it % 300, it / 300]) -0x1000000 else -1 }, 300, 300, Bitmap.Config.ARGB_8888)
        val file = File(app.context.cacheDir, "pass-$flight.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        return Uri.fromFile(file)
    }

    /** Taps the gallery icon, picks [image] and keeps it whole on the crop screen that opens. */
    private fun pickFromGallery(activity: Activity, image: Uri) {
        activity.findViewById<View>(com.elroren.flight.R.id.imvgallery).performClick()
        // The gallery tap must have started a content pick. Its result hands back the image, which
        // in turn must start the crop activity.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, crop.intent.component?.className)
        // The crop result names the same URI as the picked image, so what comes back is the picked
        // file itself.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(image, image, null, floatArrayOf(), null, 0, null, 1)))
    }

    @Test
    fun aScannedBoardingPassOpensItsFlightAndAnUnknownFlightIsReported() {
        // The permission and the camera are set up before the activity is built, because the
        // screen binds the camera as it starts.
        shadowOf(app.context).grantPermissions(Manifest.permission.CAMERA)
        BackCamera.install(app.context)
        // the system starts the app's content providers with its process, Robolectric does not: ML Kit's, as declared
        // (once a JVM: ML Kit keeps its context for the process)
        val mlKit = app.context.packageManager.getPackageInfo(app.context.packageName, PackageManager.GET_PROVIDERS)
            .providers.single { it.name == MlKitInitProvider::class.java.name }
        if (runCatching { MlKitContext.getInstance() }.isFailure) Robolectric.buildContentProvider(MlKitInitProvider::class.java).create(mlKit)
        val localize = Localize(app.preference)

        // The class is looked up by the name held in the page_flight string, and the route extra
        // selects the scan screen.
        val open = Intent(app.context, Class.forName(app.context.getString(R.string.page_flight))).putExtra("route", "SCAN_BOARDING")
        val activity = Robolectric.buildActivity(FlightActivity::class.java, open).setup().get()
        assertEquals(localize.byKey("barcode_boarding"), activity.findViewById<TextView>(com.elroren.flight.R.id.tvDescription).text.toString())
        // the scanner runs on the camera: its controller is bound to the back camera
        val preview = activity.findViewById<PreviewView>(com.elroren.flight.R.id.cameraPreview)
        StartSupport.idleUntil { preview.controller?.cameraInfo != null }

        pickFromGallery(activity, boardingPass("ZZ 0999"))
        // The scan screen is the first fragment inside the nav host. The bottom sheet is looked up
        // among its child fragments by the dialog class's simple name.
        val scan = activity.supportFragmentManager.findFragmentById(com.elroren.flight.R.id.navHostFragment)!!.childFragmentManager.fragments.first()
        val sheetTag = CustomAlertBottomSheetDialog::class.java.simpleName
        StartSupport.idleUntil { (scan.childFragmentManager.findFragmentByTag(sheetTag) as? DialogFragment)?.dialog?.isShowing == true }
        val sheet = (scan.childFragmentManager.findFragmentByTag(sheetTag) as DialogFragment).requireDialog().window!!.decorView
        assertEquals(localize.byKey("flight_not_found"), sheet.findViewById<TextView>(com.elroren.common.R.id.tvDescription).text.toString())
        // Pressing the positive button closes the sheet before the known flight is scanned.
        sheet.findViewById<View>(com.elroren.common.R.id.btnPositive).performClick()

        pickFromGallery(activity, boardingPass("TG 0102"))
        // The pass carries "TG 0102", but the screen must show "TG 102", with the number's zero
        // padding dropped.
        StartSupport.idleUntil { activity.findViewById<TextView>(com.elroren.flight.R.id.tvFlightNo)?.text?.toString() == "TG 102" }
        assertEquals("BKK", activity.findViewById<TextView>(com.elroren.flight.R.id.tvTopOrigin).text.toString())
    }
}
