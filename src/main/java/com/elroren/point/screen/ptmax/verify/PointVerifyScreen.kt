/*
 * Connects PointVerifyViewModel to a member verification form and turns the view model's one-shot
 * events into dialogs or a forward navigation. The route collects events once, holds dialog
 * visibility in local state, and passes loading and error flows to the scaffold. The stateless
 * PointVerifyScreen renders a banner, texts, a numeric field and a submit button. Input goes back
 * through onInput, and the route gives the incoming navigation args to submit. On success the
 * route copies those args into a PointVerifyNav.Result together with the verification payload.
 */
package com.elroren.point.screen.ptmax.verify

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog as SwdDialog
import com.elroren.core_ui.component.utilities.ErrorDialog as ShowExceptionDialog
import com.elroren.shared.component.view.SwdImageType
import com.elroren.core_ui.component.view.SwdTextField
import com.elroren.point.R
import com.elroren.shared.component.view.SwdAppTheme as AppMultiTransparentScaffold
import com.elroren.shared.component.view.SwdButton as CommonGradientButton
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdActionBar as SwdToolbar
import kotlinx.coroutines.flow.collectLatest
import routes.PointVerifyNav
import com.elroren.core_ui.localization.LocalizedStringProvider as AppStrings
import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalAppStrings
import com.elroren.theme.Colors.NeutralN1
import com.elroren.theme.Colors.NeutralWhite
import com.elroren.theme.Colors.Primary100
import com.elroren.theme.SwdColors
import com.elroren.theme.dFontRegular
import com.elroren.theme.dSubTitleBold

/**
 * Stateful entry point that owns the dialogs and navigation; bundle supplies the banner URL and
 * every field forwarded to the result screen.
 */
@Composable
fun PointVerifyRoute(
    nav: NavController = rememberNavController(),
    viewModel: PointVerifyViewModel = hiltViewModel(),
    bundle: PointVerifyNav.Args
) {
    // The pair is the visibility flag and the message. Dismissing clears only the flag and keeps
    // the last message, so the next ShowException event sets both values again.
    val dialog = remember { mutableStateOf(false to "") } // for ShowExceptionDialog
    // A null value hides the bottom sheet, and any non-null text shows it. Both its dismiss and
    // positive actions reset the value to null.
    val dialogMsg = remember { mutableStateOf<String?>(null) } // for API error message

    // React to view model events: show a dialog or navigate to the result screen
    LaunchedEffect(Unit) {
        // With a Unit key, this collector starts once when the route enters composition and is not
        // restarted on recomposition. collectLatest cancels an unfinished handler when a newer
        // event arrives.
        viewModel.events.collectLatest { result ->
            when (result) {
                is PointVerifyViewModel.Event.ShowException -> dialog.value = true to result.message
                is PointVerifyViewModel.Event.ShowError -> dialogMsg.value = result.message
                is PointVerifyViewModel.Event.Verified -> {
                    // Every navigation arg is copied unchanged, and the partner fields come from
                    // the payload. When verifyPartnerPayload is null, all six derived fields are
                    // null, including isSuccess, which is then null rather than false.
                    val res = PointVerifyNav.Result(
                        process = bundle.process,
                        tab = bundle.tab,
                        tabIndex = bundle.tabIndex,
                        imageUrl = bundle.imageUrl,
                        maxAvailablePoint = bundle.maxAvailablePoint,
                        page = bundle.page,
                        size = bundle.size,
                        historyParent = bundle.historyParent,
                        firstName = result.response.verifyPartnerPayload?.firstname,
                        lastName = result.response.verifyPartnerPayload?.lastname,
                        idCard = result.response.verifyPartnerPayload?.refNo1,
                        membershipId = result.response.verifyPartnerPayload?.refNo2,
                        reservationId = result.response.verifyPartnerPayload?.refNo3,
                        isSuccess = result.response.verifyPartnerPayload?.verified
                    )
                    nav.navigate(res) {
                        // Popping the current destination inclusively takes the verify screen off
                        // the back stack, so back from the result skips it. If currentDestination
                        // is null, nothing is popped.
                        nav.currentDestination?.id?.let { popUpTo(it) { inclusive = true } }
                    }
                }
            }
        }
    }

    // Both states are collected outside the scaffold content so the scaffold's own loading and
    // error overlays follow them; dismissing the error calls clearError on the view model.
    val loading by viewModel.loadingState.collectAsState()
    val errorState by viewModel.newErrorState.collectAsState()

    AppMultiTransparentScaffold(
        localize = viewModel.language,
        loading = loading,
        error = errorState,
        onDismissError = { viewModel.clearError() },
    ) {
        // Collected inside the content lambda, so a uiState change recomposes only this content
        // and not the scaffold.
        val ui by viewModel.uiState.collectAsState()

        PointVerifyScreen(
            uiState = ui,
            bannerUrl = bundle.imageUrl ?: "",
            onInput = viewModel::onInput,
            onBack = { nav.popBackStack() },
            onSubmit = { viewModel.submit(bundle) }
        )

        dialogMsg.value?.let {
            // Title and button labels are looked up by translation key each time the sheet
            // composes; there is no negative button.
            SwdDialog(
                title = viewModel.appStrings.translate("point_exchange_error_title"),
                description = it,
                positiveButton = viewModel.appStrings.translate("point_exchange_error_button"),
                negativeButton = null,
                isClosable = true,
                onDismiss = { dialogMsg.value = null },
                onPositiveClick = { dialogMsg.value = null }
            )
        }

        // Destructured on each recomposition, so the dialog follows the latest pair written by the
        // event collector or by onDismiss.
        val (showErrorDialogState, errorDetail) = dialog.value

        if (showErrorDialogState) {
            ShowExceptionDialog(
                strings = viewModel.appStrings,
                message = errorDetail,
                onDismiss = { dialog.value = false to errorDetail }
            )
        }
    }
}

/**
 * Stateless form. Every callback defaults to a no-op and strings defaults to the composition
 * local, so callers can omit them; the route passes neither strings nor a value for it.
 */
@Composable
fun PointVerifyScreen(
    strings: AppStrings = LocalAppStrings.current,
    uiState: PointVerifyViewModel.UiState,
    bannerUrl: String = "",
    onInput: (String) -> Unit = {},
    onBack: () -> Unit = {},
    onSubmit: () -> Unit = {}
) {
    // Read here so the tap detector below can drop keyboard focus from the text field.
    val focusForm = LocalFocusManager.current

    // An outer column with a fixed toolbar on top and the button at the bottom; only the middle
    // section scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SwdColors.NeutralWhite)
    ) {
        SwdToolbar(
            startIcon = R.drawable.ic_back,
            title = strings.translate("point_exchange_member_verification"),
            onStartClick = onBack
        )

        // Scrollable form; tapping outside the field clears focus
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .pointerInput(Unit) { detectTapGestures { focusForm.clearFocus() } }
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    .fillMaxWidth()
            ) {
                // widthIn caps the image at 600dp, and fillMaxWidth then fills up to that cap. For
                // example, a 360dp-wide screen minus 32dp padding gives 328dp, and 16:9 makes that
                // about 184.5dp tall. On a 900dp screen the width stops at 600dp, the height is
                // 337.5dp, and the image sits at the Box's default top-start.
                SwdImage(
                    modifier = Modifier
                        .widthIn(max = 600.dp)
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .clip(RoundedCornerShape(12)),
                    data = bannerUrl,
                    type = SwdImageType.BANNER,
                    alignment = Alignment.Center
                )
            }

            Text(
                text = strings.translate("point_exchange_member_verification"),
                modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                style = dSubTitleBold.copy(color = SwdColors.Primary100)
            )
            Text(
                text = strings.translate("point_exchange_member_verification_detail"),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                style = dFontRegular.copy(color = SwdColors.NeutralN1)
            )

            // This is a controlled field: it shows uiState.input and sends each edit to onInput,
            // so the view model decides what text is kept. The field enforces a 13-character limit
            // and a single line.
            SwdTextField(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                placeholder = strings.translate("point_exchange_member_verification_hint"),
                value = uiState.input,
                maxLines = 1,
                maxLength = 13,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                ),
                onValueChange = onInput
            )
        }

        // Placed after the weighted scrolling column, so it stays pinned below the form at any
        // scroll position. It is enabled only when uiState.isButtonEnabled is true.
        CommonGradientButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            text = strings.translate("point_exchange_member_verification_button"),
            enabled = uiState.isButtonEnabled,
            onClick = { onSubmit() }
        )
    }
}
