/*
 * Drives the privilege order payment page: a route composable connects a view model, navigation
 * and a payment activity to a stateless screen. The screen shows an order card, payment method
 * choices, price details and a confirm button. Data flows one way: the route collects the uiState,
 * loading and error flows and passes plain values and callbacks down to
 * PrivilegeOrderDetailScreen. User actions go back up through onPaymentMethodSelected and
 * onConfirm, which call the view model with the flight bundle and context. The view model answers
 * through its event flow, and the route turns each Success, Url or Failure into a message dialog,
 * a launched payment activity, or a result dialog that ends by navigating up.
 */
package com.elroren.privilege.screen.order

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavHostController
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog as InfoDialog
import com.elroren.core_ui.component.utilities.ErrorDialog as MessageDialog
import com.elroren.payment.PaymentActivity
import com.elroren.payment.PaymentResultCallback
import com.elroren.payment.SwdPayment
import com.elroren.privilege.screen.order.PrivilegeOrderDetailViewModel.PrivilegeOrderDetailUiState
import com.elroren.privilege.screen.order.PrivilegeOrderDetailViewModel.PrivilegeOrderDetailUiState.PaymentMethod
import common.LocalStrings
import common.StringResources
import common.number
import common.price
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import components.SwdRadioButton
import components.SwdTopAppBar
import handler.PaymentResultHandler
import kotlinx.coroutines.flow.collectLatest
import model.Bundles.FlightBundle
import com.elroren.resource.R
import share.ShareContent
import com.elroren.theme.descriptionWL
import com.elroren.theme.divider
import com.elroren.theme.linear
import com.elroren.theme.plain_white
import com.elroren.theme.primary
import com.elroren.theme.primaryWL
import com.elroren.theme.textBody
import com.elroren.theme.textCaption
import com.elroren.theme.textSubtitle
import com.elroren.theme.textTitle
import com.elroren.theme.textValue
import timber.log.Timber
import com.elroren.common.extension.findActivity
import utils.getCurrentDate

/**
 * Stateful entry for the order detail destination. Everything the screen shows comes from
 * viewModel, and bundle is passed to every view model call and to the shared failure summary.
 * Dialog state lives here in remember, so it survives recomposition but not leaving the
 * destination.
 */
@Composable
fun PrivilegeOrderDetailRoute(
    navController: NavHostController,
    viewModel: PrivilegeOrderDetailViewModel,
    bundle: FlightBundle,
) {
    // Captured once per composition and handed to the view model, to SwdPayment and to the share
    // call.
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()
    // Pair of (visible, message) for the Success dialog. False with an empty message means hidden,
    // and the dialog block below renders only when the first value is true.
    val errorDialog = remember { mutableStateOf(false to "") }
    // Pair of (visible, failure) for the result dialog. The null cast gives the pair its nullable
    // Failure type, so it can be reset to false to null after the dialog closes.
    val resultState = remember { mutableStateOf(false to null as PrivilegeOrderDetailViewModel.Result.Failure?) }

    // Adding the lifecycle observer replays the catch-up ON_CREATE event, so the coupon request
    // starts when the route first enters composition rather than on every recomposition.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.createPaymentPrivilegeCoupon(bundle, context)
    }

    // Keyed on Unit, so the collector runs while the route stays composed and is cancelled when it
    // leaves; events sent after that are not handled here.
    LaunchedEffect(Unit) {
        // collectLatest cancels an unfinished handler when the next event arrives. Every branch
        // below only writes state or starts an activity, without suspending.
        viewModel.event.collectLatest { result ->
            when (result) {
                is PrivilegeOrderDetailViewModel.Result.Success -> {
                    // Success reuses the message dialog and shows result.message as its title.
                    errorDialog.value = true to result.message
                }

                is PrivilegeOrderDetailViewModel.Result.Url -> {
                    // A new SwdPayment is built for each Url event, and its callbacks close over
                    // this composition's navController.
                    val payment = SwdPayment(context).also { payment ->
                        payment.callback = PaymentResultCallback.Event { }
                        // On success, the flag is written to the previous back stack entry before
                        // navigateUp. This lets the screen below read "refresh_privilege" from its
                        // savedStateHandle once it is back on top.
                        payment.onSuccess = PaymentResultCallback.OnSuccess { result ->
                            Timber.d("swdPayment onSuccess: $result")
                            navController.run {
                                previousBackStackEntry?.savedStateHandle?.set("refresh_privilege", true)
                                navigateUp()
                            }
                        }
                        // A failure reported by the payment activity is only logged; no dialog or
                        // navigation follows from it.
                        payment.onFailure = PaymentResultCallback.OnFailure { result ->
                            Timber.d("swdPayment onFailure: $result")
                        }
                    }
                    val url = result.url
                    // The launcher is taken from the payment object's context, which is the same
                    // context passed to SwdPayment above.
                    val paymentContext = payment.context
                    // Registers a result launcher on the hosting activity and opens the payment page
                    val launcher = paymentContext.findActivity()?.activityResultRegistry?.register(
                        "PAYMENT",
                        ActivityResultContracts.StartActivityForResult(),
                        PaymentResultHandler(payment)
                    )
                    // If findActivity finds no activity, launcher is null and the safe call skips
                    // launching, so the Url event has no visible effect.
                    launcher?.launch(
                        Intent(paymentContext, PaymentActivity::class.java).apply {
                            // The payment page address reaches PaymentActivity only through the
                            // "url" extra.
                            putExtra("url", url)
                        }
                    )
                }

                is PrivilegeOrderDetailViewModel.Result.Failure -> {
                    // Storing the whole Failure lets the dialog below read its title and message
                    // keys, and lets the share effect be keyed on it.
                    resultState.value = true to result
                }
            }
        }
    }

    // Both flows feed SwdAppTheme, which gets the loading and error flags plus clearError as the
    // way to dismiss the error.
    val isLoading by viewModel.loadingState.collectAsState()
    val isError by viewModel.newErrorState.collectAsState()
    SwdAppTheme(
        useTheme = false,
        strings = viewModel.strings,
        isShow = isLoading,
        isError = isError,
        onDismiss = { viewModel.clearError() }
    ) {
        // The stateless screen gets the current uiState snapshot. onConfirm passes that same
        // snapshot with the bundle, so the view model sees the selection the user saw.
        PrivilegeOrderDetailScreen(
            strings = viewModel.strings,
            onBack = navController::navigateUp,
            uiState = uiState,
            onPaymentMethodSelected = { paymentMethod ->
                viewModel.onPaymentMethodSelect(paymentMethod, bundle, context)
            },
            onConfirm = {
                viewModel.onConfirmAndPay(bundle, uiState, context)
            }
        )

        // takeIf returns null while the flag is false, so nothing is composed. Inside apply,
        // second is the message.
        errorDialog.value.takeIf { it.first }?.apply {
            // Confirming resets the pair to its hidden value, which removes the dialog on the next
            // recomposition.
            MessageDialog(
                S = viewModel.strings,
                title = second,
                onConfirm = { errorDialog.value = false to "" })
        }

        // Inside apply, second is the stored Failure, nullable by the pair's type, so title and
        // message fall back to empty keys through orEmpty.
        resultState.value.takeIf { it.first }?.apply {
            // Shares the failed privilege order details once per failure result, before showing the
            // result dialog
            val sendModel = ShareContent.PrivilegeBuilder().apply {
                // Title, subtitle and date come from the bundle. The image comes from the payment
                // method currently selected in uiState and is null when none is selected.
                title = bundle.title
                subTitle = bundle.subtitle
                imageUrlOrName = uiState.selectedPaymentMethod?.imageUrl
                dateTime = bundle.dateTime
                // The bundle amount is divided by 100.0, so an amount of 12345 gives a total price
                // of 123.45.
                totalPrice = bundle.amount.div(100.0)
                // The failure's title is used as a string key, the same key the dialog title looks
                // up below.
                status = viewModel.strings.getString(second?.title.orEmpty())
                confirmText = viewModel.strings.getString("button_ok")
            }.build()
            // Keyed on the Failure object, so the share runs once when this failure is first shown
            // and again only if a different failure replaces it. Recompositions that rebuild
            // sendModel do not repeat it.
            LaunchedEffect(second) {
                viewModel.superSafeShare.shareInstagram(sendModel, context)
            }

            // Confirm and dismiss do the same thing: hide the dialog, then leave the destination,
            // so a failure always ends on the previous screen.
            InfoDialog(
                title = viewModel.strings.getString(second?.title.orEmpty()),
                message = viewModel.strings.getString(second?.message.orEmpty()),
                confirmText = viewModel.strings.getString("button_ok"),
                onConfirm = {
                    resultState.value = false to null
                    navController.navigateUp()
                },
                onDismiss = {
                    resultState.value = false to null
                    navController.navigateUp()
                })
        }
    }
}

/**
 * Stateless layout with defaults for every callback and for strings, which come from LocalStrings,
 * so it can be composed with just a uiState. It never changes state itself and only reports taps.
 */
@Composable
internal fun PrivilegeOrderDetailScreen(
    strings: StringResources = LocalStrings.current,
    uiState: PrivilegeOrderDetailUiState,
    onBack: () -> Unit = {},
    onPaymentMethodSelected: (PaymentMethod) -> Unit = {},
    onConfirm: () -> Unit = {},
) {
    // A vertical column split into a top bar, a scrolling body and a bottom button box.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.linear),
    ) {
        SwdTopAppBar(
            icon = R.drawable.ic_back,
            title = strings.getString("privilege_payment_order_details"),
            onClick = onBack,
        )
        // weight(1f) gives the scrolling body all the height left after the top bar and the button
        // box. This keeps the confirm button pinned to the bottom however long the content is.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 24.dp),
        ) {
            // Order summary card with the name on top and the validity line below. It uses the
            // same white rounded background, 1dp border and 16dp inner padding as the other two
            // cards.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .background(Color.plain_white, RoundedCornerShape(12.dp))
                    .border(1.dp, Color(0xFFDADEE3), RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                Row {
                    // The name takes all the width its neighbor leaves and is cut with an ellipsis
                    // after two lines.
                    Text(
                        text = uiState.name(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = textTitle.copy(color = Color.primary),
                    )
                    Text(
                        text = "",
                        modifier = Modifier.padding(start = 24.dp),
                        style = textSubtitle.copy(color = Color.primary),
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_calendar_profile),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = Color.descriptionWL
                    )
                    // Joins the localized label, uiState.expiryDate and the value of
                    // getCurrentDate into one line, ellipsized if it runs past one line.
                    Text(
                        text = "${strings.getString("privilege_payment_valid_until")} : ${uiState.expiryDate} (${getCurrentDate()})",
                        modifier = Modifier.padding(start = 8.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textBody.copy(color = Color.descriptionWL),
                    )
                }
            }
            // Payment method card. Unlike the first card, it adds 16dp of top padding to separate
            // it.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .background(Color.plain_white, RoundedCornerShape(12.dp))
                    .border(1.dp, Color(0xFFDADEE3), RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                Text(
                    text = strings.getString("privilege_payment_method"),
                    modifier = Modifier.fillMaxWidth(),
                    style = textTitle.copy(color = Color.primaryWL),
                )

                // One row per entry of uiState.paymentMethods, in list order; an empty list shows
                // only the card title.
                uiState.paymentMethods.forEachIndexed { index, paymentMethod ->
                    when(paymentMethod) {
                        // Each method has its own row layout, but all three share the same
                        // pattern: icon, a label block with weight(1f), and a radio button at the
                        // end.
                        PaymentMethod.PromptPay -> {
                            // Both the whole row and its radio button call onPaymentMethodSelected
                            // with the same method, so tapping anywhere on the row selects it.
                            Row(
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .fillMaxWidth()
                                    .clickable { onPaymentMethodSelected.invoke(paymentMethod) }) {
                                Image(
                                    modifier = Modifier.size(28.dp),
                                    painter = painterResource(R.drawable.ic_payment_promptpay),
                                    contentDescription = ""
                                )
                                Text(
                                    text = strings.getString("privilege_payment_qr_prompt_pay"),
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth()
                                        .padding(start = 16.dp),
                                    style = TextStyle(
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(400),
                                        fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                                        lineHeight = 20.sp,
                                    ).copy(color = Color(0xFF0E1013)),
                                )
                                // Selection is found by equality with
                                // uiState.selectedPaymentMethod, so at most one radio shows as
                                // selected, and none does while it is null.
                                SwdRadioButton(
                                    modifier = Modifier.size(20.dp),
                                    selected = uiState.selectedPaymentMethod == paymentMethod,
                                    onClick = { onPaymentMethodSelected.invoke(paymentMethod) },
                                )
                            }
                        }

                        PaymentMethod.Wallet -> {
                            Row(
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .fillMaxWidth()
                                    .clickable { onPaymentMethodSelected.invoke(paymentMethod) }) {
                                Image(
                                    modifier = Modifier.size(28.dp),
                                    painter = painterResource(R.drawable.ic_payment_wellet),
                                    contentDescription = ""
                                )
                                // The label column holds the wallet name with a second image under
                                // it, so this row is taller than the PromptPay row.
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth()
                                        .padding(start = 16.dp)
                                ) {
                                    Text(
                                        text = strings.getString("privilege_payment_wallet"),
                                        style = TextStyle(
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight(400),
                                            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                                            lineHeight = 20.sp,
                                        ).copy(color = Color(0xFF0E1013)),
                                    )
                                    Image(
                                        modifier = Modifier.padding(top = 8.dp).size(20.dp),
                                        painter = painterResource(R.drawable.ic_payment_maxme),
                                        contentDescription = ""
                                    )
                                }
                                SwdRadioButton(
                                    modifier = Modifier.size(20.dp),
                                    selected = uiState.selectedPaymentMethod == paymentMethod,
                                    onClick = { onPaymentMethodSelected.invoke(paymentMethod) },
                                )
                            }
                        }

                        PaymentMethod.CreditCard -> {
                            Row(
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .fillMaxWidth()
                                    .clickable { onPaymentMethodSelected.invoke(paymentMethod) }) {
                                Icon(
                                    imageVector = ImageVector.vectorResource(R.drawable.ic_credit_card),
                                    contentDescription = ""
                                )
                                // Label column with the card name above the CreditCardLogos row.
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(start = 16.dp)
                                        .fillMaxWidth()
                                ) {
                                    Text(
                                        text = strings.getString("privilege_payment_credit_card"),
                                        style = TextStyle(
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight(400),
                                            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                                            lineHeight = 20.sp,
                                        ).copy(color = Color(0xFF0E1013)),
                                    )
                                    CreditCardLogos(
                                        modifier = Modifier
                                            .padding(top = 8.dp),
                                    )
                                }
                                // Aligned to the top of the row, level with the label line instead
                                // of the logos below it.
                                SwdRadioButton(
                                    modifier = Modifier
                                        .size(20.dp)
                                        .padding(top = 0.dp)
                                        .align(Alignment.Top),
                                    selected = uiState.selectedPaymentMethod == paymentMethod,
                                    onClick = { onPaymentMethodSelected.invoke(paymentMethod) }
                                )
                            }
                        }
                    }
                    // Dividers go only between rows. With three methods, one follows index 0 and
                    // one follows index 1, with none after index 2.
                    if (index != uiState.paymentMethods.lastIndex)
                        // The 44dp start inset equals the 28dp method icon plus the 16dp label
                        // padding, so the line starts under the labels.
                        HorizontalDivider(
                            modifier = Modifier.padding(start = 44.dp, top = 16.dp),
                            color = Color(0xFFEBEEF2)
                        )
                }
            }

            // Payment details card listing the miles row, when present, and the total amount.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .background(Color.plain_white, RoundedCornerShape(12.dp))
                    .border(1.dp, Color(0xFFDADEE3), RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                Text(
                    text = strings.getString("privilege_payment_details"),
                    modifier = Modifier.fillMaxWidth(),
                    style = textTitle.copy(color = Color.primaryWL),
                )
                // The miles row and its divider show only for a positive uiState.miles; zero or a
                // negative value hides both.
                if (uiState.miles > 0) {
                    Row(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        Text(
                            text = strings.getString("privilege_payment_total_point"),
                            modifier = Modifier.weight(1f).fillMaxWidth(),
                            style = textBody.copy(color = Color.primary),
                        )
                        // weight(1f) on both halves splits the row evenly, and End arrangement
                        // pushes the icon and value to the right edge.
                        Row(
                            modifier = Modifier.weight(1f).fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                modifier = Modifier.size(16.dp),
                                painter = painterResource(R.drawable.ic_point),
                                contentDescription = ""
                            )
                            Text(
                                text = uiState.miles.number(),
                                modifier = Modifier.padding(start = 4.dp),
                                style = textValue.copy(color = Color.primary),
                            )
                        }
                    }
                    HorizontalDivider(
                        modifier = Modifier.padding(top = 16.dp),
                        color = Color.divider
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Text(
                        text = strings.getString("privilege_payment_total_amount"),
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                        style = textBody.copy(color = Color.primary),
                    )
                    // The currency label is put directly before uiState.amount, formatted by price
                    // with the given pattern, with no space between them.
                    Text(
                        text = "${strings.getString("privilege_payment_currency_thb")}${uiState.amount.price("#,###,###.00")}",
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                        textAlign = TextAlign.End,
                        style = textValue.copy(color = Color.primary),
                    )
                }
            }
            // The terms text sits in the scrolling body after the cards, so it scrolls with them.
            Text(
                text = strings.getString("privilege_payment_term_condition"),
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
                style = textCaption.copy(color = Color(0xFF6F7A8C)),
            )
        }

        // Outside the scrolling column, so this white box stays at the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.plain_white)
                .padding(16.dp)
        ) {
            // Enabled state comes only from uiState.canConfirm(); while the button is disabled,
            // taps do not reach onConfirm.
            SwdButton(
                modifier = Modifier.fillMaxWidth(),
                title = strings.getString("privilege_button_confirm_and_pay"),
                enabled = uiState.canConfirm(),
                onClick = { onConfirm() }
            )
        }
    }
}
