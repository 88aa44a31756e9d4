/*
 * Shows a live camera scanner for boarding-pass barcodes, with a gallery image as a fallback, and
 * sends each decoded value to the view model's scanBarcode. The route composable asks for camera
 * permission and collects the view model's events to either navigate to flight details or open a
 * dialog. It draws the scanner only once permission is granted. ScanBoardingPassScreen holds no
 * state of its own: flash state and every action arrive as parameters, so the route owns flashOn
 * and all dialog flags. A gallery pick passes through two chained launchers: GetContent returns a
 * uri, which ScanImageContract receives, and its resulting uri is decoded with ML Kit.
 */
package com.elroren.flight.screen.scan_boarding_pass

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog as SwdDialog
import com.elroren.core_ui.component.utilities.dialogAlert
import com.elroren.core_ui.component.view.SwdSystemBar
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import kotlinx.coroutines.flow.collectLatest
import java.io.IOException

import contract.ScanImageContract
import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalLocalizer
import com.elroren.core_ui.localization.LocalizedStringProvider as Localizer
import com.elroren.resource.R
import route.FlightDetailRequest
import scanner.Camera
import scanner.CameraScannerFrame
import com.elroren.shared.component.view.SwdAppTheme
import ui.SwdIconButton

/**
 * Dialog flags are remember state local to this route, so they start closed each time it enters
 * composition. Loading and error come from view model StateFlows and are handed to SwdAppTheme,
 * which renders them.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ScanBoardingPassRoute(
    viewModel: ScanBoardingPassViewModel = hiltViewModel(),
    navController: NavController
) {
    val localize = viewModel.localize
    val loading by viewModel.loadingState.collectAsState()
    val newError by viewModel.newErrorState.collectAsState()

    // Pairs whether the request-id error dialog is open with the text it shows; dismissing it
    // resets the pair to false to "".
    var isInvalidBarcodeError by remember { mutableStateOf(false to "") }
    var showCameraPermissionDialog by remember { mutableStateOf(false) }
    var showInvalidBarcodeDialog by remember { mutableStateOf(false) }
    var showFlightNotFoundDialog by remember { mutableStateOf(false) }
    var flashOn by remember { mutableStateOf(false) }

    val context = LocalContext.current
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)

    // Runs when the system permission request returns. Only a denial for which no rationale should
    // be shown opens the app's settings dialog. A denial that still allows a rationale leaves the
    // dialog closed, and so does a grant.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (!granted) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_DENIED
            ) {
                val activity = context.findActivity()
                val shouldShowRequestPermissionRationale =
                    shouldShowRequestPermissionRationale(activity!!, Manifest.permission.CAMERA)
                if (!shouldShowRequestPermissionRationale) {
                    showCameraPermissionDialog = true
                }
            }
        }
    }

    // Reads a barcode from the chosen image; shows the invalid barcode dialog when none is found
    val scanLauncher = rememberLauncherForActivityResult(
        contract = ScanImageContract(),
        onResult = { uri ->
            uri?.let {
                // A file that cannot be opened is treated like an image with no barcode;
                // return@let leaves the callback before any scan starts.
                val inputImage = try {
                    InputImage.fromFilePath(context, it)
                } catch (e: IOException) {
                    showInvalidBarcodeDialog = true
                    return@let
                }
                // Only the first detected barcode counts: for an image holding two codes, just the
                // first raw value is trimmed and sent to scanBarcode. A null raw value, an empty
                // result or a failed scan opens the invalid barcode dialog. The complete listener
                // closes the client after either outcome.
                val barcodeScanner = BarcodeScanning.getClient()
                barcodeScanner.process(inputImage)
                    .addOnSuccessListener { barcodes ->
                        val rawValue = barcodes?.firstOrNull()?.rawValue
                        if (rawValue != null) {
                            viewModel.scanBarcode(rawValue.trim())
                        } else {
                            showInvalidBarcodeDialog = true
                        }
                    }
                    .addOnFailureListener {
                        showInvalidBarcodeDialog = true
                    }
                    .addOnCompleteListener {
                        barcodeScanner.close()
                    }
            }
        }
    )

    // The picked image is not read here; its uri is forwarded to scanLauncher. A cancelled pick
    // gives a null uri and does nothing.
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri ->
            uri?.let { scanLauncher.launch(it) }
        }
    )

    // Keyed on Unit, so the collector starts once when the route enters composition and is not
    // restarted by recomposition.
    LaunchedEffect(Unit) {
        viewModel.events.collectLatest { event ->
            when (event) {
                is ScanBoardingPassViewModel.ScanEvent.ScanFlightSuccess -> {
                    // The same t() call the back handler makes runs before the navigate below.
                    navController.t()

                    val payload = event.payload

                    // A missing aotFlightId becomes an empty string rather than null.
                    val aotFlightId = payload.aotFlightId ?: ""

                    val data = FlightDetailRequest.InitialData(
                        aotFlightId = aotFlightId,
                        isFromScannedBoardingPass = true,
                        flightDetailData = if (payload.hashInformation == true) {
                            FlightDetailRequest.InitialData.FlightDetailData()
                        } else {
                            // Arguments are positional, so their order must match
                            // FlightDetailData's constructor; nulls fill the slots the payload has
                            // no value for. Reordering either side would silently put values in
                            // the wrong fields.
                            FlightDetailRequest.InitialData.FlightDetailData(
                                payload.aircraftCapacity, payload.aircraftIata, payload.aircraftIcao,
                                payload.aircraftName, payload.airlabFlightId, payload.airlineIata, payload.airlineIcao,
                                payload.airlineLogo, payload.airlineLogo11, payload.airlineName, payload.aotFlightActive,
                                payload.aotFlightId, payload.arrDate, payload.arrTime, null, null, null, null, null, null, null,
                                null, null, payload.arrivalFlightActive, payload.arrivalTerminal, null, payload.depDate,
                                payload.depTime, payload.departureFlightActive, null, payload.departureTerminal, null, null,
                                payload.destinationAirportIata, payload.destinationAirportIcao, payload.destinationAirportName,
                                null, payload.entrance, payload.number, payload.isActive, payload.isAdded, null, null,
                                payload.originAirportIata, payload.originAirportIcao, payload.originAirportName, null, null,
                                null, payload.statusRemark, payload.statusRemarkColor
                            )
                        }
                    )

                    navController.navigate(data)

                }

                is ScanBoardingPassViewModel.ScanEvent.FlightNotFound -> {
                    // Stays open until the flight-not-found dialog below clears it and calls
                    // resetFlightNotFound.
                    showFlightNotFoundDialog = true
                }

                is ScanBoardingPassViewModel.ScanEvent.ErrorDefault -> {
                    // The event's requestId becomes the text of the dialogAlert drawn at the end
                    // of the route.
                    isInvalidBarcodeError = true to event.requestId
                }
            }
        }
    }

    // Keyed on the remembered permission state object, so this runs once on entry. When the
    // permission is missing but a rationale should be shown, the app dialog opens instead of the
    // system request. In every other case the launcher runs, even when permission is already
    // granted, and its callback ignores a granted result.
    LaunchedEffect(cameraPermissionState) {
        val cameraPermissionStatus = cameraPermissionState.status
        if (!cameraPermissionStatus.isGranted && cameraPermissionStatus.shouldShowRationale) {
            showCameraPermissionDialog = true
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun onBack() {
        navController.t()
    }

    BackHandler { onBack() }

    SwdAppTheme(
        localize = localize,
        loading = loading,
        newErrorState = newError,
        onErrorDismiss = { viewModel.resetErrorState() },
        onSystemBar = SwdSystemBar.TRANSPARENT
    ) { padding ->
        if (cameraPermissionState.status.isGranted) {
            // Closes a permission dialog left open from an earlier denial once the permission
            // becomes granted.
            showCameraPermissionDialog = false
            ScanBoardingPassScreen(
                contentPadding = padding,
                flashOnState = flashOn,
                onFlashOnChange = { flashValue -> flashOn = flashValue },
                onBarcodeScanned = { barcode ->
                    viewModel.scanBarcode(barcode)
                },
                onBack = { navController.t() },
                onGallery = { galleryLauncher.launch("image/*") }
            )
        } else {
            // While permission is missing, only a dark full-screen background is drawn and no
            // camera is composed.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFF0E1013))
            )
        }

        // Both buttons close the dialog and reset the view model's error state, so a later failure
        // can raise it again.
        if (showInvalidBarcodeDialog) {
            val title = localize("invalid_barcode")
            val ok = localize("button_ok")
            SwdDialog(
                title = title,
                ok = ok,
                allowDismiss = true,
                onOk = {
                    showInvalidBarcodeDialog = false
                    viewModel.resetErrorState()
                },
                onDismiss = {
                    showInvalidBarcodeDialog = false
                    viewModel.resetErrorState()
                }
            )
        }

        // OK and dismiss both clear the local flag and tell the view model, via
        // resetFlightNotFound, that the not-found case was handled.
        if (showFlightNotFoundDialog) {
            val title = localize("flight_not_found")
            val ok = localize("button_ok")
            val allowDismiss = true
            SwdDialog(
                title = title,
                ok = ok,
                allowDismiss = allowDismiss,
                onOk = {
                    showFlightNotFoundDialog = false
                    viewModel.resetFlightNotFound()
                },
                onDismiss = {
                    showFlightNotFoundDialog = false
                    viewModel.resetFlightNotFound()
                }
            )
        }

        // OK calls goToAppSetting without closing the dialog; only dismiss clears the flag, or the
        // grant check above clears it once permission is present.
        if (showCameraPermissionDialog) {
            val title = localize("access_camera")
            val message = localize("access_camera_message")
            val ok = localize("button_setting")
            val cancel = localize("button_cancel")
            SwdDialog(
                title = title,
                message = message,
                ok = ok,
                cancel = cancel,
                allowDismiss = true,
                onOk = {
                    context.goToAppSetting()
                },
                onDismiss = {
                    showCameraPermissionDialog = false
                }
            )
        }
        // Shows the requestId taken from an ErrorDefault event, then resets the pair on dismiss.
        if (isInvalidBarcodeError.first) {
            dialogAlert(
                localize = viewModel.localize,
                dialogText = isInvalidBarcodeError.second,
                onDismiss = {
                    isInvalidBarcodeError = false to ""
                }
            )
        }
    }
}

/**
 * Lays out the scanner: the camera inside its frame fills the screen, a back button sits on top of
 * it, and the hint text and controls are anchored at the bottom. Every parameter has a default, so
 * the screen composes even with no callbacks supplied.
 */
@Composable
fun ScanBoardingPassScreen(
    contentPadding: PaddingValues = PaddingValues(),
    localizer: Localizer = LocalLocalizer.current,
    flashOnState: Boolean = false,
    onFlashOnChange: (Boolean) -> Unit = {},
    onBarcodeScanned: (String) -> Unit = {},
    onBack: () -> Unit = {},
    onGallery: () -> Unit = {}
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // zIndex 1 keeps the back button above the camera frame that is composed after it. The top
        // content padding keeps the button clear of the transparent system bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = contentPadding.calculateTopPadding())
                .zIndex(1f)
        ) {
            SwdIconButton(
                iconRes = R.drawable.ic_back,
                contentDescription = "",
                tint = Color(0xFFFFFFFF),
                backgroundColor = Color.Transparent,
                onClick = onBack
            )
        }

        CameraScannerFrame(Modifier, localizer) {
            // permissionEnabled is fixed to true because the route composes this screen only when
            // camera permission is granted.
            Camera(
                permissionEnabled = true,
                flashOnState = flashOnState,
                onBarcodeScanned = onBarcodeScanned
            )
        }

        // The bottom gap is 42dp plus the system inset; for example, a 24dp inset gives 66dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 42.dp + contentPadding.calculateBottomPadding()
                )
                .align(Alignment.BottomCenter)
        ) {

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = localizer("barcode_boarding"),
                textAlign = TextAlign.Center,
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                    fontWeight = FontWeight.W400,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                ).copy(color = Color(0xFFFFFFFF))
            )

            Row(
                modifier = Modifier
                    .padding(start = 32.dp, top = 8.dp, end = 32.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Sends the negation of the current flag. Because the caller owns flashOnState,
                // the icon changes only after the caller writes the new value back.
                IconButton(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Color(0xFF8E8886)),
                    onClick = { onFlashOnChange(!flashOnState) },
                    content = {
                        Icon(
                            painter = painterResource(
                                id = if (flashOnState)
                                    R.drawable.ic_flash_on
                                else
                                    R.drawable.ic_flash_off
                            ),
                            contentDescription = "Flashlight",
                            tint = Color(0xFFFFFFFF),
                        )
                    }
                )

                // Turns the flash off before opening the gallery, so it does not stay lit while
                // another screen is in front.
                IconButton(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Color(0xFF8E8886)),
                    onClick = {
                        onFlashOnChange(false)
                        onGallery()
                    },
                    content = {
                        Icon(
                            modifier = Modifier
                                .fillMaxSize(),
                            painter = painterResource(id = R.drawable.ic_file_gallery),
                            contentDescription = null,
                            tint = Color(0xFFFFFFFF)
                        )
                    }
                )
            }
        }
    }
}
