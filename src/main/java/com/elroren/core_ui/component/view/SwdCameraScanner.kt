/*
 * Shows a full-screen camera preview and passes barcode text read by ML Kit to onScanned. On entry
 * it either defers to onPermissionGranted when a rationale is due or launches the system camera
 * request, whose result picks one of three callbacks. A DisposableEffect keyed on isScanning and
 * isTorchOn binds the remembered preview and a new analysis use case to the lifecycle owner, then
 * sets the torch; each key change or exit first runs its cleanup. lensFacing is not a key, so a
 * new value applies only at the next rebind.
 */
package com.elroren.core_ui.component.view

import android.Manifest
import android.app.Activity
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.l_2
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import f1.a0_2

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SwdCameraScanner(
    isScanning: Boolean = true,
    isTorchOn: Boolean = false,
    lensFacing: Int = 0,
    onCameraVisible: () -> Unit = {},
    onPermissionGranted: () -> Unit = {},
    onPermissionDenied: () -> Unit = {},
    onScanned: (String) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    val cameraProviderFuture = remember { androidx.camera.lifecycle.b_2.a_2.a(context) }
    val previewView = remember { PreviewView(context) }
    // Built once around previewView's surfaceProvider, so every rebind below passes the same
    // preview use case.
    val preview = remember { mutableStateOf(l_2.a_2().f().also { it.F(previewView.surfaceProvider) }) }

    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // Granted goes to onCameraVisible; refused with a rationale now due goes to
    // onPermissionGranted; otherwise, including when context is not an Activity, to
    // onPermissionDenied.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            onCameraVisible()
        } else if ((context as? Activity)?.let {
                ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.CAMERA)
            } == true
        ) {
            onPermissionGranted()
        } else {
            onPermissionDenied()
        }
    }

    // Lets the caller explain the permission first when a rationale is due, otherwise asks for it
    LaunchedEffect(cameraPermissionState) {
        // Keyed on the remembered state object, so this runs once per entry; an already granted
        // permission still launches the request, which then reports onCameraVisible.
        if (!cameraPermissionState.status.isGranted && cameraPermissionState.status.shouldShowRationale) {
            onPermissionGranted()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    // Binds the camera use cases again whenever scanning or the torch changes
    DisposableEffect(isScanning, isTorchOn) {
        val cameraProvider = cameraProviderFuture.get()
        val barcodeScanner = BarcodeScanning.getClient()

        if (isScanning) {
            val executor = ContextCompat.getMainExecutor(context)

            // Frames arriving while one is still being analysed are dropped, keeping only the
            // newest.
            val imageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also {
                    it.setAnalyzer(executor) { imageProxy ->
                        val mediaImage = imageProxy.image
                        // A frame must be closed before ImageAnalysis delivers the next, so empty
                        // frames are released here.
                        if (mediaImage == null) {
                            imageProxy.close()
                            return@setAnalyzer
                        }
                        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
                        // Passes the first non-null rawValue, e.g. [null, "ABC"] gives "ABC"; the
                        // frame is closed on success or failure, and every frame still showing a
                        // code calls onScanned again.
                        barcodeScanner.process(image)
                            .addOnSuccessListener { barcodes ->
                                barcodes.firstNotNullOfOrNull { barcode -> barcode.rawValue }?.let(onScanned)
                            }
                            .addOnCompleteListener { imageProxy.close() }
                    }
                }

            // The default 0 matches CameraSelector.LENS_FACING_FRONT.
            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build()

            // A failed bind is only logged: the preview stays empty and the torch is left unset.
            try {
                val camera = cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview.value,
                    imageAnalysis
                )

                camera.cameraControl.enableTorch(isTorchOn)

            } catch (exc: Exception) {
                Log.e("SwdCameraScanner", "Use case binding failed", exc)
            }
        }

        val disposer = CameraProviderDisposer(cameraProvider)
        onDispose {
            disposer.dispose()
            barcodeScanner.close()
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(a0_2.b)) {
        // onCameraVisible runs during composition, so it fires on every recomposition while
        // permission is granted.
        if (cameraPermissionState.status.isGranted) {
            onCameraVisible()
            AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
        }
    }

}
