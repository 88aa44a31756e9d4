/*
 * Describes navigation requests as values in a sealed hierarchy, so a when over NavigationCommand
 * can be exhaustive.
 */
package com.elroren.common.navigation

import android.net.Uri
import androidx.navigation.NavDirections

sealed class NavigationCommand {

    data class DeepLinkTo(val deepLink: Uri) : NavigationCommand()

    data class To(val directions: NavDirections) : NavigationCommand()

    /**
     * T lets one command carry a result of any type. The class only holds destinationId,
     * inclusive, saveState, requestKey and key, and its handler decides how to apply them.
     */
    data class BackBundleTo<T>(
        val destinationId: Int,
        val inclusive: Boolean,
        val saveState: Boolean,
        val requestKey: String,
        val key: String,
        val result: T
    ) :
        NavigationCommand()

    data class BackBundle<T>(val key: String, val result: T) : NavigationCommand()

    object Back : NavigationCommand()

    object ToRoot : NavigationCommand()

    data class BackTo(val destinationId: Int, val inclusive: Boolean) : NavigationCommand()

    /**
     * isParentFragment defaults to false, so callers can omit it.
     */
    data class StartDestinationTo(
        val navigation: Int,
        val startDestinationId: Int,
        val isParentFragment: Boolean = false
    ) : NavigationCommand()
}
