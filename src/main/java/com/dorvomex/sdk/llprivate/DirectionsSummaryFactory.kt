/*
 * Chooses the ViewModelProvider.Factory for a lookup: the lazily resolved owner's default factory
 * when that owner provides one, else the fragment's own default factory.
 */
package com.dorvomex.sdk.llprivate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DirectionsSummaryFactory(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        val newOwner = owner as? HasDefaultViewModelProviderFactory
        val defaultFactory =  if (newOwner != null) {
            newOwner.defaultViewModelProviderFactory
        } else {
            null
        }
        // The fragment's factory is used only when the owner does not implement
        // HasDefaultViewModelProviderFactory.
        return    defaultFactory ?: fragment.defaultViewModelProviderFactory

    }

}
