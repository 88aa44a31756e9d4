/*
 * Wires the notification module into Compose navigation. NotificationNavGraph opens a NavHost on
 * the list route, and notificationList registers that route so the start destination resolves.
 */
package com.elroren.notification.nav

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.NavHost
import com.elroren.notification.screen.list.NotificationListScreen
import com.elroren.notification.screen.list.NotificationListViewModel

@Composable
fun NotificationNavGraph(navController: NavHostController) {
    NavHost(
        navController = navController,
        startDestination = NotificationScreen.NotificationList.route
    ) {
        notificationList(navController)
    }
}

fun NavGraphBuilder.notificationList(navController: NavController) {
    composable(route = NotificationScreen.NotificationList.route) {
        // hiltViewModel gives a view model scoped to this back-stack entry. The same controller is
        // passed down for any later navigation.
        NotificationListScreen(
            navController = navController,
            viewModel = hiltViewModel<NotificationListViewModel>()
        )
    }
}
