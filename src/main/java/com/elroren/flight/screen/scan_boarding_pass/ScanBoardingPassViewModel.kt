/*
 * Sends a scanned boarding-pass QR code to the GraphQL service and turns the result into one-shot
 * ScanEvent emissions for the screen. getBoardingPass is the entry point. It blocks overlapping
 * requests, sets the inherited loadingState around the call, and hands errors to handleError with
 * a RetryAction that can repeat the same scan.
 */
package com.elroren.flight.screen.scan_boarding_pass

import androidx.lifecycle.viewModelScope
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.core_logic.navigation.NavActivityController
import com.elroren.model.payload.AppScanBoardingPassPayload
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.elroren.core_ui.localization.LocalizedStringProvider
import network.ApiResult
import retry.RetryAction
import usecase.ScanBoardingPassUseCase

class ScanBoardingPassViewModel(
    val localize: LocalizedStringProvider,
    val navActivityController: NavActivityController,
    val scanBoardingPassUseCase: ScanBoardingPassUseCase
) : BaseViewModel() {
    // ---------- Debounce ----------
    private var isRequesting = false

    // ---------- Event ----------
    sealed class ScanEvent {
        data class OnScanFlightSuccess(val payload: AppScanBoardingPassPayload) : ScanEvent()
        data object OnErrorFlightNotFound : ScanEvent()
        data class OnErrorDefault(val requestId: String) : ScanEvent()

    }

    /**
     * The flow has no replay, so an event emitted while nothing is collecting is lost.
     */
    val events = MutableSharedFlow<ScanEvent>()
    fun getBoardingPass(qrcode: String) {
        if (isRequesting) return
        isRequesting = true
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = true
            val result = scanBoardingPassUseCase.graphQlService.scanBoardingPass(qrcode)
            isRequesting = false
            if (result is ApiResult.Success) {
                loadingState.value = false
                // A null success payload emits no event, and only the loading flag is cleared.
                result.data?.let {
                    events.emit(ScanEvent.OnScanFlightSuccess(it))
                }

            }
            if (result is ApiResult.Error) {
                val err = result.error
                if (err.throwable !is CancellationException) {
                    loadingState.value = false
                    handleError(err, RetryAction(this@ScanBoardingPassViewModel, qrcode)) {
                        // Only the error code FLIGHT_NOT_FOUND gets its own event. Every other
                        // error becomes OnErrorDefault, which carries the error message.
                        if (it.code == "FLIGHT_NOT_FOUND") {
                            events.emit(ScanEvent.OnErrorFlightNotFound)
                        } else {
                            events.emit(ScanEvent.OnErrorDefault(it.message))
                        }
                    }
                }
            }
        }
    }
}
