/*
 * Shows the detail of one privilege voucher and reacts to what the user does with it.
 * PrivilegeVoucherDetailRoute collects the view model's UI state, loading flag, error and one-off
 * events. It turns the events into remembered dialog flags or back navigation, and hands plain
 * data and callbacks to the stateless PrivilegeVoucherDetailScreen. The screen draws a top bar and
 * then a loading, error or success body; the success body is a ticket card holding the code view,
 * a footer picked by voucher status, an optional button and the terms. The private helpers map
 * voucher-code events onto message and dialog state and build the route to the result screen.
 * Results from the enter-code screen come back through the "BACK_STACK_VOUCHER_ENTER_CODE" key in
 * a back stack entry's saved state.
 */
package com.elroren.privilege.screen.voucher_detail

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navoptions.VoucherDetailNavOptions
import privilegenav.PrivilegeNavRequests.MoveOnRequest
import routes.VoucherDetailContent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.compose.rememberNavController
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog as SwdDialog
import com.elroren.core_ui.component.utilities.ErrorContent
import com.elroren.core_ui.component.utilities.ErrorDialog
import com.elroren.shared.component.view.SwdButtonSize
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.shared.component.view.SwdImageType
import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalLocalization
import com.elroren.core_ui.localization.LocalizedStringProvider as Localization
import common.dpToPx
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdImage
import components.SwdTopBar
import com.elroren.shared.component.modifier.clickableWithoutRipple as noRippleClickable
import navigation.PrivilegeDestination
import com.elroren.resource.R
import com.elroren.theme.Colors as AppColors
import com.elroren.theme.BodyStyle
import com.elroren.theme.ColorNeutral
import com.elroren.theme.ColorPrimary
import com.elroren.theme.ColorSurface
import com.elroren.theme.LinkStyle
import com.elroren.theme.Colors.NeutralWhite
import com.elroren.theme.TitleStyle
import voucher.DashedDivider
import voucher.TicketShape
import voucher.VoucherDetailContent as VoucherDetailContentView
import voucher.VoucherTermsSection

/**
 * Applies a boolean result left by another screen. A null means nothing was delivered and nothing
 * happens. True sets isReEnterCode in the UI state. Any non-null value, true or false, is then
 * removed from the previous back stack entry's saved state.
 */
private fun updateVoucherEntered(
    entered: Boolean?,
    model: PrivilegeVoucherDetailViewModel,
    controller: NavHostController
) {
    entered?.let {
        // Only true changes the UI state; a false result is still consumed by the removal below.
        if (it) model.uiState.update { state -> state.copy(isReEnterCode = true) }
        // Clear the consumed result so it is not handled again
        controller.previousBackStackEntry?.let { entry ->
            entry.savedStateHandle?.remove<Boolean>("BACK_STACK_VOUCHER_ENTER_CODE")
        }
    }
}

/**
 * Builds the result route from the loaded payload, the redemption time carried by the event and
 * the transaction date from the screen arguments, then navigates to it. When voucherDetailPayload
 * is null, both ids fall back to 0 and the order number, title, name and logo stay null, so
 * navigation still happens with a partly empty result.
 */
private fun navigateToVoucherResult(
    controller: NavHostController,
    model: PrivilegeVoucherDetailViewModel,
    event: PrivilegeVoucherDetailViewModel.VoucherDetailEvent.NavigateToResult,
    args: VoucherDetailContent.Args
) {
    val result = VoucherDetailContent.Result(
        privilegeId = model.voucherDetailPayload?.privilegeId ?: 0,
        privilegeVoucherId = model.voucherDetailPayload?.privilegeVoucherId ?: 0,
        orderNumber = model.voucherDetailPayload?.orderNumber,
        privilegeTitle = model.voucherDetailPayload?.privilegeTitle,
        privilegeName = model.voucherDetailPayload?.privilegeName,
        logo = model.voucherDetailPayload?.logo,
        privilegeRedeemAt = event.result.privilegeRedeemAt,
        transactionDate = args.transactionDate
    )
    // The navigation options are built from this screen's own Args together with 0, so the back
    // stack handling depends on the arguments this screen was opened with.
    controller.navigate(
        route = result,
        builder = VoucherDetailNavOptions(args, 0)
    )
}

/**
 * Turns one voucher-code event into a side effect. The message, success, failure and warning cases
 * just raise the matching Compose state for the caller to render. The privilege and result cases
 * leave the screen.
 */
private suspend fun handleVoucherEvent(
    event: PrivilegeVoucherDetailViewModel.VoucherDetailEvent,
    model: PrivilegeVoucherDetailViewModel,
    args: VoucherDetailContent.Args,
    context: android.content.Context,
    scope: CoroutineScope,
    messageState: MutableState<Pair<Boolean, String>>,
    successState: MutableState<Boolean>,
    failureState: MutableState<Boolean>,
    warningState: MutableState<Boolean>,
    controller: NavHostController
) {
    when (event) {
        is PrivilegeVoucherDetailViewModel.VoucherDetailEvent.OpenPrivilege -> {
            // Opens the privilege through the view model's navigation provider. Ids are sent as
            // strings, and the name falls back to an empty string when no payload is loaded. The
            // voucher id comes from the screen arguments rather than the payload.
            model.privilegeNavProvider.launchMoveOnRequest(
                MoveOnRequest(
                    privilegeId = model.voucherDetailPayload?.privilegeId.toString(),
                    privilegeName = model.voucherDetailPayload?.privilegeName ?: "",
                    privilegeVoucherId = args.voucherId.toString()
                ).toModel(), context
            )
        }
        is PrivilegeVoucherDetailViewModel.VoucherDetailEvent.ShowMessage -> {
            // The first value of the pair makes the message visible and the second carries its
            // text, the same shape as the hidden Pair(false, "") used elsewhere.
            messageState.value = true to event.message
        }
        is PrivilegeVoucherDetailViewModel.VoucherDetailEvent.ShowSuccess -> {
            successState.value = true
        }
        is PrivilegeVoucherDetailViewModel.VoucherDetailEvent.ShowFailure -> {
            failureState.value = true
        }
        is PrivilegeVoucherDetailViewModel.VoucherDetailEvent.ShowWarning -> {
            warningState.value = true
        }
        is PrivilegeVoucherDetailViewModel.VoucherDetailEvent.NavigateToResult -> {
            // Navigation runs as its own coroutine in the supplied scope rather than inside the
            // collectLatest block, which is cancelled when a newer event arrives.
            scope.launch {
                navigateToVoucherResult(controller, model, event, args)
            }
        }
    }
}

/**
 * Suspends while collecting voucherCodeEvents and forwards each event to handleVoucherEvent with
 * the same states, scope and controller. collectLatest cancels the handling of an earlier event if
 * a new one is emitted before that handling finishes.
 */
private suspend fun CoroutineScope.collectVoucherEvents(
    model: PrivilegeVoucherDetailViewModel,
    args: VoucherDetailContent.Args,
    context: android.content.Context,
    scope: CoroutineScope,
    messageState: MutableState<Pair<Boolean, String>>,
    successState: MutableState<Boolean>,
    failureState: MutableState<Boolean>,
    warningState: MutableState<Boolean>,
    controller: NavHostController
) {
    model.voucherCodeEvents.collectLatest { event ->
        handleVoucherEvent(
            event = event,
            model = model,
            args = args,
            context = context,
            scope = scope,
            messageState = messageState,
            successState = successState,
            failureState = failureState,
            warningState = warningState,
            controller = controller
        )
    }
}

/**
 * Looks up the localized text for the copy key and shows it as a snackbar. showSnackbar suspends
 * until the snackbar is dismissed, so this must run in a coroutine, and code after the call waits
 * for the toast to go away.
 */
private suspend fun showCopyToast(
    snackbarHostState: SnackbarHostState,
    model: PrivilegeVoucherDetailViewModel
) {
    snackbarHostState.showSnackbar(
        model.localizationProvider.localizeByKey(
            key = "privilege_copy_toast"
        )
    )
}


/**
 * Route of the privilege voucher detail screen: owns the dialog states, reacts to the enter-code
 * result on the back stack and wires [PrivilegeVoucherDetailScreen] to the view model.
 */
@Composable
fun PrivilegeVoucherDetailRoute(
    model: PrivilegeVoucherDetailViewModel = hiltViewModel(),
    controller: NavHostController = rememberNavController(),
    bundle: PrivilegeDestination.VoucherDetail
) {
    // Captured from the composition and passed to the view model calls that take a Context.
    val context = LocalContext.current
    // Used to drop input focus when a code is submitted and when the user taps outside the input.
    val focusManager = LocalFocusManager.current
    // Scope tied to this composition; the copy callback uses it to start a suspending snackbar
    // from a non-suspending lambda.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // The screen recomposes whenever the view model's uiState flow emits.
    val uiState by model.uiState.collectAsState()
    // Each dialog has its own remembered flag. The flags survive recomposition but are lost when
    // the route leaves the composition, because they use remember and not rememberSaveable.
    val markAsUsedDialogState = remember { mutableStateOf(false) }
    // Visibility and message of the error dialog are kept together; Pair(false, "") means hidden
    // with no text.
    val errorDialogState = remember { mutableStateOf(Pair(false, "")) }
    val outOfStockDialogState = remember { mutableStateOf(false) }
    val expiredDialogState = remember { mutableStateOf(false) }
    val notAvailableDialogState = remember { mutableStateOf(false) }

    // Result set by the enter-code screen when it pops back to this one
    val enterCodeResult = controller.currentBackStackEntry?.savedStateHandle
        ?.get<Boolean>("BACK_STACK_VOUCHER_ENTER_CODE")

    // Keyed on the value read during composition, so the effect runs again whenever that value
    // changes, for example from null to true after the enter-code screen pops back.
    LaunchedEffect(enterCodeResult) {
        if (enterCodeResult == true) {
            model.onVoucherCodeEntered()
            // Removing the key makes the next read null, so a later recomposition does not call
            // onVoucherCodeEntered twice for the same result. A false value is never removed here
            // and is simply ignored.
            controller.currentBackStackEntry?.savedStateHandle
                ?.remove<Boolean>("BACK_STACK_VOUCHER_ENTER_CODE")
        }
    }

    // Keyed on Unit, so the collection starts once when the route enters composition and is
    // cancelled when the route leaves it.
    LaunchedEffect(Unit) {
        model.event.collect { event ->
            when (event) {
                is PrivilegeVoucherDetailViewModel.Event.ShowError ->
                    errorDialogState.value = Pair(true, event.message)
                // Each of these events only raises a flag; the matching dialog below appears on
                // the next recomposition.
                PrivilegeVoucherDetailViewModel.Event.OutOfStock -> outOfStockDialogState.value = true
                PrivilegeVoucherDetailViewModel.Event.Expired -> expiredDialogState.value = true
                PrivilegeVoucherDetailViewModel.Event.NotAvailable -> notAvailableDialogState.value = true
                // This event leaves the screen at once, without any dialog.
                PrivilegeVoucherDetailViewModel.Event.NavigateBack -> controller.popBackStack()
            }
        }
    }

    // Loads the voucher when the lifecycle reaches ON_CREATE; onRetry below calls the same loader
    // again after an error.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        model.loadVoucherDetail(bundle)
    }

    // System back pops this destination, the same action as the top bar's back icon.
    BackHandler {
        controller.popBackStack()
    }

    // The loading flag and the error are passed to the theme wrapper; they are separate from the
    // contentState that drives the screen body.
    val isLoading by model.loadingState.collectAsState()
    val error by model.newErrorState.collectAsState()

    // The snackbar host is installed in the theme wrapper, so the snackbar from the copy callback
    // appears inside that wrapper's layout.
    SwdAppTheme(
        localization = model.localization,
        backgroundColor = AppColors.NeutralWhite,
        isLoading = isLoading,
        error = error,
        onErrorDismiss = { model.clearError() },
        snackbarHost = {
            SnackbarHost(snackbarHostState, snackbar = { data -> Snackbar(snackbarData = data) })
        }
    ) {
        // The screen never reaches the view model itself; every action goes through these lambdas.
        // The View my voucher button is hidden when bundle.isFromMyVoucher is true. Submitting
        // clears focus before the code is sent. Mark as used only records tracking and opens the
        // confirmation dialog; markAsUsed itself waits for the user to confirm.
        PrivilegeVoucherDetailScreen(
            uiState = uiState,
            showViewMyVoucherButton = !bundle.isFromMyVoucher,
            onCodeChange = { model.onCodeChange(it) },
            onBack = { controller.popBackStack() },
            onCopy = {
                model.copyVoucherCode(context, bundle) { message ->
                    scope.launch { snackbarHostState.showSnackbar(message) }
                }
            },
            onVisitWebsite = { model.openWebsite(context) },
            onEnterCode = { model.openEnterCode(controller, bundle) },
            onRefreshCode = { model.refreshCode() },
            onSubmitCode = { code ->
                focusManager.clearFocus()
                model.submitCode(code)
            },
            onViewDetails = { model.openVoucherDetails(context, controller, bundle) },
            onViewMyVoucher = { model.openMyVoucher(context, controller, bundle) },
            onMarkAsUsed = {
                model.trackMarkAsUsed(context, bundle)
                markAsUsedDialogState.value = true
            },
            onRetry = { model.loadVoucherDetail(bundle) },
            onTapOutside = { focusManager.clearFocus() }
        )

        // Dismissing resets the pair to its hidden state first and then notifies the view model
        // with the context and bundle.
        if (errorDialogState.value.first) {
            ErrorDialog(model.localization, errorDialogState.value.second) {
                errorDialogState.value = Pair(false, "")
                model.onErrorDialogDismissed(context, bundle)
            }
        }

        // The flag is cleared in both the confirm and the cancel path, so the dialog closes
        // whichever button is pressed. Only confirm calls markAsUsed; cancel records the
        // cancellation.
        if (markAsUsedDialogState.value) {
            SwdDialog(
                title = model.localization.getText("privilege_confirm_mark_as_used"),
                message = model.localization.getText("privilege_confirm_mark_as_used_detail"),
                confirmText = model.localization.getText("privilege_button_confirm"),
                cancelText = model.localization.getText("privilege_button_cancel"),
                isCancelable = false,
                onConfirm = {
                    markAsUsedDialogState.value = false
                    model.markAsUsed(context, bundle)
                },
                onCancel = {
                    markAsUsedDialogState.value = false
                    model.trackMarkAsUsedCancelled(context, bundle)
                }
            )
        }

        // On confirm, the out-of-stock dialog closes, notifies the view model through
        // onErrorDialogDismissed, then pops this screen.
        if (outOfStockDialogState.value) {
            SwdDialog(
                title = model.localization.getText("privilege_voucher_out_of_stock_title"),
                message = model.localization.getText("privilege_voucher_out_of_stock_details"),
                confirmText = model.localization.getText("privilege_button_ok"),
                cancelText = null,
                isCancelable = false,
                onConfirm = {
                    outOfStockDialogState.value = false
                    model.onErrorDialogDismissed(context, bundle)
                    controller.popBackStack()
                }
            )
        }

        // Unlike the out-of-stock and expired dialogs, confirming here does not pop, so the user
        // stays on the voucher detail.
        if (notAvailableDialogState.value) {
            SwdDialog(
                title = model.localization.getText("privilege_voucher_not_available"),
                message = model.localization.getText("privilege_voucher_not_available_details"),
                confirmText = model.localization.getText("privilege_voucher_button_ok"),
                cancelText = null,
                isCancelable = false,
                onConfirm = {
                    notAvailableDialogState.value = false
                    model.onErrorDialogDismissed(context, bundle)
                }
            )
        }

        // The expired dialog follows the same order as out of stock: hide the flag, notify the
        // view model, then pop back.
        if (expiredDialogState.value) {
            SwdDialog(
                title = model.localization.getText("privilege_voucher_expired_title"),
                message = model.localization.getText("privilege_voucher_expired_details"),
                confirmText = model.localization.getText("privilege_voucher_button_ok"),
                cancelText = null,
                isCancelable = false,
                onConfirm = {
                    expiredDialogState.value = false
                    model.onErrorDialogDismissed(context, bundle)
                    controller.popBackStack()
                }
            )
        }
    }
}

/**
 * Stateless layout of the privilege voucher detail screen: a header and a loading, error or
 * content body driven by [uiState]; every user action is reported through the callbacks.
 */
@Composable
fun PrivilegeVoucherDetailScreen(
    localization: Localization = LocalLocalization.current,
    uiState: PrivilegeVoucherDetailViewModel.UiState,
    headerHeight: Dp = 64.dp,
    showViewMyVoucherButton: Boolean = true,
    onCodeChange: (String) -> Unit = {},
    onBack: () -> Unit = {},
    onCopy: () -> Unit = {},
    onVisitWebsite: () -> Unit = {},
    onEnterCode: () -> Unit = {},
    onRefreshCode: () -> Unit = {},
    onSubmitCode: (String) -> Unit = {},
    onViewDetails: () -> Unit = {},
    onViewMyVoucher: () -> Unit = {},
    onMarkAsUsed: () -> Unit = {},
    onRetry: () -> Unit = {},
    onTapOutside: () -> Unit = {}
) {
    // Density is needed to convert headerHeight into pixels for the notch offset of the ticket
    // shape.
    val density = LocalDensity.current
    // The tap detector covers the whole screen and reports taps through onTapOutside, which the
    // route uses to clear focus. With the Unit key it is installed once and is not restarted on
    // recomposition.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorNeutral, RectangleShape)
            .pointerInput(Unit) {
                detectTapGestures(onTap = { onTapOutside() })
            }
    ) {
        SwdTopBar(
            navigationIconRes = R.drawable.ic_back,
            title = localization.getText("privilege_voucher_header"),
            onNavigationClick = onBack
        )
        Spacer(Modifier.height(8.dp))
        // Only the body below the top bar depends on contentState; the header and the 8dp gap are
        // drawn in every state.
        when (val contentState = uiState.contentState) {
            is PrivilegeVoucherDetailViewModel.ContentState.Loading -> {
                // Loading draws only an empty box in the body; the route passes its own loading
                // flag to the theme wrapper.
                Box(Modifier)
            }
            is PrivilegeVoucherDetailViewModel.ContentState.Error -> {
                // Retry from the error body calls onRetry, which the route maps to loading the
                // voucher again.
                ErrorContent(localization, contentState.error, onRetry)
            }
            is PrivilegeVoucherDetailViewModel.ContentState.Success -> {
                val voucher = contentState.voucher
                // weight(1f) gives this column the height left below the header, which bounds the
                // vertical scroll so that the card, the button and the terms scroll together.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .align(Alignment.CenterHorizontally)
                ) {
                    // Ticket card; its notch sits at the bottom of the header row
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                ColorSurface,
                                TicketShape(16.dp, 32.dp, IntOffset(0, dpToPx(headerHeight, density).toInt()))
                            )
                            .padding(horizontal = 24.dp, vertical = 16.dp)
                    ) {
                        // The row is at least headerHeight tall, the same value used for the notch
                        // offset, so a change to headerHeight moves both together.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = headerHeight),
                            horizontalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            // Saturation 1f leaves the image colours unchanged, so the filter only
                            // has a visible effect when voucher.isUsed is true.
                            SwdImage(
                                modifier = Modifier
                                    .size(64.dp)
                                    .clip(RoundedCornerShape(8.dp)),
                                imageUrl = voucher.imageUrl,
                                imageType = SwdImageType.BANNER,
                                contentScale = ContentScale.FillWidth,
                                // Used vouchers are shown in grayscale
                                colorFilter = ColorFilter.colorMatrix(
                                    ColorMatrix().apply { setToSaturation(if (voucher.isUsed) 0f else 1f) }
                                )
                            )
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // Long titles are cut to two lines and end with an ellipsis.
                                Text(
                                    text = voucher.title,
                                    color = ColorNeutral,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                    style = TitleStyle
                                )
                                // Only this row of text and chevron opens the details, and it
                                // shows no ripple when clicked.
                                Row(modifier = Modifier.noRippleClickable(onClick = onViewDetails)) {
                                    Text(
                                        text = localization.getText("privilege_view_details"),
                                        color = ColorPrimary,
                                        style = LinkStyle
                                    )
                                    Icon(
                                        painter = painterResource(R.drawable.ic_navigate_next_regular),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp),
                                        tint = ColorPrimary
                                    )
                                }
                            }
                        }
                        // Dashed line with 6dp dashes and 6dp gaps that separates the header row
                        // from the code area inside the card.
                        DashedDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp, vertical = 16.dp),
                            strokeWidth = 1.5.dp,
                            dashLength = 6.dp,
                            gapLength = 6.dp
                        )
                        // Arguments up to codeErrorMessage are passed by position, so their order
                        // must match the parameter list of VoucherDetailContentView; the callbacks
                        // after them are named. The view gets the content type, every form of the
                        // code and the typed input and error state from uiState.
                        VoucherDetailContentView(
                            Modifier
                                .fillMaxWidth()
                                .background(ColorNeutral, RoundedCornerShape(12.dp)),
                            localization,
                            voucher.contentType,
                            voucher.voucherCode,
                            voucher.barcode,
                            voucher.qrCode,
                            voucher.redeemUrl,
                            voucher.isUsed,
                            uiState.codeInput,
                            onCodeChange,
                            uiState.isCodeError,
                            uiState.codeErrorMessage,
                            onCopy = onCopy,
                            onEnterCode = onEnterCode,
                            onVisitWebsite = onVisitWebsite,
                            onSubmitCode = onSubmitCode,
                            onRefreshCode = onRefreshCode
                        )
                        // The footer is chosen by the status enum's ordinal rather than its
                        // constants, so reordering or inserting enum entries changes which footer
                        // a status gets. Ordinal 1 shows the mark-as-used row, 2 and 3 show the
                        // expiry date, and any other ordinal, including 0, leaves only 16dp of
                        // space.
                        when (voucher.status.ordinal) {
                            1 -> {
                                // The label and the button each take weight(1f), so they split the
                                // row's width equally.
                                Row(
                                    modifier = Modifier.padding(top = 16.dp),
                                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = localization.getText("privilege_mark_as_used"),
                                        modifier = Modifier.weight(1f),
                                        color = ColorNeutral,
                                        style = BodyStyle
                                    )
                                    // The button only calls onMarkAsUsed; in the route that opens
                                    // a confirmation before anything is marked.
                                    SwdButton(
                                        modifier = Modifier.weight(1f),
                                        style = SwdButtonStyle.OUTLINE_PRIMARY,
                                        size = SwdButtonSize.S,
                                        text = localization.getText("privilege_button_mark_as_used"),
                                        color = ColorNeutral,
                                        onClick = onMarkAsUsed
                                    )
                                }
                            }
                            2, 3 -> {
                                // A centred row holding a small calendar icon and
                                // voucher.expiryDate, shown as given with no formatting here.
                                Row(
                                    modifier = Modifier
                                        .padding(top = 16.dp)
                                        .align(Alignment.CenterHorizontally),
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        imageVector = ImageVector.vectorResource(R.drawable.ic_calendar_profile),
                                        contentDescription = null,
                                        modifier = Modifier.size(14.dp),
                                        tint = ColorNeutral
                                    )
                                    Text(
                                        text = voucher.expiryDate,
                                        color = ColorNeutral,
                                        textAlign = TextAlign.Center,
                                        style = BodyStyle
                                    )
                                }
                            }
                            else -> {
                                Spacer(Modifier.height(16.dp))
                            }
                        }
                    }
                    // When the button is hidden, a 16dp spacer takes its place so the terms
                    // section does not sit right against the card.
                    if (showViewMyVoucherButton) {
                        SwdButton(
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                                .fillMaxWidth(),
                            style = SwdButtonStyle.OUTLINE_PRIMARY,
                            text = localization.getText("privilege_button_view_my_voucher"),
                            color = ColorSurface,
                            onClick = onViewMyVoucher
                        )
                    } else {
                        Spacer(Modifier.height(16.dp))
                    }
                    // The terms section is given the same onCopy callback as the code view, so
                    // both lead to the route's copy handling.
                    VoucherTermsSection(
                        Modifier
                            .padding(bottom = 24.dp)
                            .fillMaxWidth(),
                        localization,
                        voucher.termsAndConditions,
                        onCopy
                    )
                }
            }
        }
    }
}
