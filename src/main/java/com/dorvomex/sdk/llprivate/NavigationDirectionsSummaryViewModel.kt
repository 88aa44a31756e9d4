/*
 * Keeps a sliding flag and an initial slide offset in ViewModel-scoped state.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModel

class NavigationDirectionsSummaryViewModel : ViewModel() {
    var isSliding = false
    var initialSlideOffsetReading = 0f
}
