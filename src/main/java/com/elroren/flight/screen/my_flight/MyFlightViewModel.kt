/*
 * Holds the My Flight screen state for members: it fetches the flight payload, caches it, and maps
 * it to a UiState for the selected tab. callFetchMyFlight loads data on the IO dispatcher and
 * stores it in fetchResult. updateFlightState then reads only that cached payload and
 * selectedTabIndex, so calling it after the index changes re-renders without another request.
 * callRemoveMyFlight reports its outcome only through eventFlow. Lasting screen content goes
 * through uiState, while one-off actions such as guest analytics, removal results and the history
 * tutorial are emitted as Events.
 */
package com.elroren.flight.screen.my_flight

import android.content.Context

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.elroren.core_logic.base.BaseViewModel
import com.elroren.core_logic.navigation.NavActivityController
import com.elroren.core_logic.utils.CommonSharedPreference
import com.elroren.flight.component.MyFlightTabType
import com.elroren.model.payload.AppFetchMyFlightPayload
import com.elroren.model.payload.AppFetchMyFlightPayload.Flight

import com.elroren.core_ui.localization.LocalizedStringProvider

import usecase.AppFetchMyFlightUseCase
import usecase.AppRemoveMyFlightUseCase

import com.elroren.common.analytic.AnalyticManager

import apiresult.ApiResult

import apierror.APIError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

internal class MyFlightViewModel(
    context: Context,
    private val localize: LocalizedStringProvider,
    private val commonSharedPreference: CommonSharedPreference,
    private val analyticManager: AnalyticManager,
    private val navActivityController: NavActivityController,
    private val appFetchMyFlightUseCase: AppFetchMyFlightUseCase,
    private val appRemoveMyFlightUseCase: AppRemoveMyFlightUseCase
) : BaseViewModel() {

    /**
     * Used as an index into MyFlightTabType.entries, so it must stay within that enum's range or
     * updateFlightState throws.
     */
    val selectedTabIndex = mutableIntStateOf(0)
    private val pendingFlights = arrayListOf<Flight>()
    /**
     * Null until a fetch succeeds with data; while null, updateFlightState returns without
     * touching uiState.
     */
    private val fetchResult = mutableStateOf<AppFetchMyFlightPayload?>(null)
    val uiState = MutableStateFlow<UiState>(UiState.Loading)
    /**
     * With no replay or buffer, an event emitted while nothing is collecting is not kept.
     */
    val eventFlow = MutableSharedFlow<Event>()

    fun callFetchMyFlight() {
        val userProfileData = commonSharedPreference.getUserProfile()
        // A missing profile and a non-member profile both take the guest branch, so no request is
        // made for them.
        if (userProfileData != null && userProfileData.isMember) {
            viewModelScope.launch(Dispatchers.IO) {
                val value = appFetchMyFlightUseCase.service.fetchMyFlight()
                if (value is ApiResult.Success) {
                    fetchResult.value = value.data
                    if (fetchResult.value == null) {
                        // A success that carries no payload is still shown as an error state.
                        uiState.value = UiState.Error("")
                    } else {
                        updateFlightState()
                    }
                }
                if (value is ApiResult.Failure) {
                    // Cancelled requests are not reported as errors
                    value.error.takeIf { it.cause is CancellationException }
                        ?: run {
                            // Turns the reported error into an Error state carrying its request
                            // id; handleError also gets a retry that re-runs this whole method,
                            // including the membership check.
                            val observer: suspend (APIError) -> Unit = { error: APIError ->
                                uiState.value = UiState.Error(
                                    error.requestId
                                )
                            }
                            handleError(
                                value.error,
                                { callFetchMyFlight() },
                                observer
                            )
                        }
                }
            }
        } else {
            // The analytics event is emitted in its own coroutine, while Guest is set at once
            // without waiting for it.
            viewModelScope.launch {
                eventFlow.emit(Event.OnLogAnalyticsGuestView)
            }
            uiState.value = UiState.Guest
        }
    }

    fun callRemoveMyFlight(flightId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // loadingState is raised before the request and lowered after both outcome branches
            // have run.
            loadingState.value = true
            val value = appRemoveMyFlightUseCase.service.removeMyFlight(flightId)
            if (value is ApiResult.Success) {
                // Emitted in a child coroutine so the IO work does not wait on collectors;
                // countActive falls back to 0 when the payload is null.
                launch { eventFlow.emit(Event.OnRemoveSuccess(flightId, value.data?.countActive ?: 0)) }
            }
            if (value is ApiResult.Failure) {
                // Cancelled requests are not reported as errors
                value.error.takeIf { it.cause is CancellationException }
                    ?: run { handleError(
                        value.error,
                        { callRemoveMyFlight(flightId) }
                    ) { launch { eventFlow.emit(Event.OnApiError(it.requestId)) } } }
            }
            // Runs after either outcome, but child launches that emit events may still be pending
            // at this point.
            loadingState.value = false
        }
    }

    /**
     * Checks membership again, because the profile can change after the fetch.
     */
    fun updateFlightState() {
        val userProfileData = commonSharedPreference.getUserProfile()
        if (userProfileData != null && userProfileData.isMember) {
            if (fetchResult.value == null) return
            when (MyFlightTabType.entries[selectedTabIndex.intValue]) {
                MyFlightTabType.ACTIVE -> {
                    // For example, an active list of two flights gives FlightActiveSuccess with
                    // those two, while a null or empty list gives FlightActiveEmpty.
                    if (!fetchResult.value?.active.isNullOrEmpty() == true) {
                        uiState.value = UiState.FlightActiveSuccess(fetchResult.value?.active ?: arrayListOf())
                    } else {
                        uiState.value = UiState.FlightActiveEmpty
                    }
                }

                MyFlightTabType.HISTORY -> {
                    if (!fetchResult.value?.history.isNullOrEmpty() == true) {
                        // The tutorial event is sent only when the stored flag is false or absent;
                        // the history state below is set either way.
                        if (!commonSharedPreference.getSharedPreferences().getBoolean("isFirstTimeMyFlightHistory", false)
                            && commonSharedPreference.getUserProfile()?.isMember == true
                            && !fetchResult.value?.history.isNullOrEmpty() == true
                        ) {
                            viewModelScope.launch {
                                eventFlow.emit(Event.OnTutorialDisplay)
                            }
                        }
                        uiState.value = UiState.FlightHistorySuccess(fetchResult.value?.history ?: arrayListOf())
                    } else {
                        uiState.value = UiState.FlightHistoryEmpty
                    }
                }
            }
        } else {
            uiState.value = UiState.Guest
        }
    }

    /**
     * Loading is the initial value, and every other state comes from the fetch or
     * updateFlightState.
     */
    sealed interface UiState {
        data object Loading : UiState
        data object Guest : UiState
        data class FlightActiveSuccess(val data: List<Flight>) : UiState
        data object FlightActiveEmpty : UiState
        data class FlightHistorySuccess(val data: List<Flight>) : UiState
        data object FlightHistoryEmpty : UiState
        data class Error(val requestId: String) : UiState
    }

    /**
     * One-off signals for the screen to act on, as opposed to the persistent uiState.
     */
    sealed interface Event {
        data class OnRemoveSuccess(val flightId: String, val countActive: Int) : Event
        data object OnLogAnalyticsGuestView : Event
        data class OnApiError(val requestId: String) : Event
        data object OnTutorialDisplay : Event
    }
}
