/*
 * Backs a settings screen: on creation it logs a settings-view analytic event and sets the
 * biometric switch from whether a stored biometric token exists. Language-list and translation
 * fetches, plus biometric token creation and revocation, each launch in viewModelScope, raise the
 * inherited loadingState, call one use case and clear loadingState on either outcome. Failures go
 * to handleError with a retry that re-invokes the same method, and otherwise set errorApi. Token
 * changes are written to CommonSharedPreference before isEnableBiometric is posted, so the stored
 * token and the switch move together.
 */
package com.elroren.profile.screen.setting

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elroren.common.analytic.AnalyticEvent
import com.elroren.common.analytic.AnalyticManager
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.extension.getVersionName
import com.elroren.common.utils.BiometricUtility
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.model.payload.AppFetchLanguagePayload
import com.elroren.model.request.AppCreateBiometricTokenRequest
import com.elroren.model.request.AppRevokeBiometricTokenRequest
import com.elroren.usecase.AppCreateBiometricTokenUseCase
import com.elroren.usecase.AppFetchLanguageUseCase
import com.elroren.usecase.AppFetchTranslateUseCase
import com.elroren.usecase.AppRevokeBiometricTokenUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SettingViewModel @Inject constructor(
    @ApplicationContext
    private val context: Context,
    val localize: Localize,
    val biometricUtility: BiometricUtility,
    val commonSharedPreference: CommonSharedPreference,
    private val appFetchTranslateUseCase: AppFetchTranslateUseCase,
    private val appCreateBiometricTokenUseCase: AppCreateBiometricTokenUseCase,
    private val revokeBiometricTokenUseCase: AppRevokeBiometricTokenUseCase,
    private val appFetchLanguageUseCase: AppFetchLanguageUseCase
) :
    BaseViewModel() {
    val languageData = SingleLiveEvent<List<AppFetchLanguagePayload>>()
    val isEnableBiometric = MutableLiveData<Boolean>()
    val isShowLanguageDialog = MutableLiveData<Boolean>()
    val errorApi = MutableStateFlow(false)

    init {
        // With no stored profile the analytic event carries an empty user type.
        val userType = commonSharedPreference.getUserProfile()?.userType ?: ""
        with(AnalyticManager) { AnalyticManager.logEvent(
                AnalyticEvent.SettingView(commonSharedPreference.userId, userType).toModel()
            ).execute(context) }
        // A blank token, including the empty string that revokeBiometric writes, shows biometrics
        // as off.
        isEnableBiometric.value = commonSharedPreference.biometricToken.isNotBlank()
    }

    fun fetchLanguage() {
        viewModelScope.launch {
            loadingState.value = true
            delay(200L)
            val result = appFetchLanguageUseCase.execute("sawasdee")
            result.onSuccess {
                loadingState.value = false
                languageData.postValue(it)
                // The dialog flag is posted only on success, after the language list.
                isShowLanguageDialog.postValue(true)
            }.onError {
                loadingState.value = false
                // Retry calls fetchLanguage again, which launches a new coroutine and raises
                // loadingState again.
                handleError(it, onRetry = {
                    fetchLanguage()
                }, other = {
                    this@SettingViewModel.errorApi.value = true
                })
            }

        }
    }

    fun fetchTranslate(language: String) {
        viewModelScope.launch {
            loadingState.value = true
            // The chosen language is saved before the request, so it stays saved even if the
            // translation fetch fails.
            commonSharedPreference.language = language
            val result = appFetchTranslateUseCase.execute("sawasdee")
            result.onSuccess { translatePayload ->
                loadingState.value = false
                val data = HashMap<String, String>()
                // A null payload leaves the map empty, and setLocalize is still called with it.
                // Entries with a null key are dropped, and a null value falls back to its key, so
                // an entry with key "ok" and no value maps "ok" to "ok".
                translatePayload?.forEach {
                    val key = it.key
                    if (key != null) {
                        val text = it.value ?: key
                        data.put(key, text)
                    }
                }
                localize.setLocalize(data)
            }.onError {
                loadingState.value = false
                handleError(it, onRetry = {
                    fetchTranslate(language)
                }) {
                    errorApi.value = true
                }
            }
        }
    }

    fun createBiometricToken() {
        viewModelScope.launch {
            loadingState.value = true
            appCreateBiometricTokenUseCase.execute(
                AppCreateBiometricTokenRequest(
                    commonSharedPreference.deviceName
                )
            ).onSuccess {
                loadingState.value = false
                // A null payload or a null token is stored as an empty string.
                val biometricToken = it?.biometricToken ?: ""
                commonSharedPreference.biometricToken = biometricToken
                setEnableBiometric(true)
            }.onError {
                loadingState.value = false
                handleError(it, onRetry = {
                    createBiometricToken()
                }, other = {
                    errorApi.value = true
                })
            }
        }
    }

    fun revokeBiometric() {
        viewModelScope.launch {
            loadingState.value = true
            // Revocation sends the device name together with the currently stored token.
            revokeBiometricTokenUseCase.execute(
                AppRevokeBiometricTokenRequest(
                    commonSharedPreference.deviceName,
                    commonSharedPreference.biometricToken
                )
            ).onSuccess {
                loadingState.value = false
                // Clearing the token to an empty string means the next init reads the switch as
                // off.
                commonSharedPreference.biometricToken = ""
                setEnableBiometric(false);
            }.onError {
                loadingState.value = false
                handleError(it, onRetry = {
                    revokeBiometric()
                }, other = {
                    errorApi.value = true
                })
            }
        }
    }

    fun getAppVersion(): String {
        // If byKey returns "Version" and the version name is "1.4.0", the result is "Version
        // 1.4.0".
        return "${localize.byKey("app_version")} ${context.getVersionName()}"
    }

    fun setEnableBiometric(data: Boolean) {
        // postValue lets this be called from any thread, and the value is delivered to observers
        // on the main thread.
        isEnableBiometric.postValue(data)
    }

}
