/*
 * Holds the localisation and deep-link helpers that the taxi-complete screen reads, and keeps no
 * state of its own.
 */
package com.elroren.taxi.screen.complete

import com.elroren.common.base.BaseViewModel
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import javax.inject.Inject

class TaxiCompleteViewModel @Inject constructor(
    val localize: Localize,
    val deepLinkManager: DeepLinkManager,
) : BaseViewModel()
