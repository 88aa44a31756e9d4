/*
 * Loads a member's saved flights, serves them as an active or history list, and removes single
 * flights. callFetchMyFlight fetches on the IO dispatcher, reports progress through flightStateUi
 * and stores the payload in myFlightData. getMyFlightList then reads only that stored payload, so
 * it does nothing until a fetch has reached OnSuccess or OnEmpty. Non-members get OnGuest from
 * both. callRemoveMyFlight deletes one flight, refetches without a loading state and publishes the
 * new active count.
 */
package com.elroren.flight.ui.flight.my_flight

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.model.enum_model.MyFlightStateEnum
import com.elroren.model.payload.AppFetchMyFlightPayload
import com.elroren.usecase.flight.AppFetchMyFlightUseCase
import com.elroren.usecase.flight.AppRemoveMyFlightUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyFlightViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val appFetchMyFlightUseCase: AppFetchMyFlightUseCase,
    private val appRemoveMyFlightUseCase: AppRemoveMyFlightUseCase,
) : BaseViewModel() {

    /**
     * Holds the tab last passed to getMyFlightList and starts as ACTIVE.
     */
    var saveMyFlightState = MyFlightStateEnum.ACTIVE
    /**
     * Pairs the chosen list with its tab, so an observer knows which tab the list belongs to.
     */
    val myFlightLiveData = SingleLiveEvent<Pair<List<AppFetchMyFlightPayload.Flight>, MyFlightStateEnum>>()
    val myFlightData = ObservableField<AppFetchMyFlightPayload>()
    val removeMyFlightLiveData = SingleLiveEvent<Boolean>()
    val activeFlightCount = SingleLiveEvent<Int>()
    val flightStateUi = SingleLiveEvent<StateUi>()
    val removeFlightId = mutableListOf<String>()

    /**
     * Passing false skips OnLoading, as callRemoveMyFlight does, so the screen keeps its current
     * content while the list refreshes.
     */
    fun callFetchMyFlight(isShowLoading: Boolean = true) {
        if (commonSharedPreference.getUserProfile()?.isMember == true) {
            viewModelScope.launch {
                if (isShowLoading) flightStateUi.postValue(StateUi.OnLoading)
                withContext(Dispatchers.IO) {
                    appFetchMyFlightUseCase.execute(
                        Unit
                    ).onSuccess {
                        // A successful call that returns a null payload is still reported as
                        // OnError, and myFlightData keeps its previous payload.
                        if (it != null) {
                            flightStateUi.postValue(StateUi.OnSuccess(it))
                            myFlightData.set(it)
                        } else {
                            flightStateUi.postValue(StateUi.OnError)
                        }
                    }.onError {
                        // The lambda given to setError retries the fetch with loading shown, and
                        // OnError is posted in every error case.
                        setError(it, false) {
                            callFetchMyFlight()
                        }
                        flightStateUi.postValue(StateUi.OnError)
                    }
                }
            }
        } else {
            flightStateUi.postValue(StateUi.OnGuest)
        }
    }

    fun getMyFlightList(myFlightState: MyFlightStateEnum) {
        saveMyFlightState = myFlightState
        if (commonSharedPreference.getUserProfile()?.isMember == true) {
            /**
             * Allow get my flight only state OnSuccess and OnEmpty
             */
            if (flightStateUi.value !is StateUi.OnSuccess && flightStateUi.value !is StateUi.OnEmpty) return
            // For example, with two active flights and no history, ACTIVE emits a pair holding
            // those two flights and HISTORY posts OnEmpty, which still lets later calls pass the
            // guard above.
            when (myFlightState) {
                MyFlightStateEnum.ACTIVE -> {
                    if (myFlightData.get()?.active.orEmpty().isNotEmpty()) {
                        // toMutableList hands the observer a new list rather than the payload's
                        // own list.
                        myFlightLiveData.value =
                            Pair(myFlightData.get()?.active.orEmpty().toMutableList(), myFlightState)
                    } else {
                        flightStateUi.postValue(StateUi.OnEmpty)
                    }
                }
                MyFlightStateEnum.HISTORY -> {
                    if (myFlightData.get()?.history.orEmpty().isNotEmpty()) {
                        myFlightLiveData.value =
                            Pair(myFlightData.get()?.history.orEmpty().toMutableList(), myFlightState)
                    } else {
                        flightStateUi.postValue(StateUi.OnEmpty)
                    }
                }
            }
        } else {
            flightStateUi.postValue(StateUi.OnGuest)
        }
    }

    /**
     * Uses the shared loading from BaseViewModel instead of flightStateUi, and hides it on both
     * outcomes before anything else runs.
     */
    fun callRemoveMyFlight(flightId: String) {
        viewModelScope.launch {
            showLoading()
            val result = withContext(Dispatchers.IO) {
                appRemoveMyFlightUseCase.execute(
                    flightId
                )
            }
            when (result) {
                is Result.Success -> {
                    hideLoading()
                    // Adds the id after each successful removal, so the same id can appear more
                    // than once.
                    removeFlightId.add(flightId)
                    removeMyFlightLiveData.value = true
                    callFetchMyFlight(isShowLoading = false)
                    // Falls back to 0 when the result has no data or no countActive.
                    activeFlightCount.postValue(result.data?.countActive ?: 0)
                }
                is Result.Error -> {
                    hideLoading()
                    // An empty lambda is passed to setError, so a failed removal is not retried
                    // here.
                    setError(result.exception, true) {}
                }
            }
        }
    }

    /**
     * OnEmpty is only posted by getMyFlightList, and OnGuest is posted whenever the stored profile
     * is missing or is not a member.
     */
    sealed class StateUi {
        object OnLoading : StateUi()
        data class OnSuccess(val data: AppFetchMyFlightPayload) : StateUi()
        object OnEmpty : StateUi()
        object OnError : StateUi()
        object OnGuest : StateUi()
    }

}
