/*
 * Gives the ViewModelStore of the lazily resolved owner.
 */
package com.dorvomex.sdk.llpublic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

internal class ViewModelStoreProvider<T: ViewModel>(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The Lazy resolves the owner on first access, and later calls reuse that same owner.
        return ownerDelegate.value.viewModelStore
    }
}
