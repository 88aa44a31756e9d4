/*
 * Supplies CreationExtras for a ViewModel: the caller's producer result if it is non-null, else
 * the host activity's default extras.
 */
package com.elroren.flight.ui.flight.check_flight

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelCreationExtrasProducer(
    private val extrasProducer : (() -> CreationExtras?)?,
    private val fragment : Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras>
{
    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    override fun invoke() : CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
