/*
 * Shows the end-of-booking screen for an airport taxi ride, with the driver's name and license, a
 * button that closes the host activity and an optional button that opens a complaint link.
 * TaxiCompleteRoute takes the route arguments and turns the complaint string into both a
 * visibility flag and the target of a deep link. It passes only plain values and callbacks to
 * TaxiCompleteScreen, which lays them out and holds no state. Leaving works the same way for the
 * system back press and the home button: both finish the activity found from the composition
 * context.
 */
package com.elroren.taxi.screen.complete

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.elroren.common.extension.findActivity
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.LocalLanguage
import com.elroren.common.utils.Localize
import com.elroren.resource.R
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
fun TaxiCompleteRoute(
    viewModel: TaxiCompleteViewModel,
    navController: NavController,
    driverName: String,
    driverLicense: String,
    driverComplain: String
) {
    val context = LocalContext.current
    // Back press finishes the activity just as the home button does; if findActivity yields null,
    // the safe call makes the press do nothing.
    BackHandler {
        context.findActivity()?.finish()
    }

    SwdAppTheme(true, viewModel.localize, AppColor.white) {
        // An empty driverComplain gives hasComplain false, so the report button is hidden and
        // onReportIssue only runs with a non-empty string, which is parsed as a Uri and handed
        // with the context to the view model's deep link manager.
        TaxiCompleteScreen(
            driverName = driverName,
            driverLicense = driverLicense,
            hasComplain = driverComplain.isNotEmpty(),
            onBackToHome = {
                context.findActivity()?.finish()
            },
            onReportIssue = {
                viewModel.deepLinkManager.launch(context, Uri.parse(driverComplain))
            }
        )
    }
}

/**
 * Defaults let the screen render with empty texts and no-op actions, which the preview below
 * relies on.
 */
@Composable
fun TaxiCompleteScreen(
    localize: Localize = LocalLanguage.current,
    driverName: String = "",
    driverLicense: String = "",
    hasComplain: Boolean = false,
    onBackToHome: () -> Unit = {},
    onReportIssue: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this column all the height the buttons leave free, so the image and
        // details are centered in that space while the buttons stay pinned to the bottom.
        Column(
            Modifier
                .fillMaxSize()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The empty contentDescription gives screen readers no label for this illustration.
            Image(
                painter = painterResource(id = R.drawable.imv_taxi_complete),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                    .fillMaxWidth()
            )
            // The title is limited to one line and ends in an ellipsis when it is too long for the
            // width.
            Text(
                text = localize.byKey("airport_taxi_booking_completed_title"),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.subHeadBold
            )
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = localize.byKey("airport_taxi_booking_completed_driver"),
                    style = AppTypography.bodyRegular.copy(color = AppColor.neutralN1)
                )
                // The name gets a bullet and two spaces in front and is cut to one ellipsized
                // line; with the default empty name only the bullet shows.
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = "•  $driverName",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.bodyBold.copy(color = AppColor.primary100)
                )
            }
            // The license row repeats the name row's layout with a smaller top gap so the two
            // lines read as one block.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = localize.byKey("airport_taxi_booking_completed_license"),
                    style = AppTypography.bodyRegular.copy(color = AppColor.neutralN1)
                )
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = "•  $driverLicense",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.bodyBold.copy(color = AppColor.primary100)
                )
            }
        }

        // Back to home is always shown; the outline report button, when present, stacks below it
        // with the same padding.
        SwdButton(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            text = localize.byKey("airport_taxi_button_back_to_home"),
            onClick = { onBackToHome() }
        )
        if (hasComplain) {
            SwdButton(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                style = SwdButtonStyle.OUTLINE_PRIMARY,
                text = localize.byKey("airport_taxi_report_issue"),
                onClick = { onReportIssue() }
            )
        }
    }
}

/**
 * Builds a Localize from the preview context's shared preferences and forces hasComplain to true
 * so both buttons render, while the name and license stay empty.
 */
@Preview
@Composable
private fun PreviewTaxiCompleteScreen() {
    val context = LocalContext.current
    TaxiCompleteScreen(
        localize = Localize(CommonSharedPreference(context)),
        hasComplain = true,
    )
}
