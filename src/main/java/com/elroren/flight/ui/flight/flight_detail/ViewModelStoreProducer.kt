package com.elroren.flight.ui.flight.flight_detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's `ViewModelStore` for the `viewModels` property delegate.
 */
public class ViewModelStoreProducer internal constructor(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * Reading owner.value resolves the lazy owner on first use only.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
