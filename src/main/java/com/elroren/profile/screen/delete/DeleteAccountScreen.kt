/*
 * Shows the account-deletion confirmation screen: localized text explaining what deletion removes,
 * a checkbox that unlocks the Next button, and a button that starts an OTP authentication
 * activity. Control flows from the checkbox, which writes `isChecked`, to the button, which
 * launches the intent, to the activity-result callback, which navigates to the success screen only
 * for the expected result code. The only local state is `isChecked`; `viewModel` is used here just
 * for its `localize` lookups. `PreviewDeleteAccountScreen` renders the same layout with hardcoded
 * English strings and inert controls, with no view model or navigation.
 */
package com.elroren.profile.screen.delete

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.elroren.common.navigation.NavigateActivity
import com.elroren.profile.navigation.ProfileScreen
import com.elroren.resource.R
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.shared.component.view.SwdCheckBox
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * `emailAddress` is not read by the layout; it is passed unchanged to the OTP intent builder when
 * Next is pressed.
 */
@Composable
fun DeleteAccountScreen(
    viewModel: DeleteAccountViewModel,
    navController: NavController,
    emailAddress: String
) {
    // The context is read here, in composable scope, because the button's click lambda runs
    // outside composition and cannot read `LocalContext` itself.
    val context = LocalContext.current
    // Starts false, so Next is disabled on first display. `remember` keeps the value across
    // recompositions but not across activity recreation.
    var isChecked by remember { mutableStateOf(false) }
    // The launcher must be created during composition, before the click handler calls `launch`.
    // Any other result code, such as a cancelled OTP activity, leaves the user on this screen with
    // the checkbox state unchanged.
    val resultLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // The OTP flow reports a completed deletion with result code 10
            if (result.resultCode == 10) {
                // No `popUpTo` options are passed, so this screen stays on the back stack beneath
                // the success route.
                navController.navigate(ProfileScreen.DeleteAccountSuccessScreen.route)
            }
        }

    // Every visible string below is looked up by key through `viewModel.localize.byKey`, so
    // wording changes belong in the localization data rather than here.
    SwdAppTheme(localize = viewModel.localize) {

        // The trailing lambda is the start-icon click; popping the back stack leaves without
        // launching the OTP flow.
        SwdActionBar(
            startIcon = R.drawable.ic_back,
            title = viewModel.localize.byKey("delete_account")
        ) {
            navController.popBackStack()
        }

        // `weight(1f)` gives this scrolling column all height left after the checkbox and button,
        // keeping those two pinned at the bottom however long the text is.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Order matters for grouping: heading with 24dp top, intro with 8dp, three item lines
            // with no top padding so they read as one list, then two closing paragraphs with 8dp
            // each.
            Text(
                text = viewModel.localize.byKey("reason_delete_account"),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp),
                style = AppTypography.bodyLargeBold.copy(AppColor.primary100)
            )
            Text(
                text = viewModel.localize.byKey("condition_delete_account"),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
                style = AppTypography.bodyRegular.copy(AppColor.primary100)
            )
            Text(
                text = viewModel.localize.byKey("your_account"),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                style = AppTypography.bodyRegular.copy(AppColor.primary100)
            )
            Text(
                text = viewModel.localize.byKey("your_point"),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                style = AppTypography.bodyRegular.copy(AppColor.primary100)
            )
            Text(
                text = viewModel.localize.byKey("your_rewards"),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                style = AppTypography.bodyRegular.copy(AppColor.primary100)
            )
            Text(
                text = viewModel.localize.byKey("condition_delete_otp"),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
                style = AppTypography.bodyRegular.copy(AppColor.primary100)
            )
            Text(
                text = viewModel.localize.byKey("condition_delete_clear"),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
                style = AppTypography.bodyRegular.copy(AppColor.primary100)
            )
        }

        // The callback stores the new checked value, which recomposes the screen and flips the
        // button's `enabled` flag below.
        SwdCheckBox(
            modifier = Modifier.padding(horizontal = 16.dp),
            checked = isChecked,
            text = viewModel.localize.byKey("read_condition_delete")
        ) {
            isChecked = it
        }

        // While `isChecked` is false, the button is disabled and its click lambda cannot start the
        // OTP flow.
        SwdButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            style = SwdButtonStyle.PRIMARY,
            text = viewModel.localize.byKey("button_next"),
            enabled = isChecked
        ) {
            // The intent comes from `NavigateActivity` with the caller's email; its outcome
            // returns to the result callback declared above.
            resultLauncher.launch(NavigateActivity.Authentication.deleteAccountOTP(context, emailAddress))
        }
    }
}

/**
 * Mirrors the real screen's structure without a view model, theme or navigation: strings are
 * hardcoded and every click lambda does nothing.
 */
@Preview
@Composable
fun PreviewDeleteAccountScreen(){
    // A plain white `Column` stands in for the themed container and provides the `ColumnScope`
    // that the inner column's `weight` needs.
    Column(
        modifier= Modifier
            .fillMaxWidth()
            .background(AppColor.white),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        SwdActionBar(
            startIcon = R.drawable.ic_back,
            title="Delete Account"
        ) {  }

        Column(
            modifier= Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .weight(1f),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Are you sure you want to delete your account?",
                modifier = Modifier.padding(start = 16.dp, end=16.dp, top=24.dp),
                style=AppTypography.bodyLargeBold.copy(AppColor.primary100)
            )
            Text(
                text = "By deleting your account, you will permanently lose access to: ",
                modifier = Modifier.padding(start = 16.dp, end=16.dp, top=8.dp),
                style=AppTypography.bodyRegular.copy(AppColor.primary100))
            Text(
                text = "Your account profile and data.",
                modifier = Modifier.padding(start = 16.dp, end=16.dp),
                style=AppTypography.bodyRegular.copy(AppColor.primary100)
            )
            Text(
                text = "Any accumulated points or rewards associated with your account.",
                modifier = Modifier.padding(start = 16.dp, end=16.dp),
                style=AppTypography.bodyRegular.copy(AppColor.primary100)
            )
            Text(
                text = "The ability to redeem rewards or privileges with your registered email in the future.",
                modifier = Modifier.padding(start = 16.dp, end=16.dp),
                style=AppTypography.bodyRegular.copy(AppColor.primary100)
            )
            Text(
                text = "However, you will retain access to any privileges or rewards you have already redeemed."+
                        "Please enter the OTP sent to your registered email to confirm and proceed with the account deletion process.",
                modifier = Modifier.padding(start = 16.dp, end=16.dp, top=8.dp),
                style=AppTypography.bodyRegular.copy(AppColor.primary100))
            Text(
                text = "These changes make the text more concise and clear, particularly in the section about redeeming rewards in the future.",
                modifier = Modifier.padding(start = 16.dp, end=16.dp, top=8.dp),
                style=AppTypography.bodyRegular.copy(AppColor.primary100)
            )
        }

        // `checked` is a constant false and the callback is empty, so tapping it in an interactive
        // preview never changes its state.
        SwdCheckBox(
            modifier = Modifier.padding(horizontal = 16.dp),
            checked = false,
            text = " viewModel.localize.byKey(LocalizeConstant.read_condition_delete)",

        ) {
        }

        // Disabled like the real button's initial state, since the preview has no checkbox state
        // to enable it.
        SwdButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            style = SwdButtonStyle.PRIMARY,
            text = "Next",
            enabled = false
        ) {

        }
    }
}
