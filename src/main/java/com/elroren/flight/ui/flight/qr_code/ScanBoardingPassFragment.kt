/*
 * Reads a boarding-pass barcode, either live from the camera or from a gallery image the user
 * crops, and passes its raw text to the view model; LiveData observers then navigate to flight
 * detail or show an error sheet. The camera path runs setUpViews, requirePermission, setupControls
 * and then onCheckTextValueScanner for each detection. The gallery path runs selectedImage,
 * cropImage and selectedImageFromGallery. viewModel.isScanned is a one-shot latch that allows a
 * single lookup at a time. Dialog OK buttons, onResume and requirePermission clear it, and
 * keepScannedOnResume lets a gallery lookup keep it set through the resume that follows the
 * cropper.
 */
package com.elroren.flight.ui.flight.qr_code

import com.elroren.common.base.BaseFragment as BaseViewModelFragment
import android.Manifest
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.TorchState
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elroren.common.bottom_sheet.AlertBottomSheetDialog
import com.elroren.common.bottom_sheet.CustomAlertBottomSheetDialog
import com.elroren.common.extension.visible
import com.elroren.flight.databinding.FragmentScanBoardingPassBinding
import com.elroren.model.argument.FlightDetailBundle
import com.elroren.model.payload.AppScanBoardingPassPayload
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.util.concurrent.ExecutorService

@AndroidEntryPoint
class ScanBoardingPassFragment : Hilt_ScanBoardingPassFragment() {

    override val viewModel: ScanBoardingPassViewModel by viewModels()
    private var cameraExecutor: ExecutorService? = null
    private var cameraController: LifecycleCameraController? = null
    private var barcodeScanner: BarcodeScanner? = null
    /**
     * Set only by the gallery path and consumed by the next onResume. Activity results arrive once
     * the fragment reaches STARTED, which is before onResume, so the flag is already set when
     * onResume checks it.
     */
    private var keepScannedOnResume = false

    override fun viewBinding(): FragmentScanBoardingPassBinding {
        return FragmentScanBoardingPassBinding.inflate(layoutInflater)
    }

    /**
     * Views and listeners are set up only when the base class's init flag is false. The permission
     * request runs on every call, which also re-arms scanning.
     */
    override fun setUpViews() {
        if (!init) {
            initView()
            initListener()
        }
        requirePermission()
    }

    override fun observeLiveData() {
        viewModel.scanBoardingPassLiveData.observe(viewLifecycleOwner) {
            navigateToFlightDetail(it)

        }
        viewModel.error.observe(viewLifecycleOwner){
            showDialogInvalid()
        }
        viewModel.isErrorFlightNotFound.observe(viewLifecycleOwner){
            showDialogFlightNotFound()
        }
    }

    private fun initView() {
        binding.tvDescription.text = viewModel.localize.byKey("barcode_boarding")
    }

    private fun initListener() {
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.imvFlash.setOnClickListener {
            // A null controller or torch state counts as OFF, so the first tap turns the torch on.
            val state = cameraController?.torchState?.value ?: TorchState.OFF
            if (state == TorchState.ON) toggleFlash(false) else toggleFlash(true)
        }
        binding.imvgallery.setOnClickListener {
            selectedImage.launch("image/*")
        }
    }

    private fun requirePermission() {
        // Clearing the latch here lets the first code seen by the new camera session trigger a
        // lookup.
        viewModel.isScanned = false
        binding.cameraPreview.visible()
        requestPermission(
            Manifest.permission.CAMERA,
            onPermissionGranted = {
                setupControls()
            }, onPermissionDenied = {

            }, onPermanentlyDenied = {
                showDialogOpenSetting()

            })
    }

    private fun setupControls() {
        binding.cameraPreview.visible()
        cameraController = LifecycleCameraController(requireContext())
        val previewView: PreviewView = binding.cameraPreview

        // FORMAT_ALL_FORMATS accepts any symbology, so the pass may use QR, PDF417, Aztec or
        // another format.
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_ALL_FORMATS
            )
            .build()

        barcodeScanner = BarcodeScanning.getClient(options)

        // Both the analyzer callback and the ML Kit result delivery use the main executor, so
        // isScanned is only read and written on the main thread.
        cameraController?.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(requireContext()),
            MlKitAnalyzer(
                listOf(barcodeScanner), CameraController.COORDINATE_SYSTEM_VIEW_REFERENCED,
                ContextCompat.getMainExecutor(requireContext())
            ) { result: MlKitAnalyzer.Result? ->
                val barcodeResults =
                    result?.getValue(barcodeScanner ?: BarcodeScanning.getClient())
                // Frames without a code return without touching the latch, so scanning continues
                // on the next frame.
                if ((barcodeResults == null) ||
                    (barcodeResults.size == 0) ||
                    (barcodeResults.first() == null)
                ) {
                    return@MlKitAnalyzer
                }

                // When a frame holds several codes, only the first reported one is used.
                val rawValue = barcodeResults[0].rawValue

                if (rawValue != null) {
                    onCheckTextValueScanner(rawValue)
                }

            }
        )

        // Binding to the fragment's lifecycle lets the controller open and close the camera as the
        // fragment starts and stops.
        cameraController?.bindToLifecycle(this)
        previewView.controller = cameraController
    }

    private fun onCheckTextValueScanner(textValue: String) {
        // The check and the set of the latch run together on the main thread. Detections that
        // arrive while a lookup is pending therefore find isScanned true and are dropped.
        lifecycleScope.launch(Dispatchers.Main) {
            // Handle only the first detected code until the scanned flag is reset
            if (!viewModel.isScanned) {
                viewModel.isScanned = true
                getQrSuccess(textValue)
            }
        }
    }

    private val selectedImage =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                // A null URI means the picker was cancelled, and nothing happens. Otherwise the
                // user crops the image before it is decoded.
                cropImage.launch(CropImageContractOptions(uri, CropImageOptions()))
            }
        }

    private fun selectedImageFromGallery(uri: Uri) {
        val inputStream = requireContext().contentResolver.openInputStream(uri)
        val bufferedInputStream = BufferedInputStream(inputStream)
        // use closes the buffered stream once the bitmap is decoded.
        val myBitmap = bufferedInputStream.use { BitmapFactory.decodeStream(it) }
        val detector = BarcodeDetector.Builder(requireContext())
            .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
            .build()
        val frame = Frame.Builder().setBitmap(myBitmap).build()
        // detect returns a SparseArray of barcodes; only the entry at index 0 is used, so an image
        // with two codes yields one lookup.
        val array = detector.detect(frame)
        detector.release()
        // Setting the latch keeps the live camera analyzer from starting a second lookup while
        // this one runs. keepScannedOnResume stops the upcoming onResume from clearing the latch.
        // On an empty result, the invalid dialog's OK button clears it.
        viewModel.isScanned = true
        keepScannedOnResume = true
        if (array.size() > 0) {
            val rawValue = array.valueAt(0).rawValue
            getQrSuccess(rawValue)

        } else {
            showDialogInvalid()
        }
    }

    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            // A failed crop, or a successful crop whose uriContent is null, is ignored.
            val url = result.uriContent
            url?.let {
                selectedImageFromGallery(url)
            }
        }
    }

    /**
     * Both scan paths start the network lookup through this method. Its outcome comes back through
     * the observers in observeLiveData.
     */
    private fun getQrSuccess(qrString: String) {
        viewModel.getBoardingPass(qrString)
    }

    /**
     * The parameter defaults to false, so a call with no argument turns the torch off and shows
     * the off icon.
     */
    private fun toggleFlash(isOpen: Boolean = false) {
        if (isOpen) {
            cameraController?.enableTorch(true)
            binding.imvFlash.setImageResource(com.elroren.resource.R.drawable.ic_flash_on)
        } else {
            cameraController?.enableTorch(false)
            binding.imvFlash.setImageResource(com.elroren.flight.R.drawable.ic_flash_off)
        }
    }

    /**
     * The positive action clears the latch so the camera can try another code.
     */
    private fun showDialogInvalid() {
        CustomAlertBottomSheetDialog(
            description = viewModel.localize.byKey("invalid_barcode"),
            positiveText = viewModel.localize.byKey("button_ok"),
            onPositive = {
                viewModel.isScanned = false
            },
            onNegative = {},
            isClosable = true
        ).show(childFragmentManager, CustomAlertBottomSheetDialog::class.java.simpleName)
    }

    /**
     * Same re-arming as the invalid dialog, used when the lookup returns no flight.
     */
    private fun showDialogFlightNotFound() {
        CustomAlertBottomSheetDialog(
            description = viewModel.localize.byKey("flight_not_found"),
            positiveText = viewModel.localize.byKey("button_ok"),
            onPositive = {
                viewModel.isScanned = false
            },
            onNegative = {},
            isClosable = true
        ).show(childFragmentManager, CustomAlertBottomSheetDialog::class.java.simpleName)
    }

    /**
     * Shown only after a permanent denial, because the system no longer shows the permission
     * prompt. The positive button leads to settings, and returning from there goes through
     * onResume.
     */
    private fun showDialogOpenSetting() {
        val alertDialog = AlertBottomSheetDialog()
        alertDialog.setTitleText(viewModel.localize.byKey("access_camera"))
        alertDialog.setDescriptionText(viewModel.localize.byKey("access_camera_message"))
        alertDialog.setBtnPositiveText(viewModel.localize.byKey("button_setting"))
        alertDialog.setBtnNegativeText(viewModel.localize.byKey("button_cancel"))

        alertDialog.setOnClickPositive {
            openSettingRequestPermission()

        }
        alertDialog.setCancelableX(true)

        alertDialog.show(childFragmentManager, AlertBottomSheetDialog::class.simpleName)
    }

    private fun navigateToFlightDetail(data: AppScanBoardingPassPayload) {
        // The scanner is popped first, so Back from flight detail skips the scanner.
        navController.popBackStack()
        navController.navigate(
            ScanBoardingPassFragmentDirections.toFlightDetail(
                FlightDetailBundle(
                     flightId = data.aotFlightId ?: "",
                     isScanBoardingPass = true,
                    flightDetail = if (data.hashInformation == true) null else viewModel.mapScanBoardingPassToFlightDetail(
                        data
                    )
                )
            ),
            navOptions = navOption
        )
    }

    override fun onResume() {
        super.onResume()
        // Returning from the gallery picker, the crop screen or system settings resumes the
        // fragment, so scanning is re-armed here unless a gallery result is being handled.
        if (!keepScannedOnResume) {
            viewModel.isScanned = false
        }
        // The flag is cleared after one use, so only the resume right after a gallery result keeps
        // the latch set.
        keepScannedOnResume = false
    }

    override fun onPause() {
        // Turns the torch off and resets its icon whenever the fragment pauses, so the light does
        // not stay on in the background.
        toggleFlash()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ML Kit client created in setupControls; the controller itself is released
        // through its lifecycle binding.
        cameraExecutor?.shutdown()
        barcodeScanner?.close()
    }
}
