/*
 * Holds route strings for notification screens; the list route starts the graph.
 */
package com.elroren.notification.nav

sealed class NotificationScreen(val route: String) {
    object NotificationList : NotificationScreen("NOTIFICATION_LIST_SCREEN")
}
