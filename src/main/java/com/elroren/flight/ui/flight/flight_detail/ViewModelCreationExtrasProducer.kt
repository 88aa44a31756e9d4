package com.elroren.flight.ui.flight.flight_detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies `CreationExtras` for the `viewModels` property delegate, falling back to the
 * owner's defaults or to empty extras.
 */
public class ViewModelCreationExtrasProducer internal constructor(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The order is explicit producer, then the owner's defaults, then Empty. A non-null
        // producer result skips resolving the lazy owner.
        return extrasProducer?.invoke() ?: owner.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // An owner without a default factory contributes no extras.
                CreationExtras.Empty
            }
        }
    }
}
