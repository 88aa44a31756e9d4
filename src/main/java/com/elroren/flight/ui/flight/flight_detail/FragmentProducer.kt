package com.elroren.flight.ui.flight.flight_detail

import androidx.fragment.app.Fragment

/**
 * An implementation of a `Fragment` producer that's used by the [viewModels]
 * property delegate.
 */
public class FragmentProducer internal constructor(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Always returns the fragment passed at construction.
     */
    override fun invoke(): Fragment = fragment
}
