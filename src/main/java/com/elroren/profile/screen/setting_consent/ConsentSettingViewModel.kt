/*
 * Loads the user's consent entries when the view model is created, lets the screen toggle single
 * entries in memory, and sends the whole list back on save. consentProfileLiveData is the state
 * they share: the fetch fills it, each toggle replaces it with a new list of copied entries, and
 * the update reads it to build the request. saveEnableState becomes true on any toggle and false
 * after a successful save, while errorApi becomes true when handleError takes its non-retry
 * branch.
 */
package com.elroren.profile.screen.setting_consent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.Localize
import com.elroren.common.utils.WebViewManager
import com.elroren.model.enum_model.ConsentTypeEnum
import com.elroren.model.payload.ConsentProfilePayload
import com.elroren.model.request.ConsentApprove
import com.elroren.model.request.ConsentApproveRequest
import com.elroren.usecase.AppFetchConsentProfileUseCase
import com.elroren.usecase.AppUpdateConsentProfileUseCase
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ConsentSettingViewModel @Inject constructor(
    val localize: Localize,
    val webViewManager: WebViewManager,
    private val appFetchConsentProfileUseCase: AppFetchConsentProfileUseCase,
    private val appUpdateConsentProfileUseCase: AppUpdateConsentProfileUseCase
) : BaseViewModel() {
    val consentProfileLiveData = MutableLiveData<List<ConsentProfilePayload>>()
    val saveEnableState = MutableLiveData<Boolean>()
    val errorApi = MutableStateFlow(false)

    init {
        // The fetch starts from init, so each instance requests the list once on its own, plus any
        // retries.
        fetchConsentProfile()
    }

    private fun fetchConsentProfile() {
        viewModelScope.launch {
            loadingState.value = true
            delay(500)
            appFetchConsentProfileUseCase.execute(Unit)
                .onSuccess { result ->
                    loadingState.value = false
                    // postValue hands the list to the main thread later, so
                    // consentProfileLiveData.value can still hold the old list right after this
                    // line.
                    consentProfileLiveData.postValue(result)
                }
                .onError { ex ->
                    loadingState.value = false
                    // A retry calls fetchConsentProfile again, which launches a new coroutine with
                    // its own 500 ms delay and loading state.
                    handleError(
                        ex, onRetry = {
                            fetchConsentProfile()
                        },
                        other = {
                            errorApi.value = true
                        }
                    )
                }
        }
    }

    fun updateConsentProfile(onSuccess: () -> Unit) {
        viewModelScope.launch {
            loadingState.value = true
            val consentApproveRequest = ConsentApproveRequest(
                consentApprove = consentProfileLiveData.value?.map { data ->
                    // Terms and conditions are always sent as accepted
                    if (data.consentType == ConsentTypeEnum.TERM_AND_CONDITION.type) {
                        ConsentApprove(data.consentType, data.consentVersion, true)
                    } else {
                        // Every other type sends the status last set through
                        // onChangedConsentSetting, or the fetched one if it was never toggled.
                        ConsentApprove(data.consentType, data.consentVersion, data.userConsentStatus)
                    }
                } as MutableList<ConsentApprove>
            )
            delay(500)
            appUpdateConsentProfileUseCase.execute(consentApproveRequest)
                .onSuccess {
                    loadingState.value = false
                    // Saving stays disabled until the next toggle sets the flag again.
                    saveEnableState.value = false
                    onSuccess.invoke()
                }
                .onError { ex ->
                    loadingState.value = false
                    setError(ex, true) {}
                    handleError(
                        ex, onRetry = {},
                        other = {
                            errorApi.value = true
                        }
                    )
                }
        }
    }

    /**
     * Entries are matched by equal consentType, so a null type updates only entries whose type is
     * also null. For example, toggling type A to false on [A:true, B:true] gives [A:false,
     * B:true].
     */
    fun onChangedConsentSetting(consentType: String?, checked: Boolean) {
        // Set even when checked equals the current status, so toggling an entry off and back on
        // still enables saving.
        saveEnableState.value = true
        consentProfileLiveData.value = consentProfileLiveData.value?.map { payload ->
            if (payload.consentType == consentType) {
                payload.copy(userConsentStatus = checked)
            } else {
                payload
            }
        }
    }
}
