/*
 * Loads the departure and arrival passenger guide banners in parallel for the screen. On creation
 * it starts one fetch round on the IO dispatcher: it shows loading, waits briefly, then runs both
 * requests concurrently. Each request replaces its own list on success, or hands the error to the
 * base handler with a retry that restarts the whole round. stateUI ends true only when both
 * requests succeed.
 */
package com.elroren.profile.screen.passenger_guide

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.utils.WebViewManager
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.request.AppFetchAppBannerRequest
import com.elroren.usecase.AppFetchAppBannerUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PassengerGuideViewModel @Inject constructor(
    val localize: Localize,
    val remoteConfigPreference: RemoteConfigPreference,
    val webViewManager: WebViewManager,
    val commonSharedPreference: CommonSharedPreference,
    private val appFetchAppBannerUseCase: AppFetchAppBannerUseCase
) : BaseViewModel() {

    /**
     * Plain lists rather than snapshot state, refilled in place by each successful fetch.
     */
    val departureGuide = mutableListOf<AppFetchAppBannerPayload>()
    val arrival = mutableListOf<AppFetchAppBannerPayload>()

    val stateUI = mutableStateOf(false)
    /**
     * Set only by the non-retry error path and never reset here.
     */
    val apiError = mutableStateOf(false)

    init {
        fetchPassengerGuide()
    }

    fun fetchPassengerGuide() {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = true
            delay(500)

            val jobs = listOf(
                async { fetchDepartureGuide() },
                async { fetchArrivalGuide() }
            )

            // Results keep launch order, and all() needs both true, so one failure makes stateUI
            // false.
            val results = jobs.awaitAll()

            loadingState.value = false
            stateUI.value = results.all { it }
        }
    }

    suspend fun fetchDepartureGuide(): Boolean {
        val response = appFetchAppBannerUseCase.execute(
            AppFetchAppBannerRequest(
                bannerType = "AIRPORT_PROCEDURE_BANNER_DEPARTURE",
            )
        ).onSuccess {
            // Clearing first makes a repeated round replace the list instead of appending; a null
            // payload leaves it empty.
            departureGuide.clear()
            departureGuide.addAll(it.orEmpty())
        }.onError {
            handleError(it,
                onRetry = { fetchPassengerGuide() },
                other = { _ ->
                    apiError.value = true
                })
        }
        // Success depends only on the Result type, even when the list is empty.
        return response is Result.Success
    }

    suspend fun fetchArrivalGuide(): Boolean {
        val response = appFetchAppBannerUseCase.execute(
            AppFetchAppBannerRequest(
                bannerType = "AIRPORT_PROCEDURE_BANNER_ARRIVAL",
            )
        ).onSuccess {
            arrival.clear()
            arrival.addAll(it.orEmpty())
        }.onError {
            handleError(it,
                onRetry = { fetchPassengerGuide() },
                other = {
                    apiError.value = true
                })
        }
        return response is Result.Success
    }
}
