package com.dorvomex.sdk.llprivate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class NavigationInputExtras2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Supplied extras win; without a producer, the owner's default extras are used, and owners
        // lacking a default factory yield Empty.
        val extrasAvailable = extrasProducer?.invoke()
        return  extrasAvailable ?: run {
            val owner = ownerDelegate.value
            val newOwner =
                owner as? HasDefaultViewModelProviderFactory
            if (newOwner != null) {
                newOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }

    }
}
