/*
 * Holds the state of a taxi reservation screen, which a Firebase realtime listener started in init
 * keeps current. Each change from the listener may update the reservation date in advanceModel,
 * replace queueModel or driverData, or set cancelData. Status changes go into currentStatus and
 * listener errors into errorFirebase. initData seeds advanceModel once from the screen's argument.
 * cancelDriver sends a cancel request for a swdRefId and reports success through a callback or
 * failure through errorApi.
 */
package com.elroren.taxi.screen.advance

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
import com.elroren.taxi.model.TaxiAdvanceModel
import com.elroren.taxi.model.TaxiDriverModel
import com.elroren.taxi.model.TaxiQueueModel
import com.elroren.usecase.taxi.AppTaxiCancelUseCase
import com.elroren.usecase.taxi.TaxiFirebaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaxiAdvanceViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val taxiFirebaseUseCase: TaxiFirebaseUseCase,
    private val appTaxiCancelUseCase: AppTaxiCancelUseCase,
    val deepLinkManager: DeepLinkManager,
    val remoteConfigPreference: RemoteConfigPreference
) : BaseViewModel() {

    /**
     * errorApi is set only after a failed cancel request that handleError routes to its second
     * lambda; nothing here resets it to false.
     */
    val errorApi: MutableState<Boolean> = mutableStateOf(false)
    val errorFirebase: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts as "ADVANCE" and is replaced by each status string the Firebase observer reports.
     */
    var currentStatus: MutableState<String> = mutableStateOf("ADVANCE")
    var advanceModel: MutableState<TaxiAdvanceModel> = mutableStateOf(TaxiAdvanceModel(null))
    /**
     * queueModel, driverData and cancelData are plain properties, not Compose state, so writes
     * from the observer cause no recomposition; readers see the latest value only when they read
     * it.
     */
    var queueModel = TaxiQueueModel()
    var driverData = TaxiDriverModel()
    var cancelData = ""
    private var isInitialized = false


    init {
        observeFirebaseRealtime()
    }

    private fun observeFirebaseRealtime() {
        taxiFirebaseUseCase.observe(
            onDataChange = { firebaseData ->
                firebaseData.advance_data?.let { advanceData ->
                    advanceModel.value = advanceModel.value.copy(reservationDate = advanceData.reservation_date)
                }

                firebaseData.wait_data?.let { waitData ->
                    queueModel = TaxiQueueModel(
                        lastUpdated = waitData.last_updated,
                        queueWait = waitData.queue_wait,
                        timeWait = waitData.time_wait,
                        swdRefId = firebaseData.swd_ref_id
                    )
                }

                firebaseData.ready_data?.let { readyData ->
                    driverData = TaxiDriverModel(
                        swdRefId = firebaseData.swd_ref_id,
                        driverLicensePlate = readyData.driver_license_plate,
                        driverName = readyData.driver_name,
                        driverPhone = readyData.driver_phone,
                        driverPicture = readyData.driver_picture,
                        expiredAt = readyData.expired_at,
                        laneNumber = readyData.lane_number.toInt()
                    )
                }


                firebaseData.cancel_data?.let { cancelDownloadData ->
                    cancelData = cancelDownloadData.cancel_remark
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

    /**
     * Only the first call assigns advanceModel, so a later call cannot overwrite a reservationDate
     * the observer has written since.
     */
    fun initData(data: TaxiAdvanceModel) {
        if (isInitialized) return
        isInitialized = true
        advanceModel.value = data
    }

    fun cancelDriver(swdRefId : String?, onSuccess: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = true
            delay(300)
            appTaxiCancelUseCase.execute(AppTaxiCancelRequest(swdRefId = swdRefId)).onSuccess {
                loadingState.value = false
                onSuccess()
            }.onError { error ->
                loadingState.value = false
                // handleError receives a retry lambda, which calls cancelDriver again with the
                // same swdRefId and callback, and a fallback that sets errorApi; handleError
                // decides which one runs.
                handleError(
                    error,
                    {
                        cancelDriver(swdRefId,onSuccess)
                    },
                    {
                        errorApi.value = true
                    }
                )
            }
        }
    }

}
