package com.elroren.flight.ui.flight.flight_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the hosting activity's default `ViewModelProvider.Factory` for the
 * `activityViewModels` property delegate.
 */
public class ActivityViewModelProviderFactoryProducer internal constructor(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * Resolved on each call, and requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
