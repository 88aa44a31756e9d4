/*
 * Extension functions on FlightDetailViewModel load a flight's details and turn results into
 * one-shot events on the shared events flow. initialData stores the request, then either builds a
 * Loaded state from the data the request carries or launches loadFlightDetail on the IO
 * dispatcher. loadFlightDetail updates loadingState, _state, _flightDetail and the added flag from
 * the service result. Failures go through handleError with a retry object, and the emit helpers
 * map payload counts and error codes onto FlightDetailEvent values.
 */
package com.elroren.flight.screen.flight_detail

import androidx.lifecycle.viewModelScope
import apierror.ApiError
import apiresult.ApiResult
import com.elroren.model.payload.AppAddUserFlightPayload
import com.elroren.model.payload.AppFetchFlightDetailPayload
import com.elroren.model.payload.AppRemoveMyFlightPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import flightrequest.FlightDetailRequest
import java.util.concurrent.CancellationException

private suspend fun FlightDetailViewModel.emitAddFlightCount(payload: AppAddUserFlightPayload?) {
    // A null payload or a null countActive both give a count of 0.
    val active = payload?.countActive ?: 0
    events.emit(FlightDetailViewModel.FlightDetailEvent.CountUpdated(active))
}

// The code is read from the error passed to the handler, the message from the original error.
private suspend fun FlightDetailViewModel.emitAddFlightFailure(error: ApiError, handledError: ApiError) {
    // Only this exact code gives LimitExceeded; any other code, including null, falls through to
    // ErrorShown.
    if (handledError.code == "ADD_FLIGHT_EXCEEDED_LIMIT") {
        events.emit(FlightDetailViewModel.FlightDetailEvent.LimitExceeded)
    } else {
        events.emit(FlightDetailViewModel.FlightDetailEvent.ErrorShown(error.message))
    }
}

private suspend fun FlightDetailViewModel.emitFetchFailure(error: ApiError) {
    events.emit(FlightDetailViewModel.FlightDetailEvent.ErrorShown(error.message))
}

private suspend fun FlightDetailViewModel.loadFlightDetail(flightId: String) {
    // If a detail is already shown, a refresh keeps it on screen and sets no spinner or Loading
    // state.
    if (_state.value !is FlightDetailViewModel.FlightDetailState.Loaded) {
        loadingState.value = true
        _state.value = FlightDetailViewModel.FlightDetailState.Loading
    }
    when (val result = repository.service.fetchFlightDetail(flightId)) {
        is ApiResult.Success -> {
            val detail = result.value
            loadingState.value = false
            // A success with a null value clears the spinner but leaves _state as it was. That is
            // Loading unless a detail was shown before.
            if (detail != null) {
                _flightDetail.value = detail
                _state.value = FlightDetailViewModel.FlightDetailState.Loaded(detail)
                // A null isAdded counts as not added.
                setAdded(detail.isAdded == true)
            }
        }
        is ApiResult.Failure -> {
            val error = result.error
            // cancelled requests are ignored
            if (error.cause is CancellationException) return
            // The spinner is cleared only for failures that were not cancelled.
            loadingState.value = false
            // handleError gets a RetryUseVoucher built from this view model and the same flightId.
            // The lambda emits the error's message as ErrorShown.
            handleError(error, RetryUseVoucher(this, flightId)) { emitFetchFailure(it) }
        }
    }
}

private suspend fun FlightDetailViewModel.emitMyFlightRemoved(flightId: String, payload: AppRemoveMyFlightPayload?) {
    // A missing payload reports a count of 0, as in the other emit helpers.
    val active = payload?.countActive ?: 0
    events.emit(FlightDetailViewModel.FlightDetailEvent.MyFlightRemoved(flightId, active))
}

private suspend fun FlightDetailViewModel.emitMyFlightRemoveFailed(flightId: String, payload: AppRemoveMyFlightPayload?) {
    val active = payload?.countActive ?: 0
    events.emit(FlightDetailViewModel.FlightDetailEvent.MyFlightRemoveFailed(flightId, active))
}

private fun FlightDetailViewModel.handleRemoveError(scope: CoroutineScope, error: ApiError) {
    // The function is not suspend, so the emit is launched in the scope the caller passes in.
    scope.launch {
        events.emit(FlightDetailViewModel.FlightDetailEvent.ErrorShown(error.message))
    }
}

fun FlightDetailViewModel.initialData(request: FlightDetailRequest.InitialData) {
    // The request is stored before either branch runs, so it is set whether data was passed in or
    // must be fetched.
    initialRequest = request
    if (request.hasData) {
        val data = request.data
        // builds the detail directly from the data handed in, without a request
        val detail = AppFetchFlightDetailPayload(
            data.AirlineCode,
            data.AirlineName,
            data.FlightName,
            data.ScheduleDateTimeDep,
            data.ScheduleDateTimeArr,
            data.EstimateDateTimeDep,
            data.EstimateDateTimeArr,
            data.ActualDateTimeDep,
            data.ActualDateTimeArr,
            data.DataSource,
            data.IsDeparture,
            data.ZoneDep,
            data.ZoneArr,
            data.DepName,
            data.DepNameEn,
            data.ArrName,
            data.ArrNameEn,
            data.Airport,
            data.AirportEn,
            data.Gate,
            data.Terminal,
            data.Seat,
            data.Carousel,
            data.IsDelayed,
            data.FlightStatus,
            data.RouteTo,
            data.MealService,
            data.FlightDuration,
            data.IsCodeShare,
            data.DelayMinutes,
            data.NeedExecuteAt,
            data.NotificationId,
            data.UserFlightId,
            data.ArrDepTime,
            data.CarrierType,
            data.CarrierNameTh,
            data.CarrierNameEn,
            data.CarrierLogo,
            data.CodeShareFlightNo,
            data.IsNotify,
            data.IsAdded,
            null,
            data.AccessKey,
            data.AircraftType,
            data.CheckInCounter,
            data.CheckInRow,
            data.Remark,
            data.RemarkEn,
            data.LastUpdated,
            data.IsActive,
            data.OriginCode,
            data.DestinationCode,
        )
        // Unlike loadFlightDetail, this path sets neither _flightDetail nor loadingState.
        _state.value  = FlightDetailViewModel.FlightDetailState.Loaded(detail)
        setAdded(data.IsAdded == true)
    } else {
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
        // loadFlightDetail then returns early on the cancellation.
        viewModelScope.launch(Dispatchers.IO) { loadFlightDetail(request.flightId) }
    }
}
