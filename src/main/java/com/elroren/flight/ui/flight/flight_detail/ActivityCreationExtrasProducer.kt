package com.elroren.flight.ui.flight.flight_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies `CreationExtras` for the `activityViewModels` property delegate, falling back to
 * the hosting activity's defaults.
 */
public class ActivityCreationExtrasProducer internal constructor(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A supplied producer wins outright. The activity's defaults are read only when none was
        // passed, so only then must the fragment be attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
