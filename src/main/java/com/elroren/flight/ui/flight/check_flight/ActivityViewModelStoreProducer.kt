/*
 * Yields the ViewModelStore of the fragment's host activity, so ViewModels obtained through it are
 * kept at activity scope.
 */
package com.elroren.flight.ui.flight.check_flight

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProducer( private val fragment : Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
