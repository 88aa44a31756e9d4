/*
 * Renders a support menu screen with an action bar, then up to two bordered card lists built from
 * the view model's aotSite and airportSite collections, where each row opens a web view through
 * webViewManager. The view model's loading and error flows feed SwdAppTheme, and dismissing that
 * error clears newErrorState. The lists are drawn only while stateUi is true. A separate errorApi
 * flag shows a dialog whose confirmation resets the flag and leaves the screen. Both exits pop the
 * navigation stack first and finish the hosting activity only when nothing was popped.
 */
package com.elroren.profile.screen.airport_support

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.elroren.common.extension.findActivity
import com.elroren.profile.screen.airport_support.compose.ItemAirportSupport
import com.elroren.profile.screen.airport_support.compose.ItemAotSupport
import com.elroren.resource.R
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.ShowDefaultDialogError
import com.elroren.theme.AppColor

@Composable
fun AirportSupportScreen(
    viewModel: AirportSupportViewModel,
    navController: NavController,
    title : String
){
    // The context captured here is reused by the click lambdas, both to open web views and to find
    // the activity to finish.
    val context =  LocalContext.current
    SwdAppTheme(
        localize = viewModel.localize,
        backgroundColor = AppColor.white,
        loading = viewModel.loadingState.collectAsState().value,
        error = viewModel.newErrorState.collectAsState().value,
        onDismissError = {
            viewModel.newErrorState.value = null
        }
    ){
        SwdActionBar(
            startIcon = R.drawable.ic_back,
            title = title,
            onStartClick = { if (!navController.popBackStack()) {
                    val activity = context.findActivity()
                    activity?.finish()
                }
            },
        )
        // Both card groups appear only while stateUi holds true; otherwise only the action bar
        // and, if flagged, the error dialog are drawn.
        if (viewModel.stateUi.value){
            // An empty aotSite list skips its card entirely, so no empty bordered box is drawn.
            if (viewModel.aotSite.isNotEmpty()){
                Column(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp
                        )
                        .fillMaxWidth()
                        .background(AppColor.white)
                        .border(
                            width = 1.dp,
                            color = AppColor.neutralN6,
                            shape = RoundedCornerShape(8.dp)
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    viewModel.aotSite.forEachIndexed { index, menu ->
                        val title = viewModel.localize.byKey(menu.menuTitleKey.orEmpty())
                        // The icon is chosen by exact key match: only "aot_chat_label" gets the
                        // chat icon, and every other key, null included, gets the feedback icon.
                        val icon = if (menu.menuTitleKey == "aot_chat_label"){
                            ImageVector.vectorResource(R.drawable.ic_aot_chat)
                        } else {
                            ImageVector.vectorResource(R.drawable.ic_customer_feedback)
                        }
                        ItemAotSupport(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(AppColor.white)
                                .padding(16.dp),
                            title = title,
                            iconVector = icon
                        ){
                            // The web view title is looked up the same way as the row label, and a
                            // null url is passed on as an empty string.
                            viewModel.webViewManager.openWebView(
                                context, viewModel.localize.byKey(menu.menuTitleKey.orEmpty()), menu.url.orEmpty()
                            )
                        }
                        // Dividers go only between rows: with 3 items, indices 0 and 1 get one and
                        // index 2 (lastIndex) does not, so no line sits against the card's bottom
                        // border.
                        if (index != viewModel.aotSite.lastIndex) {
                            HorizontalDivider(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 0.dp)
                                    .fillMaxWidth(),
                                thickness = 1.dp,
                                color = AppColor.neutralN6
                            )
                        }
                    }
                }
            }
            if (viewModel.airportSite.isNotEmpty()){
                Column(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp
                        )
                        .fillMaxWidth()
                        .background(AppColor.white)
                        .border(
                            width = 1.dp,
                            color = AppColor.neutralN6,
                            shape = RoundedCornerShape(8.dp)
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    viewModel.airportSite.forEachIndexed { index, data ->
                        val url = data.contentSlug.orEmpty()
                        val title = data.contentTitle.orEmpty()
                        ItemAirportSupport(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(AppColor.white)
                                .padding(16.dp),
                            title = title,
                            aitaAirport = url
                        ){
                            // Unlike the aot rows, this call passes the remote-config contentUrl
                            // plus the contentId. Because toString is used here, a null title or
                            // id becomes the text "null", whereas the row label above uses
                            // orEmpty.
                            viewModel.webViewManager.openWebView(
                                context, data.contentTitle.toString(), viewModel.remoteConfigPreference.contentUrl,data.contentId.toString()
                            )
                        }
                        if (index != viewModel.airportSite.lastIndex) {
                            HorizontalDivider(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 0.dp)
                                    .fillMaxWidth(),
                                thickness = 1.dp,
                                color = AppColor.neutralN6
                            )
                        }
                    }
                }
            }
        }
        // errorApi is separate from the newErrorState handled by the theme, and its dialog shows
        // whenever the flag is true, whatever stateUi is.
        if (viewModel.errorApi.value){
            ShowDefaultDialogError(
                localize = viewModel.localize
            ){
                // The flag is reset before navigating, so the dialog disappears even if the screen
                // stays composed, for example when no activity is found to finish.
                viewModel.errorApi.value = false

                if (!navController.popBackStack()) {
                    val activity = context.findActivity()
                    activity?.finish()
                }

            }
        }
    }
}

/**
 * The preview gets its view model from Hilt and uses a fresh nav controller with a fixed title
 * string.
 */
@Preview
@Composable
fun PreViewAirportSupportScreen(){
    AirportSupportScreen(hiltViewModel(),rememberNavController(), "string")
}
