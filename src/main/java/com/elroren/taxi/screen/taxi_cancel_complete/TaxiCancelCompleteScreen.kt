/*
 * Shows the screen after a taxi booking is cancelled: an image, a localized title, an optional
 * localized description and two buttons. The route composable reads the loading and error flows
 * from the view model, wraps the stateless screen in the shared theme and supplies the button
 * actions, which either finish the host activity or navigate to the reservation route. The screen
 * itself needs only a localizer, a nullable description key and two callbacks. That lets the three
 * previews render it without a view model, differing only in the description key they pass.
 */
package com.elroren.taxi.screen.taxi_cancel_complete

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.elroren.common.extension.findActivity
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.resource.R
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.taxi.nav.TaxiScreen
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
internal fun TaxiCancelCompleteRoute(
    viewModel: TaxiCancelCompleteViewModel,
    navController: NavController,
    descriptionLangKey: String?,
) {
    // The back handler and the back-to-home callback both use this context to find and finish the
    // host activity; when findActivity returns null the call is skipped and nothing happens.
    val context = LocalContext.current

    // System back finishes the whole activity instead of popping the navigation back stack, so it
    // behaves the same as the back-to-home button.
    BackHandler {
        context.findActivity()?.finish()
    }

    // Collecting both flows as state makes the theme recompose whenever loading or the error
    // changes.
    val loading by viewModel.loadingState.collectAsState()
    val newError by viewModel.newErrorState.collectAsState()

    // Dismissing the error writes null straight into the view model's error state, which
    // recomposes the theme with no error shown.
    SwdAppTheme(
        fullScreen = true,
        localize = viewModel.localize,
        backgroundColor = AppColor.white,
        loading = loading,
        error = newError,
        onDismissError = {
            viewModel.newErrorState.value = null
        },
        content = {
            TaxiCancelCompleteScreen(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColor.white),
                localize = viewModel.localize,
                descriptionLangKey = descriptionLangKey,
                onClickBackToHome = {
                    context.findActivity()?.finish()
                },
                onClickBookAgain = {
                    navController.navigate(TaxiScreen.TaxiReservationScreen.route) {
                        // If a reservation entry is already on the back stack, it and every entry
                        // above it, this screen included, are popped before a fresh one is pushed.
                        // Back from the new reservation screen then does not return here.
                        popUpTo(TaxiScreen.TaxiReservationScreen.route) { inclusive = true }
                    }
                },
            )
        }
    )
}

@Composable
fun TaxiCancelCompleteScreen(
    modifier: Modifier,
    localize: Localize,
    descriptionLangKey: String?,
    onClickBackToHome: () -> Unit,
    onClickBookAgain: () -> Unit,
) {
    val focusManager = LocalFocusManager.current

    // A tap anywhere on the screen clears focus. Indication null suppresses the ripple, and the
    // remembered interaction source keeps one instance across recompositions.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColor.white)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    focusManager.clearFocus()
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this box all the height left after the two buttons, so the buttons stay
        // at the bottom and the content is centred in the remaining space.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // ContentScale.None draws the drawable at its intrinsic size without scaling it to
                // the bounds.
                Image(
                    painter = painterResource(id = R.drawable.imv_taxi_canceled),
                    contentDescription = null,
                    modifier = modifier,
                    contentScale = ContentScale.None,
                )

                Spacer(modifier = Modifier.height(32.dp))

                Text(
                    text = localize.byKey("airport_taxi_booking_cancel_title"),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    style = AppTypography.subHeadBold.copy(color = AppColor.black),
                    textAlign = TextAlign.Center,
                )

                // With a null key both the description and its spacer are skipped, so only the
                // title sits under the image.
                if (descriptionLangKey != null) {
                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = localize.byKey(descriptionLangKey),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        style = AppTypography.bodyLargeRegular.copy(color = AppColor.neutralN1),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // The second button's 16dp padding on all sides also gives the 16dp gap between the two
        // buttons and the bottom margin.
        SwdButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            style = SwdButtonStyle.PRIMARY,
            text = localize.byKey("airport_taxi_button_back_to_home"),
            onClick = { onClickBackToHome() },
        )

        SwdButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            style = SwdButtonStyle.OUTLINE_PRIMARY,
            text = localize.byKey("airport_taxi_button_book_again"),
            onClick = { onClickBookAgain() },
        )
    }
}

/**
 * Builds a Localize from shared preferences on the local context so keys resolve, and passes a
 * null key, so only the title shows.
 */
@Composable
private fun TaxiCancelByUserCompletePreview() {
    val modifier = Modifier
        .fillMaxWidth()
        .background(AppColor.white)
    val context = LocalContext.current
    val commonSharedPreference = CommonSharedPreference(context)

    TaxiCancelCompleteScreen(
        modifier = modifier,
        localize = Localize(commonSharedPreference),
        descriptionLangKey = null,
        onClickBackToHome = {},
        onClickBookAgain = {},
    )
}

/**
 * Passes the timeout message key, so the optional description line is rendered under the title.
 */
@Composable
private fun TaxiCancelTimeoutCompletePreview() {
    val modifier = Modifier
        .fillMaxWidth()
        .background(AppColor.white)
    val context = LocalContext.current
    val commonSharedPreference = CommonSharedPreference(context)

    TaxiCancelCompleteScreen(
        modifier = modifier,
        localize = Localize(commonSharedPreference),
        descriptionLangKey = "airport_taxi_booking_cancel_timeout_message",
        onClickBackToHome = {},
        onClickBookAgain = {},
    )
}

/**
 * Same as the timeout preview, but with a different description key.
 */
@Composable
private fun TaxiCancelByAotCompletePreview() {
    val modifier = Modifier
        .fillMaxWidth()
        .background(AppColor.white)
    val context = LocalContext.current
    val commonSharedPreference = CommonSharedPreference(context)

    TaxiCancelCompleteScreen(
        modifier = modifier,
        localize = Localize(commonSharedPreference),
        descriptionLangKey = "airport_taxi_booking_cancel_by_aot_message",
        onClickBackToHome = {},
        onClickBookAgain = {},
    )
}
