/*
 * Runs a paged flight search for a chosen schedule date, adds flights to or removes them from the
 * user's list, and builds five-day date strips for the screen. Callers set the date through
 * setDate, and the page offset, before calling fetchFlight, because the request reads both at call
 * time. Each operation raises and clears the inherited loading signal. Results go out as events:
 * stateUi for searches, the add and remove events carrying the flight id, and activeFlightCount
 * after either change. Two server error messages map to their own states, and other failures go to
 * setError.
 */
package com.elroren.flight.ui.flight.search_result

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.exception.CommonException
import com.elroren.common.extension.getDateAfter
import com.elroren.common.extension.getDateBefore
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.flight.model.FlightDateModel
import com.elroren.model.payload.AppSearchFlightPayload
import com.elroren.model.request.AppSearchFlightRequest
import com.elroren.usecase.flight.AppAddUserFlightUseCase
import com.elroren.usecase.flight.AppRemoveMyFlightUseCase
import com.elroren.usecase.flight.AppSearchFlightUseCase
import com.elroren.usecase.share_pref.FlightPrefUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlightSearchResultViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val appSearchFlightUseCase: AppSearchFlightUseCase,
    private val appAddUserFlightUseCase: AppAddUserFlightUseCase,
    private val appRemoveMyFlightUseCase: AppRemoveMyFlightUseCase,
    private val flightPrefUseCase: FlightPrefUseCase,
) : BaseViewModel() {
    /**
     * Carries search outcomes: OnSuccess with the results, OnEmpty for a null or empty result, and
     * OnError only for the search-limit error.
     */
    val stateUi = SingleLiveEvent<FlightSearchResultViewModel.StateUi>()
    val isAddMyFlightSuccess = SingleLiveEvent<String>()
    val isRemoveMyFlightSuccess = SingleLiveEvent<String>()
    val isAddMyFlightLimit = SingleLiveEvent<Unit>()
    val activeFlightCount = SingleLiveEvent<Int>()
    val date = SingleLiveEvent<String>()
    /**
     * Sent as the request offset with a fixed limit of 10, and read as 0 when null, so a caller
     * moving to the second page would set it to 10.
     */
    var offset = ObservableField<Int>(0)

    /**
     * The lazy block just returns the injected instance, so sharePref and flightPrefUseCase refer
     * to the same object.
     */
    val sharePref: FlightPrefUseCase by lazy {
        flightPrefUseCase
    }

    /**
     * fetchFlight sends this value as scheduleDate, or an empty string if no date was ever set.
     */
    fun setDate(data: String) {
        date.value = data
    }

    fun fetchFlight(flightNo: String, from: String, to: String) {
        // Cancels an earlier search that is still running, so its result is not posted after the
        // newer one starts.
        job?.cancel()
        job = viewModelScope.launch {
            // The request and all result handling run on the IO dispatcher, which is why every
            // update below uses postValue.
            withContext(Dispatchers.IO) {
                loading.postValue(true)
                when (
                    val result = appSearchFlightUseCase.execute(
                        AppSearchFlightRequest(
                            flightNumber = flightNo,
                            from = from, limit = 10, offset = offset.get() ?: 0, scheduleDate = date.value ?: "", to = to,
                        ),
                    )
                ) {
                    is Result.Success -> {
                        loading.postValue(false)
                        result.data?.let {
                            if (it.isNotEmpty()) {
                                // When a flight number was given, keep only exact matches
                                if (flightNo.isNotEmpty())
                                    // pageSize is the unfiltered count, so paging can still see
                                    // whether the server page was full. For example, if 10 results
                                    // come back and 2 match, OnSuccess holds 2 items with pageSize
                                    // 10.
                                    stateUi.postValue(
                                        FlightSearchResultViewModel.StateUi.OnSuccess(it.filter {
                                            // The match is exact and case-sensitive, and a result
                                            // with a null flightNumber is dropped.
                                            it.flightNumber?.equals(
                                                flightNo
                                            ) ?: false
                                        }.toMutableList(), it.size)
                                    )
                                else
                                    stateUi.postValue(FlightSearchResultViewModel.StateUi.OnSuccess(it.toMutableList()))
                            } else {
                                stateUi.postValue(FlightSearchResultViewModel.StateUi.OnEmpty)
                            }
                        } ?: kotlin.run {
                            // A null data list is treated the same as an empty one.
                            stateUi.postValue(FlightSearchResultViewModel.StateUi.OnEmpty)
                        }
                    }

                    is Result.Error -> {
                        loading.postValue(false)
                        if (result.exception is CommonException) {
                            // Only a CommonException whose message is exactly this text becomes
                            // OnError. Any other error, including a different CommonException, is
                            // passed to setError instead.
                            if ((result.exception as CommonException).message?.equals("SEARCH_EXCEED_LIMIT") == true) {
                                stateUi.postValue(FlightSearchResultViewModel.StateUi.OnError)
                            } else
                                setError(result.exception, true) {}
                        } else
                            setError(result.exception, true) {}
                    }
                }
            }
        }
        job?.start()
    }

    fun addFlightToMyFlight(flightId: String) {
        viewModelScope.launch {
            // Loading is posted before the switch to IO, so the signal starts from the calling
            // thread.
            loading.postValue(true)
            withContext(Dispatchers.IO) {
                when (val result = appAddUserFlightUseCase.execute(flightId)) {
                    is Result.Success -> {
                        loading.postValue(false)
                        isAddMyFlightSuccess.postValue(flightId)
                        // Falls back to 0 when the response has no data.
                        activeFlightCount.postValue(result.data?.countActive ?: 0)
                    }

                    is Result.Error -> {
                        loading.postValue(false)
                        if (result.exception is CommonException) {
                            // The add-limit message turns into the isAddMyFlightLimit event
                            // instead of a general error.
                            if ((result.exception as CommonException).message?.equals("ADD_FLIGHT_EXCEEDED_LIMIT") == true) {
                                isAddMyFlightLimit.postValue(Unit)
                            } else
                                setError(result.exception, true) {}
                        } else
                            setError(result.exception, true) {}
                    }
                }
            }
        }
    }

    /**
     * Unlike fetchFlight, this keeps no job, so repeated add or remove calls run side by side. No
     * error here is mapped to a special state.
     */
    fun removeFlight(flightId: String) {
        viewModelScope.launch {
            loading.postValue(true)
            withContext(Dispatchers.IO) {
                when (val result = appRemoveMyFlightUseCase.execute(flightId)) {
                    is Result.Success -> {
                        loading.postValue(false)
                        isRemoveMyFlightSuccess.postValue(flightId)
                        activeFlightCount.postValue(result.data?.countActive ?: 0)
                    }

                    is Result.Error -> {
                        loading.postValue(false)
                        setError(result.exception, true) {}
                    }
                }
            }
        }
    }

    /**
     * Builds a strip from the day before D through three days after D, with D selected at index 1.
     * All dates use the yyyy-MM-dd pattern.
     */
    fun getDateListTodaySelected(date: String): MutableList<FlightDateModel> {
        val list = mutableListOf<FlightDateModel>()
        list.add(FlightDateModel(date.getDateBefore("yyyy-MM-dd", 1), false))
        list.add(FlightDateModel(date, true))
        list.add(FlightDateModel(date.getDateAfter("yyyy-MM-dd", 1), false))
        list.add(FlightDateModel(date.getDateAfter("yyyy-MM-dd", 2), false))
        list.add(FlightDateModel(date.getDateAfter("yyyy-MM-dd", 3), false))
        return list
    }

    /**
     * Builds a strip from D through four days after D, with D selected at index 0.
     */
    fun getDateSelected(date: String): MutableList<FlightDateModel> {
        val list = mutableListOf<FlightDateModel>()
        list.add(FlightDateModel(date, true))
        list.add(FlightDateModel(date.getDateAfter("yyyy-MM-dd", 1), false))
        list.add(FlightDateModel(date.getDateAfter("yyyy-MM-dd", 2), false))
        list.add(FlightDateModel(date.getDateAfter("yyyy-MM-dd", 3), false))
        list.add(FlightDateModel(date.getDateAfter("yyyy-MM-dd", 4), false))
        return list
    }

    sealed class StateUi {
        object OnEmpty : StateUi()
        object OnError : StateUi()
        /**
         * pageSize defaults to the list size and differs from it only when the search filters by
         * flight number.
         */
        data class OnSuccess(val data: MutableList<AppSearchFlightPayload>, val pageSize: Int = data.size) : StateUi()
    }
}
