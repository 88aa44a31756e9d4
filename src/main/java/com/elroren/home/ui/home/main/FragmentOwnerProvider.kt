/*
 * Returns the same fragment it was built with on every call.
 */
package com.elroren.home.ui.home.main

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {
    override operator fun invoke() = fragment
}
