/*
 * Holds the home screen's state as separate flows, one per section, and each flow moves through
 * loading, success and error. loadHomeData starts eleven coroutines on the IO dispatcher, one per
 * loader, so sections fill in and fail on their own, in no set order. The chosen airport is kept
 * in two places: the private iataCode and the shared singleton's code. selectAirport keeps both in
 * step and rebuilds the airport state around the chosen entry. loadNearbyAirport either starts a
 * nearby-airport lookup or makes sure the singleton holds a default code.
 */
package com.elroren.home.ui.home.screen

import coreusecase.AppCoreUpdateUserBannerUseCase
import coreusecase.AppFetchAppBannerUseCase
import coreusecase.AppMiscFetchNearestAirportUseCase
import flightusecase.AppFetchMyFlightUseCase
import homeusecase.AppFetchAirportFacilityUseCase
import homeusecase.AppFetchContentHighlightUseCase
import homeusecase.AppFetchContentRecommendUseCase
import homeusecase.AppFetchContentShortcutUseCase
import notificationusecase.AppFetchNotificationUnreadUseCase
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.utils.DeepLinkManager as DeeplinkManager
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.common.utils.SawasdeeSingleton
import com.elroren.common.utils.WebViewManager
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.core_logic.navigation.NavActivityController
import com.elroren.core_logic.utils.CommonSharedPreference
import com.elroren.model.payload.AirportSitePayload
import com.elroren.model.payload.AppFetchAirportFacilityPayload
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.payload.AppFetchContentShortcutPayload
import com.elroren.model.payload.AppFetchMyFlightPayload
import com.elroren.model.response.AppFetchContentHighlightPayload
import com.elroren.model.response.AppFetchContentRecommendPayload
import com.elroren.usecase.AppFetchAddressLocationUseCase
import com.elroren.usecase.AppFetchProfileUseCase
import com.elroren.usecase.home.AppFetchAotSiteUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HomeViewModel(
    private val context: Context,
    private val localize: LocalizedStringProvider,
    private val commonSharedPreference: CommonSharedPreference,
    private val webViewManager: WebViewManager,
    private val sawasdeeSingleton: SawasdeeSingleton,
    private val navActivityController: NavActivityController,
    private val analyticManager: AnalyticManager,
    private val deeplinkManager: DeeplinkManager,
    private val appFetchContentShortcutUseCase: AppFetchContentShortcutUseCase,
    private val appFetchMyFlightUseCase: AppFetchMyFlightUseCase,
    private val appFetchAirportSiteUseCase: AppFetchAotSiteUseCase,
    private val appFetchAirportFacilityUseCase: AppFetchAirportFacilityUseCase,
    private val appFetchContentRecommendUseCase: AppFetchContentRecommendUseCase,
    private val appFetchContentHighlightUseCase: AppFetchContentHighlightUseCase,
    private val appFetchAppBannerUseCase: AppFetchAppBannerUseCase,
    private val appFetchNotificationUnreadUseCase: AppFetchNotificationUnreadUseCase,
    private val appMiscFetchNearestAirportUseCase: AppMiscFetchNearestAirportUseCase,
    appCoreUpdateUserBannerUseCase: AppCoreUpdateUserBannerUseCase,
    private val appFetchProfileUseCase: AppFetchProfileUseCase,
    private val appFetchAddressLocationUseCase: AppFetchAddressLocationUseCase
) : BaseViewModel() {
    /**
     * The four banner states carry the same payload list type but are separate types, so each
     * banner slot can load, succeed or fail without one result overwriting another.
     */
    sealed class BannerState {
        data object OnLoading : BannerState()
        data class OnSuccess(val data: List<AppFetchAppBannerPayload>) : BannerState()
        data object OnError : BannerState()
    }

    sealed class WelcomeBannerState {
        data object OnLoading : WelcomeBannerState()
        data class OnSuccess(val data: List<AppFetchAppBannerPayload>) :
            WelcomeBannerState()

        data object OnError : WelcomeBannerState()
    }

    sealed class MyFlightState {
        data object OnLoading : MyFlightState()
        data class OnSuccess(val data: List<AppFetchMyFlightPayload.Flight.FlightDetail>) : MyFlightState()
        data object OnError : MyFlightState()
    }

    sealed class MidBannerState {
        data object OnLoading : MidBannerState()
        data class OnSuccess(val data: List<AppFetchAppBannerPayload>) : MidBannerState()
        data object OnError : MidBannerState()
    }

    /**
     * Success keeps the full airport and facility lists next to the chosen airport. The chosen
     * airport is null when no entry matches the current code, and selectAirport swaps only that
     * choice while reusing both lists.
     */
    sealed class AirportState {
        data object OnLoading : AirportState()
        data class OnSuccess(
            val selectedAirport: AirportSitePayload?,
            val airportData: List<AirportSitePayload>,
            val facilityData: List<AppFetchAirportFacilityPayload>,
        ) : AirportState()
        data object OnError : AirportState()
    }

    sealed class VoucherBannerState {
        data object OnLoading : VoucherBannerState()
        data class OnSuccess(val data: List<AppFetchAppBannerPayload>) : VoucherBannerState()
        data object OnError : VoucherBannerState()
    }

    sealed class RecommendState {
        data object OnLoading : RecommendState()
        data class OnSuccess(val data: List<AppFetchContentRecommendPayload>) : RecommendState()
        data object OnError : RecommendState()
    }

    sealed class HighlightState {
        data object OnLoading : HighlightState()
        data class OnSuccess(val data: List<AppFetchContentHighlightPayload>) : HighlightState()
        data object OnError : HighlightState()
    }

    sealed class ShortcutState {
        data object OnLoading : ShortcutState()
        data class OnSuccess(val data: List<AppFetchContentShortcutPayload>) : ShortcutState()
        data object OnError : ShortcutState()
    }

    /**
     * Every section flow starts in OnLoading, so the screen shows its loading form until a result
     * is published into that flow.
     */
    val bannerState = MutableStateFlow<BannerState>(BannerState.OnLoading)

    val shortcutState =
        MutableStateFlow<ShortcutState>(ShortcutState.OnLoading)

    val welcomeBannerState = MutableStateFlow<WelcomeBannerState>(WelcomeBannerState.OnLoading)

    val flightState =
        MutableStateFlow<MyFlightState>(MyFlightState.OnLoading)

    val midBannerState = MutableStateFlow<MidBannerState>(MidBannerState.OnLoading)

    val airportState =
        MutableStateFlow<AirportState>(AirportState.OnLoading)

    val voucherBannerState =
        MutableStateFlow<VoucherBannerState>(VoucherBannerState.OnLoading)

    val recommendState =
        MutableStateFlow<RecommendState>(RecommendState.OnLoading)

    val highlightState =
        MutableStateFlow<HighlightState>(HighlightState.OnLoading)

    val loadingState = MutableStateFlow(false)

    /**
     * This is Compose snapshot state rather than a flow, so composables that read it recompose
     * when it changes; it starts at index 0.
     */
    var selectedIndex by mutableIntStateOf(0)

    /**
     * This is a plain list, not observable state, so adding or removing entries does not by itself
     * cause recomposition.
     */
    val recentSearches = arrayListOf<String>()

    /**
     * In the code here only selectAirport writes this field. It starts as BKK and is the code
     * matched against each airport's iata_code.
     */
    private var iataCode = "BKK"

    /**
     * Each launch is independent, so a loader that fails or stalls does not hold up the others,
     * and they finish in any order. isRefresh goes to the nine section loaders, while the
     * notification count and profile fetch take no flag and run on every call.
     */
    fun loadHomeData(isRefresh: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { getHeroBanner(isRefresh) }
        viewModelScope.launch(Dispatchers.IO) { getShortCutMenu(isRefresh) }
        viewModelScope.launch(Dispatchers.IO) { getWelComeBanner(isRefresh) }
        viewModelScope.launch(Dispatchers.IO) { getFlightActive(isRefresh) }
        viewModelScope.launch(Dispatchers.IO) { getMidBanner(isRefresh) }
        viewModelScope.launch(Dispatchers.IO) { getVoucherBanner(isRefresh) }
        viewModelScope.launch(Dispatchers.IO) { getExploreContents(isRefresh) }
        viewModelScope.launch(Dispatchers.IO) { getDestinationContents(isRefresh) }
        viewModelScope.launch(Dispatchers.IO) { getFacility(isRefresh) }
        viewModelScope.launch(Dispatchers.IO) { getNotificationUnread() }
        viewModelScope.launch(Dispatchers.IO) { fetchProfile() }
    }

    /**
     * Unlike the home loaders, this launch runs on viewModelScope's default dispatcher, not
     * Dispatchers.IO.
     */
    fun loadLocationAddress(latitude: Double?, longitude: Double?) {
        viewModelScope.launch { getLocationAddress(latitude, longitude) }
    }

    // Without a full location, fall back to BKK unless an airport is already set.
    fun loadNearbyAirport(latitude: Double?, longitude: Double?) {
        // launch always returns a Job, so the outer elvis runs only when latitude is null and the
        // inner one only when longitude is null. Both fallbacks do the same thing, and neither
        // touches the private iataCode field.
        latitude?.let { lat ->
            longitude?.let { long ->
                viewModelScope.launch(Dispatchers.IO) { getNearbyAirport(lat, long) }
            } ?: run { if (sawasdeeSingleton.iataCode.isEmpty()) sawasdeeSingleton.iataCode = "BKK" }
        } ?: run { if (sawasdeeSingleton.iataCode.isEmpty()) sawasdeeSingleton.iataCode = "BKK" }
    }

    /**
     * The private field and the singleton get the same code before the state is looked at, so both
     * stay in step even when no airport list has loaded.
     */
    fun selectAirport(iataCode: String) {
        this.iataCode = iataCode
        sawasdeeSingleton.iataCode = iataCode
        // Only a loaded state is rebuilt. In OnLoading or OnError the new code is stored, but
        // airportState is left as it is.
        if (airportState.value is AirportState.OnSuccess) {
            (airportState.value as AirportState.OnSuccess).let {
                // firstOrNull takes the first entry whose iata_code equals the new code. With
                // entries BKK and DMK, selecting "DMK" gives the DMK entry, while "XYZ" gives
                // null, so the state becomes a success with no selected airport.
                val selectedAirport =
                    it.airportData.firstOrNull { airport -> airport.iata_code == this.iataCode }
                val airportData = it.airportData
                val facilityData = it.facilityData
                // A new OnSuccess is assigned, and because it is a data class, MutableStateFlow
                // skips the emission when it equals the current value. That happens, for example,
                // when the airport already selected is chosen again and the lists are unchanged.
                airportState.value =
                    AirportState.OnSuccess(selectedAirport, airportData, facilityData)
            }
        }
    }
}
