/*
 * Shows flight share templates in two linked pagers and lets the user share the current page's
 * image through a share chooser or save it to storage. The view model provides UI state, loading
 * and error flows, and the template payload as LiveData. As each preview page renders, it
 * registers its view in a map keyed by page index. The share and download actions read that map at
 * the preview pager's current page. Two effects keep the thumbnail pager and the preview pager on
 * the same page, and the ON_CREATE lifecycle event logs a view event and starts the template
 * fetch.
 */
package com.elroren.flight.ui.flight.flight_share.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.extension.deleteExternalCacheFile
import com.elroren.common.extension.findActivity
import com.elroren.common.extension.toBitmap
import com.elroren.common.extension.saveImageToExternalStorage
import com.elroren.common.extension.bitmapGetCacheUri
import com.elroren.common.utils.LocalLanguage
import com.elroren.common.utils.ShareHelper
import com.elroren.flight.ui.flight.flight_share.FlightShareViewModel
import com.elroren.flight.ui.flight.flight_share.component.FlightShareCenterSnapPager
import com.elroren.flight.ui.flight.flight_share.component.FlightShareImageView
import com.elroren.flight.ui.flight.flight_share.component.FlightSharePermissionHandler
import com.elroren.flight.ui.flight.flight_share.component.FlightShareHorizontalPager
import com.elroren.model.argument.FlightShareBundle
import com.elroren.resource.R
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.shared.component.view.SwdToast
import com.elroren.theme.AppColor
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Screen entry point; the flags remembered below decide which sheets, toasts and handlers appear,
 * and every callback works by flipping one of them.
 */
@Composable
fun FlightShareScreen(
    model: FlightShareViewModel = hiltViewModel(),
    navController: NavController,
    bundle: FlightShareBundle
) {
    val context = LocalContext.current
    // UI state from the view model; page content is composed only while it equals OnSuccess.
    val stateUi = model.onState().collectAsState()
    // Template payload is LiveData, so it stays null until the first value arrives, and every read
    // below falls back to an empty list or zero.
    val flightSharePayload = model.flightSharePayload.observeAsState()

    // The page count lambda is read again on recomposition, so the count goes from 0 to the
    // template count once the payload arrives.
    val filterPagerState = rememberPagerState(pageCount = {
        flightSharePayload.value?.templateData?.size ?: 0
    })
    // Both pagers count from the same list, which keeps their page indices aligned so one can
    // scroll the other to the same index.
    val capturePagerState = rememberPagerState(pageCount = {
        flightSharePayload.value?.templateData?.size ?: 0
    })
    // Rendered preview views by page index, filled by the horizontal pager's callback. It is a
    // plain map, so writes do not trigger recomposition. A page whose view has not registered yet
    // has no entry, and sharing or saving it shows the error sheet.
    val capturePagerView = remember { mutableMapOf<Int, FlightShareImageView>() }

    val isShowSaveIcon = remember { mutableStateOf(false) }
    val isShowErrorImagePreview = remember { mutableStateOf(false) }
    val isShowSaveFileSuccess = remember { mutableStateOf(false) }

    // While true, the permission handler is composed; both of its callbacks set it back to false.
    val checkPermission = remember { mutableStateOf(false) }
    val isShowBottomSheetGotoSetting = remember { mutableStateOf(false) }
    // Holds the cached file's Uri between launching the share intent and its result, so the result
    // callback can delete that file.
    var shareUri: Uri? by remember { mutableStateOf<Uri?>(null) }

    // The result callback ignores the result code, so the cached image is deleted however the
    // share activity ends.
    val shareNativeLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            shareUri?.let { uri ->
                uri.deleteExternalCacheFile(context)
            }
        }

    // The theme shows the loading and error flows; dismissing an error clears newErrorState to
    // null so it is not shown again.
    SwdAppTheme(fullScreen = false,
        localize = model.localize,
        backgroundColor = Color.Black,
        loading = model.loadingState.collectAsState().value,
        error = model.newErrorState.collectAsState().value,
        onDismissError = {
            model.newErrorState.value = null
        }) {

        val languageLocalize = LocalLanguage.current

        // The download icon is passed only while isShowSaveIcon is true; null leaves the end slot
        // without an icon.
        SwdActionBar(
            Modifier,
            R.drawable.ic_back,
            if (isShowSaveIcon.value) R.drawable.ic_download else null,
            "",
            AppColor.White,
            Color.Black,
            AppColor.White,
            onEndClick = {
                // Analytics event
                with(AnalyticManager) {
                    // A missing flight id, airline or template id is logged as an empty string.
                    // getOrNull keeps a current page outside the list from throwing.
                    logEvent(
                        model = AnalyticEvent.FlightShareDownloadClick(
                            uid = model.commonSharedPreference.userId,
                            profile = model.commonSharedPreference.userProfile,
                            flightId = bundle.flightId ?: "",
                            airline = bundle.airlineName ?: "",
                            imageId = flightSharePayload.value?.templateData?.getOrNull(
                                capturePagerState.currentPage
                            )?.templateId ?: "",
                        ).toModel()
                    ).execute(context)
                }

                checkPermission.value = true
            },
            onStartClick = {
                if (navController.popBackStack().not()) {
                    // When the nav stack has nothing to pop, the hosting activity is finished so
                    // the back arrow still leaves the screen.
                    context.findActivity()?.finish()
                }
            }
        )

        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
            // Pagers and the share button exist only in the success state; the sheets and toast
            // below are composed independently of it.
            if (stateUi.value == FlightShareViewModel.StateUi.OnSuccess) {
                // Set during composition once content shows, and nothing in this screen sets it
                // back to false.
                isShowSaveIcon.value = true
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Falls back to an empty list, which the snap pager receives as zero items.
                    val templateData = flightSharePayload.value?.templateData ?: emptyList()

                    // Snap pager driven by filterPagerState. Its content lambda hosts the full
                    // size preview pager, which uses the other pager state.
                    FlightShareCenterSnapPager(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(weight = 1f),
                        listPageItem = templateData,
                        pagerState = filterPagerState,
                        size = 60.dp,
                    ) {
                        // Each preview page reports its index and view. A later report for the
                        // same index replaces the stored view, so the map holds the most recently
                        // registered view per page.
                        FlightShareHorizontalPager(
                            modifier = Modifier,
                            data = flightSharePayload.value?.templateData ?: emptyList(),
                            bundle = bundle,
                            pagerState = capturePagerState
                        ) { index, view ->
                            capturePagerView[index] = view
                        }
                    }

                    SwdButton(
                        modifier = Modifier
                            .padding(all = 16.dp)
                            .fillMaxWidth(),
                        style = SwdButtonStyle.PRIMARY,
                        text = languageLocalize.byKey("flight_share_button_share"),
                        onClick = {
                            with(AnalyticManager) {
                                logEvent(
                                    model = AnalyticEvent.FlightShareSocialClick(
                                        uid = model.commonSharedPreference.userId,
                                        profile = model.commonSharedPreference.userProfile,
                                        flightId = bundle.flightId ?: "",
                                        airline = bundle.airlineName ?: "",
                                        imageId = flightSharePayload.value?.templateData?.getOrNull(
                                            capturePagerState.currentPage
                                        )?.templateId ?: "",
                                    ).toModel()
                                ).execute(context)
                            }

                            val imageView =
                                capturePagerView[capturePagerState.currentPage]

                            if (imageView != null) {
                                // Turns the current page view into a bitmap and writes it to the
                                // cache under a fixed file name, so each share reuses that name.
                                // The Uri is kept for deletion after sharing.
                                shareUri = imageView.toBitmap().bitmapGetCacheUri(context, fileName = "share_flight_cache_file")
                                // Launched through the activity result launcher so the callback
                                // above runs when the share activity returns.
                                shareNativeLauncher.launch(ShareHelper.shareNativeIntent(imageUri = shareUri))
                            } else {
                                // Tapping share before the current page has registered a view
                                // shows the generic error sheet.
                                isShowErrorImagePreview.value = true
                            }
                        }
                    )
                }
            }

            // Shown after a successful save; its dismissal clears the flag so the next save can
            // show it again.
            if (isShowSaveFileSuccess.value) {
                SwdToast(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    text = languageLocalize.byKey("flight_share_toast_save_to_camera"),
                    onDismiss = { isShowSaveFileSuccess.value = false }
                )
            }

            // The handler is composed only on demand. Both callbacks reset the flag, which removes
            // the handler, and the next download tap composes it again.
            if (checkPermission.value) {
                FlightSharePermissionHandler(
                    onPermissionsResult = { results ->
                        checkPermission.value = false
                        if (results.values.all { it }) {
                            // The save runs only if every result is true. An empty result map also
                            // passes, because all on an empty map returns true. A denial ends with
                            // the flag reset and no message unless onPermissionsSetting fires.
                            val bitmap =
                                capturePagerView[capturePagerState.currentPage]?.toBitmap()
                            bitmap?.let {
                                // The outcome reaches this screen only through the callbacks:
                                // failure shows the error sheet and success shows the toast.
                                saveImageToExternalStorage(
                                    context, bitmap,
                                    onError = {
                                        isShowErrorImagePreview.value = true
                                    },
                                    onSuccess = {
                                        isShowSaveFileSuccess.value = true
                                    }
                                )
                            } ?: kotlin.run {
                                // No registered view for the current page leads to the same error
                                // sheet as a failed save.
                                isShowErrorImagePreview.value = true
                            }
                        }
                    },
                    onPermissionsSetting = {
                        checkPermission.value = false
                        isShowBottomSheetGotoSetting.value = true
                    }
                )
            }

            // Offered after onPermissionsSetting. The positive button opens this app's settings
            // page and both buttons close the sheet.
            if (isShowBottomSheetGotoSetting.value) {
                ShowBottomSheetAlertDialog(
                    title = model.localize.byKey("access_storage"),
                    description = model.localize.byKey("access_storage_message"),
                    positiveButton = model.localize.byKey("button_setting"),
                    negativeButton = model.localize.byKey("button_cancel"),
                    isClosable = true,
                    onPositiveClick = {
                        isShowBottomSheetGotoSetting.value = false
                        context.goToSetting()
                    },
                    onDismiss = {
                        isShowBottomSheetGotoSetting.value = false
                    }
                )
            }

            // An API failure flagged by the view model. OK and dismiss both clear the flag and
            // then leave the screen the same way as the back arrow.
            if (model.errorApi.collectAsState().value) {
                ShowBottomSheetAlertDialog(
                    title = languageLocalize.byKey("error_dialog_default_title"),
                    description = languageLocalize.byKey("error_dialog_default_description"),
                    positiveButton = languageLocalize.byKey("button_ok"),
                    negativeButton = null,
                    isClosable = true,
                    onPositiveClick = {
                        model.errorApi.value = false

                        // back pressed
                        if (navController.popBackStack().not()) {
                            context.findActivity()?.finish()
                        }
                    },
                    onDismiss = {
                        model.errorApi.value = false

                        // back pressed
                        if (navController.popBackStack().not()) {
                            context.findActivity()?.finish()
                        }
                    })
            }

            // One shared error sheet covers a missing preview view, a failed save and a missing
            // bitmap.
            if (isShowErrorImagePreview.value) {
                ShowBottomSheetAlertDialog(
                    title = languageLocalize.byKey("error_dialog_default_title"),
                    description = languageLocalize.byKey("error_dialog_default_description"),
                    positiveButton = languageLocalize.byKey("button_ok"),
                    negativeButton = null,
                    isClosable = true,
                    onPositiveClick = {
                        isShowErrorImagePreview.value = false
                    },
                    onDismiss = {
                        isShowErrorImagePreview.value = false
                    })
            }
        }

        // move the filter pager to the page of the preview pager
        LaunchedEffect(capturePagerState) {
            // distinctUntilChanged drops repeated pages. The inequality check stops the two
            // effects from scrolling each other in a loop. For example, the preview moves to page
            // 2, the thumbnails scroll to 2, and the thumbnail effect then sees 2 equal to 2 and
            // does nothing.
            snapshotFlow { capturePagerState.currentPage }
                .distinctUntilChanged()
                .collect {
                    if (capturePagerState.currentPage != filterPagerState.currentPage)
                        filterPagerState.scrollToPage(it)
                }
        }

        // move the preview pager to the page of the filter pager
        LaunchedEffect(filterPagerState) {
            // Mirror of the effect above. A thumbnail pick scrolls the preview instantly with
            // scrollToPage, without animation.
            snapshotFlow { filterPagerState.currentPage }
                .distinctUntilChanged()
                .collect {
                    if (filterPagerState.currentPage != capturePagerState.currentPage)
                        capturePagerState.scrollToPage(it)
                }
        }

        // ON_CREATE logs the view event and then starts the fetch.
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            // Analytics event
            with(AnalyticManager) {
                logEvent(
                    model = AnalyticEvent.FlightShareView(
                        uid = model.commonSharedPreference.userId,
                        profile = model.commonSharedPreference.userProfile,
                        flightId = bundle.flightId ?: "",
                        airline = bundle.airlineName ?: ""
                    ).toModel()
                ).execute(context)
            }

            // Starts loading the templates that fill the payload and move the UI state toward
            // OnSuccess.
            model.fetchFlightShareTemplate()
        }
    }
}

/**
 * Opens this app's details page in system settings so a storage permission denied earlier can be
 * granted by hand.
 */
private fun Context.goToSetting() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // The settings action expects a package: scheme Uri naming the app whose details it should
    // show.
    intent.data = Uri.parse("package:$packageName")
    startActivity(intent)
}
