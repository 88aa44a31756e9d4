/*
 * Backs a flight detail screen: on creation it requests three banner lists by type key and routes
 * each non-empty result into its own event, and on demand it loads one flight's detail and adds it
 * to or removes it from the user's list. Each network call runs in viewModelScope and switches to
 * Dispatchers.IO, so results reach observers through postValue rather than a direct set. isNotify
 * is shared state that follows the server: fetchFlightDetail seeds it from the payload's isAdded,
 * and a successful add or remove overwrites it with true or false.
 */
package com.elroren.flight.ui.flight.flight_detail

import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.exception.CommonException
import com.elroren.common.extension.getDateBefore
import com.elroren.common.extension.getDateTime
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.common.utils.WebViewManager
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.payload.AppFetchFlightDetailPayload
import com.elroren.model.request.AppFetchAppBannerRequest
import com.elroren.usecase.AppFetchAppBannerUseCase
import com.elroren.usecase.flight.AppAddUserFlightUseCase
import com.elroren.usecase.flight.AppFetchFlightDetailUseCase
import com.elroren.usecase.flight.AppRemoveMyFlightUseCase
import com.elroren.usecase.share_pref.FlightPrefUseCase
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlightDetailViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val appFetchAppBannerUseCase: AppFetchAppBannerUseCase,
    private val appFetchFlightDetailUseCase: AppFetchFlightDetailUseCase,
    private val appAddUserFlightUseCase: AppAddUserFlightUseCase,
    private val appRemoveMyFlightUseCase: AppRemoveMyFlightUseCase,
    val flightPrefUseCase: FlightPrefUseCase,
    val remoteConfig: RemoteConfigPreference,
    val webViewManager: WebViewManager
) : BaseViewModel() {

    /**
     * These SingleLiveEvent fields are the view's outputs; the Unit-typed ones carry no data and
     * only signal that an outcome happened.
     */
    val departureProcedure = SingleLiveEvent<List<AppFetchAppBannerPayload>>()
    val arrivalProcedure = SingleLiveEvent<List<AppFetchAppBannerPayload>>()
    val flightDetail = SingleLiveEvent<AppFetchFlightDetailPayload>()
    val banner = SingleLiveEvent<List<AppFetchAppBannerPayload>>()
    val isAddMyFlightSuccess = SingleLiveEvent<Unit>()
    val isRemoveMyFlightSuccess = SingleLiveEvent<Unit>()
    val isAddMyFlightLimit = SingleLiveEvent<Unit>()
    /**
     * Posted after both a successful add and a successful remove, falling back to 0 when the
     * response data is null.
     */
    val activeFlightCount = SingleLiveEvent<Int>()

    /**
     * The three requests run as separate coroutines, so they can finish in any order; each type
     * string decides which field its result is posted to in fetchBanner.
     */
    init {
        fetchBanner("AIRPORT_PROCEDURE_BANNER_ARRIVAL")
        fetchBanner("AIRPORT_PROCEDURE_BANNER_DEPARTURE")
        fetchBanner("FLIGHT_DETAIL_BANNER")
    }


    /**
     * Returns true while the notification has not been shown yet; once setIsShowNotification
     * stores true, every later call returns false.
     */
    fun getIsShowNotification() = flightPrefUseCase.shownFlightNotification.not()

    fun setIsShowNotification() {
        flightPrefUseCase.shownFlightNotification = true
    }

    /**
     * Only a Success with a non-null, non-empty list posts anything; an empty list, an unmatched
     * type or an Error leaves every banner field untouched, so observers keep whatever they last
     * received.
     */
    private fun fetchBanner(type: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                when (val response =
                    appFetchAppBannerUseCase.execute(AppFetchAppBannerRequest(type))) {
                    is Result.Success -> {
                        if (!response.data.isNullOrEmpty()) {
                            when (type) {
                                "FLIGHT_DETAIL_BANNER" -> {
                                    if (!response.data.isNullOrEmpty()) {
                                        // toMutableList hands observers a new list rather than the
                                        // response's own list.
                                        banner.postValue(
                                            response.data.orEmpty().toMutableList()
                                        )
                                    }
                                }
                                "AIRPORT_PROCEDURE_BANNER_ARRIVAL" -> {
                                    if (!response.data.isNullOrEmpty()) {
                                        arrivalProcedure.postValue(
                                            response.data.orEmpty().toMutableList()
                                        )
                                    }
                                }
                                "AIRPORT_PROCEDURE_BANNER_DEPARTURE" -> {
                                    if (!response.data.isNullOrEmpty()) {
                                        departureProcedure.postValue(
                                            response.data.orEmpty().toMutableList()
                                        )
                                    }
                                }
                            }
                        }
                    }
                    is Result.Error -> {

                    }
                }
            }
        }
    }

    fun fetchFlightDetail(flightId: String) {
        viewModelScope.launch {
            // loading is posted true before the request and false in both result branches, so it
            // is cleared whichever Result comes back.
            loading.postValue(true)
            withContext(Dispatchers.IO) {
                when (val response = appFetchFlightDetailUseCase.execute(flightId)) {
                    is Result.Success -> {
                        loading.postValue(false)
                        // A Success with null data posts no detail and leaves isNotify unchanged.
                        response.data?.let { it ->
                            isNotify = it.isAdded
                            flightDetail.postValue(it)
                        }
                    }
                    is Result.Error -> {
                        loading.postValue(false)
                        setError(response.exception, true) {}
                    }
                }
            }
        }
    }

    fun addFlightToMyFlight(flightId: String) {
        viewModelScope.launch {
            loading.postValue(true)
            withContext(Dispatchers.IO) {
                when (val response = appAddUserFlightUseCase.execute(flightId)) {
                    is Result.Success -> {
                        loading.postValue(false)
                        // isNotify becomes true only after the server confirms the add, and the
                        // new active count is posted along with the success event.
                        isNotify = true
                        isAddMyFlightSuccess.postValue(Unit)
                        activeFlightCount.postValue(response.data?.countActive ?: 0)
                    }
                    is Result.Error -> {
                        loading.postValue(false)

                        // A CommonException whose message is exactly "ADD_FLIGHT_EXCEEDED_LIMIT"
                        // goes to isAddMyFlightLimit instead of setError, so the view can treat
                        // reaching the limit apart from other failures; any other message or
                        // exception type takes the general error path.
                        if(response.exception is CommonException) {
                            if((response.exception as CommonException).message == "ADD_FLIGHT_EXCEEDED_LIMIT"){
                                isAddMyFlightLimit.postValue(Unit)
                            } else {
                                setError(response.exception, true) {}
                            }
                        } else {
                            setError(response.exception, true) {}
                        }
                    }
                }
            }
        }
    }

    fun removeFlight(flightId: String) {
        viewModelScope.launch {
            loading.postValue(true)
            withContext(Dispatchers.IO) {
                when (val response = appRemoveMyFlightUseCase.execute(flightId)) {
                    is Result.Success -> {
                        loading.postValue(false)
                        // Clearing isNotify after a confirmed removal mirrors the true set in
                        // addFlightToMyFlight.
                        isNotify = false
                        isRemoveMyFlightSuccess.postValue(Unit)
                        activeFlightCount.postValue(response.data?.countActive ?: 0)
                    }
                    is Result.Error -> {
                        loading.postValue(false)
                        setError(response.exception, true) {}
                    }
                }
            }
        }
    }

    enum class ButtonState {
        NOTIFY,
        DISABLE,
        DELETE,
        CANCEL,
        SAVE_TO_HISTORY,
        NOTIFY_DISABLE
    }

    /**
     * Stays null until fetchFlightDetail receives a detail or an add or remove succeeds; after
     * that it holds whether the flight is in the user's list, as last reported by the server or
     * changed here.
     */
    var isNotify: Boolean? = null

    // True when the given "dd MMM yyyy" date is the day before today.
    fun isPassedDate(date: String): Boolean {
        // The input is parsed with English month abbreviations and reformatted to "yyyy-MM-dd",
        // and the current time is formatted to the same pattern before being shifted, so the final
        // check is a plain string equality between two values in one format.
        return try {

            val inputFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)
            val inputDate = LocalDate.parse(date, inputFormatter)

            val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val formattedInputDate = inputDate.format(outputFormatter)

            val currentDate = Date().time.getDateTime("yyyy-MM-dd")

            currentDate.getDateBefore("yyyy-MM-dd",1) == formattedInputDate

        } catch (e: Exception) {
            // Any parse failure, such as a month abbreviation that is not English or text that
            // does not match "dd MMM yyyy", is printed and reported as false instead of being
            // thrown to the caller.
            e.printStackTrace()
            false
        }
    }
}
