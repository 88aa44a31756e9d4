/*
 * Zero-argument function that returns the fragment it was built with, the same instance on every
 * call.
 */
package com.elroren.flight.ui.flight.check_flight

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentProducer( private val fragment : Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
