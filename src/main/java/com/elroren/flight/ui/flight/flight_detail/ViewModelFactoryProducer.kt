/*
 * Resolves a ViewModelProvider.Factory each time it is invoked. Reading owner.value forces the
 * lazy owner if it has not been created yet. An owner that does not implement
 * HasDefaultViewModelProviderFactory yields null.
 */
package com.elroren.flight.ui.flight.flight_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies a `ViewModelProvider.Factory` for the `viewModels` property delegate, preferring
 * the owner's default factory over the fragment's.
 */
public class ViewModelFactoryProducer internal constructor(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerFactory = owner.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                null
            }
        }
        // When the owner factory is null, for example for a plain ViewModelStoreOwner, the
        // fragment's own default factory is returned.
        return ownerFactory ?: fragment.defaultViewModelProviderFactory
    }
}
