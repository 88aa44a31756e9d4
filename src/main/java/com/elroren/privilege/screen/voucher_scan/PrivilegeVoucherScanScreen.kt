/*
 * Scans a voucher QR code with the camera and sends each decoded barcode to the view model for
 * checking. It then turns the view model's one-shot events into dialogs or a move to the target
 * route. PrivilegeVoucherScanRoute holds the dialog flags and wires the callbacks.
 * PrivilegeVoucherScanScreen holds no state: it stacks a transparent toolbar over
 * VoucherCameraFrame, which hosts SwdCameraScanner. Dialogs that allow a retry call resumeScan
 * before clearing their flag, while the out-of-stock and expired dialogs pop back instead.
 */
package com.elroren.privilege.screen.voucher_scan

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import colors.NeutralWhite
import colors.SwdColors
import com.elroren.shared.component.dialog.SwdAlertDialog
import com.elroren.core_ui.component.utilities.ErrorDialog
import com.elroren.core_ui.component.view.SwdCameraScanner
import com.elroren.privilege.screen.voucher_scan.component.VoucherCameraFrame
import com.elroren.shared.component.view.SwdAppTheme
import components.SwdToolbar
import kotlinx.coroutines.flow.collectLatest
import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider
import navigation.PrivilegeVoucherRoutes
import com.elroren.resource.R

/**
 * Owns all dialog and scan-enable state for the screen. The view model comes from Hilt unless a
 * caller passes one, and bundle carries the shop and discount fields that are copied into the
 * target route after a successful scan.
 */
@Composable
fun PrivilegeVoucherScanRoute(
    viewModel: PrivilegeVoucherScanViewModel = hiltViewModel(),
    navController: NavHostController,
    bundle: PrivilegeVoucherRoutes.VoucherScan
) {
    val context = LocalContext.current
    // Set by the scanner's settings callback and cleared by its rescan callback or by the dialog's
    // cancel button.
    var showCameraPermissionDialog by remember { mutableStateOf(false) }
    // First is whether the error dialog shows and second is its message; dismissing resets it to
    // false paired with an empty message.
    var dialogError by remember { mutableStateOf(false to "") }
    var dialogOutOfStock by remember { mutableStateOf(false) }
    var dialogExpired by remember { mutableStateOf(false) }
    var dialogInvalidQRCode by remember { mutableStateOf(false) }
    var dialogNotAvailable by remember { mutableStateOf(false) }
    // Passed down as enableBottomSheet and then as enableScanner, so the scanner stays off until
    // the camera frame reports true through onScanned.
    var isScan by remember { mutableStateOf(false) }

    // Keyed on Unit, so collection starts once when the route enters composition and ends when it
    // leaves. collectLatest drops a handler still running when a newer event arrives, but each
    // branch here only assigns a flag or navigates.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collectLatest { state ->
            when (state) {
                is PrivilegeVoucherScanViewModel.UiEvent.Error -> dialogError = true to state.value
                is PrivilegeVoucherScanViewModel.UiEvent.OutOfStock -> dialogOutOfStock = true
                is PrivilegeVoucherScanViewModel.UiEvent.Expired -> dialogExpired = true
                is PrivilegeVoucherScanViewModel.UiEvent.NotAvailable -> dialogNotAvailable = true
                is PrivilegeVoucherScanViewModel.UiEvent.InvalidQRCode -> dialogInvalidQRCode = true
                is PrivilegeVoucherScanViewModel.UiEvent.Success -> {
                    // Null bundle fields fall back to 0 or an empty string, so a bundle with a
                    // null shop produces shop = 0. The promotion code comes from the Success
                    // event, not from the bundle.
                    val target = PrivilegeVoucherRoutes.Target(
                        airport = bundle.airport ?: 0,
                        shop = bundle.shop ?: 0,
                        discountType = bundle.discountType ?: "",
                        discountRate = bundle.discountRate ?: "",
                        imageURL = bundle.imageURL ?: "",
                        discountDescription = bundle.discountDescription ?: "",
                        promotionCode = state.value,
                        purchaseList = bundle.purchaseList
                    )
                    navController.navigate(target) {
                        // Removing the scan route inclusively means pressing back on the target
                        // screen skips the scanner instead of reopening it.
                        popUpTo(bundle) { inclusive = true }
                    }
                }
            }
        }
    }

    // Loading and general error state are drawn by SwdAppTheme. This is separate from dialogError,
    // which is driven only by uiEvent.
    val isLoading by viewModel.loadingState.collectAsState()
    val error by viewModel.newErrorState.collectAsState()

    SwdAppTheme(
        stringProvider = viewModel.stringProvider,
        isLoading = isLoading,
        error = error,
        onDismissError = {
            viewModel.clearError()
        },
    ) {
        PrivilegeVoucherScanScreen(
            enableBottomSheet = isScan,
            onScanned = {
                isScan = it
            },
            onBarcode = { barcode ->
                viewModel.verifyQRCode(barcode, bundle)
            },
            onBack = {
                navController.popBackStack()
            },
            onCancel = {
                navController.popBackStack()
            },
            onSetting = {
                showCameraPermissionDialog = true
            },
            onReScan = {
                showCameraPermissionDialog = false
            },
            onClose = {
                navController.popBackStack()
            }
        )
        // Confirm opens the app settings but leaves the flag set, so the dialog is still shown on
        // return. Cancel clears the flag and finishes the host activity when the context is an
        // Activity; otherwise only the flag is cleared.
        if (showCameraPermissionDialog) {
            SwdAlertDialog(
                title = viewModel.stringProvider("access_camera"),
                description = viewModel.stringProvider("access_camera_message"),
                confirmText = viewModel.stringProvider("button_setting"),
                cancelText = viewModel.stringProvider("button_cancel"),
                isShowCancelButton = true,
                onConfirm = {
                    viewModel.openAppSetting(context)
                },
                onCancel = {
                    showCameraPermissionDialog = false
                    (context as? Activity)?.finish()
                }
            )
        }
        // Scanning resumes before the flag clears, so the next barcode can be checked once the
        // dialog is gone.
        if (dialogError.first) {
            ErrorDialog(viewModel.stringProvider, dialogError.second) {
                viewModel.resumeScan()
                dialogError = false to ""
            }
        }
        // No resumeScan here: an out-of-stock voucher ends the flow and returns to the previous
        // screen.
        if (dialogOutOfStock) {
            SwdAlertDialog(
                title = viewModel.stringProvider("privilege_voucher_out_of_stock_title"),
                description = viewModel.stringProvider("privilege_voucher_out_of_stock_details"),
                confirmText = viewModel.stringProvider("privilege_voucher_button_ok"),
                cancelText = null,
                isShowCancelButton = false,
                onConfirm = {
                    dialogOutOfStock = false
                    navController.popBackStack()
                }
            )
        }
        // Not available counts as retryable, so scanning resumes and the user stays on the
        // scanner.
        if (dialogNotAvailable) {
            SwdAlertDialog(
                title = viewModel.stringProvider("privilege_voucher_not_available"),
                description = viewModel.stringProvider("privilege_voucher_not_available_details"),
                confirmText = viewModel.stringProvider("privilege_voucher_button_ok"),
                cancelText = null,
                isShowCancelButton = false,
                onConfirm = {
                    viewModel.resumeScan()
                    dialogNotAvailable = false
                }
            )
        }
        // Like not available, an invalid code resumes scanning instead of leaving the screen.
        if (dialogInvalidQRCode) {
            SwdAlertDialog(
                title = viewModel.stringProvider("privilege_voucher_invalid_qr"),
                description = viewModel.stringProvider("privilege_voucher_invalid_qr_details"),
                confirmText = viewModel.stringProvider("privilege_voucher_button_ok"),
                cancelText = null,
                isShowCancelButton = false,
                onConfirm = {
                    viewModel.resumeScan()
                    dialogInvalidQRCode = false
                }
            )
        }
        // Expired ends the flow the same way as out of stock, popping back without resuming the
        // scan.
        if (dialogExpired) {
            SwdAlertDialog(
                title = viewModel.stringProvider("privilege_voucher_expired_title"),
                description = viewModel.stringProvider("privilege_voucher_expired_details"),
                confirmText = viewModel.stringProvider("privilege_voucher_button_ok"),
                cancelText = null,
                isShowCancelButton = false,
                onConfirm = {
                    dialogExpired = false
                    navController.popBackStack()
                }
            )
        }
    }
}

/**
 * Holds no state of its own. Every callback defaults to a no-op and strings come from the
 * composition local, so it can render without the route's view model.
 */
@Composable
fun PrivilegeVoucherScanScreen(
    stringResource: LocalizedStringProvider = LocalStringProvider.current,
    enableBottomSheet: Boolean = false,
    onScanned: (Boolean) -> Unit = {},
    onBarcode: (String) -> Unit = {},
    onBack: () -> Unit = {},
    onCancel: () -> Unit = {},
    onSetting: () -> Unit = {},
    onReScan: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    // Box draws later children on top, so the toolbar needs its zIndex to stay above the camera
    // frame that is declared after it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Back button drawn above the camera preview
        SwdToolbar(
            modifier = Modifier.zIndex(1f),
            icon = R.drawable.ic_back,
            title = "",
            contentColor = SwdColors.NeutralWhite,
            backgroundColor = Color.Transparent,
            onIconClick = onBack,
        )
        // The camera goes in as a slot lambda, so the frame decides where to place it. Barcodes
        // from the scanner go to onBarcode, and its settings, rescan and close buttons map to the
        // route's dialog and navigation callbacks.
        VoucherCameraFrame(
            stringResource = stringResource,
            onScanned = onScanned,
            onCancel = onCancel,
            camera = {
                SwdCameraScanner(
                    enableScanner = enableBottomSheet,
                    onSettingCamera = onSetting,
                    onReScanButton = onReScan,
                    onCloseScanScreen = onClose,
                    onScan = onBarcode,
                )
            },
        )
    }
}
