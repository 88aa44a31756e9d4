/*
 * Typing drives validateConditions, which publishes each criterion and the button state, or only a
 * clear event for empty input. Submitting calls setAccountPassword, which runs the same isValid
 * check again before sending anything. It keeps the shared loading flag on during the request and
 * then fires a success event, or hands the error to the base class with a retry.
 * checkBiometricAvailable and navigateToRoot handle the step after.
 */
package com.elroren.auth.create_password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.button.CommonButtonView
import com.elroren.common.extension.isOneNumber
import com.elroren.common.extension.isOneUpperLetter
import com.elroren.common.navigation.NavigationCommand
import com.elroren.common.utils.BiometricUtility
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.usecase.AppSetAccountPasswordUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Checks a new password against the three criteria the screen lists (length, one capital letter,
 * one digit) while it is typed, and saves it for the signed-in account.
 */
@HiltViewModel
class CreatePasswordViewModel @Inject constructor(
    val localize: Localize,
    private val biometricUtility: BiometricUtility,
    private val appSetAccountPasswordUseCase: AppSetAccountPasswordUseCase,
    val commonSharedPreference: CommonSharedPreference,
) : BaseViewModel() {

    val isLengthValidLiveData = MutableLiveData<Boolean>()
    val isAtLeastOneCapitalLetterLiveData = MutableLiveData<Boolean>()
    val isAtLeastOneNumericLiveData = MutableLiveData<Boolean>()
    val isButtonEnableLiveData = MutableLiveData<CommonButtonView.ButtonState>()
    val isFormatPasswordLiveData = MutableLiveData<Boolean>()
    val createPasswordSuccessLiveData = SingleLiveEvent<Unit>()
    val navigateBiometricLiveData = SingleLiveEvent<Boolean>()
    val clearValidateLiveData = SingleLiveEvent<Unit>()

    fun validateConditions(password: String) {
        // On empty input only the clear event fires; the three criteria and the button keep their
        // last values.
        if (password.isEmpty()) {
            clearValidateLiveData.value = Unit
            return
        }
        val valid = isValid(password)
        // Example: "Ab1" has 3 characters, under MIN_LENGTH 8, so this is false and the button is
        // DISABLE whatever the other two checks give.
        isLengthValidLiveData.value = password.length >= MIN_LENGTH
        isAtLeastOneCapitalLetterLiveData.value = password.isOneUpperLetter()
        isAtLeastOneNumericLiveData.value = password.isOneNumber()
        isButtonEnableLiveData.value =
            if (valid) CommonButtonView.ButtonState.ENABLE else CommonButtonView.ButtonState.DISABLE
    }

    fun setAccountPassword(password: String) {
        // The check is repeated here, so even a call that does not come through the button cannot
        // send a password that fails the criteria.
        if (!isValid(password)) {
            isFormatPasswordLiveData.value = false
            return
        }
        // true is posted before the request starts and is not reset when it ends.
        isFormatPasswordLiveData.value = true
        viewModelScope.launch {
            loadingState.value = true
            appSetAccountPasswordUseCase.execute(password)
                .onSuccess {
                    loadingState.value = false
                    createPasswordSuccessLiveData.value = Unit
                }.onError {
                    loadingState.value = false
                    // Both retries call setAccountPassword with the same password, which validates
                    // it again and repeats the request.
                    handleError(it, { setAccountPassword(password) }) { exception ->
                        setError(exception, true) { setAccountPassword(password) }
                    }
                }
        }
    }

    /** Offers biometric sign-in next when this device can do it; otherwise the caller goes home. */
    fun checkBiometricAvailable() {
        navigateBiometricLiveData.value = biometricUtility.isBiometricAvailable()
    }

    fun navigateToRoot() = navigate(NavigationCommand.ToRoot)

    /**
     * The button state and the submit check use this same rule, so they always agree.
     */
    private fun isValid(password: String) =
        password.length >= MIN_LENGTH && password.isOneUpperLetter() && password.isOneNumber()

    companion object {
        // The length check is inclusive: a password of exactly 8 characters passes.
        private const val MIN_LENGTH = 8
    }
}
