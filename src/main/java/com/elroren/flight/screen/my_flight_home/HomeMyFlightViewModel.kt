/*
 * Drives the My Flight screen for a member's active and past flights. callFetchMyFlight checks the
 * stored profile, loads flights on the IO dispatcher and caches the payload in fetchResult.
 * updateFlightState then combines that cache with selectedTab into a single ViewState. Guests get
 * ViewState.Guest instead. One-off outcomes such as the tutorial, removal success and API errors
 * go out through events, and callRemoveMyFlight switches loadingState on and off around its
 * request.
 */
package com.elroren.flight.screen.my_flight_home

import com.elroren.common.analytic.AnalyticManager
import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.core_logic.navigation.NavActivityController
import com.elroren.core_logic.utils.CommonSharedPreference
import com.elroren.flight.component.MyFlightTabType
import com.elroren.model.payload.AppFetchMyFlightPayload
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.elroren.common.utils.DeepLinkManager
import com.elroren.core_ui.localization.LocalizedStringProvider
import network.ApiResult
import usecase.AppFetchMyFlightUseCase
import usecase.AppRemoveMyFlightUseCase

class HomeMyFlightViewModel(
    context: Context,
    val localize: LocalizedStringProvider,
    val commonSharedPreference: CommonSharedPreference,
    val navActivityController: NavActivityController,
    val analyticManager: AnalyticManager,
    val deepLinkManager: DeepLinkManager,
    val appFetchMyFlightUseCase: AppFetchMyFlightUseCase,
    val appRemoveMyFlightUseCase: AppRemoveMyFlightUseCase
) : BaseViewModel() {

    /**
     * Index into MyFlightTabType.entries, so it must stay below the entry count or
     * updateFlightState throws IndexOutOfBoundsException.
     */
    val selectedTab = mutableIntStateOf(0)

    /**
     * Last successful payload. It stays null until a fetch succeeds, and updateFlightState does
     * nothing while it is null.
     */
    val fetchResult = mutableStateOf<AppFetchMyFlightPayload?>(null)

    val state = MutableStateFlow<ViewState>(ViewState.Loading)
    /**
     * Without replay, an event emitted while nothing is collecting is dropped.
     */
    val events = MutableSharedFlow<ViewEvent>()

    interface ViewState {
        data object Loading : ViewState
        data object Guest : ViewState
        data class Error(val requestId: String) : ViewState

        data class FlightActiveSuccess(val data: List<AppFetchMyFlightPayload.Flight>) : ViewState
        data class FlightHistorySuccess(val data: List<AppFetchMyFlightPayload.Flight>) : ViewState

        data object FlightActiveEmpty : ViewState
        data object FlightHistoryEmpty : ViewState
    }

    interface ViewEvent {
        data object OnTutorialDisplay : ViewEvent
        data object OnLogAnalyticsGuestView : ViewEvent
        data object OnRemoveSuccess : ViewEvent
        data class OnApiError(val requestId: String) : ViewEvent
    }

    fun callFetchMyFlight() {
        commonSharedPreference.getUserProfile()?.takeIf { it.isMember() }?.let {
            // Loading replaces only Loading, Guest or Error. A refresh over an existing list or
            // empty state keeps that state visible until new data arrives.
            if (state.value !is ViewState.FlightActiveSuccess &&
                state.value !is ViewState.FlightHistorySuccess &&
                state.value !is ViewState.FlightActiveEmpty &&
                state.value !is ViewState.FlightHistoryEmpty
            ) {
                state.value = ViewState.Loading
            }

            viewModelScope.launch(Dispatchers.IO) {
                when (val result = appFetchMyFlightUseCase.repository.fetchMyFlight()) {
                    is ApiResult.Success -> {
                        fetchResult.value = result.value

                        if (fetchResult.value == null) {
                            // A successful call with a null payload is shown as an Error with an
                            // empty requestId.
                            state.value = ViewState.Error("")
                        } else {
                            updateFlightState()
                        }
                    }
                    is ApiResult.Failure -> if (result.cause.throwable !is CancellationException) {
                        // The retry lambda re-runs the whole fetch, including the membership
                        // check. The error callback stores the error's requestId in Error state.
                        handleError(
                            result.cause,
                            { callFetchMyFlight() }
                        ) { error -> state.value = ViewState.Error(error.requestId) }
                    }
                }

            }
        } ?: run {
            // State is set to Guest at once, while the analytics event is emitted in its own
            // coroutine.
            viewModelScope.launch {
                events.emit(ViewEvent.OnLogAnalyticsGuestView)
            }
            state.value = ViewState.Guest
        }
    }

    fun callRemoveMyFlight(flightId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both result branches fall through to the reset below, so failures and successes both
            // clear the flag.
            loadingState.value = true

            when (val result = appRemoveMyFlightUseCase.repository.removeMyFlight(flightId)) {
                is ApiResult.Success -> launch {
                    events.emit(ViewEvent.OnRemoveSuccess)
                }
                is ApiResult.Failure -> if (result.cause.throwable !is CancellationException) {
                    handleError(
                        result.cause,
                        { callRemoveMyFlight(flightId) }
                    ) { error ->
                        events.emit(ViewEvent.OnApiError(error.requestId))
                    }
                }
            }

            loadingState.value = false
        }
    }

    /**
     * Membership is checked again here, so a call after logout turns the screen into Guest instead
     * of showing cached flights.
     */
    fun updateFlightState() {
        commonSharedPreference.getUserProfile()?.takeIf { it.isMember() }?.let {
            if(fetchResult.value == null) return

            // For example, selectedTab 1 picks entries[1]; each tab re-renders from the cache
            // without a new request.
            when (MyFlightTabType.entries[selectedTab.intValue]) {
                MyFlightTabType.ACTIVE -> {  // active tab
                    // Only a non-empty active list gives FlightActiveSuccess; a null or empty list
                    // gives FlightActiveEmpty.
                    fetchResult.value?.active?.takeIf { it.isNotEmpty() }?.let {
                        state.value = ViewState.FlightActiveSuccess(fetchResult.value?.active ?: arrayListOf())
                    } ?: run {
                        state.value = ViewState.FlightActiveEmpty
                    }
                }
                MyFlightTabType.HISTORY -> {  // history tab
                    fetchResult.value?.history?.takeIf { it.isNotEmpty() }?.let {
                        // display tutorial guide
                        if(!commonSharedPreference.getPreferences().getBoolean("isFirstTimeMyFlightHistory", false)) {
                            commonSharedPreference.getUserProfile()?.let {
                                // Repeats the outer member and non-empty checks before emitting
                                // the tutorial event.
                                if(it.isMember() && fetchResult.value?.history?.isNotEmpty() == true) viewModelScope.launch { events.emit(ViewEvent.OnTutorialDisplay) }
                            }
                        }

                        // show(set data)
                        state.value = ViewState.FlightHistorySuccess(fetchResult.value?.history ?: arrayListOf())
                    } ?: run {
                        state.value = ViewState.FlightHistoryEmpty
                    }
                }
            }
        } ?: run {
            state.value = ViewState.Guest
        }
    }
}
