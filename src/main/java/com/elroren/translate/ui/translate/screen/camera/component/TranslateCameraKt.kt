/*
 * Shows a full-screen CameraX preview with tap-to-focus, optional pinch zoom and a capture button,
 * and passes each captured frame to the caller. The camera provider loads asynchronously, and the
 * camera is rebound through one shared closure when the provider arrives, on every resume, on a
 * lens change and when the preview view is created. That closure and the gesture handlers share
 * the zoom state: the rebind sets the zoom bounds and the gestures clamp against them. A capture
 * sets a busy flag and briefly darkens the preview, and the capture callback clears the flag.
 */
package com.elroren.translate.ui.translate.screen.camera.component

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.painterResource
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.ranges.coerceIn
import extensions.debouncedClickable
import com.elroren.resource.R

@Composable
fun TranslateCamera(
    enableZoom: Boolean = true,
    onImageCaptured: (ImageProxy) -> Unit = {}
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A change to this value resets the zoom and triggers a rebind through the LaunchedEffect
    // keyed on it.
    val cameraLensState = remember { mutableIntStateOf(CameraSelector.LENS_FACING_BACK) }
    val imageCapture =
        remember {
            ImageCapture.Builder().build()
        }
    val preview = remember { Preview.Builder().build() }
    // Stays null until the provider future completes, so rebinds made before then bind nothing.
    val cameraProviderState = remember { mutableStateOf<ProcessCameraProvider?>(null) }
    val cameraState = remember { mutableStateOf<CameraControl?>(null) }
    val darkTint = remember { mutableStateOf(false) }
    val captureInProgress = remember { mutableStateOf(false) }

    val minZoomState = remember { mutableFloatStateOf(1f) }
    val maxZoomState = remember { mutableFloatStateOf(1f) }
    val currentZoomRatioState = remember { mutableFloatStateOf(1f) }
    // Serves as the base for pinch zoom, because each gesture event gives only an incremental
    // factor: from 2.0, a factor of 1.1 gives 2.2 before clamping.
    val lastScaleState = remember { mutableFloatStateOf(1f) }

    // bindCamera unbinds everything first, so repeated calls replace the bound use cases rather
    // than adding to them.
    val rebindCamera: () -> Unit = {
        val cameraProvider = cameraProviderState.value
        val camera = cameraProvider?.let {
            bindCamera(
                context = context, cameraProvider = it, lensFacing = cameraLensState.intValue, preview = preview, imageCapture = imageCapture
            )
        }
        cameraState.value = camera?.cameraControl
        cameraState.value?.setZoomRatio(lastScaleState.floatValue)
        camera?.cameraInfo?.zoomState?.value?.apply {
            currentZoomRatioState.floatValue = zoomRatio
            minZoomState.floatValue = minZoomRatio
            maxZoomState.floatValue = maxZoomRatio
        } ?: run {
            currentZoomRatioState.floatValue = 1f
            minZoomState.floatValue = 1f
            maxZoomState.floatValue = 1f
        }
    }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        rebindCamera()
    }

    // Runs once per composition entry; await suspends until CameraX has the process-wide provider
    // ready.
    LaunchedEffect(Unit) {
        val cameraProvider = ProcessCameraProvider.getInstance(context).await()
        cameraProviderState.value = cameraProvider
        rebindCamera()
    }

    // Also runs on first composition, when the provider is usually still null and the rebind binds
    // nothing.
    LaunchedEffect(cameraLensState.intValue) {
        currentZoomRatioState.floatValue = 1f
        lastScaleState.floatValue = 1f
        rebindCamera()
    }

    // Hide the capture overlay again shortly after it was shown
    LaunchedEffect(darkTint.value) {
        if (darkTint.value) {
            // The job is launched in the composition scope so that the key change caused by the
            // reset does not cancel it; the 200 ms fade-out then animates the overlay away.
            scope.launch {
                delay(20)
                darkTint.value = false
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize().pointerInput(Unit) {
            detectTapGestures { point ->
                if (cameraState.value == null) return@detectTapGestures
                // Tap positions are normalised against the gesture area in pixels, so a tap at
                // (540, 960) on a 1080 by 1920 area meters the centre.
                val factory = SurfaceOrientedMeteringPointFactory(size.width.toFloat(), size.height.toFloat())
                val factoryPoint = factory.createPoint(point.x, point.y)
                // Requests autofocus only, and the camera drops the focus point after five
                // seconds.
                val action = FocusMeteringAction.Builder(factoryPoint).addPoint(factoryPoint, FocusMeteringAction.FLAG_AF).setAutoCancelDuration(5, TimeUnit.SECONDS).build()
                cameraState.value?.startFocusAndMetering(action)
            }
        }.pointerInput(Unit) {
            // The pointerInput key is Unit, so enableZoom is read only when this block first
            // starts.
            if (enableZoom) {
                detectTransformGestures { _, _, zoom, _ ->
                    val newZoom = (lastScaleState.floatValue * zoom).coerceIn(minZoomState.floatValue, maxZoomState.floatValue)
                    // Clamping often leaves the value unchanged at the limits, and no camera call
                    // is made then.
                    if (newZoom != currentZoomRatioState.floatValue) {
                        cameraState.value?.setZoomRatio(newZoom)
                        currentZoomRatioState.floatValue = newZoom
                        lastScaleState.floatValue = newZoom
                    }
                }
            }
        }
    ) {

        // The factory runs once, attaching the preview surface and binding the camera.
        AndroidView(
            factory = { ctx -> createPreviewView(preview, rebindCamera, ctx) }, modifier = Modifier.fillMaxSize()
        )

        AnimatedVisibility(
            visible = darkTint.value,
            enter = fadeIn(tween(200)),
            exit = fadeOut(tween(200)),
            modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f))
        ) {}

        Image(
            painter = painterResource(R.drawable.icon_translate_capture_photo),
            contentDescription = "",
            modifier = Modifier.padding(bottom = 24.dp).size(80.dp).align(Alignment.BottomCenter).clip(CircleShape).debouncedClickable {
                // Blocks overlapping captures; the completion callback clears the flag on both
                // success and error.
                if (captureInProgress.value) return@debouncedClickable
                captureInProgress.value = true
                darkTint.value = true

                // A failed capture only clears the busy flag.
                captureImage(context, imageCapture) { image, error ->
                    captureInProgress.value = false
                    if (image != null) {
                        currentZoomRatioState.floatValue = 1f
                        lastScaleState.floatValue = 1f
                        // The callback receives the ImageProxy, and it is not closed here, so the
                        // receiver must close it.
                        onImageCaptured(image)
                    }
                }
            })
    }
}

/**
 * The callback runs on the main executor, so callers may write Compose state from it; exactly one
 * of the image and the exception is non-null.
 */
private fun captureImage(
    context: Context,
    imageCapture: ImageCapture,
    onCompleted: (ImageProxy?, Throwable?) -> Unit
) {
    imageCapture.takePicture(ContextCompat.getMainExecutor(context), object : ImageCapture.OnImageCapturedCallback() {
        override fun onCaptureSuccess(image: ImageProxy) {
            super.onCaptureSuccess(image)
            onCompleted(image, null)
        }

        override fun onError(exception: ImageCaptureException) {
            super.onError(exception)
            onCompleted(null, exception)
        }
    })
}

/**
 * The context must be a LifecycleOwner, because the cast throws otherwise. The bound use cases
 * then follow that owner's lifecycle.
 */
private fun bindCamera(
    context: Context,
    cameraProvider: ProcessCameraProvider,
    lensFacing: Int,
    preview: Preview,
    imageCapture: ImageCapture
): Camera {

    // bindToLifecycle throws if no camera on the device has the requested lens facing.
    val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
    cameraProvider.unbindAll()

    return cameraProvider.bindToLifecycle(
        context as LifecycleOwner, cameraSelector, preview, imageCapture
    )
}

/**
 * The surface provider is set before binding, so the bound preview has a surface to render into.
 */
private fun createPreviewView(
    preview: Preview, bindCamera: () -> Unit, context: Context
): PreviewView {
    val previewView = PreviewView(context)
    preview.setSurfaceProvider(previewView.surfaceProvider)
    bindCamera()
    return previewView
}
