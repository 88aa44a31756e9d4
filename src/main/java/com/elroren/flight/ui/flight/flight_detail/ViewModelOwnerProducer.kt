package com.elroren.flight.ui.flight.flight_detail

import androidx.lifecycle.ViewModelStoreOwner

/**
 * An implementation of a `ViewModelStoreOwner` producer that's used by the [viewModels]
 * property delegate.
 */
public class ViewModelOwnerProducer internal constructor(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * ownerProducer runs on every invoke, and nothing is cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
