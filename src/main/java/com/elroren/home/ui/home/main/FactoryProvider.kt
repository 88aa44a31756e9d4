/*
 * Chooses the ViewModelProvider.Factory for creating a view model. It uses the resolved owner's
 * default factory when the owner has one, and otherwise falls back to the fragment's own default
 * factory.
 */
package com.elroren.home.ui.home.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class FactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner on the first call.
        val owner = ownerDelegate.value
        return when (owner) {
            is HasDefaultViewModelProviderFactory ->
                owner.defaultViewModelProviderFactory
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
