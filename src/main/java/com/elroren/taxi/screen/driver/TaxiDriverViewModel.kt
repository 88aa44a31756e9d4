/*
 * Backs the screen shown once a taxi driver is assigned. Realtime updates from taxiFirebaseUseCase
 * fill Compose state with the driver details, the status text and the cancel remark. The API use
 * cases confirm or cancel the ride, and both toggle the shared loadingState. A countdown turns an
 * expiry epoch-second into a mm:ss string every second and sets isFinishTimer when it ends.
 * Observation starts in init, and onCleared stops both it and the timer.
 */
package com.elroren.taxi.screen.driver

import android.os.CountDownTimer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.extension.formatTimeToMinSec
import com.elroren.model.request.AppTaxiCancelRequest
import com.elroren.taxi.model.TaxiDriverModel
import com.elroren.usecase.taxi.AppTaxiCancelUseCase
import com.elroren.usecase.taxi.AppTaxiConfirmDriverUseCase
import com.elroren.usecase.taxi.TaxiFirebaseUseCase
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TaxiDriverViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val appFetchTaxiConfirmDriverUseCase: AppTaxiConfirmDriverUseCase,
    private val appTaxiCancelUseCase: AppTaxiCancelUseCase,
    val deepLinkManager: DeepLinkManager,
    val remoteConfigPreference: RemoteConfigPreference,
    val taxiFirebaseUseCase: TaxiFirebaseUseCase,
) : BaseViewModel() {
    /**
     * Only one countdown exists at a time, because startTimer cancels the previous one before
     * replacing it.
     */
    private var timer: CountDownTimer? = null
    val errorApi = mutableStateOf(false)
    val errorFirebase = mutableStateOf(false)
    /**
     * Stays "READY" until the status callback delivers its first value.
     */
    var currentStatus = mutableStateOf("READY")
    var driverData = mutableStateOf(TaxiDriverModel())
    var cancelData = ""

    val displayTimeFormat = MutableStateFlow("00:00")
    val isFinishTimer = MutableStateFlow(false)

    init {
        observeFirebaseRealtime()
    }

    private fun observeFirebaseRealtime() {
        // The three callbacks handle the data snapshot, the status string and the error, in that
        // order.
        taxiFirebaseUseCase.observe({
            // Each snapshot that carries ready_data replaces driverData completely, including any
            // model passed to initData.
            it.ready_data?.let { data ->
                driverData.value =
                    TaxiDriverModel(
                        driverLicensePlate = data.driver_license_plate,
                        complainUrl = data.complain_url,
                        driverName = data.driver_name,
                        driverPhone = data.driver_phone,
                        driverPicture = data.driver_picture,
                        expiredAt = data.expired_at,
                        laneNumber = data.lane_number.toInt(),
                        swdRefId = it.swd_ref_id,
                    )
            }
            // This is a plain field, not Compose state, so a new remark does not trigger
            // recomposition by itself.
            it.cancel_data?.let { data ->
                cancelData = data.cancel_remark
            }
        }, {
            currentStatus.value = it
        }, {
            errorFirebase.value = true
        })
    }

    fun confirmDriver(swdRefId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = true
            // Loading stays visible for at least 500 ms before the request starts.
            delay(500L)

            appFetchTaxiConfirmDriverUseCase(swdRefId)
                .onSuccess { payload ->
                }.onError { e ->
                    handleError(e, {
                        // retry block
                        confirmDriver(swdRefId)
                    }, { result ->
                        errorApi.value = true
                    })
                }
            // Runs after either outcome, so loading is cleared whether the call succeeded or
            // failed.
            loadingState.value = false
        }
    }

    fun cancelDriver(swdRefId: String?, onSuccess: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = true
            delay(
                300L,
            )
            appTaxiCancelUseCase.execute(
                AppTaxiCancelRequest(swdRefId),
            )
                .onSuccess {
                    // Loading is cleared before the caller's onSuccess runs.
                    loadingState.value = false
                    onSuccess()
                }.onError { e ->
                    loadingState.value = false
                    handleError(e, {
                        // The retry calls cancelDriver again with the same id and the same
                        // callback.
                        cancelDriver(swdRefId, onSuccess)
                    }, { result ->
                        errorApi.value = true
                    })
                }
        }
    }

    fun initData(date: TaxiDriverModel) {
        driverData.value = date
    }

    private fun durationTimeInMillis(expTimestamp: Long): Long {
        val current = Instant.now().epochSecond
        // Example: an expiry of 1000 with the clock at 940 gives 60 × 1000 = 60000 ms, and any
        // past expiry gives a negative value.
        return expTimestamp.minus(current).times(1000)
    }

    fun startTimer(expSecTimestamp: Long) {
        val validateTime = durationTimeInMillis(expSecTimestamp)
        timer?.cancel()
        timer =
            object : CountDownTimer(validateTime, 1000) {
                override fun onTick(ms: Long) {
                    val formatTimer = ms.formatTimeToMinSec()
                    displayTimeFormat.value = formatTimer
                }

                override fun onFinish() {
                    isFinishTimer.value = true
                }
            }
        // If the duration is zero or negative, the timer never starts and isFinishTimer is set at
        // once.
        validateTime.takeIf { it > 0 }?.let {
            timer?.start()
        } ?: apply {
            isFinishTimer.value = true
        }
    }

    /**
     * Cancelling does not reset displayTimeFormat, and resuming means calling startTimer again,
     * which recomputes the duration from the clock.
     */
    fun pauseTimer() {
        timer?.cancel()
    }

    /**
     * Stops the timer and the realtime listener so that neither keeps writing state once the
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
        taxiFirebaseUseCase.unObserve()
    }
}
