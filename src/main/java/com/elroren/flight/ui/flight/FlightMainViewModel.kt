/*
 * Exposes injected Localize and CommonSharedPreference instances as public properties, adding no
 * logic beyond BaseViewModel.
 */
package com.elroren.flight.ui.flight

import com.elroren.common.base.BaseViewModel
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import javax.inject.Inject

class FlightMainViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference
) : BaseViewModel()
