/*
 * Runs the camera-translate flow as a Compose screen: ask for camera permission, show a CameraX
 * preview, capture a frame, send it to a crop activity, then OCR the cropped bitmap and navigate
 * to the result screen. Once the permission is granted, the languages are fetched and
 * CameraPreviewScreen is shown. Each capture is rotated and written to a cache file whose Uri is
 * kept in imageUri. The crop result handler deletes that file, converts the cropped Uri to a
 * bitmap and hands it to fetchOcrByBitmap. Local boolean flags decide which bottom sheet is
 * visible, and the view model's errorApi state picks the error dialog.
 */
package com.elroren.translate.ui.translate.screen.camera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.elroren.common.extension.checkPermissionDeniedPermanently
import com.elroren.common.extension.getActivity
import com.elroren.common.extension.or
import com.elroren.common.extension.bitmapGetCacheUri
import com.elroren.common.extension.deleteExternalCacheFile
import com.elroren.common.extension.rotate
import com.elroren.common.extension.toBitmap
import com.elroren.resource.R
import com.elroren.shared.component.dialog.ShowBottomSheetSelectLanguage
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.theme.AppColor
import com.elroren.translate.ui.translate.CameraTranslateActivityViewModel
import com.elroren.translate.ui.translate.component.ToolBar
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Takes the language, loading and error state from viewModel and writes the OCR text into
 * shareViewModel so it is set before navigating to the result screen.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun TranslateCameraScreen(
    navController: NavController,
    viewModel: TranslateCameraViewModel,
    shareViewModel: CameraTranslateActivityViewModel,
) {
    val context = LocalContext.current
    val originLang by viewModel.originLang.observeAsState()
    val originTarget by viewModel.destinationLang.observeAsState()
    // Each flag shows one bottom sheet while true, and that sheet's dismiss or cancel callback
    // sets it back to false.
    var isShowBottomSheetSelectOriginLanguage by remember { mutableStateOf(false) }
    var isShowBottomSheetSelectTargetLanguage by remember { mutableStateOf(false) }
    var isShowBottomSheetGotoSetting by remember { mutableStateOf(false) }
    // Keeps the cache Uri of the latest capture so the crop result handler can delete that
    // temporary file afterwards.
    var imageUri by remember { mutableStateOf<Uri?>(null) }
    val cameraPermissionState: PermissionState =
        rememberPermissionState(permission = Manifest.permission.CAMERA)
    // Handles the system permission result: a grant hides the settings sheet, a permanent denial
    // shows it, and any other denial closes the activity.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        if (isGranted) {
            isShowBottomSheetGotoSetting = false
        } else {
            // Check if the permission is denied permanently
            if (context.getActivity()?.checkPermissionDeniedPermanently(Manifest.permission.CAMERA) == true) {
                // After a permanent denial the system request dialog will not appear again, so the
                // app settings page is the only way left to grant access.
                isShowBottomSheetGotoSetting = true
            } else {
                isShowBottomSheetGotoSetting = false
                context.getActivity()?.finish()
            }
        }
    }

    // Handles the crop result; the temporary capture file is deleted first, whether the crop
    // succeeded or was cancelled.
    val cropImageLauncher =
        rememberLauncherForActivityResult(
            contract = (CropImageContract())
        ) { result ->
            imageUri?.deleteExternalCacheFile(context)
            // A cancelled or failed crop does nothing more, so the camera preview stays up and the
            // user can capture again.
            if (result.isSuccessful) {
                result.uriContent?.toBitmap(context = context)?.let { bitmap ->
                    viewModel.fetchOcrByBitmap(bitmap) { result ->
                        shareViewModel.ocrString.set(result)
                        viewModel.navigateToResultScreen(
                            navController,
                            viewModel.originLang.value?.key ?: "",
                            viewModel.destinationLang.value?.key ?: ""
                        )
                    }
                }
            }
        }

    // Languages are loaded only after camera access is granted, however it was granted.
    LaunchedEffect(cameraPermissionState.status.isGranted) {
        if (cameraPermissionState.status.isGranted) {
            viewModel.fetchLanguage()
        }
    }
    // Keyed on the remembered permission state object, so it runs when the screen enters
    // composition. If a rationale is due, the settings sheet is shown; otherwise the request is
    // launched. When access is already granted, that request reports true at once.
    LaunchedEffect(cameraPermissionState) {
        if (!cameraPermissionState.status.isGranted && cameraPermissionState.status.shouldShowRationale) {
            isShowBottomSheetGotoSetting = true
        } else {
            launcher.launch(Manifest.permission.CAMERA)
        }
    }
    SwdAppTheme(
        loading = viewModel.loadingState.collectAsState().value,
        localize = viewModel.localize,
        error = viewModel.newErrorState.collectAsState().value,
        onDismissError = {
            viewModel.newErrorState.value = null
        }
    ) {
        ToolBar(
            modifier = Modifier.fillMaxWidth(),
            originLang?.name.or("-"),
            originTarget?.name.or("-"),
            onBackPressed = {
                context.getActivity()?.finish()
            },
            onClickSource = {
                isShowBottomSheetSelectOriginLanguage = true
            },
            onClickTarget = {
                isShowBottomSheetSelectTargetLanguage = true
            },
            onSwapClick = {
                viewModel.switchLanguage()
            }
        )
        // This state write happens during composition, so the settings sheet closes as soon as the
        // permission status reads as granted, for example after the user returns from the settings
        // page.
        if (cameraPermissionState.status.isGranted) {
            isShowBottomSheetGotoSetting = false
            // The bitmap is rotated by the frame's rotationDegrees so the cropper receives it
            // upright, then saved as "translate_temp_file" in the cache and opened with default
            // crop options. All of this runs inside the callback because the ImageProxy is closed
            // right after the callback returns.
            CameraPreviewScreen(onImageCaptureSuccess = { image ->
                imageUri = image.toBitmap().rotate(image.imageInfo.rotationDegrees)
                    .bitmapGetCacheUri(context, "translate_temp_file")
                cropImageLauncher.launch(
                    CropImageContractOptions(
                        uri = imageUri,
                        cropImageOptions =  CropImageOptions()
                    )
                )
            })
        } else {
            // Black placeholder where the preview would be while access is not granted.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(AppColor.black))
        }

        // Both error dialogs share the same buttons: "try again" only clears errorApi, which hides
        // the dialog, while "cancel" clears it and closes the activity.
        when (viewModel.errorApi.collectAsState().value) {
            TranslateCameraViewModel.ErrorState.LoadError -> {
                ShowBottomSheetAlertDialog(
                    title = viewModel.localize.byKey("error_dialog_default_title"),
                    description = viewModel.localize.byKey(
                        "error_dialog_default_description"
                    ),
                    positiveButton = viewModel.localize.byKey("button_try_again"),
                    negativeButton = viewModel.localize.byKey("button_cancel"),
                    onPositiveClick = {
                        viewModel.errorApi.value = null
                    },
                    onNegativeClick = {
                        viewModel.errorApi.value = null
                        context.getActivity()?.finish()
                    }
                )
            }
            // The OCR-not-found dialog has no title, only a description.
            TranslateCameraViewModel.ErrorState.OcrNotFound -> {
                ShowBottomSheetAlertDialog(
                    title = null,
                    description = viewModel.localize.byKey(
                        "error_dialog_translate_ocr_description"
                    ),
                    positiveButton = viewModel.localize.byKey("button_try_again"),
                    negativeButton = viewModel.localize.byKey("button_cancel"),
                    onPositiveClick = {
                        viewModel.errorApi.value = null
                    },
                    onNegativeClick = {
                        viewModel.errorApi.value = null
                        context.getActivity()?.finish()
                    }
                )
            }
            null -> { /* do nothing */ }
        }
        // The payload is the entry in the loaded list whose key matches the current origin
        // language; it is null when the list has not loaded or nothing matches.
        if (isShowBottomSheetSelectOriginLanguage) {
            ShowBottomSheetSelectLanguage(
                localize = viewModel.localize,
                list = viewModel.languageList.value ?: arrayListOf(),
                payload = viewModel.languageList.value?.firstOrNull {
                    it.key == originLang?.key
                },
                onSelected = viewModel::setOriginLng,
                onDismiss = {
                    isShowBottomSheetSelectOriginLanguage = false
                }
            )
        }
        // Same as the origin sheet, but it preselects and sets the destination language.
        if (isShowBottomSheetSelectTargetLanguage) {
            ShowBottomSheetSelectLanguage(
                localize = viewModel.localize,
                list = viewModel.languageList.value ?: arrayListOf(),
                payload = viewModel.languageList.value?.firstOrNull {
                    it.key == originTarget?.key
                },
                onSelected = viewModel::setDestinationLng,
                onDismiss = {
                    isShowBottomSheetSelectTargetLanguage = false
                }
            )
        }
        // Pressing the settings button opens the app details page and leaves this sheet open; it
        // is only hidden by a grant, seen through the reset above the camera preview, or by
        // cancel, which closes the activity.
        if (isShowBottomSheetGotoSetting) {
            ShowBottomSheetAlertDialog(
                title = viewModel.localize.byKey("access_camera"),
                description = viewModel.localize.byKey(
                    "access_camera_message"
                ),
                positiveButton = viewModel.localize.byKey("button_setting"),
                negativeButton = viewModel.localize.byKey("button_cancel"),
                onPositiveClick = {
                    goToSetting(context)
                },
                onNegativeClick = {
                    isShowBottomSheetGotoSetting = false
                    context.getActivity()?.finish()
                }
            )
        }
    }
}

/**
 * Opens this app's page in the system settings, where the user can grant camera access by hand.
 */
private fun goToSetting(context: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // A "package" scheme Uri carrying the package name, as ACTION_APPLICATION_DETAILS_SETTINGS
        // expects.
        val uri = Uri.fromParts("package", context.getActivity()?.packageName, null)
        data = uri
    }
    // If the context does not resolve to an activity, nothing is started.
    context.getActivity()?.startActivity(intent)
}

/**
 * Binds a preview and an image-capture use case to the current lifecycle owner and shows a round
 * capture button over the preview.
 */
@Composable
fun CameraPreviewScreen(
    onImageCaptureSuccess: (ImageProxy) -> Unit,
) {
    // Nothing here changes lensFacing, so the binding effect below runs once each time this
    // composable enters composition.
    val lensFacing = remember { mutableStateOf(CameraSelector.LENS_FACING_BACK) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val preview = remember { mutableStateOf(Preview.Builder().build()) }
    val previewView = remember { PreviewView(context) }
    val imageCapture: MutableState<ImageCapture> =
        remember { mutableStateOf(ImageCapture.Builder().build()) }
    // The selector is built once from the lens value at first composition.
    val cameraxSelector: MutableState<CameraSelector> = remember {
        mutableStateOf(
            CameraSelector.Builder().requireLensFacing(lensFacing.value).build()
        )
    }
    // Stops overlapping captures: taps are ignored while a takePicture call is still in progress.
    var isProcess by remember { mutableStateOf(false) }
    LaunchedEffect(lensFacing.value) {
        val cameraProvider = context.getCameraProvider()
        // The camera provider is a process-wide instance, so every use case bound to it is
        // released before this screen's preview and capture are bound.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraxSelector.value,
            preview.value,
            imageCapture.value
        )
        // The PreviewView's surface is attached after binding, so preview frames are drawn into
        // the view.
        preview.value.setSurfaceProvider(previewView.surfaceProvider)
    }

    Box(contentAlignment = Alignment.TopStart) {
        // The factory returns the remembered PreviewView, which keeps the same instance that
        // received the surface provider.
        AndroidView({ previewView }, modifier = Modifier.fillMaxSize())
        Image(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .size(80.dp)
                .align(Alignment.BottomCenter)
                .clip(CircleShape)
                .onClickable {
                    if (!isProcess) {
                        isProcess = true
                        // The main-thread executor runs the callbacks on the UI thread, where the
                        // Compose state writes and the crop launch in the caller take place.
                        imageCapture.value.takePicture(ContextCompat.getMainExecutor(context), object :
                            ImageCapture.OnImageCapturedCallback() {
                            override fun onCaptureSuccess(image: ImageProxy) {
                                super.onCaptureSuccess(image)
                                onImageCaptureSuccess.invoke(image)
                                // The frame is released only after the caller's callback returns,
                                // so the caller must finish with the proxy synchronously.
                                image.close()
                                isProcess = false
                            }

                            override fun onError(exception: ImageCaptureException) {
                                super.onError(exception)
                                // A failed capture only enables the button again; no message is
                                // shown.
                                isProcess = false
                            }
                        })
                    }
                },
            painter = painterResource(R.drawable.icon_translate_capture_photo),
            contentDescription = ""
        )
    }
}

/**
 * Turns the provider's ListenableFuture into a suspend call that resumes with the provider once
 * the future completes, using a listener on the main executor.
 */
private suspend fun Context.getCameraProvider(): ProcessCameraProvider = suspendCoroutine { continuation ->
    ProcessCameraProvider.getInstance(this).also { future ->
        future.addListener({
            continuation.resume(future.get())
        }, ContextCompat.getMainExecutor(this))
    }
}


/**
 * The design-time preview gets both view models from Hilt and uses a fresh NavController.
 */
@androidx.compose.ui.tooling.preview.Preview
@Composable
fun PreviewCamera() {
    val previewNavController = rememberNavController()
    TranslateCameraScreen(
        navController = previewNavController,
        viewModel = hiltViewModel(),
        shareViewModel = hiltViewModel()
    )
}
