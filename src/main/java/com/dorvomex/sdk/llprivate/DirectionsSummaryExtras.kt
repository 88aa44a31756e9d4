/*
 * Builds the CreationExtras for a ViewModel lookup, preferring a caller-supplied producer and
 * falling back to defaults taken from a lazily resolved store owner.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DirectionsSummaryExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasAvailable = extrasProducer?.invoke()
        if (extrasAvailable != null) {
            return extrasAvailable
        } else {
            // Reading the Lazy here resolves the owner only when no explicit extras exist; an
            // owner without a default factory yields CreationExtras.Empty.
            val owner = ownerDelegate.value
            val newOwner = owner as? HasDefaultViewModelProviderFactory
            return if (newOwner != null) {
                newOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
