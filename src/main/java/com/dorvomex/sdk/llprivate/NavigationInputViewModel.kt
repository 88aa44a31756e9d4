/*
 * ViewModel state holding the index of the focused location field, starting at zero.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModel

class NavigationInputViewModel : ViewModel() {
    var focussedLocationEditTextIndex = 0
}
