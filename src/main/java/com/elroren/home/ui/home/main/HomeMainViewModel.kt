/*
 * Drives the home screen by loading many independent sections (banners, shortcut menu, member
 * flights, recommended and highlighted content, unread notification flag, airport data) and
 * publishing each one's state through its own observable field. getContent starts most of these
 * loads at once as separate coroutines in viewModelScope, so they finish in any order and each
 * posts OnLoading, then OnSuccess or OnError for its own section only. Failures also go to the
 * base class's setError with a retry callback that re-runs getContent, so retrying from any one
 * section reloads the whole page. Other public calls (popup, nearest airport, token and banner
 * updates) are triggered separately by the screen and either post single events or run for their
 * side effects only.
 */
package com.elroren.home.ui.home.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.notification.PlatformManager
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.utils.SawasdeeSingleton
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.common.utils.WebViewManager
import com.elroren.model.payload.AirportFacilityPayload
import com.elroren.model.payload.AirportSitePayload
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.payload.AppFetchMyFlightPayload
import com.elroren.model.request.AppCoreUpdateUserBannerRequest
import com.elroren.model.request.AppFetchAppBannerRequest
import com.elroren.model.request.AppMiscFetchNearestAirportRequest
import com.elroren.model.request.AppUpdateNotificationTokenRequest
import com.elroren.usecase.AppCoreUpdateUserBannerUseCase
import com.elroren.usecase.AppFetchAppBannerUseCase
import com.elroren.usecase.AppFetchProfileUseCase
import com.elroren.usecase.AppMiscFetchNearestAirportUsecase
import com.elroren.usecase.flight.AppFetchMyFlightUseCase
import com.elroren.usecase.home.AppFetchAirportFacilityUseCase
import com.elroren.usecase.home.AppFetchAotSiteUseCase
import com.elroren.usecase.home.AppFetchContentHighlightUseCase
import com.elroren.usecase.home.AppFetchContentRecommendUseCase
import com.elroren.usecase.home.AppFetchContentShortcutUseCase
import com.elroren.usecase.notification.AppFetchNotificationUnreadUseCase
import com.elroren.usecase.notification.AppUpdateNotificationTokenUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Most collaborators are injected as use cases that return a Result handled with
 * onSuccess/onError; the public ones are read directly by the screen, and commonSharedPreference
 * also holds the stored user profile that gates the member-only calls here.
 */
class HomeMainViewModel @Inject constructor(
    val localize: Localize,
    val deepLinkManager: DeepLinkManager,
    val platformManager: PlatformManager,
    val webViewManager: WebViewManager,
    val sawasdeeSingleton: SawasdeeSingleton,
    val remoteConfig: RemoteConfigPreference,
    private val appFetchAppBannerUseCase: AppFetchAppBannerUseCase,
    internal val contentShortcutUseCase: AppFetchContentShortcutUseCase,
    private val airportSiteUseCase: AppFetchAotSiteUseCase,
    private val airportFacilityUseCase: AppFetchAirportFacilityUseCase,
    private val appFetchMyFlightUseCase: AppFetchMyFlightUseCase,
    private val appFetchContentRecommendUseCase: AppFetchContentRecommendUseCase,
    private val appFetchContentHighlightUseCase: AppFetchContentHighlightUseCase,
    private val appMiscFetchNearestAirportUsecase: AppMiscFetchNearestAirportUsecase,
    private val appCoreUpdateUserBannerUseCase: AppCoreUpdateUserBannerUseCase,
    val commonSharedPreference: CommonSharedPreference,
    private val appUpdateNotificationTokenUseCase: AppUpdateNotificationTokenUseCase,
    private val appFetchNotificationUnreadUseCase: AppFetchNotificationUnreadUseCase,
    private val appFetchProfileUseCase: AppFetchProfileUseCase
) : BaseViewModel() {

    /**
     * Site and facility lists are plain MutableLiveData filled by fetchAirportSite and
     * fetchAirportFacilityList, while the per-section states below are SingleLiveEvent fields.
     */
    val airportSiteList = MutableLiveData<List<AirportSitePayload>>()
    val airportFacilityList = MutableLiveData<List<AirportFacilityPayload>>()
    val airportStateUi = SingleLiveEvent<ContentStateUi>()
    val heroBannerStateUi = SingleLiveEvent<ContentStateUi>()
    val midBannerStateUi = SingleLiveEvent<ContentStateUi>()
    val fullBannerStateUi = SingleLiveEvent<ContentStateUi>()
    val centerBannerStateUi = SingleLiveEvent<ContentStateUi>()
    val menuStateUi = SingleLiveEvent<ContentStateUi>()
    val flightStateUi = SingleLiveEvent<FlightStateUi>()
    val eventRecommendStateUi = SingleLiveEvent<ContentStateUi>()
    val contentHighlightStateUi = SingleLiveEvent<ContentStateUi>()
    val popupBanner = SingleLiveEvent<AppFetchAppBannerPayload>()
    val nearestAirport = SingleLiveEvent<String>()
    val notificationUnread = SingleLiveEvent<Boolean>()

    /**
     * Calls here only launch coroutines, so their order sets launch order, not finish order.
     * fetchMyFlight reads the stored profile synchronously before appFetchProfile's request can
     * finish, so with no stored profile the flight section is OnError on this pass.
     */
    fun getContent() {
        fetchHeroBanner()
        fetchMenu()
        fetchCenterBanner()
        fetchMyFlight()
        fetchMidBanner()
        fetchFullBanner()
        fetchContentRecommend()
        fetchContentHighlight()
        fetchNotificationUnread()
        getAirportFacility()

        appFetchProfile()
    }

    /**
     * The banner fetches all follow one shape: a null or empty list is posted as OnError, the same
     * state as a failed request, so the view shows both cases alike.
     */
    private fun fetchHeroBanner() {
        viewModelScope.launch {
            heroBannerStateUi.postValue(ContentStateUi.OnLoading)

            appFetchAppBannerUseCase.execute(AppFetchAppBannerRequest("HERO_BANNER")).onSuccess {
                if (it?.isNotEmpty() == true) {
                    heroBannerStateUi.postValue(ContentStateUi.OnSuccess(it))
                } else {
                    heroBannerStateUi.postValue(ContentStateUi.OnError)
                }
            }.onError {
                // The retry lambda reloads every section through getContent, not just this banner.
                setError(it, false) {
                    getContent()
                }
                heroBannerStateUi.postValue(ContentStateUi.OnError)
            }
        }
    }

    /**
     * Posting from the IO dispatcher works because postValue hands the value to the main thread.
     * Unlike the banners, success is posted even when the shortcut payload is null or empty.
     */
    private fun fetchMenu() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                menuStateUi.postValue(ContentStateUi.OnLoading)

                contentShortcutUseCase.execute(Unit).onSuccess {
                    menuStateUi.postValue(ContentStateUi.OnSuccess(it))
                }.onError {
                    setError(it, false) {
                        getContent()
                    }
                    menuStateUi.postValue(ContentStateUi.OnError)
                }
            }
        }
    }

    private fun fetchCenterBanner() {
        viewModelScope.launch {
            centerBannerStateUi.postValue(ContentStateUi.OnLoading)

            appFetchAppBannerUseCase.execute(AppFetchAppBannerRequest("CENTER_BANNER")).onSuccess {
                if (it?.isNotEmpty() == true) {
                    centerBannerStateUi.postValue(ContentStateUi.OnSuccess(it))
                } else {
                    centerBannerStateUi.postValue(ContentStateUi.OnError)
                }
            }.onError {
                setError(it, false) {
                    getContent()
                }
                centerBannerStateUi.postValue(ContentStateUi.OnError)
            }
        }
    }

    /**
     * A missing profile or a non-member posts OnError at once with no OnLoading and no request.
     */
    private fun fetchMyFlight() {
        val isMember = commonSharedPreference.userProfile.let { it != null && it.isMember }
        if (!isMember) {
            flightStateUi.postValue(FlightStateUi.OnError)
            return
        }

        viewModelScope.launch {
            flightStateUi.postValue(FlightStateUi.OnLoading)

            appFetchMyFlightUseCase.execute(Unit).onSuccess {
                // A null payload or a null or empty active list ends here as OnError.
                if (it?.active.isNullOrEmpty()) {
                    flightStateUi.postValue(FlightStateUi.OnError)
                    return@onSuccess
                }

                // Every active item's flights are flattened into one list in order; for example
                // two active items holding 2 and 1 flights give an OnSuccess list of 3 flight
                // details.
                flightStateUi.postValue(
                    FlightStateUi.OnSuccess(
                        mutableListOf<AppFetchMyFlightPayload.Flight.FlightDetail>().also { list ->
                            it?.active?.forEach { item ->
                                val flightNo = item.flights
                                // An active item whose flights list is empty adds nothing, so if
                                // every item is empty the section gets OnSuccess with an empty
                                // list rather than OnError.
                                if (flightNo.isNotEmpty()) {
                                    flightNo.forEach { flight ->
                                        list.add(flight)
                                    }
                                }
                            }
                        }
                    )
                )
            }.onError {
                setError(it, false) {
                    getContent()
                }
                flightStateUi.postValue(FlightStateUi.OnError)
            }
        }
    }

    private fun fetchMidBanner() {
        viewModelScope.launch {
            midBannerStateUi.postValue(ContentStateUi.OnLoading)

            appFetchAppBannerUseCase.execute(AppFetchAppBannerRequest("MID_BANNER")).onSuccess {
                if (it?.isNotEmpty() == true) {
                    midBannerStateUi.postValue(ContentStateUi.OnSuccess(it))
                } else {
                    midBannerStateUi.postValue(ContentStateUi.OnError)
                }
            }.onError {
                setError(it, false) {
                    getContent()
                }
                midBannerStateUi.postValue(ContentStateUi.OnError)
            }
        }
    }

    private fun fetchFullBanner() {
        viewModelScope.launch {
            fullBannerStateUi.postValue(ContentStateUi.OnLoading)

            appFetchAppBannerUseCase.execute(AppFetchAppBannerRequest("VOUCHER_COUPON")).onSuccess {
                if (it?.isNotEmpty() == true) {
                    fullBannerStateUi.postValue(ContentStateUi.OnSuccess(it))
                } else {
                    fullBannerStateUi.postValue(ContentStateUi.OnError)
                }
            }.onError {
                setError(it, false) {
                    getContent()
                }
                fullBannerStateUi.postValue(ContentStateUi.OnError)
            }
        }
    }

    /**
     * Sites and facilities are fetched together on the IO dispatcher; airportStateUi shows their
     * loading, then success or error.
     */
    private fun getAirportFacility() {
        // The launched coroutine scope, already on Dispatchers.IO, is passed to
        // loadAirportFacilityState.
        viewModelScope.launch(Dispatchers.IO) { loadAirportFacilityState(this) }
    }

    /**
     * Returns true only when the chained result is Result.Success; on failure the list keeps its
     * earlier value and the error is reported with a full-page retry.
     */
    internal suspend fun fetchAirportSite(): Boolean = airportSiteUseCase.execute(Unit).onSuccess {
        airportSiteList.postValue(it)
    }.onError {
        setError(it, false) { getContent() }
    } is Result.Success

    /**
     * Same contract as fetchAirportSite: true only on Result.Success, with the facility list left
     * unchanged on failure.
     */
    internal suspend fun fetchAirportFacilityList(): Boolean {
        return airportFacilityUseCase.execute(Unit).onSuccess {
            airportFacilityList.postValue(it)
        }.onError {
            setError(it, false) { getContent() }
        } is Result.Success
    }

    /**
     * Null or empty recommendations are posted as OnError, matching a failed request.
     */
    private fun fetchContentRecommend() {
        viewModelScope.launch {
            eventRecommendStateUi.postValue(ContentStateUi.OnLoading)

            appFetchContentRecommendUseCase.execute(Unit).onSuccess {
                if (it?.isNotEmpty() == true) {
                    eventRecommendStateUi.postValue(ContentStateUi.OnSuccess(it))
                } else {
                    eventRecommendStateUi.postValue(ContentStateUi.OnError)
                }
            }.onError {
                setError(it, false) {
                    getContent()
                }
                eventRecommendStateUi.postValue(ContentStateUi.OnError)
            }
        }
    }

    /**
     * Null or empty highlights are posted as OnError, matching a failed request.
     */
    private fun fetchContentHighlight() {
        viewModelScope.launch {
            contentHighlightStateUi.postValue(ContentStateUi.OnLoading)

            appFetchContentHighlightUseCase.execute(Unit).onSuccess {
                if (it?.isNotEmpty() == true) {
                    contentHighlightStateUi.postValue(ContentStateUi.OnSuccess(it))
                } else {
                    contentHighlightStateUi.postValue(ContentStateUi.OnError)
                }
            }.onError {
                setError(it, false) {
                    getContent()
                }
                contentHighlightStateUi.postValue(ContentStateUi.OnError)
            }
        }
    }

    /**
     * No loading state is posted; a null payload, a false unreadStatus and a failed request all
     * post false.
     */
    private fun fetchNotificationUnread() {
        viewModelScope.launch {
            appFetchNotificationUnreadUseCase.execute(Unit).onSuccess {
                notificationUnread.postValue(it?.unreadStatus == true)
            }.onError {
                setError(it, false) { getContent() }
                notificationUnread.postValue(false)
            }
        }
    }

    /**
     * Non-members and a missing profile return before any request, so the token is only sent for
     * members.
     */
    fun updateNotificationToken(token: String) {
        val profile = commonSharedPreference.userProfile
        if (profile == null || !profile.isMember) {
            return
        }

        viewModelScope.launch {
            // The notification type may be null, in which case the request carries a null type
            // string.
            appUpdateNotificationTokenUseCase.execute(
                AppUpdateNotificationTokenRequest(
                    token, platformManager.notificationType()?.string
                )
            ).onSuccess {
                // The stored fcm_token entry is cleared only when the server reports status true;
                // a false status or a failure leaves it in place.
                if (it?.status == true) {
                    commonSharedPreference.clearPreferencesByKey("fcm_token")
                }

            }.onError { }
        }
    }

    /**
     * Skipped when the stored profile already has an email; otherwise the fetched profile replaces
     * the stored one and failures are ignored.
     */
    private fun appFetchProfile() {
        if (commonSharedPreference.userProfile?.userEmail != null) {
            return
        }

        viewModelScope.launch {
            appFetchProfileUseCase.execute(Unit).onSuccess {
                commonSharedPreference.userProfile = it
            }.onError { }
        }
    }

    /**
     * Uses invoke rather than execute and runs on Dispatchers.IO; nearestAirport is only posted on
     * success.
     */
    fun appFetchNearbyAirport(lat: Double, lng: Double) {
        viewModelScope.launch(Dispatchers.IO) {
            appMiscFetchNearestAirportUsecase.invoke(AppMiscFetchNearestAirportRequest(lat, lng)).onSuccess {
                // A null iataCode still posts a value, falling back to "BKK".
                nearestAirport.postValue(it.iataCode ?: "BKK")
            }.onError {
                // On failure nothing is posted to nearestAirport; the default airport is set on
                // the singleton instead.
                sawasdeeSingleton.setAirportDefaultIata()
            }
        }
    }

    /**
     * With show left false the request still runs but its result is never posted, so only the
     * cached re-emit reaches observers.
     */
    fun appFetchPopup(show: Boolean = false) {
        // Re-emit the cached popup banner before fetching a fresh one
        if (popupBanner.value != null) {
            // postValue is used even on the calling thread, so the re-emit is delivered
            // asynchronously.
            popupBanner.value?.let { popupBanner.postValue(it) }

        }

        viewModelScope.launch {
            // Only the first banner of a non-empty list is posted; an empty or failed response
            // leaves popupBanner as it was, and errors are not reported.
            appFetchAppBannerUseCase.execute(AppFetchAppBannerRequest("HOME_POPUP")).onSuccess {
                if (it?.isNotEmpty() == true && show) {
                    popupBanner.postValue(it.firstOrNull())
                }
            }
        }
    }

    /**
     * Sends the banner id and discards the outcome; neither success nor failure changes any state
     * here.
     */
    fun appUpdateBanner(bannerId: String) {
        viewModelScope.launch(Dispatchers.IO) {

            appCoreUpdateUserBannerUseCase.invoke(AppCoreUpdateUserBannerRequest(bannerId)).onSuccess {}

        }
    }

    /**
     * OnSuccess carries the use case payload as Any?, so observers must cast it to the type the
     * matching fetch produced.
     */
    sealed class ContentStateUi {
        data class OnSuccess(val data: Any?) : ContentStateUi()
        object OnLoading : ContentStateUi()
        object OnError : ContentStateUi()
    }

    /**
     * Unlike ContentStateUi, OnSuccess here carries a typed, non-null list of flattened flight
     * details built by fetchMyFlight.
     */
    sealed class FlightStateUi {
        data class OnSuccess(val data: List<AppFetchMyFlightPayload.Flight.FlightDetail>) : FlightStateUi()
        object OnLoading : FlightStateUi()
        object OnError : FlightStateUi()
    }
}
