/*
 * Holds state: a count exposed read-only as LiveData, a notify flag, and a SingleLiveEvent of
 * FlightSearchResultBundle.
 */
package com.elroren.flight.ui.flight

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elroren.common.base.BaseViewModel
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.model.argument.FlightSearchResultBundle
import javax.inject.Inject

class FlightViewModel @Inject constructor() : BaseViewModel() {

    private val _flightCount = MutableLiveData<Int>()
    val flightCount: LiveData<Int> get() = _flightCount
    var isNotifyChange: Boolean = true
    val flightResultBundle = SingleLiveEvent<FlightSearchResultBundle>()

    fun updateFlightCount(count: Int) {
        // postValue may be called off the main thread; observers receive the value later on the
        // main thread.
        _flightCount.postValue(count)
    }

}
