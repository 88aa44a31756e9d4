/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.dorvomex.sdk.llprivate

import androidx.fragment.app.Fragment

class NavigationInputFragmentGetter(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
