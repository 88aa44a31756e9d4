/*
 * Shows a full-screen white page holding one alert whose title, body and button label are looked
 * up by fixed keys through the current Localize, and tapping the button closes the hosting
 * activity.
 */
package com.elroren.taxi.screen.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.elroren.common.extension.findActivity
import com.elroren.common.utils.Localize
import com.elroren.common.utils.LocalLanguage as localLanguage
import com.elroren.shared.component.view.SwdAlertContent
import com.elroren.theme.AppColor

@Composable
fun UnSuccessScreen(
    localize: Localize = localLanguage.current, sErrorMessage: String
) {
    // Read here during composition because the click lambda runs later, outside composable scope,
    // where LocalContext.current cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When findActivity returns null, the ?. skips finish, so the button then does nothing.
        SwdAlertContent(
            null,
            title = localize.byKey("airport_taxi_many_request_title"),
            body = localize.byKey("airport_taxi_many_request_message"),
            buttonText = localize.byKey("airport_taxi_button_back_to_home"),
            onClick = {
                context.findActivity()?.finish()
            }
        )

    }
}
