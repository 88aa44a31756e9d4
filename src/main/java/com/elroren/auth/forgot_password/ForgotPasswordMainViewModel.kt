/*
 * Runs the forgot-password screen. The user picks an email or a mobile tab, and that choice sets
 * `type`, which both the button check and the continue action branch on. Continue asks a use case,
 * on the IO dispatcher, for an OTP. The result becomes a navigation event carrying the OTP
 * payload, a limit-reached event, or, for an unknown user, a consent fetch. Outcomes reach the UI
 * through SingleLiveEvent fields, while loading and errors go through the BaseViewModel helpers
 * with a retry lambda. The entered email or number is also written to the shared singleton.
 */
package com.elroren.auth.forgot_password

import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.exception.CommonException
import com.elroren.common.extension.isEmailValid
import com.elroren.common.extension.isMobileValid
import com.elroren.common.extension.removeLeadingZeros
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SawasdeeSingleton
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.model.argument.VerifyOTPArgsModel
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.payload.CountryPayload
import com.elroren.model.payload.OTPPayload
import com.elroren.model.request.AppForgotPasswordWithMobileNumberRequest
import com.elroren.model.request.ConsentApproveRequest
import com.elroren.usecase.AppFetchConsentUseCase
import com.elroren.usecase.AppFetchCountriesUseCase
import com.elroren.usecase.AppForgotPasswordWithEmailOTPUseCase
import com.elroren.usecase.AppForgotPasswordWithMobileNumberOTPUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForgotPasswordMainViewModel @Inject constructor(
    val localize: Localize,
    private val appFetchCountriesUseCase: AppFetchCountriesUseCase,
    private val appForgotPasswordWithEmailOTPUseCase: AppForgotPasswordWithEmailOTPUseCase,
    private val appForgotPasswordWithMobileNumberOTPUseCase: AppForgotPasswordWithMobileNumberOTPUseCase,
    private val appFetchConsentUseCase: AppFetchConsentUseCase,
    private val singleton: SawasdeeSingleton
) : BaseViewModel() {
    /**
     * Holds the current mode. It starts as "EMAIL" and only the tab handlers change it. Any other
     * value makes onContinueClick and checkButtonEnable do nothing.
     */
    var type: String = "EMAIL"
    val countryListLiveData = SingleLiveEvent<List<CountryPayload>>()
    val emailFormatLiveData = SingleLiveEvent<Boolean>()
    val consentListLiveData = SingleLiveEvent<List<AppFetchConsentPayload>>()
    val mobileNumberNotFoundLiveData = SingleLiveEvent<Unit>()
    val isButtonEnableLiveData = SingleLiveEvent<Unit>()
    /**
     * Receives the payload of a SUBMIT_EXCEEDED_LIMIT or OTP_EXCEEDED_LIMIT error, cast to
     * OTPPayload?, so it may carry null.
     */
    val otpResentMaximumLiveData = SingleLiveEvent<OTPPayload?>()

    val navigateVerifyOTPLiveData = SingleLiveEvent<VerifyOTPArgsModel>()

    /**
     * Packs the arguments into a VerifyOTPArgsModel and posts it for the UI to act on. Both
     * continue branches call it with mode "FORGOT_PASSWORD".
     */
    fun navigateToVerifyOtp(
        mode: String,
        type: String,
        value: String,
        countryCode: String? = null,
        refId: String? = null,
        registerConsentApprove: ConsentApproveRequest? = null,
        otpPayload: OTPPayload? = null
    ) =
        navigateVerifyOTPLiveData.postValue(
            VerifyOTPArgsModel(
                mode,
                type,
                value,
                countryCode,
                registerConsentApprove,
                refId,
                otpPayload
            )
        )

    fun fetchCountries() {
        viewModelScope.launch {
            // On error the retry lambda calls fetchCountries again. The false flag is the one
            // thing that differs from the other setError calls here.
            when (val result = appFetchCountriesUseCase.execute(Unit)) {
                is Result.Success -> {
                    countryListLiveData.postValue(result.data!!)
                }
                is Result.Error -> setError(result.exception, false) { fetchCountries() }
            }
        }
    }

    fun onEmailTabSelected() {
        type = "EMAIL"
    }

    fun onMobileNumberTabSelected() {
        type = "MOBILE_NUMBER"
    }

    /**
     * Both branches first record the input in the singleton and clear the other field, so at most
     * one of inputEmail and inputMobileNumber is non-null afterwards. Retries pass the same three
     * arguments back in, but the branch taken follows `type` at that moment.
     */
    fun onContinueClick(email: String, countryCode: String?, mobileNumber: String) {
        when (type) {
            "EMAIL" -> {
                singleton.inputEmail = email
                singleton.inputMobileNumber = null
                viewModelScope.launch {
                    // The format check runs before showLoading. An invalid email posts false and
                    // stops, so no loading has to be hidden. A valid one posts true and goes on to
                    // the request.
                    if (isEmailValid(email).not()) {
                        emailFormatLiveData.postValue(false)
                        return@launch
                    } else {
                        emailFormatLiveData.postValue(true)
                    }
                    showLoading()
                    // The use case runs on Dispatchers.IO. The when then resumes on the launching
                    // context, where it hides loading before posting results.
                    when (val result = withContext(Dispatchers.IO) { appForgotPasswordWithEmailOTPUseCase.execute(email) }) {
                        is Result.Success -> {
                            hideLoading()
                            navigateToVerifyOtp(
                                "FORGOT_PASSWORD",
                                "EMAIL",
                                email,
                                refId = result.data?.referenceId ?: "",
                                otpPayload = result.data
                            )
                        }
                        is Result.Error -> {
                            hideLoading()
                            when (val exception = result.exception) {
                                is CommonException -> {
                                    // Only these three error messages are handled here, and each
                                    // returns before the generic setError. For example,
                                    // "USER_NOT_FOUND" goes to callFetchConsent, and the UI then
                                    // gets consentListLiveData instead of an error. Any other
                                    // message, or any exception that isn't a CommonException,
                                    // falls through to setError.
                                    when (exception.message) {
                                        "SUBMIT_EXCEEDED_LIMIT" -> {
                                            otpResentMaximumLiveData.postValue(
                                                exception.payload as OTPPayload?
                                            )
                                            return@launch
                                        }
                                        "USER_NOT_FOUND" -> {
                                            callFetchConsent()
                                            return@launch
                                        }
                                        "OTP_EXCEEDED_LIMIT" -> {
                                            otpResentMaximumLiveData.postValue(
                                                exception.payload as OTPPayload?
                                            )
                                            return@launch
                                        }
                                    }
                                }
                            }
                            setError(result.exception, true) { onContinueClick(email, countryCode, mobileNumber) }
                        }
                    }
                }
            }
            "MOBILE_NUMBER" -> {
                // The mobile branch has no format check of its own and goes straight to the
                // request.
                singleton.inputEmail = null
                singleton.inputMobileNumber = mobileNumber
                viewModelScope.launch {
                    showLoading()
                    // A null countryCode becomes an empty string in the request. Only the request
                    // gets the number with leading zeros removed, while the navigation event below
                    // carries the number as typed.
                    val request = AppForgotPasswordWithMobileNumberRequest(
                        countryCode.orEmpty(),
                        mobileNumber.removeLeadingZeros()
                    )
                    when (val result = withContext(Dispatchers.IO) { appForgotPasswordWithMobileNumberOTPUseCase.execute(request) }) {
                        is Result.Success -> {
                            hideLoading()
                            navigateToVerifyOtp(
                                "FORGOT_PASSWORD",
                                "MOBILE_NUMBER",
                                mobileNumber,
                                countryCode,
                                refId = result.data?.referenceId ?: "",
                                otpPayload = result.data
                            )
                        }
                        is Result.Error -> {
                            hideLoading()
                            when (val exception = result.exception) {
                                is CommonException -> {
                                    when (exception.message) {
                                        "SUBMIT_EXCEEDED_LIMIT" -> {
                                            otpResentMaximumLiveData.postValue(
                                                exception.payload as OTPPayload?
                                            )
                                            return@launch
                                        }
                                        "USER_NOT_FOUND" -> {
                                            callFetchConsent()
                                            return@launch
                                        }
                                        "OTP_EXCEEDED_LIMIT" -> {
                                            otpResentMaximumLiveData.postValue(
                                                exception.payload as OTPPayload?
                                            )
                                            return@launch
                                        }
                                    }
                                }
                            }
                            setError(result.exception, true) { onContinueClick(email, countryCode, mobileNumber) }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Runs after the OTP request has failed with USER_NOT_FOUND. It fetches the consent list on
     * the IO dispatcher and hides loading whether the fetch succeeds or fails.
     */
    private fun callFetchConsent() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { appFetchConsentUseCase.execute(Unit) }
            hideLoading()
            result
                .onSuccess {
                    consentListLiveData.postValue(it)
                }
                .onError {
                    // On failure the retry lambda repeats only the consent fetch, not the OTP
                    // request.
                    setError(it, true) { callFetchConsent() }
                }
        }
    }

    /**
     * This method only ever sends an enable signal. It posts Unit when the input for the current
     * tab is valid, and invalid input posts nothing. Checking email uses the same isEmailValid as
     * onContinueClick, so an enabled button should pass that first check.
     */
    fun checkButtonEnable(email: String, mobileNumber: String) {
        when (type) {
            "EMAIL" -> {
                if (isEmailValid(email)) isButtonEnableLiveData.postValue(Unit)
            }
            "MOBILE_NUMBER" -> {
                if (isMobileValid(mobileNumber)) isButtonEnableLiveData.postValue(Unit)
            }
        }
    }
}
