/*
 * Tracks one taxi queue booking for the UI and lets it be cancelled. The realtime subscription
 * starts when the view model is built and ends in onCleared. Each snapshot writes its wait, ready
 * and cancel sections into queueModel, driverData and cancelData, and status changes go to
 * currentStatus. initData seeds queueModel once, and later calls do nothing. cancelDriver sends a
 * cancel request on the IO dispatcher and runs the caller's callback on success.
 */
package com.elroren.taxi.screen.queue

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.model.request.AppTaxiCancelRequest
import com.elroren.taxi.model.TaxiDriverModel
import com.elroren.taxi.model.TaxiQueueModel
import com.elroren.usecase.taxi.AppTaxiCancelUseCase
import com.elroren.usecase.taxi.TaxiFirebaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaxiQueueViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    val taxiFirebaseUseCase: TaxiFirebaseUseCase,
    val deepLinkManager: DeepLinkManager,
    val remoteConfigPreference: RemoteConfigPreference,
    private val appTaxiCancelUseCase: AppTaxiCancelUseCase
) : BaseViewModel() {
    val errorApi = mutableStateOf(false)
    val errorFirebase = mutableStateOf(false)
    /**
     * Starts with all four constructor values null until initData or a wait_data snapshot fills
     * it.
     */
    var queueModel: MutableState<TaxiQueueModel> = mutableStateOf(TaxiQueueModel(null, null, null, null))
    /**
     * driverData and cancelData are plain vars, not Compose state, so writing them does not
     * trigger recomposition by itself.
     */
    var driverData = TaxiDriverModel()
    var cancelData= ""
    /**
     * Holds "WAIT" until the realtime feed reports its first status.
     */
    var currentStatus = mutableStateOf("WAIT")
    private var isInitialized = false

    /**
     * The subscription starts before any initData call, so if a snapshot arrives first, the first
     * initData replaces the whole queueModel.
     */
    init {
        observeFirebaseRealtime()
    }

    private fun observeFirebaseRealtime() {
        taxiFirebaseUseCase.observe(
            onDataChange = {
                it.wait_data?.let { data ->
                    queueModel.value = queueModel.value.copy(

                        lastUpdated = data.last_updated,
                        queueWait = data.queue_wait,
                        swdRefId = it.swd_ref_id,
                        timeWait = data.time_wait
                    )
                }
                it.ready_data?.let { data ->
                    driverData = (TaxiDriverModel(
                        driverLicensePlate = data.driver_license_plate,
                        driverName = data.driver_name,
                        driverPhone = data.driver_phone,
                        driverPicture = data.driver_picture,
                        expiredAt = data.expired_at,
                        laneNumber = data.lane_number.toInt(),
                        swdRefId = it.swd_ref_id
                    ))
                }
                it.cancel_data?.let { data ->
                    cancelData = data.cancel_remark
                }
            },
            onStatusChange = {
                currentStatus.value = it

            },
            onErrorObserve = {
                errorFirebase.value = true
            }
        )
    }


    override fun onCleared() {
        super.onCleared()
        // Stops the realtime subscription that init started, so callbacks no longer write into
        // this cleared view model.
        taxiFirebaseUseCase.unObserve()
    }

    fun initData(date: TaxiQueueModel) {
        // Guards against reseeding, for example when the screen calls this again, which would
        // overwrite values written by the feed.
        if (isInitialized) return
        isInitialized = true
        queueModel.value = date
    }

    /**
     * The onSuccess callback is invoked from the coroutine launched here on Dispatchers.IO.
     */
    fun cancelDriver(swdRefId: String?, onSuccess: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {

            loadingState.value = true
            delay(300)
            val payload = AppTaxiCancelRequest(swdRefId)
            appTaxiCancelUseCase.execute(payload)
                .onSuccess {
                    loadingState.value = false
                    onSuccess()
                }
                .onError {
                    loadingState.value = false
                    // The retry calls cancelDriver again with the same ref id and the same
                    // callback.
                    handleError(it, { cancelDriver(swdRefId, onSuccess) }) {
                        // Handle the API error
                        errorApi.value = true
                    }

                }
        }
    }
}
