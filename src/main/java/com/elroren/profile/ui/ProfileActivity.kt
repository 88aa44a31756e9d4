/*
 * Opens the profile navigation graph at a start screen chosen from the launching intent's "route"
 * extra. The guide and airport support screens also get the "data" extra as their argument, and
 * any other or missing route opens the profile information screen.
 */
package com.elroren.profile.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.elroren.profile.navigation.ProfileNavGraph
import com.elroren.profile.navigation.ProfileScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val mData = intent.getStringExtra("data")

        setContent {
            val navController = rememberNavController()
            val startRoute = intent.getStringExtra("route")

            ProfileNavGraph(
                navController = navController, startDestination = when (startRoute) {
                    "SETTING" -> {
                        ProfileScreen.SettingScreen.route
                    }
                    "PASSENGER_GUIDE" -> {
                        // Without a "data" extra the argument falls back to "-", so setArg gets a
                        // non-null string in both argument branches.
                        ProfileScreen.PassengerGuideScreen.setArg(mData ?: "-")
                    }
                    "AIRPORT_SUPPORT" -> {
                        ProfileScreen.AirportSupportScreen.setArg(mData ?: "-")
                    }

                    else -> {
                        // A null or unrecognised route ends up here.
                        ProfileScreen.ProfileInformationScreen.route
                    }
                }

            )
        }
    }
}
