/*
 * Shows the confirmation screen after an account is deleted: an action bar, a scrollable body with
 * an illustration, a success message and a framed reactivation note, then a full-width button
 * below the body. In the main screen, every visible string is looked up by key through
 * viewModel.localize. The two preview composables hard-code English text and have a button that
 * does nothing. Both the Done button and the system back gesture start the onboarding activity and
 * then call finishAffinity, so the user cannot go back to any screen of the deleted account.
 */
package com.elroren.profile.screen.delete_success

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.elroren.common.extension.findActivity
import com.elroren.common.navigation.NavigateActivity
import com.elroren.resource.R
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * Real screen: strings come from the view model's localize, and its exits open onboarding rather
 * than popping the navigation stack.
 */
@Composable
fun DeleteAccountSuccessScreen(
  viewModel: DeleteAccountSuccessViewModel,
  navController: NavController,
) {
  // Captured once here so that both the back handler and the button lambda start the activity and
  // finish from the same context.
  val context = LocalContext.current
  SwdAppTheme(localize = viewModel.localize) {
    // Without this handler, back would return to the screen this one was opened from.
    BackHandler {
      // The onboarding activity is started before finishing, so a new activity is already launched
      // when this task's activities are closed. If findActivity returns null, onboarding still
      // opens but nothing is finished.
      context.startActivity(NavigateActivity.Authentication.onBoarding(context))
      context.findActivity()?.finishAffinity()
    }
    // The trailing lambda is empty, so the bar shows only the localized title.
    SwdActionBar(
      title = viewModel.localize.byKey("delete_completed_header"),
    ) {
    }

    // weight(1f) gives the body whatever height its parent leaves over, so the button below it
    // stays on screen while only this column scrolls.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .weight(1f)
        .verticalScroll(rememberScrollState()),
    ) {
      // aspectRatio(2f) makes the height half the width: on a 360dp-wide screen, 360 minus 32dp
      // side padding gives 328dp wide and 164dp tall.
      Image(
        painter = painterResource(R.drawable.image_delete_complete),
        contentDescription = "",
        modifier = Modifier
          .padding(start = 16.dp, top = 24.dp, end = 16.dp)
          .fillMaxWidth()
          .aspectRatio(2f),
      )

      Text(
        text = viewModel.localize.byKey("deletion_successful_message"),
        modifier = Modifier
          .padding(start = 16.dp, top = 24.dp, end = 16.dp),
        style = AppTypography.bodyRegular.copy(
          color = AppColor.primary100,
        ),
      )

      // Modifier order matters: the first padding is an outer margin, then background and border
      // paint the same 12dp rounded box inside it, and the last padding(12.dp) keeps the text off
      // the border. Moving background before the first padding would paint the margin too.
      Text(
        modifier = Modifier
          .padding(start = 16.dp, top = 24.dp, end = 16.dp)
          .fillMaxWidth()
          .background(
            color = AppColor.statusInfo,
            shape = RoundedCornerShape(12.dp),
          )
          .border(
            width = 1.dp,
            color = AppColor.accent2,
            shape = RoundedCornerShape(12.dp),
          )
          .padding(12.dp),

        text = viewModel.localize.byKey("change_your_mind_message"),
        style = AppTypography.bodyRegular.copy(
          color = AppColor.primary100,
          textAlign = TextAlign.Center,
        ),
      )
    }

    // Placed outside the scrolling column so it is always visible. Its onClick repeats the
    // BackHandler logic, so any change to the exit flow must be made in both places.
    SwdButton(
      modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth(),
      text = viewModel.localize.byKey("button_done"),
      onClick = {
        context.startActivity(NavigateActivity.Authentication.onBoarding(context))
        context.findActivity()?.finishAffinity()
      },
    )
  }
}

/**
 * Builds the same layout without a view model or SwdAppTheme, using fixed English strings so it
 * can render without localization.
 */
@Composable
fun PreViewDeleteAccountSuccessScreen() {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(AppColor.white),
  ) {
    SwdActionBar(
      title = "Delete Completed",
    ) {
    }

    // Inside the explicit Column above, weight(1f) takes the height the action bar and button
    // leave over, the same way as in the real screen.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .weight(1f)
        .verticalScroll(rememberScrollState()),
    ) {
      Image(
        painter = painterResource(R.drawable.image_delete_complete),
        contentDescription = "",
        modifier = Modifier
          .padding(start = 16.dp, top = 24.dp, end = 16.dp)
          .fillMaxWidth()
          .aspectRatio(2f),
      )

      Text(
        text = "Account deletion successful. Your account will be logged out automatically",
        modifier = Modifier
          .padding(start = 16.dp, top = 24.dp, end = 16.dp),
        style = AppTypography.bodyRegular.copy(
          color = AppColor.primary100,
        ),
      )

      Text(
        modifier = Modifier
          .padding(start = 16.dp, top = 24.dp, end = 16.dp)
          .fillMaxWidth()
          .background(
            color = AppColor.statusInfo,
            shape = RoundedCornerShape(12.dp),
          )
          .border(
            width = 1.dp,
            color = AppColor.accent2,
            shape = RoundedCornerShape(12.dp),
          )
          .padding(12.dp),
        text = " if you have any questions, need assistance, or change your mind with in the" +
            " next 14 days and wish to reactivate your account, you can log in to this app by" +
            " using your registered e-mail to reactivate your account.",
        style = AppTypography.bodyRegular.copy(
          color = AppColor.primary100,
          textAlign = TextAlign.Center,
        ),
      )
    }
    // The empty onClick makes a tap do nothing here; only the real screen navigates.
    SwdButton(
      modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth(),
      text = "Done",
      onClick = {
      },
    )
  }
}

/**
 * Same content and modifiers as PreViewDeleteAccountSuccessScreen, so a layout change to the real
 * screen has to be copied into both previews to keep them matching.
 */
@Composable
fun PreViewFloatingDeleteAccountSuccessScreen() {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(AppColor.white),
  ) {
    SwdActionBar(
      title = "Delete Completed",
    ) {
    }

    Column(
      modifier = Modifier
        .fillMaxSize()
        .weight(1f)
        .verticalScroll(rememberScrollState()),
    ) {
      Image(
        painter = painterResource(R.drawable.image_delete_complete),
        contentDescription = "",
        modifier = Modifier
          .padding(start = 16.dp, top = 24.dp, end = 16.dp)
          .fillMaxWidth()
          .aspectRatio(2f),
      )

      Text(
        text = "Account deletion successful. Your account will be logged out automatically",
        modifier = Modifier
          .padding(start = 16.dp, top = 24.dp, end = 16.dp),
        style = AppTypography.bodyRegular.copy(
          color = AppColor.primary100,
        ),
      )

      Text(
        modifier = Modifier
          .padding(start = 16.dp, top = 24.dp, end = 16.dp)
          .fillMaxWidth()
          .background(
            color = AppColor.statusInfo,
            shape = RoundedCornerShape(12.dp),
          )
          .border(
            width = 1.dp,
            color = AppColor.accent2,
            shape = RoundedCornerShape(12.dp),
          )
          .padding(12.dp),
        text = " if you have any questions, need assistance, or change your mind with in the" +
            " next 14 days and wish to reactivate your account, you can log in to this app by" +
            " using your registered e-mail to reactivate your account.",
        style = AppTypography.bodyRegular.copy(
          color = AppColor.primary100,
          textAlign = TextAlign.Center,
        ),
      )
    }
    SwdButton(
      modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth(),
      text = "Done",
      onClick = {
      },
    )
  }
}
