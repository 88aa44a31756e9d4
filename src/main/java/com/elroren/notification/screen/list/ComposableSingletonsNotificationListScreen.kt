/*
 * Holds two composable item lambdas for a lazy list; each ignores the Int it receives and draws
 * one ItemNotificationHolder, and as object fields the same instances are reused.
 */
package com.elroren.notification.screen.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elroren.notification.component.ItemNotificationHolder

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsNotificationListScreen {
    @JvmField
    @Suppress("ktlint:standard:property-naming")
    val lambda1: @Composable (LazyItemScope.(Int) -> Unit) =
 @Composable { _ ->
        ItemNotificationHolder()
    }

    /**
     * Has the same body as lambda1, but is held as a separate field instance.
     */
    @JvmField
    @Suppress("ktlint:standard:property-naming")
    val lambda2: @Composable (LazyItemScope.(Int) -> Unit) =
 @Composable { _ ->
        ItemNotificationHolder()
    }
}
