/*
 * Opens the profile flow's Compose navigation at a screen chosen by the launching intent's "route"
 * extra, and passes its "data" extra to the screens that take it.
 */
package com.elroren.profile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.navigation.compose.rememberNavController
import base.BaseActivity
import navigation.AppNavHost
import navigation.Destination

class ProfileActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // If the "data" extra is absent, the two destinations that take it get "-" instead.
        val dataFromHome = intent.getStringExtra("data")

        setContent {
            val navController = rememberNavController()

            // Initial route from intent
            val destination = when (intent.getStringExtra("route")) {
                "PASSENGER_GUIDE" -> Destination.FlightSearchBundle(dataFromHome?:"-")
                "AIRPORT_SUPPORT" -> Destination.AirportSupport(dataFromHome?:"-")
                "SETTING" -> Destination.Setting
                else -> Destination.Home
            }
            // A missing or unrecognised route starts at Home, and "SETTING" ignores the data
            // extra.
            AppNavHost(
                navController = navController,
                startDestination = destination
            )
        }
    }
}
