/*
 * Hosts the notification screens: on creation it sets its Compose content to the notification
 * navigation graph, driven by a NavController remembered across recompositions.
 */
package com.elroren.notification

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController

import com.elroren.notification.nav.NotificationNavGraph

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationActivity : Hilt_NotificationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NotificationNavGraph(navController = rememberNavController())
        }
    }
}
