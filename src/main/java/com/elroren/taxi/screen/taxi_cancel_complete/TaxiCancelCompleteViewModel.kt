/*
 * Carries an injected Localize to its screen and adds no state or methods of its own beyond what
 * BaseViewModel gives.
 */
package com.elroren.taxi.screen.taxi_cancel_complete

import com.elroren.common.base.BaseViewModel
import com.elroren.common.utils.Localize
import javax.inject.Inject

class TaxiCancelCompleteViewModel @Inject constructor(
    val localize: Localize,
) : BaseViewModel()
