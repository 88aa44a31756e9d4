package com.elroren.flight.ui.flight.flight_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the hosting activity's `ViewModelStore` for the `activityViewModels`
 * property delegate.
 */
public class ActivityViewModelStoreProducer internal constructor(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
