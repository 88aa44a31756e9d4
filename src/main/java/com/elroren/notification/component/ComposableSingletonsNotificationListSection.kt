/*
 * Supplies the lazy-list item lambda, which draws one ItemNotificationHolder for every index it
 * receives.
 */
package com.elroren.notification.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val notificationItemLambda: @Composable LazyItemScope.(index: Int) -> Unit =
    @Composable {
            index: Int ->
        com.elroren.notification.component.ItemNotificationHolder()
    }
