/*
 * Turns a scanned QR string into a boarding-pass payload and reports the outcome through
 * single-fire live events. getBoardingPass launches a coroutine that shows loading and runs the
 * use case on the IO dispatcher. It hides loading on both success and error, then posts either the
 * payload, a flight-not-found flag or an error. Because that work runs on the IO dispatcher, every
 * result is published with postValue rather than setValue. mapScanBoardingPassToFlightDetail then
 * converts a received payload into the flight-detail payload type, filling the fields the scan
 * does not carry with null.
 */
package com.elroren.flight.ui.flight.qr_code

import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.exception.CommonException
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.model.payload.AppFetchFlightDetailPayload
import com.elroren.model.payload.AppScanBoardingPassPayload
import com.elroren.usecase.flight.AppScanBoardingPassUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanBoardingPassViewModel @Inject constructor(
    val localize: Localize,
    private val scanBoardingPassUseCase: AppScanBoardingPassUseCase
) : BaseViewModel() {


    /**
     * Receives the payload only on success with non-null data, so observers are never handed null
     * from this path.
     */
    val scanBoardingPassLiveData = SingleLiveEvent<AppScanBoardingPassPayload>()
    var isErrorFlightNotFound = SingleLiveEvent<Boolean>()
    /**
     * Only one path assigns this flag: the callback given to setError for errors that are not
     * CommonException, which sets it to false. Every other outcome leaves its value as it was.
     */
    var isScanned = false

    fun getBoardingPass(qrString: String) {
        viewModelScope.launch {
            showLoading()
            withContext(Dispatchers.IO) {
                when (val result = scanBoardingPassUseCase.execute(qrString)) {
                    is Result.Success -> {
                        hideLoading()
                        // A success whose data is null posts nothing, so no observer is notified
                        // for that scan.
                        result.data?.let {
                            scanBoardingPassLiveData.postValue(it)
                        }
                    }
                    is Result.Error -> {
                        hideLoading()
                        // Errors split three ways. A CommonException whose message is exactly
                        // FLIGHT_NOT_FOUND raises the dedicated flag. Any other CommonException
                        // goes to the inherited error live data. Every other exception type goes
                        // through setError with its reset callback.
                        if (result.exception is CommonException) {
                            if (result.exception.message == "FLIGHT_NOT_FOUND") {
                                isErrorFlightNotFound.postValue(true)
                            } else {
                                error.postValue(result.exception)
                            }
                        }else{
                            setError(result.exception, true) {
                                isScanned = false
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Arguments are positional, so each value must stay in the order of the
     * AppFetchFlightDetailPayload constructor. The nulls fill slots the scan payload has no source
     * for, and IsUpdated is built with all nine of its fields null.
     */
    fun mapScanBoardingPassToFlightDetail(data : AppScanBoardingPassPayload) : AppFetchFlightDetailPayload{
        return AppFetchFlightDetailPayload(
            data.aircraftCapacity,
            data.aircraftIata,
            data.aircraftIcao,
            data.aircraftName,
            data.airlabFlightId,
            data.airlineIata,
            data.airlineIcao,
            data.airlineLogo,
            data.airlineLogo11,
            data.airlineName,
            data.aotFlightActive,
            data.aotFlightId,
            data.arrDate,
            data.arrTime,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            data.arrivalFlightActive,
            data.arrivalTerminal,
            null,
            data.depDate,
            data.depTime,
            data.departureFlightActive,
            null,
            data.departureTerminal,
            null,
            null,
            data.destinationAirportIata,
            data.destinationAirportIcao,
            data.destinationAirportName,
            null,
            data.entrance,
            data.number,
            data.isActive,
            data.isAdded,
            AppFetchFlightDetailPayload.IsUpdated(null, null, null, null, null, null, null, null, null),
            null,
            null,
            data.originAirportIata,
            data.originAirportIcao,
            data.originAirportName,
            null,
            null,
            null,
            data.statusRemark,
            data.statusRemarkColor
        )
    }
}
