/*
 * Shows one privilege voucher as a ticket-shaped card with an icon, a description, the voucher
 * code and a done button, and asks for confirmation before the user leaves. PrivilegeVoucherRoute
 * holds the toast and exit-sheet flags, feeds the view model's localization, loading and error
 * state into the theme, and passes callbacks down to PrivilegeVoucherScreen.
 * PrivilegeVoucherScreen holds no state of its own apart from the measured header size. A copy tap
 * raises the toast, and a back tap from the toolbar or the system opens the sheet. Choosing leave
 * in the sheet, or tapping done, pops the back stack.
 */
package com.elroren.privilege.screen.voucher

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.LocalLanguage as localLanguage
import com.elroren.privilege.model.PrivilegeVoucherModel
import com.elroren.privilege.screen.voucher.component.DashedDivider
import com.elroren.privilege.screen.voucher.component.PrivilegeTicketShape
import com.elroren.privilege.screen.voucher.component.VoucherInformation
import com.elroren.resource.R
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import com.elroren.shared.component.view.SwdToast
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * The voucher arrives as a parameter rather than from the view model, which here supplies only
 * localization plus the loading and error flows.
 */
@Composable
fun PrivilegeVoucherRoute(
    viewModel: PrivilegeVoucherViewModel = hiltViewModel(),
    navController: NavController = rememberNavController(),
    voucher: PrivilegeVoucherModel
) {
    // Plain remember holds both flags, so they reset when the route leaves composition and are not
    // restored after the activity is recreated.
    var isShowCopySuccess by remember { mutableStateOf(false) }
    var isShowConfirmExitBottomSheet by remember { mutableStateOf(false) }
    // System back is intercepted and opens the confirm sheet, the same as the toolbar back arrow.
    BackHandler(true) { isShowConfirmExitBottomSheet = true }
    // Loading and error state are collected from the view model on each recomposition; the last
    // lambda clears the error by writing null back into newErrorState.
    SwdAppTheme(
        false,
        viewModel.localize,
        AppColor.white,
        viewModel.loadingState.collectAsState().value,
        viewModel.newErrorState.collectAsState().value,
        { viewModel.newErrorState.value = null }
    ) {
        // A Box lets the toast sit over the screen, aligned to its bottom center.
        Box(modifier = Modifier.fillMaxSize()) {
            // The trailing lambda is onDoneClick, so done pops the back stack directly without
            // showing the confirmation sheet.
            PrivilegeVoucherScreen(
                voucher = voucher,
                onBackClick = { isShowConfirmExitBottomSheet = true },
                onCopyClick = { isShowCopySuccess = true }
            ) { navController.popBackStack() }
            // onDismiss resets the flag, which lets a later copy show the toast again.
            if (isShowCopySuccess) {
                SwdToast(modifier = Modifier.align(Alignment.BottomCenter),
                    text = viewModel.localize.byKey("privilege_copy_toast"),
                    onDismiss = { isShowCopySuccess = false })
            }
            if (isShowConfirmExitBottomSheet) {
                // Leave hides the sheet and then pops the back stack; stay and dismiss only hide
                // it.
                ShowBottomSheetAlertDialog(
                    title = viewModel.localize.byKey("privilege_close_voucher_title"),
                    description = viewModel.localize.byKey("privilege_close_voucher_details"),
                    negativeButton = viewModel.localize.byKey("privilege_button_stay"),
                    positiveButton = viewModel.localize.byKey("privilege_button_leave"),
                    onDismiss = { isShowConfirmExitBottomSheet = false },
                    onPositiveClick = {
                        isShowConfirmExitBottomSheet = false
                        navController.popBackStack()
                    },
                    onNegativeClick = { isShowConfirmExitBottomSheet = false }
                )
            }
        }
    }
}

/**
 * localize defaults to the composition local, so a caller such as the preview can pass its own
 * instance.
 */
@Composable
fun PrivilegeVoucherScreen(
    localize: Localize = localLanguage.current,
    voucher: PrivilegeVoucherModel,
    onBackClick: () -> Unit = {},
    onCopyClick: () -> Unit = {},
    onDoneClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColor.white)
    ) {
        SwdActionBar(
            startIcon = R.drawable.ic_back,
            title = localize.byKey("privilege_voucher_header"),
            onStartClick = onBackClick
        )
        // weight(1f) gives this scrolling column the height left below the action bar, so the bar
        // stays fixed while the card scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // The ticket shape is first drawn with IntSize.Zero and is redrawn once the header row
            // reports its measured size, which triggers a recomposition.
            var headerSize: IntSize by remember { mutableStateOf(IntSize.Zero) }
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(AppColor.gradientG1),
                        shape = PrivilegeTicketShape(headerSize, 16.dp)
                    )
            ) {
                // Because padding comes before onGloballyPositioned, the reported size excludes
                // the 16dp padding, in pixels; a card 328dp wide reports a width of 296dp.
                Row(
                    modifier = Modifier
                        .padding(16.dp)
                        .onGloballyPositioned { headerSize = it.size }
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // A null icon URL is passed as an empty string; Crop fills the 72dp square,
                    // which is clipped to 8dp rounded corners.
                    SwdImage(
                        modifier = Modifier
                            .size(72.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        data = voucher.voucherIconUrl ?: "",
                        type = SwdImageType.BANNER,
                        contentScale = ContentScale.Crop,
                    )
                    // A null description renders as empty text, and the text takes the width left
                    // after the icon and the 16dp gap.
                    Text(
                        text = voucher.voucherDescription ?: "",
                        color = AppColor.white,
                        style = AppTypography.bodyBold,
                    )
                }
                DashedDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp, vertical = 16.dp)
                )
                // Null code fields become empty strings; the copy callback goes up to the route,
                // which shows the toast.
                VoucherInformation(
                    modifier = Modifier.padding(start = 22.dp, top = 8.dp, end = 22.dp),
                    localize = localize,
                    voucherCode = voucher.voucherCode ?: "",
                    voucherCodeValue = voucher.voucherCodeValue ?: "",
                    onCopied = onCopyClick
                )
                // The button is always enabled and forwards straight to onDoneClick.
                SwdButton(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    style = SwdButtonStyle.PRIMARY,
                    text = localize.byKey("privilege_button_done"),
                    enabled = true,
                ) { onDoneClick() }
            }
            // The spacer leaves a 16dp gap below the card at the end of the scroll.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * The preview builds Localize from a real CommonSharedPreference on the preview context, uses a
 * fixed sample voucher and keeps the no-op default callbacks.
 */
@PreviewLightDark
@Composable
private fun PrivilegeVoucherScreenPreview() {
    val context = LocalContext.current
    val preference = CommonSharedPreference(context)
    return PrivilegeVoucherScreen(
        localize = Localize(preference),
        voucher = PrivilegeVoucherModel(
            voucherCode = "SWD509PB4Y",
            voucherCodeValue = "SWD509PB4Y",
            voucherDescription = "Free 2 dishes of food and free 1 drink",
            voucherIconUrl = "https://picsum.photos/seed/190/720/1080"
        )
    )
}
