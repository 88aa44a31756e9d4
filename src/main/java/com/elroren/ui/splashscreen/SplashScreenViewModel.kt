/*
 * Runs the splash screen's startup loading and reports one outcome through successCallAPi. callApi
 * posts OnLoading, waits a second, then fetches languages, translations, remote config, profile
 * and consent concurrently on the IO dispatcher, and posts OnSuccess, OnError or OnErrorConsent.
 * Fetched data is written into Localize, CommonSharedPreference and RemoteConfigPreference, and
 * consent data is posted to consentList and consentProfile, which getUnAcceptConsent later
 * compares. Fetch errors go to setError with a retry that reruns all of callApi. updateConsent
 * sends approvals and reports through updateConsentSuccess, or through successCallAPi on failure.
 */
package com.elroren.ui.splashscreen

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.extension.deviceUUID
import com.elroren.common.notification.PlatformManager
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.DeviceUtility
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.model.enum_model.ConsentTypeEnum
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.payload.ConsentProfilePayload
import com.elroren.model.request.AppUpdateNotificationTokenRequest
import com.elroren.model.request.ConsentApprove
import com.elroren.model.request.ConsentApproveRequest
import com.elroren.usecase.AppFetchConsentProfileUseCase
import com.elroren.usecase.AppFetchConsentUseCase
import com.elroren.usecase.AppFetchLanguageUseCase
import com.elroren.usecase.AppFetchProfileUseCase
import com.elroren.usecase.AppFetchRemoteConfigUseCase
import com.elroren.usecase.AppFetchTranslateUseCase
import com.elroren.usecase.AppUpdateConsentProfileUseCase
import com.elroren.usecase.notification.AppUpdateNotificationTokenUseCase
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashScreenViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val appFetchLanguageUseCase: AppFetchLanguageUseCase,
    private val appFetchTranslateUseCase: AppFetchTranslateUseCase,
    private val appFetchRemoteConfigUseCase: AppFetchRemoteConfigUseCase,
    private val remoteConfigPreference: RemoteConfigPreference,
    private val appFetchProfileUseCase: AppFetchProfileUseCase,
    private val appUpdateNotificationTokenUseCase: AppUpdateNotificationTokenUseCase,
    private val appFetchConsentProfileUseCase: AppFetchConsentProfileUseCase,
    private val appUpdateConsentProfileUseCase: AppUpdateConsentProfileUseCase,
    private val appFetchConsentUseCase: AppFetchConsentUseCase,
    private val platformManager: PlatformManager,
) : BaseViewModel() {

    /**
     * Posted from background coroutines with postValue; updateConsent also posts OnErrorConsent
     * here, so observers see fetch and update consent failures as the same state.
     */
    val successCallAPi = SingleLiveEvent<StateUI>()
    /**
     * Filled only by fetchConsent for logged-in members; getUnAcceptConsent reads the current
     * value of this field and of consentProfile.
     */
    val consentList = SingleLiveEvent<List<AppFetchConsentPayload>>()
    val consentProfile = SingleLiveEvent<List<ConsentProfilePayload>>()
    val updateConsentSuccess = SingleLiveEvent<Unit>()

    /**
     * Makes sure a device name is stored before the language request, then returns true only when
     * the request yields Result.Success.
     */
    private suspend fun fetchLanguage(): Boolean {
        if (commonSharedPreference.deviceName.isBlank()) {
            commonSharedPreference.deviceName = deviceUUID()
        }

        // The run block sees the same result that onSuccess and onError received, so the Boolean
        // reflects that single call.
        return appFetchLanguageUseCase.execute("sawasdee")
            .onSuccess {
                // A null payload is stored as an empty language list.
                val langList = it?.toMutableList() ?: arrayListOf()
                localize.setLanguageList(langList)
            }.onError {
                // The retry lambda reruns the whole callApi, not just this fetch.
                setError(it, false) {
                    callApi()
                }
            }.run {
                this is Result.Success
            }
    }

    private suspend fun fetchFetchTranslate(): Boolean {
        return appFetchTranslateUseCase.execute("sawasdee")
            .onSuccess {
                val translate = HashMap<String, String>()
                // Entries with a null key are skipped, and a null value falls back to the key, so
                // an entry with key "title" and no value maps "title" to "title".
                it?.forEach { item ->
                    item.key?.let { key -> translate[key] = item.value ?: key }
                }
                localize.setLocalize(translate)
            }.onError {
                setError(it, false) {
                    callApi()
                }
            }.run {
                this is Result.Success
            }
    }

    private suspend fun fetchFetchRemoteConfig(): Boolean {
        return appFetchRemoteConfigUseCase.execute(Unit)
            .onSuccess {
                val remoteConfig = HashMap<String, String>()
                it?.forEach { item ->
                    item.key?.let { key -> remoteConfig[key] = item.value ?: key }
                }
                // The map is saved as one JSON string, replacing what was stored before.
                remoteConfigPreference.remoteConfig = Gson().toJson(remoteConfig)
            }.onError {
                setError(it, false) {
                    callApi()
                }
            }.run {
                this is Result.Success
            }
    }

    /**
     * Always returns true, even on a failed request, so a profile failure never makes results.all
     * false; errors surface only through setError. Without an access token nothing is fetched.
     */
    private suspend fun fetchProfile(): Boolean {
        withContext(Dispatchers.IO) {
            if (commonSharedPreference.accessToken.isEmpty()) {
                // This only leaves the withContext block; the function then returns true at its
                // end.
                return@withContext true
            }

            val result = appFetchProfileUseCase.execute(Unit)
            if (result is Result.Success) {
                // Exceptions from storing the profile, reading the platform token or updating it
                // are logged as a TrackingError analytic event and not rethrown.
                try {
                    commonSharedPreference.userProfile = result.data
                    val currentToken = platformManager.token()
                    val notificationType = platformManager.notificationType()
                    // Re-register the push token only when it differs from the profile's copy
                    if (result.data?.notificationToken != currentToken && currentToken.isNotEmpty()) {
                        // Also skipped when the platform token is empty.
                        appUpdateNotificationTokenUseCase.execute(
                            AppUpdateNotificationTokenRequest(
                                currentToken,
                                notificationType?.string
                            )
                        )
                    }
                } catch (e: Exception) {
                    with(AnalyticManager) {
                        logEvent(
                            AnalyticEvent.TrackingError(errorMessages = e.message.orEmpty())
                                .toModel()
                        ).execute(context)
                    }
                }
            }
            if (result is Result.Error) {
                setError(result.exception, false) {
                    callApi()
                }
            }
            true
        }
        return true
    }

    /**
     * Returns true without any request for logged-out users and for non-members; a null isMember
     * counts as a non-member. For members, both requests run one after the other and the result is
     * true only if both succeed. Their errors are not passed to setError.
     */
    private suspend fun fetchConsent(): Boolean {
        if (commonSharedPreference.accessToken.isEmpty()) {
            return true
        }

        // Reads the profile that fetchProfile stored, which is why callApi starts this only after
        // the profile job finishes.
        val userProfile = commonSharedPreference.getUserProfile()
        if (userProfile?.isMember != true) {
            return true
        }

        val apiConsentList = appFetchConsentUseCase.execute(Unit)

        apiConsentList.onSuccess {
            consentList.postValue(it)
        }

        val apiProfile = appFetchConsentProfileUseCase.execute(Unit)

        apiProfile.onSuccess {
            consentProfile.postValue(it)
        }

        return apiConsentList is Result.Success && apiProfile is Result.Success
    }

    /**
     * Returns a pair: first, whether the current version appears in the active version list (false
     * when no app version config is stored); second, the result of
     * DeviceUtility.isCurrentVersionLatest. The version string is split on spaces and its first
     * token is used, so "5.4.0" stays "5.4.0".
     */
    fun checkAppVersion(): Pair<Boolean, Boolean> {
        val splitText = "5.4.0".split(" ")
        val currentVersion = splitText.getOrNull(0)
        val activeVersion = remoteConfigPreference.getAppVersion()?.androidActiveVersion?.any {
            it == currentVersion
        } ?: false
        val isLastVersion = DeviceUtility.isCurrentVersionLatest(
            currentVersion,
            remoteConfigPreference.getAppVersion()?.androidLatestVersion
        )
        return Pair(activeVersion, isLastVersion)
    }

    /**
     * When the terms and conditions entry in the profile has a status of false, every known
     * consent is returned. Otherwise a consent is returned when no profile entry has the same type
     * and version; for example, a privacy consent at version 2 is returned if the profile only
     * holds version 1. A null status is not treated as rejection.
     */
    fun getUnAcceptConsent(): List<AppFetchConsentPayload> {
        val list = arrayListOf<AppFetchConsentPayload>()
        val failData = consentProfile.value?.firstOrNull {
            it.consentType == ConsentTypeEnum.TERM_AND_CONDITION.type
        }

        // Terms and conditions not accepted: every consent has to be shown again
        if (failData != null && failData.userConsentStatus == false) {
            return list.apply {
                consentList.value?.let { addAll(it) }
            }
        }
        // When either list has not been posted yet, the result is empty.
        if (consentList.value != null && consentProfile.value != null) {
            consentList.value?.forEach { allData ->
                var isFound = false
                consentProfile.value?.forEach {
                    if (allData.consentType == it.consentType
                        && allData.consentVersion == it.consentVersion
                    ) isFound = true
                }

                if (!isFound) {
                    list.add(allData)
                }
            }
        }
        return list
    }

    /**
     * Can be called again through the setError retries, and each call starts a fresh set of
     * fetches.
     */
    fun callApi() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                successCallAPi.postValue(StateUI.OnLoading)

                // Keeps OnLoading shown for at least one second before any request starts.
                delay(1000)

                // The fetches run concurrently, except consent, which waits for the profile fetch
                // because it reads the stored profile.
                val jobFetchLanguage =
                    async {
                        fetchLanguage()
                    }
                val jobFetchTranslate =
                    async {
                        fetchFetchTranslate()
                    }
                val jobFetchRemoteConfig =
                    async {
                        fetchFetchRemoteConfig()
                    }
                val jobFetchProfile =
                    async {
                        fetchProfile()
                    }
                val jobFetchConsent =
                    async {
                        jobFetchProfile.await()
                        fetchConsent()
                    }

                // Consent is left out here and awaited on its own so that its failure can be
                // reported as a distinct state.
                val results = awaitAll(
                    jobFetchLanguage,
                    jobFetchTranslate,
                    jobFetchRemoteConfig,
                    jobFetchProfile
                )

                // A consent failure takes precedence over the other results
                if (!jobFetchConsent.await()) {
                    successCallAPi.postValue(StateUI.OnErrorConsent)
                } else if (results.all { it }) {
                    successCallAPi.postValue(StateUI.OnSuccess)
                } else {
                    successCallAPi.postValue(StateUI.OnError)
                }
            }
        }
    }

    /**
     * Runs the approval request on the IO dispatcher and hides the loading indicator on both
     * outcomes.
     */
    fun updateConsent(data: List<ConsentApprove>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                showLoading()
                appUpdateConsentProfileUseCase.execute(ConsentApproveRequest(consentApprove = data))
                    .onSuccess {
                        hideLoading()
                        updateConsentSuccess.postValue(Unit)
                    }.onError {
                        hideLoading()
                        successCallAPi.postValue(StateUI.OnErrorConsent)
                    }
            }
        }
    }

    /**
     * The states posted through successCallAPi; OnErrorConsent covers both a failed consent fetch
     * and a failed consent update.
     */
    sealed class StateUI {
        object OnLoading : StateUI()
        object OnSuccess : StateUI()
        object OnError : StateUI()
        object OnErrorConsent : StateUI()
    }
}
