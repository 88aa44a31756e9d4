/*
 * Holds one-shot event channels shared between home screens; selectTabFlights posts Unit to
 * selectTabFlightsLiveData for its observers.
 */
package com.elroren.common.view_model

import com.elroren.common.base.BaseViewModel
import com.elroren.common.utils.SingleLiveEvent
import javax.inject.Inject

class HomeSharedViewModel @Inject constructor() : BaseViewModel() {
    val selectTabFlightsLiveData = SingleLiveEvent<Unit>()
    val changeLanguageLiveData = SingleLiveEvent<Unit>()

    fun selectTabFlights() {
        selectTabFlightsLiveData.postValue(Unit)
    }
}
