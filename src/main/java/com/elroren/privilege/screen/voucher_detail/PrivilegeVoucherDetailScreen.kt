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

private fun updateVoucherEntered(
    entered: Boolean?,
    model: PrivilegeVoucherDetailViewModel,
    controller: NavHostController
) {
    // A null result means the entered-code screen has returned nothing. Any non-null result, true
    // or false, is removed from the previous entry so it is consumed once; only true sets the
    // re-enter flag.
    entered?.let {
        if (it) model.uiState.update { state -> state.copy(isReEnterCode = true) }
        // Clear the consumed result so it is not handled again
        controller.previousBackStackEntry?.let { entry ->
            entry.savedStateHandle?.remove<Boolean>("BACK_STACK_VOUCHER_ENTER_CODE")
        }
    }
}

private fun navigateToVoucherResult(
    controller: NavHostController,
    model: PrivilegeVoucherDetailViewModel,
    event: PrivilegeVoucherDetailViewModel.VoucherDetailEvent.NavigateToResult,
    args: VoucherDetailContent.Args
) {
    // If the payload is missing, both ids fall back to 0 and the text fields stay null.
    // transactionDate always comes from the navigation args, not the payload.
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
    controller.navigate(
        route = result,
        builder = VoucherDetailNavOptions(args, 0)
    )
}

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
            // The voucher id comes from the args rather than the payload, and a missing name is
            // sent as an empty string.
            model.privilegeNavProvider.launchMoveOnRequest(
                MoveOnRequest(
                    privilegeId = model.voucherDetailPayload?.privilegeId.toString(),
                    privilegeName = model.voucherDetailPayload?.privilegeName ?: "",
                    privilegeVoucherId = args.voucherId.toString()
                ).toModel(), context
            )
        }
        is PrivilegeVoucherDetailViewModel.VoucherDetailEvent.ShowMessage -> {
            // The true flag shows the message; the string is the text to display.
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
            // Navigation runs in a coroutine launched in the passed scope, so it is not cancelled
            // when collectLatest moves on to a newer event.
            scope.launch {
                navigateToVoucherResult(controller, model, event, args)
            }
        }
    }
}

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
    // collectLatest cancels the handler of an earlier event as soon as a new one arrives, so only
    // the newest event's handling is guaranteed to run to completion.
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

private suspend fun showCopyToast(
    snackbarHostState: SnackbarHostState,
    model: PrivilegeVoucherDetailViewModel
) {
    // The snackbar text is looked up by key at call time, so it follows the current localization.
    snackbarHostState.showSnackbar(
        model.localizationProvider.localizeByKey(
            key = "privilege_copy_toast"
        )
    )
}
