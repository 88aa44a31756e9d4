/*
 * Supplies CreationExtras for view model creation: the explicit producer when one is given, else
 * the owner's defaults, else empty extras.
 */
package com.dorvomex.sdk.llpublic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

internal class ViewModelCreationExtrasProvider<T: ViewModel>(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner Lazy is read only when no producer was passed; an owner without a default
        // factory gives CreationExtras.Empty.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let { owner ->
                if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory)
                    owner.defaultViewModelCreationExtras
                else
                    CreationExtras.Empty
            }
    }
}
