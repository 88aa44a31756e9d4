/*
 * Returns the host activity's default ViewModelProvider factory each time it is invoked, reached
 * through the given fragment.
 */
package com.elroren.flight.ui.flight.check_flight

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelProviderFactoryProducer( private val fragment : Fragment) : Lambda<Factory>(0), Function0<Factory> {
    override fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
