/*
 * Shows one privilege's details and lets a member redeem it. PrivilegeDetailRoute connects the
 * view model to the screen. It refetches the detail on every resume and collects one-shot events
 * from the view model, which either open error sheets or navigate to the voucher screen. It also
 * keeps local flags for which bottom sheets are visible. PrivilegeDetailScreen holds no state: it
 * draws a placeholder while loading, and on success it shows the information plus a redeem button
 * whose label and enabled state come only from the payload. A redeem goes through a confirm sheet
 * first, and users without a member profile are sent to login instead.
 */
package com.elroren.privilege.screen.detail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.elroren.common.extension.findActivity
import com.elroren.common.navigation.NavigateActivity
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.LocalLanguage
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchPrivilegeDetailPayload
import com.elroren.privilege.model.PrivilegeVoucherModel
import com.elroren.privilege.nav.PrivilegeScreen
import com.elroren.privilege.screen.detail.component.PrivilegeDetailHolder
import com.elroren.privilege.screen.detail.component.PrivilegeDetailInformation
import com.elroren.privilege.screen.detail.component.PrivilegeInfoType
import com.elroren.resource.R
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.view.ShowDefaultDialogError
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.theme.AppColor
import kotlinx.coroutines.flow.collectLatest

/**
 * The same privilegeId is used both to fetch the detail and to redeem. The view model and
 * controller default to the Hilt-provided model and a freshly remembered controller.
 */
@Composable
fun PrivilegeDetailRoute(
    model: PrivilegeDetailViewModel = hiltViewModel(),
    controller: NavController = rememberNavController(),
    privilegeId: String
) {
    val context = LocalContext.current

    // The sheet flags are independent, so more than one can be true at once. Each visible sheet is
    // then drawn in the order of the if blocks below.
    var showConfirmRedeemBottomSheet by remember { mutableStateOf(false) }
    var showErrorDefaultBottomSheet by remember { mutableStateOf(false) }
    var showErrorPrivilegeDetailBottomSheet by remember { mutableStateOf(false) }
    // A null value means no redeem error sheet. A non-null pair both opens the sheet and supplies
    // its title (first) and message (second).
    var showErrorRedeemMessageBottomSheet: Pair<String, String>? by remember {
        mutableStateOf(
            null
        )
    }

    // Pops the navigation stack, and finishes the hosting activity only when nothing could be
    // popped. If findActivity returns null, back does nothing further.
    BackHandler {
        if (!controller.popBackStack()) {
            context.findActivity()?.finish()
        }
    }

    // Fires on every ON_RESUME, not just the first composition, so returning from login or the
    // voucher screen reloads the detail, including its redeem flag and status.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.fetchPrivilegeDetail(privilegeId)
    }

    // Keyed on Unit, so one collector starts when the route enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        model.onPrivilegeDetailEvent.collectLatest {
            when (it) {
                is PrivilegeDetailViewModel.PrivilegeDetailEvent.OnPrivilegeDetailError -> {
                    showErrorPrivilegeDetailBottomSheet = true
                }
                is PrivilegeDetailViewModel.PrivilegeDetailEvent.OnRedeemSuccess -> {
                    // The voucher code and value come from the redeem event, but the description
                    // and icon URL are read from the view model's current values at the moment the
                    // event is handled.
                    controller.navigate(
                        PrivilegeScreen.PrivilegeVoucherScreen.setArg(
                            PrivilegeVoucherModel(
                                voucherCode = it.payload.privilegeVoucherCode,
                                voucherCodeValue = it.payload.privilegeVoucherCodeValue,
                                voucherDescription = model.voucherDescription.value,
                                voucherIconUrl = model.voucherIconUrl.value,
                            )
                        )
                    )
                }
                is PrivilegeDetailViewModel.PrivilegeDetailEvent.OnRedeemError -> {
                    // Uses the title and message carried by the event rather than localized keys.
                    showErrorRedeemMessageBottomSheet =
                        Pair(
                            it.errorTitle,
                            it.errorMessage
                        )
                }
                is PrivilegeDetailViewModel.PrivilegeDetailEvent.OnDefaultError -> {
                    showErrorDefaultBottomSheet = true
                }
            }
        }
    }

    // The screen and dialogs use the view model's Localize instead of the LocalLanguage default.
    val localize = model.localize
    val isLoading by model.loadingState.collectAsState()
    val newErrorState by model.newErrorState.collectAsState()

    // Loading and the shared error state are drawn by the theme wrapper. Dismissing writes null
    // straight into newErrorState, which hides the error.
    SwdAppTheme(
        false,
        localize = localize,
        backgroundColor = AppColor.white,
        loading = isLoading,
        error = newErrorState,
        onDismissError = { model.newErrorState.value = null }
    ) {
        val uiState by model.uiState.collectAsState()
        PrivilegeDetailScreen(
            uiState = uiState,
            privilegeInfoType = PrivilegeInfoType.PRIVILEGE_INFO,
            onBackClick = {
                if (!controller.popBackStack()) {
                    context.findActivity()?.finish()
                }
            },
            onRedeemClick = {
                val userProfile = model.commonSharedPreference.userProfile
                if (userProfile != null && userProfile.isMember) {
                    showConfirmRedeemBottomSheet = true
                } else {
                    // Reached both when no profile is stored and when the stored profile is not a
                    // member; in either case the login flow starts and no confirm sheet is shown.
                    context.startActivity(NavigateActivity.Authentication.requireLogin(context))
                }
            }
        )
        // The sheet is hidden before privilegeRedeem is called. The result arrives later through
        // the event flow as OnRedeemSuccess or OnRedeemError.
        if (showConfirmRedeemBottomSheet) {
            ShowBottomSheetAlertDialog(
                title = localize.byKey("privilege_confirm_title"),
                description = localize.byKey("privilege_confirm_details"),
                positiveButton = localize.byKey("privilege_button_confirm"),
                negativeButton = localize.byKey("privilege_button_cancel"),
                onPositiveClick = {
                    showConfirmRedeemBottomSheet = false
                    model.privilegeRedeem(privilegeId)
                },
                onDismiss = {
                    showConfirmRedeemBottomSheet = false
                }
            )
        }
        // Dismissing this general error only hides it; the user stays on the screen.
        if (showErrorDefaultBottomSheet) {
            ShowDefaultDialogError(
                localize = localize,
                onDismiss = {
                    showErrorDefaultBottomSheet = false
                }
            )
        }
        // A failed detail load leaves nothing to show, so dismissing also leaves the screen using
        // the same pop-or-finish rule as back.
        if (showErrorPrivilegeDetailBottomSheet) {
            ShowDefaultDialogError(
                localize = localize,
                onDismiss = {
                    showErrorPrivilegeDetailBottomSheet = false
                    if (!controller.popBackStack()) {
                        context.findActivity()?.finish()
                    }
                }
            )
        }
        // Drawn only while the pair is non-null. The sheet has no negative button, and OK clears
        // the pair to close it.
        showErrorRedeemMessageBottomSheet?.apply {
            ShowBottomSheetAlertDialog(
                title = this.first,
                description = this.second,
                positiveButton = localize.byKey("privilege_button_ok"),
                negativeButton = null,
                onPositiveClick = {
                    showErrorRedeemMessageBottomSheet = null
                }
            )
        }
    }
}

/**
 * Holds no state: everything comes in through uiState and the callbacks. The callbacks default to
 * no-ops so the preview can call it without them.
 */
@Composable
fun PrivilegeDetailScreen(
    localize: Localize = LocalLanguage.current,
    uiState: PrivilegeDetailViewModel.PrivilegeDetailUiState,
    privilegeInfoType: PrivilegeInfoType,
    onBackClick: () -> Unit = {},
    onRedeemClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SwdActionBar(
            startIcon = R.drawable.ic_back,
            onStartClick = onBackClick,
            title = localize.byKey("privilege_detail_header")
        )
        // Loading shows the placeholder; Success shows the scrollable information above the redeem
        // button.
        when (uiState) {
            is PrivilegeDetailViewModel.PrivilegeDetailUiState.Loading -> {
                PrivilegeDetailHolder()
            }

            is PrivilegeDetailViewModel.PrivilegeDetailUiState.Success -> {
                val payload = uiState.payload
                // weight(1f) gives the information all remaining height and makes it scroll, which
                // keeps the button pinned below it.
                PrivilegeDetailInformation(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    localize = localize,
                    payload = payload,
                    privilegeInfoType = privilegeInfoType
                )
                // The Int arguments are corner percentages, so only the top two corners are
                // rounded.
                Box(
                    modifier = Modifier.background(
                        Color.White,
                        RoundedCornerShape(12, 12, 0, 0)
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    SwdButton(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        SwdButtonStyle.PRIMARY,
                        // Button label follows the redeem flag first, then the privilege status
                        text = when {
                            // Because this check comes first, a privilege that is redeemed but
                            // still has status "available" shows the redeemed label. A null flag
                            // counts as not redeemed.
                            payload.privilegeRedeem == true -> localize.byKey("privilege_button_redeemed")
                            payload.privilegeStatus == "expired" -> localize.byKey("privilege_button_expired")
                            payload.privilegeStatus == "available" -> localize.byKey("privilege_button_use_now")
                            // Any other status, including null or an unrecognised string, falls
                            // through to the available-later label.
                            payload.privilegeStatus == "out_of_stock" -> localize.byKey("privilege_button_sold_out")
                            else -> localize.byKey("privilege_button_available_later")
                        },
                        enabled = payload.privilegeRedeem != true && payload.privilegeStatus == "available"
                    ) {
                        // Only reachable while enabled, which needs the redeem flag to be not true
                        // and the status to be exactly "available", the same case that shows the
                        // use-now label.
                        onRedeemClick.invoke()
                    }
                }
            }
        }
    }
}

/**
 * Builds Localize from a CommonSharedPreference on the preview context. The sample payload has
 * redeem false and status "available", so the button renders enabled with the use-now label.
 */
@Preview
@Composable
private fun PrivilegeDetailScreenPreview() {
    val context = LocalContext.current
    val preferences = CommonSharedPreference(context)
    val localize = Localize(preferences)

    PrivilegeDetailScreen(
        localize = localize,
        uiState = PrivilegeDetailViewModel.PrivilegeDetailUiState.Success(
            AppFetchPrivilegeDetailPayload(
                privilegeAvailableAt = "<p>Suvarnabhumi Airport, Passenger Terminal, 4th floor</p>",
                privilegeCondition = """
                <p>* Car models are subject to change with the same range or type<br>** Service hour : 05:00 – 23:00 hrs. (Subjected to security condition of pick-up/destination area)</p>
            """.trimIndent(),
                privilegeCover = "https://picsum.photos/seed/243/720/1080",
                privilegeDescription = """
                <p>a 90-day report can result in a fine of THB2,000. The member can file this report within 15 days before or 7 days after the 90-day period expires.</p>
            """.trimIndent(),
                privilegeId = null,
                privilegeName = null,
                privilegePublishEnd = "2024-01-31T10:00:07.000Z",
                privilegePublishStart = "2024-01-19T04:05:07.000Z",
                privilegeRedeem = false,
                privilegeRedeemEnd = "2024-01-31T10:00:07.000Z",
                privilegeRedeemMax = null,
                privilegeRedeemPoint = 0,
                privilegeRedeemStart = "2024-01-19T04:05:07.000Z",
                privilegeStatus = "available",
                privilegeThumbnail = null,
                privilegeTitle = "Title",
                userType = null
            )
        ),
        privilegeInfoType = PrivilegeInfoType.PRIVILEGE_INFO
    )
}
