package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModel

/** The security-lane subtypes the user has ticked so far, kept until Next stores them. */
class NavigationSecurityLaneSelectionViewModel : ViewModel() {
    var queueSubtypesSelected: MutableList<QueueSubtype> = mutableListOf()
}
