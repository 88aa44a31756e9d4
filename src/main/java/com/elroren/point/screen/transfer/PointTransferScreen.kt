/*
 * Builds the point-transfer screen, where the user picks an amount of points to move to a partner
 * and then confirms the transfer. PointTransferRoute collects the view model's state, keeps local
 * flags for which sheet or dialog is open, and hands plain values and callbacks to the stateless
 * PointTransferScreen layout. Picking an amount asks the model for exchange rates and opens a
 * selection sheet. Submitting opens a confirmation sheet whose confirm action calls transferPoint.
 * The result comes back on transferResult and either opens a dialog or navigates to the result
 * destination.
 */
package com.elroren.point.screen.transfer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog as SwdAlertDialog
import com.elroren.core_ui.component.utilities.ErrorDialog as ErrorAlertDialog
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.shared.component.view.SwdImageType
import com.elroren.core_ui.component.view.SwdTextField
import com.elroren.point.screen.transfer.component.BottomSheetConfirmTransfer
import com.elroren.point.screen.transfer.component.ShowBottomSheetSelectAmountOfPoint
import com.elroren.point.screen.transfer.component.PointPersonalInformation
import kotlinx.coroutines.flow.collectLatest
import com.elroren.shared.component.modifier.onClickable as clickableWithDebounce
import navigation.PointTransferDestination
import com.elroren.resource.R
import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalStringsUi
import com.elroren.core_ui.localization.LocalizedStringProvider as StringsUi
import com.elroren.common.extension.toFormatString
import com.elroren.theme.BackgroundColor
import com.elroren.theme.ErrorStyle
import com.elroren.theme.HighlightStyle
import com.elroren.theme.LabelStyle
import com.elroren.theme.Colors.NeutralBlack
import com.elroren.theme.PrimaryColor
import com.elroren.theme.Colors as SwdPalette
import com.elroren.theme.TextColor
import com.elroren.theme.TitleStyle
import com.elroren.theme.ValueStyle
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.common.extension.orZero
import utils.toDisplayName

/**
 * Stateful entry point that ties the view model, the navigation arguments and the controller to
 * the layout. The model defaults to the Hilt-provided instance, so a caller only has to pass a
 * model in tests or previews.
 */
@Composable
fun PointTransferRoute(
    model: PointTransferViewModel = hiltViewModel(),
    navController: NavController,
    bundle: PointTransferDestination.Args,
) {

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Read once per recomposition, so the layout below sees the state snapshot taken at this
    // point.
    val value = model.state.collectAsState().value
    // Each flag below is remembered for this composition and controls one sheet or dialog. Setting
    // a flag to true shows that overlay on the next recomposition, and its dismiss callback sets
    // it back to false.
    val isShowSelectPoint = remember { mutableStateOf(false) }
    val isShowConfirmTransfer = remember { mutableStateOf(false) }
    val isShowLimitDialog = remember { mutableStateOf(false) }
    // Holds the visibility flag and the message together, so one state write both opens the dialog
    // and supplies its text. Dismissing resets the pair to false with an empty message.
    val isShowAlert = remember { mutableStateOf(Pair(false, "")) }
    val isShowAlertTwo = remember { mutableStateOf(Pair(false, "")) }
    val isShowUnableDialog = remember { mutableStateOf(false) }

    // One-off results of the transfer request
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts this collector only once, when the route enters composition,
        // so a recomposition does not restart it. collectLatest cancels the handling of an earlier
        // label if a newer one arrives first.
        model.transferResult.collectLatest { label ->
            when(label){
                is PointTransferViewModel.TransferLabel.Error -> {
                    // Error labels open the first error dialog, which only closes when dismissed
                    // and leaves the user on this screen.
                    isShowAlert.value = Pair(true, label.message)
                }

                is PointTransferViewModel.TransferLabel.UnableToProceed -> {
                    isShowUnableDialog.value = true
                }

                is PointTransferViewModel.TransferLabel.Failure -> {
                    // Failure labels open the second error dialog, whose dismiss also pops this
                    // screen off the back stack.
                    isShowAlertTwo.value = Pair(true, label.message)
                }

                is PointTransferViewModel.TransferLabel.Done -> {
                    // Point values are read from model.state.value at navigation time rather than
                    // from the value snapshot above, so they reflect the latest rate. isSuccess is
                    // true only when the status equals SUCCESS. Every other status still
                    // navigates, with isSuccess false.
                    navController.navigate(
                            PointTransferDestination.Result(
                            point =  model.state.value.rate?.point,
                            partnerPoint = model.state.value.rate?.partnerPoint,
                            partnerName = bundle.name,
                            isSuccess = label.status == PointTransferViewModel.TransferStatus.SUCCESS
                        )
                    ) {
                        // Pops up to and including the destination that is current when navigate
                        // is called, so going back from the result does not return to this form.
                        // If there is no current destination, no popping is set up.
                        navController.currentDestination?.id?.let { popUpTo(it) { inclusive = true } }
                    }
                }
            }
        }
    }

    val loadingState by model.loadingState.collectAsState()
    val errorState by model.newErrorState.collectAsState()
    // Keyed on model, so the same lambda instance is reused across recompositions and the theme's
    // dismiss parameter stays stable.
    val onDismissError = remember(model) {
        {
            model.clearErrorState()
        }
    }

    // The theme wrapper receives the loading and error flows collected above, so the general
    // loading and error overlays live outside this screen's own dialogs.
    SwdAppTheme(
        localize = model.localize,
        loading = loadingState,
        error = errorState,
        onDismissError = onDismissError,
    ) {
        val rate = value.rate
        // Missing rate values fall back to 0 and missing bundle strings fall back to empty. For
        // example, firstName "Ann" with a null lastName gives "Ann " and then "Ann" after trim,
        // before toDisplayName is applied. Submit is enabled only when the state is valid and the
        // balance is above 0.
        PointTransferScreen(
            stringsUi = LocalStringsUi.current,
            point = rate?.point ?: 0,
            partnerPoint = rate?.partnerPoint ?: 0,
            pointBalance = value.pointBalance,
            partnerName = bundle.name ?: "",
            partnerLogoUrl = bundle.logoUrl ?: "",
            name = "${bundle.firstName ?: ""} ${bundle.lastName ?: ""}".trim().toDisplayName(),
            citizenId = bundle.citizenId ?: "",
            isEnableSubmit = value.isValid && value.pointBalance > 0,
            isEnableSelectPoint = value.isEnableSelectPoint,
            errorMessage = value.errorMessage,
            onBackClick = { navController.popBackStack() },
            onClickAmountOfPoint = {
                model.getPointExchangeRate(bundle)
                isShowSelectPoint.value = true
            },
            onClickPointBalance = { isShowLimitDialog.value = true },
            onClickSubmit = { isShowConfirmTransfer.value = true }
        )

        // The flag is set at the same moment the exchange rate is requested. The sheet therefore
        // only appears once exchangeRate is non-null, and until then the flag stays true with
        // nothing drawn.
        if (isShowSelectPoint.value) {
            val exchangeRate = value.exchangeRate
            if (exchangeRate != null) {
                // The sheet receives the balance and the transferOut options. A selection goes to
                // selectTransferRate, and dismissing it clears focus before hiding the sheet.
                ShowBottomSheetSelectAmountOfPoint(
                    LocalStringsUi.current,
                    value.pointBalance,
                    exchangeRate.transferOut,
                    onSelected = { model.selectTransferRate(it) },
                    onDismiss = {
                        focusManager.clearFocus()
                        isShowSelectPoint.value = false
                    }
                )
            }
        }

        // The third argument is the balance left after the transfer. For example, a balance of
        // 1000 with a rate of 300 points gives 700. When no rate is set, orZero makes it the full
        // balance. Of the three callbacks, the first opens a link, the second starts the transfer
        // and the third closes the sheet. Only the third clears the flag.
        if (isShowConfirmTransfer.value) {
            BottomSheetConfirmTransfer(
                LocalStringsUi.current,
                rate?.point ?: 0,
                rate?.partnerPoint ?: 0,
                model.state.value.pointBalance - model.state.value.rate?.point.orZero(),
                bundle.name ?: "",
                { model.onClickLink(context, it) },
                { model.transferPoint(bundle) },
                { isShowConfirmTransfer.value = false }
            )
        }

        // Opened by the information icon next to the balance. Both the OK button and a dismiss
        // just hide it.
        if (isShowLimitDialog.value) {
            SwdAlertDialog(
                title = model.strings.get("point_exchange_error_transfer_limit_title"),
                description = model.strings.get("point_exchange_error_transfer_limit_detail"),
                positiveButton = model.strings.get("button_ok"),
                negativeButton = null,
                isClosable = true,
                onPositiveClick = {
                    isShowLimitDialog.value = false
                },
                onDismiss = {
                    isShowLimitDialog.value = false
                }
            )
        }

        // Shows the message carried by the latest Error label.
        if (isShowAlert.value.first) {
            ErrorAlertDialog(
                strings = model.strings,
                message = isShowAlert.value.second,
                onDismiss = {
                    isShowAlert.value = Pair(false, "")
                }
            )
        }

        // Same dialog as above but for Failure labels. Dismissing it also leaves the screen
        // through popBackStack.
        if (isShowAlertTwo.value.first) {
            ErrorAlertDialog(
                strings = model.strings,
                message = isShowAlertTwo.value.second,
                onDismiss = {
                    isShowAlertTwo.value = Pair(false, "")
                    navController.popBackStack()
                }
            )
        }

        // Shown for UnableToProceed labels. It has a single OK button and no navigation.
        if (isShowUnableDialog.value) {
            SwdAlertDialog(
                title = model.strings.get("point_exchange_error_transaction_unable_to_proceed_title"),
                description = model.strings.get("point_exchange_error_transaction_unable_to_proceed_detail"),
                positiveButton = model.strings.get("button_ok"),
                negativeButton = null,
                isClosable = true,
                onPositiveClick = {
                    isShowUnableDialog.value = false
                },
                onDismiss = {
                    isShowUnableDialog.value = false
                }
            )
        }
    }
}

/**
 * Stateless layout. Everything it shows comes from its parameters, and every user action goes out
 * through a callback, so it can be previewed without a view model.
 */
@Composable
fun PointTransferScreen(
    stringsUi: StringsUi = LocalStringsUi.current,
    point: Int,
    partnerPoint: Int,
    pointBalance: Int,
    partnerName: String,
    partnerLogoUrl: String,
    name: String,
    citizenId: String,
    isEnableSubmit: Boolean = false,
    isEnableSelectPoint: Boolean = false,
    errorMessage: String = "",
    onBackClick: () -> Unit,
    onClickAmountOfPoint: () -> Unit,
    onClickPointBalance: () -> Unit,
    onClickSubmit: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // A tap anywhere on the background clears focus. The indication is set to null so those taps
    // show no ripple.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                focusManager.clearFocus()
            }
    ) {
        SwdActionBar(
            startIcon = R.drawable.ic_back,
            title = stringsUi.get("point_exchange_your_points"),
            onStartClick = onBackClick
        )
        // weight(1f) lets the scrolling area take the height left after the action bar, which
        // keeps the submit button pinned below it and always visible.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // Header row with the app icon, an arrow and the partner logo, drawn at the same size
            // and shadow so they read as a source-to-target pair.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 36.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_launcher_foreground),
                    contentDescription = "",
                    modifier = Modifier
                        .size(72.dp)
                        .shadow(
                            elevation = 16.dp,
                            shape = RoundedCornerShape(12.dp),
                            spotColor = Color(0xFFEBEEF2)
                        )
                        .background(Color.White, RoundedCornerShape(12.dp))
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_next_regular),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 29.dp)
                        .size(22.dp),
                    tint = Color(0xFF00326D)
                )
                // The partner logo is loaded from partnerLogoUrl and clipped to the same rounded
                // shape that the shadow uses.
                SwdImage(
                    modifier = Modifier
                        .size(72.dp)
                        .shadow(
                            elevation = 16.dp,
                            shape = RoundedCornerShape(12.dp),
                            spotColor = Color(0xFFEBEEF2)
                        )
                        .clip(RoundedCornerShape(12.dp)),
                    data = partnerLogoUrl,
                    type = SwdImageType.BANNER,
                    contentScale = ContentScale.Crop
                )
            }
            Text(
                text = stringsUi.get("point_exchange_transfer_swd_points"),
                modifier = Modifier.padding(horizontal = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TitleStyle.copy(color = TextColor)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Read-only field that works as a button: a tap calls onClickAmountOfPoint only when
            // isEnableSelectPoint is true. When point is 0 or below, the text is empty and the
            // placeholder shows instead. Otherwise it shows the formatted number followed by the
            // points suffix.
            SwdTextField(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                placeholder = stringsUi.get("point_exchange_transfer_select_point_hint"),
                value = if (point > 0) "${point.toFormatString()}${stringsUi.get("point_exchange_points")}" else "",
                trailingIcon = {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_navigate_down_regular),
                        contentDescription = "",
                        tint = if (isEnableSelectPoint) SwdPalette.NeutralBlack else Color(0xFF9BA2AE)
                    )
                },
                maxLines = 1,
                readOnly = true,
                enabled = isEnableSelectPoint,
                onClick = onClickAmountOfPoint
            )
            // The error line takes space only when there is a message, so an empty message adds no
            // gap under the field.
            if (errorMessage.isNotEmpty()) {
                Text(
                    text = errorMessage,
                    modifier = Modifier
                        .padding(start = 28.dp, top = 4.dp, end = 16.dp)
                        .fillMaxWidth(),
                    color = Color(0xFFFC4B50),
                    style = ErrorStyle
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label takes the remaining width with end alignment, which pushes it against
                // the balance value on the right.
                Text(
                    text = stringsUi.get("point_exchange_transfer_point_balance"),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    textAlign = TextAlign.End,
                    style = LabelStyle.copy(color = Color(0xFF6F7A8C))
                )
                Text(
                    text = "${pointBalance.toFormatString()}${stringsUi.get("point_exchange_points")}",
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = ValueStyle.copy(color = PrimaryColor)
                )
                // The debounced click stops quick repeated taps from calling onClickPointBalance
                // more than once in a short burst.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_information),
                    contentDescription = "",
                    modifier = Modifier
                        .size(16.dp)
                        .clickableWithDebounce(onClick = { onClickPointBalance() }),
                    tint = TextColor
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 36.dp),
                color = Color(0xFFEBEEF2)
            )
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label and partner name are joined with no separator, so any spacing has to
                // come from the localized string.
                Text(
                    text = "${stringsUi.get("point_exchange_tranfer_earn")}$partnerName",
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TitleStyle.copy(color = TextColor)
                )
                // Shows how many partner points the chosen amount earns. It stays 0 until a rate
                // has been selected.
                Text(
                    text = partnerPoint.toFormatString(),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HighlightStyle.copy(color = TextColor)
                )
                Text(
                    text = stringsUi.get("point_exchange_points"),
                    modifier = Modifier,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LabelStyle.copy(color = TextColor)
                )
            }
            Spacer(modifier = Modifier.height(36.dp))
            Spacer(modifier = Modifier.weight(1f))
            // Shows the user's name and citizen ID, passed in already formatted by the route.
            PointPersonalInformation(
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                stringsUi,
                name,
                citizenId
            )
        }
        // Sits outside the scrolling column, so it stays visible however long the content is. It
        // only opens the confirmation sheet; the transfer itself starts from that sheet.
        SwdButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            style = SwdButtonStyle.PRIMARY,
            text = stringsUi.get("airport_taxi_button_submit"),
            enabled = isEnableSubmit,
            onClick = onClickSubmit
        )
    }
}
