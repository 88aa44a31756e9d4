/*
 * Calls onAttached with the manager and fragment each time a watched fragment is paused; no other
 * lifecycle event is forwarded.
 */
package com.elroren.indoormap.screen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class MapFragmentLifecycleCallbacks(
    private val onAttached: (FragmentManager, Fragment) -> Unit
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentPaused(
        fm: FragmentManager,
        f: Fragment
    ) {
        onAttached(fm, f)
    }
}
