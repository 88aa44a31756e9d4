/*
 * Sets up the main tabbed screen, then acts once on launch extras in its intent. A navigate flag
 * opens the list screen; otherwise a non-empty deeplink goes to the view model's deep link
 * handler. Separately, a route extra picks the flight, privilege or profile tab. For privileges,
 * it first stores the tab, category and airport extras in the view model.
 */
package com.elroren.main

import android.net.Uri
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import com.elroren.core_logic.navigation.NavActivityController
import com.elroren.main.composable.TabBar
import composeui.setContentScreen
import mainui.BaseMainActivity
import privilege.PrivilegeNavigation

class MainActivity : BaseMainActivity() {

    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {

        enableEdgeToEdge()


        super.onCreate(savedInstanceState)

        setContentScreen {

            // Navigation ----------------------------------------------------
            val navController = rememberNavController()

            MainRoute(
                navController,
                viewModel
            )
        }

        val hasNavigate = intent.getBooleanExtra("navigate", false)
        if (hasNavigate) {
            // Each extra is removed after it is read, so a later pass over this same intent does
            // not act on it again.
            intent.removeExtra("navigate")
            viewModel.navActivityController.navigate(
                applicationContext,
                NavActivityController.ActivityRoute.Section.Destination.ListScreen
            )
        } else {
            // A missing or empty deeplink counts as none.
            val hasDeepLink = intent.getStringExtra("deeplink")?.isNotEmpty() ?: false
            if (hasDeepLink) {
                val deeplink = intent.getStringExtra("deeplink")
                intent.removeExtra("deeplink")
                viewModel.deepLinkHandler.handle(
                    activity = this,
                    uri = Uri.parse(deeplink),
                    false
                )
            }
        }

        val route = intent.getStringExtra("route")
        intent.removeExtra("route")
        // A missing or unknown route leaves the tab selection untouched.
        when (route) {
            "MY_FLIGHT" -> {
                viewModel.selectTab(
                    TabBar.FLIGHT
                )
            }
            "PRIVILEGES" -> {
                viewModel.privilegeBundle.value = PrivilegeNavigation.PrivilegeBundle(
                    tab = intent.getStringExtra("privilege_tab"),
                    categoryId = intent.getIntExtra("privilege_category_id", -1),
                    airportIata = intent.getStringExtra("privilege_airport_iata"),
                )
                viewModel.selectTab(
                    TabBar.PRIVILEGE
                )
            }
            "ME" -> {
                viewModel.selectTab(
                    TabBar.PROFILE
                )
            }
        }
    }
}
