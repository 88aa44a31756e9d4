/*
 * Runs the token request in viewModelScope with the shared loading flag on. On success it stores
 * the returned token in shared preferences and fires a navigation event. On failure it turns
 * loading off and hands the error to the base class, together with a retry that repeats the
 * request for the same device name.
 */
package com.elroren.auth.biometric

import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.BiometricUtility
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.model.request.AppCreateBiometricTokenRequest
import com.elroren.usecase.AppCreateBiometricTokenUseCase
import com.elroren.usecase.AppRevokeBiometricTokenUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Offers biometric sign-in right after an account signs in: a passed prompt creates a biometric
 * token for this device, stores it and then sends the user home.
 */
@HiltViewModel
class FingerPrintViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    val biometricUtility: BiometricUtility,
    private val appRevokeBiometricTokenUseCase: AppRevokeBiometricTokenUseCase,
    private val appCreateBiometricTokenUseCase: AppCreateBiometricTokenUseCase,
) : BaseViewModel() {

    val navigateHomeLiveData = SingleLiveEvent<Unit>()

    fun createBiometricToken(deviceName: String) {
        viewModelScope.launch {
            loadingState.value = true
            appCreateBiometricTokenUseCase.execute(AppCreateBiometricTokenRequest(deviceName))
                .onSuccess {
                    loadingState.value = false
                    // A null response or a null token is stored as an empty string, so this call
                    // never writes null to the preference.
                    commonSharedPreference.biometricToken = it?.biometricToken ?: ""
                    navigateHomeLiveData.value = Unit
                }.onError {
                    loadingState.value = false
                    // The handler's retry and the fallback setError retry both call
                    // createBiometricToken again with the same device name, which restarts the
                    // loading cycle.
                    handleError(it, { createBiometricToken(deviceName) }) { exception ->
                        setError(exception, true) { createBiometricToken(deviceName) }
                    }
                }
        }
    }
}
