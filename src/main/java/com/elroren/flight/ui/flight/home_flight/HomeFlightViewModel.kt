/*
 * Loads the signed-in member's flights off the main thread, caches the payload and reports screen
 * state through flightStateUi. callFetchMyFlight posts guest, loading, success or error and stores
 * the payload in myFlightData. getMyFlightList then reads that cached payload for the chosen tab,
 * emitting either the list paired with its tab or OnEmpty, and only once a fetch has left the
 * state at OnSuccess or OnEmpty. callRemoveMyFlight deletes one flight by id and reports success
 * through removeMyFlightLiveData without refetching.
 */
package com.elroren.flight.ui.flight.home_flight

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.model.enum_model.MyFlightStateEnum
import com.elroren.model.payload.AppFetchMyFlightPayload
import com.elroren.usecase.flight.AppFetchMyFlightUseCase
import com.elroren.usecase.flight.AppRemoveMyFlightUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFlightViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val appFetchMyFlightUseCase: AppFetchMyFlightUseCase,
    private val appRemoveMyFlightUseCase: AppRemoveMyFlightUseCase
) : BaseViewModel() {

    val myFlightLiveData = SingleLiveEvent<Pair<List<AppFetchMyFlightPayload.Flight>, MyFlightStateEnum>>()
    val myFlightData = ObservableField<AppFetchMyFlightPayload>()
    val removeMyFlightLiveData = SingleLiveEvent<Boolean>()

    val flightStateUi = SingleLiveEvent<StateUi>()

    /**
     * Holds the last tab requested from getMyFlightList, kept even when that call returns early;
     * starts as ACTIVE.
     */
    var saveMyFlightState = MyFlightStateEnum.ACTIVE

    fun callFetchMyFlight(isShowLoading: Boolean = true) {
        // A null profile or isMember == false means guest; an isMember of null passes, since null
        // == false is false.
        if (commonSharedPreference.getUserProfile() == null || commonSharedPreference.getUserProfile()?.isMember == false) {
            flightStateUi.postValue(StateUi.OnGuest)
            return
        }

        viewModelScope.launch {
            if (isShowLoading) {
                flightStateUi.postValue(StateUi.OnLoading)
            }

            // Only the use case call runs on IO; the onSuccess and onError blocks continue in
            // viewModelScope on the main thread.
            withContext(Dispatchers.IO) {
                appFetchMyFlightUseCase.execute(Unit)
            }.onSuccess { payload ->
                if (payload != null) {
                    flightStateUi.postValue(StateUi.OnSuccess(payload))
                    // postValue delivers on a later main-thread pass, so myFlightData is already
                    // set when an OnSuccess observer runs.
                    myFlightData.set(payload)
                } else {
                    flightStateUi.postValue(StateUi.OnError)
                }
            }.onError { error ->
                setError(exception = error, isShow = false) {
                    isBack.postValue(Unit)
                }
                flightStateUi.postValue(StateUi.OnError)
            }
        }
    }

    fun getMyFlightList(myFlightState: MyFlightStateEnum) {
        saveMyFlightState = myFlightState
        if (commonSharedPreference.getUserProfile() == null || commonSharedPreference.getUserProfile()?.isMember == false) {
            flightStateUi.postValue(StateUi.OnGuest)
            return
        }

        // While the state is OnLoading, OnError, OnGuest or not yet set, nothing is emitted; the
        // tab is still saved above.
        if (this.flightStateUi.value !is StateUi.OnSuccess && this.flightStateUi.value !is StateUi.OnEmpty) {
            return
        }

        when (myFlightState) {
            MyFlightStateEnum.ACTIVE -> {
                // isNullOrEmpty covers both a missing payload and an empty list, and either case
                // posts OnEmpty.
                if (myFlightData.get()?.active.isNullOrEmpty()) {
                    flightStateUi.postValue(StateUi.OnEmpty)
                } else {
                    // toMutableList hands observers a copy, not the cached list itself.
                    myFlightLiveData.value = Pair(
                        myFlightData.get()?.active?.toMutableList() ?: listOf(),
                        myFlightState
                    )
                }
            }
            MyFlightStateEnum.HISTORY -> {
                if (myFlightData.get()?.history.isNullOrEmpty()) {
                    flightStateUi.postValue(StateUi.OnEmpty)
                } else {
                    myFlightLiveData.value =
                        Pair(
                            myFlightData.get()?.history?.toMutableList() ?: listOf(),
                            myFlightState
                        )
                }
            }
        }
    }

    fun callRemoveMyFlight(flightId: String) {
        viewModelScope.launch {
            showLoading()

            withContext(Dispatchers.IO) {
                appRemoveMyFlightUseCase.execute(flightId)
            }.also { hideLoading() }
                .onSuccess {
                    // Unlike the fetch, errors here go to setError with isShow = true.
                    removeMyFlightLiveData.value = true
                }.onError { error ->
                    setError(exception = error, isShow = true) {}
                }
        }
    }

    /**
     * OnSuccess carries the whole payload, both the active and the history lists; the other states
     * carry no data.
     */
    sealed class StateUi() {
        data class OnSuccess(val data: AppFetchMyFlightPayload) : StateUi()
        object OnLoading : StateUi()
        object OnGuest : StateUi()
        object OnError : StateUi()
        object OnEmpty : StateUi()
    }
}
