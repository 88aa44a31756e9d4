/*
 * Chooses the ViewModelProvider.Factory for view model creation from the lazily resolved store
 * owner, falling back to the fragment.
 */
package com.dorvomex.sdk.llpublic

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

internal class ViewModelFactoryProvider<T: ViewModel>(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the owner Lazy; if the owner offers no default factory, the
        // fragment's own default factory is used.
        return ownerDelegate.value.let { owner ->
            if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory)
                owner.defaultViewModelProviderFactory
            else
                thisViewModels.defaultViewModelProviderFactory
        }
    }
}
