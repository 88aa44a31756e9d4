/*
 * Shows a flight as shareable images and lets the user save or share the one on screen.
 * FlightShareRoute copies the navigation args into the view model's UI state, starts loading, and
 * handles one-off events. It keeps two pager states on the same page and holds the flags for the
 * toast, the permission handler and the dialogs. FlightShareScreen only draws from the UI state
 * and raises callbacks. The image pager passes each view through onImageSelected, and the route
 * stores it by page index so that download and share act on the view at the center-snap pager's
 * current page.
 */
package com.elroren.flight.screen.flight_share

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog as SwdDialog
import com.elroren.core_ui.component.utilities.SwdErrorDialog
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.core_ui.component.view.SwdToast
import com.elroren.core_ui.permission.ExternalStoragePermissionHandler
import com.elroren.flight.R
import com.elroren.flight.screen.flight_share.component.FlightShareCenterSnapPager
import com.elroren.flight.screen.flight_share.component.FlightShareImagePager
import com.elroren.flight.screen.flight_share.component.FlightShareImageView
import com.elroren.flight.screen.flight_share.component.FlightShareModel
import com.elroren.shared.component.view.SwdAppTheme
import design.SwdPrimaryButton
import design.SwdTopBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider
import navigation.FlightDetailRequest

/**
 * Owns all transient UI flags, both pager states and the index-to-view map, and turns the
 * stateless screen's callbacks into view model calls, intents and dialogs.
 */
@Composable
fun FlightShareRoute(
    viewModel: FlightShareViewModel = hiltViewModel<FlightShareViewModel>(),
    navController: NavController,
    bundle: FlightDetailRequest.Args
) {
    // Image handed to the share sheet; its read grant is revoked once the sheet returns
    var shareUri: Uri? by remember { mutableStateOf(null) }
    val context = LocalContext.current
    // Read with .value on every recomposition, so the pager page-count lambdas below always see
    // the latest images list.
    val state = viewModel.uiState.collectAsState().value

    var showErrorDialog by remember { mutableStateOf(false) }
    var showStorageDialog by remember { mutableStateOf(false) }
    var showSaveToast by remember { mutableStateOf(false) }
    // Pairs the dialog's visibility with its text, and is reset to (false, "") when the dialog is
    // dismissed.
    var eventMessage by remember { mutableStateOf(Pair(false, "")) }
    // The permission handler is composed only while this is true, so setting it starts the
    // request, and both handler callbacks clear it again.
    var showPermissionHandler by remember { mutableStateOf(false) }

    // Both pagers count pages from the same images list, so their indexes line up; for example,
    // three images give pages 0 to 2 in each.
    val systemPagerState = rememberPagerState(pageCount = { state.model.images.size })
    val centerSnapPagerState = rememberPagerState(pageCount = { state.model.images.size })
    // Filled through onImageSelected; a later report for the same index replaces the earlier view,
    // and an index with no entry looks up as null.
    val views = remember { mutableMapOf<Int, FlightShareImageView>() }

    val shareLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // The activity result itself is ignored; once the chooser returns, the read grant on the
        // last shared URI is removed.
        shareUri?.let { context.revokeUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION) }
    }

    // Sync both pagers to keep them on the same page
    LaunchedEffect(centerSnapPagerState) {
        // The page check stops the two effects from bouncing. If the center pager moves to 2, the
        // system pager is scrolled to 2, and its own flow then sees matching pages and does
        // nothing.
        snapshotFlow { centerSnapPagerState.currentPage }.distinctUntilChanged().collect { page ->
            if (centerSnapPagerState.currentPage != systemPagerState.currentPage) {
                systemPagerState.scrollToPage(page)
            }
        }
    }
    // This is the mirror of the effect above and follows user swipes on the system pager.
    LaunchedEffect(systemPagerState) {
        snapshotFlow { systemPagerState.currentPage }.distinctUntilChanged().collect { page ->
            if (centerSnapPagerState.currentPage != systemPagerState.currentPage) {
                centerSnapPagerState.scrollToPage(page)
            }
        }
    }

    // Keyed on Unit, so it runs once while the route stays composed. The state update must come
    // first, because collectLatest suspends for as long as the effect lives.
    LaunchedEffect(Unit) {
        // Only args is replaced; the copy keeps every other field of the current state and model.
        viewModel.uiState.update {
            it.copy(
                model = it.model.copy(
                    args = FlightShareModel.FlightShareModelData(
                        aircraftRegisterNumber = bundle.aircraftRegisterNumber,
                        aircraftLogo = bundle.aircraftLogo,
                        aircraft = bundle.aircraft,
                        originAirport = bundle.originAirport,
                        destinationAirport = bundle.destinationAirport,
                        scheduledCheckOutTime = bundle.scheduledCheckOutTime,
                        actualCheckOutTime = bundle.actualCheckOutTime,
                        scheduledCheckInTime = bundle.scheduledCheckInTime,
                        actualCheckInTime = bundle.actualCheckInTime,
                        originAirportIsLate = bundle.originAirportIsLate,
                        destinationAirportIsLate = bundle.destinationAirportIsLate
                    )
                )
            )
        }
        // Collect events as they are emitted
        viewModel.events.collectLatest { event ->
            when (event) {
                is FlightShareViewModel.FlightShareEvent.FlightShareEventMessage ->
                    eventMessage = Pair(true, event.message)
            }
        }
    }

    // Loading is passed bundle and context directly, so it does not depend on the args copied into
    // uiState above.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.loadFlightShare(bundle, context)
    }

    // Both flows feed SwdAppTheme, which gets a dismiss callback that clears the error in the view
    // model.
    val loadingState by viewModel.loadingState.collectAsState()
    val error by viewModel.newErrorState.collectAsState()

    SwdAppTheme(
        localize = viewModel.localize,
        backgroundColor = Color.Black,
        isLoading = loadingState,
        error = error,
        onErrorDismiss = { viewModel.clearNewErrorState() },
    ) { _ ->
        Box {
            // The route passes in its own pager states so that the sync effects above govern the
            // pagers that are drawn.
            FlightShareScreen(
                models = state,
                globalPagerState = systemPagerState,
                centerSnapPagerState = centerSnapPagerState,
                onImageSelected = { index, view -> views[index] = view },
                onBackClick = { navController.popBackStack() },
                onDownloadClick = {
                    viewModel.trackDownload(bundle, centerSnapPagerState.currentPage, context)
                    showPermissionHandler = true
                },
                onShareClick = {
                    val uri = views[centerSnapPagerState.currentPage]?.let {
                        // A page with no stored view, or a null result from createShareUri, leaves
                        // uri null and shows the error dialog.
                        viewModel.createShareUri(context, bundle, it)
                    }
                    if (uri != null) {
                        // Stored before launching so that the result callback can revoke the grant
                        // on this exact URI.
                        shareUri = uri
                        // The read-permission flag on the inner ACTION_SEND intent lets the app
                        // the user picks read the image behind the content URI.
                        shareLauncher.launch(
                            Intent.createChooser(
                                Intent(Intent.ACTION_SEND)
                                    .setType("image/*")
                                    .putExtra(Intent.EXTRA_STREAM, uri)
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                                null
                            )
                        )
                    } else {
                        showErrorDialog = true
                    }
                }
            )

            // This is raised only after saveToGallery reports success, and the toast clears its
            // own flag when dismissed.
            if (showSaveToast) {
                SwdToast(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    message = viewModel.localize.get("flight_share_toast_save_to_camera"),
                    onDismissRequest = { showSaveToast = false }
                )
            }

            if (showPermissionHandler) {
                // The first lambda is the granted path and the second is the denied path, which
                // swaps the handler for the storage settings dialog.
                ExternalStoragePermissionHandler(
                    { _ ->
                        showPermissionHandler = false
                        // A missing view counts as a failed save, just like a false return from
                        // saveToGallery.
                        val saved = views[centerSnapPagerState.currentPage]?.saveToGallery(context) ?: false
                        if (saved) {
                            showSaveToast = true
                        } else {
                            showErrorDialog = true
                        }
                    },
                    {
                        showPermissionHandler = false
                        showStorageDialog = true
                    }
                )
            }

            if (showStorageDialog) {
                // The positive button closes the dialog before opening the app settings, so it
                // does not reappear on return.
                SwdDialog(
                    title = viewModel.localize.get("access_storage"),
                    message = viewModel.localize.get("access_storage_message"),
                    positiveText = viewModel.localize.get("button_setting"),
                    negativeText = viewModel.localize.get("button_cancel"),
                    isCancelable = true,
                    onPositiveClick = {
                        showStorageDialog = false
                        viewModel.openAppSettings(context)
                    },
                    onNegativeClick = { showStorageDialog = false }
                )
            }

            if (showErrorDialog) {
                // The generic error dialog is shown with an empty message, for failed saves and
                // failed share URIs.
                SwdErrorDialog(viewModel.localize, "") { showErrorDialog = false }
            }

            // Dismissing an event dialog also pops the back stack, so any event message ends this
            // screen.
            if (eventMessage.first) {
                SwdErrorDialog(viewModel.localize, eventMessage.second) {
                    eventMessage = Pair(false, "")
                    navController.popBackStack()
                }
            }
        }
    }
}

/**
 * Stateless: it draws from the given UI state and pager states and reports clicks upward; the
 * default pager states have zero pages.
 */
@Composable
fun FlightShareScreen(
    strings: LocalizedStringProvider = LocalLocalizedStringProvider.current,
    models: FlightShareViewModel.FlightShareUiState,
    globalPagerState: PagerState = rememberPagerState { 0 },
    centerSnapPagerState: PagerState = rememberPagerState { 0 },
    onImageSelected: (index: Int, view: FlightShareImageView) -> Unit = { _, _ -> },
    onBackClick: () -> Unit = {},
    onDownloadClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
) {

    Column(modifier = Modifier.fillMaxSize()) {
        SwdTopBar(
            Modifier,
            R.drawable.ic_back,
            if (models.state is FlightShareViewModel.FlightShareLoadState.LoadedState) R.drawable.ic_download else null,
            "",
            Color(0xFFFFFFFF),
            Color.Black,
            onDownloadClick,
            onBackClick
        )
        // While loading, a black box fills the space below the top bar.
        when (models.state) {
            FlightShareViewModel.FlightShareLoadState.LoadingState -> {
                Box(modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape))
            }
            FlightShareViewModel.FlightShareLoadState.LoadedState -> {
                // globalPagerState drives this outer pager and centerSnapPagerState drives the
                // image pager inside it. weight(1f) lets the pager take the remaining height and
                // leave room for the share button.
                FlightShareCenterSnapPager(
                    Modifier.fillMaxSize().weight(1f),
                    models.model.images,
                    globalPagerState,
                    60.dp
                ) {
                    FlightShareImagePager(
                        Modifier,
                        models.model,
                        centerSnapPagerState,
                        { index, view -> onImageSelected(index, view) }
                    )
                }
                // Share uses whatever view is stored for the center-snap pager's current page at
                // the moment of the click.
                SwdPrimaryButton(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    style = SwdButtonStyle.PRIMARY,
                    text = strings.get("flight_share_button_share"),
                    onClick = onShareClick
                )
            }
        }
    }
}
