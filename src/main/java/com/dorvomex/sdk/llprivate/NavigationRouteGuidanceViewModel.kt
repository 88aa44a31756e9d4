package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModel

/**
 * What the route guidance screen keeps across its views: how long the route summary bar takes to
 * slide away or back, and where a drag of the bottom sheet started.
 */
class NavigationRouteGuidanceViewModel : ViewModel() {
    val navigationRouteSummaryBarDuration = 300L
    var isSliding = false
    var navigationRouteSummaryBarAnimationInProgress = false
    var initialSlideOffsetReading = 0f
}
