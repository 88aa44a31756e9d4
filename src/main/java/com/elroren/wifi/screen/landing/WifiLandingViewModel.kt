/*
 * Runs a Wi-Fi landing screen: it loads the "swd_app_wifi" consent records, turns the newsletter
 * and terms entries into display text with link annotations, and prefills the email from the
 * stored user profile. Screen state goes out through the WifiLandingUiState flow, and one-off
 * outcomes go out through the WifiLandingEvent flow. acceptWifi validates the email and builds
 * approvals from the consents cached by fetchConsent. It then calls extendWifi, stores the
 * returned expiry in preferences and emits a result event. A successful fetch has to come first,
 * because acceptWifi stops with OnErrorDefault while the newsletter consent is still null.
 */
package com.elroren.wifi.screen.landing

import analytics.AnalyticsManager
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.common.utils.WebViewManager
import androidx.lifecycle.viewModelScope
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.core_logic.utils.CommonSharedPreference
import com.elroren.core_logic.utils.ValidateUtilities
import com.elroren.model.payload.AppCoreFetchConsentV2Payload
import com.elroren.model.request.AppUserUpdateConsentWifiRequest
import com.elroren.usecase.WifiUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import consent.AppCoreFetchConsentV2UseCase
import result.ApiResult

class WifiLandingViewModel(
    private val localize: LocalizedStringProvider,
    private val commonSharedPreference: CommonSharedPreference,
    private val webViewManager: WebViewManager,
    private val analyticManager: AnalyticsManager,
    private val wifiUseCase: WifiUseCase,
    private val appCoreFetchConsentV2UseCase: AppCoreFetchConsentV2UseCase
) : BaseViewModel() {

    /**
     * Raw payload list from the last successful fetch. acceptWifi reads consent IDs from it, so it
     * stays null until fetchConsent succeeds.
     */
    private var consents: List<AppCoreFetchConsentV2Payload>? = null

    private val _state = MutableStateFlow(WifiLandingUiState())
    val state get() = _state

    /**
     * Created with no replay and no buffer, so an event emitted while nobody is collecting is
     * dropped. With collectors present, emit suspends until they have all received it.
     */
    val events = MutableSharedFlow<WifiLandingEvent>()

    init {
        // initial data
        fetchConsent()
        // Uses an empty string when there is no profile or no stored email.
        _state.update { s ->
            s.copy(
                email = s.email.copy(
                    text = commonSharedPreference.getUserProfile()?.userEmail.orEmpty()
                )
            )
        }
    }

    fun fetchConsent() {
        viewModelScope.launch(
            context = Dispatchers.Main,
        ) {
            // The loading flag goes up only after this 200 ms pause, so an answer inside that
            // window never shows the indicator.
            delay(200L)
            loadingState.value = true
            when (val result = appCoreFetchConsentV2UseCase.repository.fetchConsentV2("swd_app_wifi")) {
                is ApiResult.Success -> {
                    consents = result.data
                    _state.update { s ->
                        s.copy(
                            uiState = WifiLandingUiState.WifiLandingStatus.OnSuccess,
                            consentData = result.data?.find { x -> x.consentType == "newsletter" }
                                ?.let {
                                    // Each variable's key is replaced by its text in turn. For
                                    // example, the description "Read {{p}}" with key "{{p}}" and
                                    // text "policy" becomes "Read policy".
                                    val consentText = buildString {
                                        var tmp = it.consentDescription.orEmpty()
                                        it.consentVariable?.forEach { variable ->
                                            tmp = tmp.replace(variable?.key.orEmpty(), variable?.text.orEmpty())
                                        }
                                        append(tmp)
                                    }
                                    // Each annotation pairs the substituted text with its URL, so
                                    // the UI can find the visible word and link it. A record
                                    // without variables gets an empty list.
                                    WifiLandingUiState.ConsentUiState(
                                        text = consentText,
                                        annotation = it.consentVariable?.map { variable ->
                                            WifiLandingUiState.ConsentUiState.Annotation(
                                                tag = variable?.text.orEmpty(),
                                                url = variable?.url.orEmpty()
                                            )
                                        } ?: emptyList()
                                    )
                                },
                            termData = result.data?.find { x -> x.consentType == "term_and_condition" }?.let {
                                // Built the same way as the newsletter text. If no record has type
                                // "term_and_condition", termData is set to null.
                                val consentText = buildString {
                                    var tmp = it.consentDescription.orEmpty()
                                    it.consentVariable?.forEach { variable ->
                                        tmp = tmp.replace(variable?.key.orEmpty(), variable?.text.orEmpty())
                                    }
                                    append(tmp)
                                }
                                WifiLandingUiState.ConsentUiState(
                                    text = consentText,
                                    annotation = it.consentVariable?.map { variable ->
                                        WifiLandingUiState.ConsentUiState.Annotation(
                                            tag = variable?.text.orEmpty(),
                                            url = variable?.url.orEmpty()
                                        )
                                    } ?: emptyList()
                                )
                            }
                        )
                    }
                }

                is ApiResult.Failure -> {
                    // Cancellation is ignored, so a cancelled request leaves the current screen
                    // status unchanged.
                    if (result.error.throwable !is CancellationException) {
                        // Passes a retry that re-runs this whole fetch. The trailing lambda moves
                        // the screen to OnError with the error's requestId.
                        handleError(
                            result.error,
                            { fetchConsent() }
                        ) {
                            _state.update { s ->
                                s.copy(uiState = WifiLandingUiState.WifiLandingStatus.OnError(requestId = it.requestId))
                            }
                        }
                    }
                }
            }
            // Reached after success and after failure alike, so the indicator is always cleared
            // once the request returns.
            loadingState.value = false
        }
    }

    fun acceptWifi() {
        // Runs synchronously before the check below, so the branch reads the validation result for
        // the current text.
        validateEmail()
        when (state.value.email.validate) {
            null -> {
                if (state.value.email.text.isNotBlank()) {
                    viewModelScope.launch(
                        context = Dispatchers.Main,
                    ) {
                        // Only the newsletter consent is required here. Without it no request is
                        // sent and no loading state is set.
                        if (state.value.consentData == null) {
                            events.emit(WifiLandingEvent.OnErrorDefault())
                            return@launch
                        }
                        loadingState.value = true

                        // The terms consent is always sent as approved, while the newsletter
                        // approval follows isCheckedConsent. A record missing from consents is
                        // left out, and a missing ID becomes an empty string.
                        val consentInput = arrayListOf<AppUserUpdateConsentWifiRequest.ConsentApprove>()
                        consents?.find { x -> x.consentType == "term_and_condition" }
                            ?.also { consent ->
                                consentInput.add(
                                    AppUserUpdateConsentWifiRequest.ConsentApprove(
                                        consentId = consent.consentId.orEmpty(),
                                        isApproved = true
                                    )
                                )
                            }

                        consents?.find { x -> x.consentType == "newsletter" }
                            ?.also { consent ->
                                consentInput.add(
                                    AppUserUpdateConsentWifiRequest.ConsentApprove(
                                        consentId = consent.consentId.orEmpty(),
                                        isApproved = state.value.isCheckedConsent
                                    )
                                )
                            }

                        // The email is read from state again at this point, so the request uses
                        // whatever text is current when the coroutine runs.
                        when (val response = wifiUseCase.extendWifi(
                            AppUserUpdateConsentWifiRequest(
                                consentApprove = consentInput,
                                email = state.value.email.text
                            )
                        )) {
                            is ApiResult.Success -> {
                                // The expiry is stored under "wifi_timestamp" only when the
                                // response contains one. apply writes it in the background.
                                response.data.sessionLimit?.expiry?.also { expiry ->
                                    commonSharedPreference.getPreferences().edit()
                                        .putString("wifi_timestamp", expiry)
                                        .apply()
                                }
                                events.emit(WifiLandingEvent.OnExtentWifiSuccess)
                            }

                            is ApiResult.Failure -> {
                                if (response.error.throwable !is CancellationException) {
                                    // The retry re-enters acceptWifi, which validates again and
                                    // rebuilds the approvals from the cached consents.
                                    handleError(
                                        response.error,
                                        { acceptWifi() }
                                    ) {
                                        // Error code 1001 is reported as an email problem, and
                                        // every other code is reported as a generic extend
                                        // failure.
                                        when (it.code) {
                                            1001 -> {
                                                events.emit(WifiLandingEvent.OnExtentWifiEmailError)
                                            }

                                            else -> {
                                                events.emit(WifiLandingEvent.OnExtentWifiError)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Not reached on the early return above, which happens before loading is
                        // set.
                        loadingState.value = false
                    }
                } else {
                    validateEmail()
                }
            }

            else -> {
                validateEmail()
            }
        }
    }

    private fun validateEmail() {
        _state.update { s ->
            val emailValidation = if (s.email.text.isEmpty()) {
                ValidateUtilities.ValidateEmail.EMPTY
            } else if (Regex("^[A-Za-z](.*)([@]{1})(.{1,})(\\.)(.{1,})").matches(s.email.text)) {
                ValidateUtilities.ValidateEmail.VALID
            } else {
                ValidateUtilities.ValidateEmail.ERROR_FORMAT
            }
            s.copy(
                email = s.email.copy(
                    validate = when (emailValidation) {
                        ValidateUtilities.ValidateEmail.EMPTY -> localize.get("wifi_error_email_empty")
                        ValidateUtilities.ValidateEmail.ERROR_FORMAT -> localize.get("wifi_error_email_invalid")
                        ValidateUtilities.ValidateEmail.VALID -> null
                    }
                )
            )
        }
    }

    /**
     * uiState starts as OnLoading and changes only when fetchConsent finishes, to OnSuccess or
     * OnError.
     */
    data class WifiLandingUiState(
        val email: EmailUiState = EmailUiState(),
        val uiState: WifiLandingStatus = WifiLandingStatus.OnLoading,
        val isCheckedConsent: Boolean = false,
        val consentData: ConsentUiState? = null,
        val termData: ConsentUiState? = null,
    ) {
        data class EmailUiState(
            val text: String = "",
            val validate: String? = null
        )

        /**
         * text is the description after placeholder substitution, and each annotation tells the UI
         * which substring to link and where it points.
         */
        data class ConsentUiState(
            val text: String = "",
            val annotation: List<Annotation> = emptyList(),
        ) {
            data class Annotation(
                val tag: String = "",
                val url: String = "",
            )
        }

        sealed interface WifiLandingStatus {
            data object OnLoading : WifiLandingStatus
            data object OnSuccess : WifiLandingStatus
            /**
             * Carries the failed request's ID so the screen can display it.
             */
            data class OnError(val requestId: String) : WifiLandingStatus
        }
    }

    sealed interface WifiLandingEvent {
        data object OnExtentWifiSuccess : WifiLandingEvent
        data object OnExtentWifiError : WifiLandingEvent
        data object OnExtentWifiEmailError : WifiLandingEvent
        /**
         * The requestId defaults to empty because acceptWifi raises this event without any request
         * having been made.
         */
        data class OnErrorDefault(val requestId: String = "") : WifiLandingEvent
    }
}
