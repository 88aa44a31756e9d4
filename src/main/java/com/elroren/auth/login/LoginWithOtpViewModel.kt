/*
 * Runs an OTP login flow for either an email address or a mobile number. initWithType stores the
 * login type, and that stored type later decides which error branch runs and which type is passed
 * to verification. Each send-OTP call shows loading, runs its use case in viewModelScope, hides
 * loading, and on success posts a VerifyOTPArgsModel through navigateToVerifyOtp. A
 * CommonException failure goes to handleError, which maps its message code to UI events, while any
 * other failure goes to setError with a retry lambda that repeats the same call.
 */
package com.elroren.auth.login

import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.exception.CommonException
import com.elroren.common.extension.isEmailValid
import com.elroren.common.extension.removeLeadingZeros
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.model.argument.VerifyOTPArgsModel
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.payload.CountryPayload
import com.elroren.model.payload.OTPPayload
import com.elroren.model.request.AppLoginWithMobileNumberOTPRequest
import com.elroren.model.request.ConsentApproveRequest
import com.elroren.usecase.AppFetchConsentUseCase
import com.elroren.usecase.AppFetchCountriesUseCase
import com.elroren.usecase.AppLoginWithEmailSendOTPUseCase
import com.elroren.usecase.AppLoginWithMobileNumberOTPUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginWithOtpViewModel @Inject constructor(
    val localize: Localize,
    private val appFetchConsentUseCase: AppFetchConsentUseCase,
    private val appLoginWithEmailSendOTPUseCase: AppLoginWithEmailSendOTPUseCase,
    private val appLoginWithMobileNumberOTPUseCase: AppLoginWithMobileNumberOTPUseCase,
    private val appFetchCountriesUseCase: AppFetchCountriesUseCase,
) : BaseViewModel() {

    /**
     * Holds the login type set by initWithType. handleError and navigateToVerifyOtp both read it,
     * so it must be set before either send-OTP method runs.
     */
    val loginTypeLiveData = SingleLiveEvent<String>()

    val emailFormatLiveData = SingleLiveEvent<Boolean>()

    val mobileNumberBottomSheetLiveData = SingleLiveEvent<Unit>()

    val navigateToLoginEmailLiveData = SingleLiveEvent<Unit>()

    val consentListLiveData = SingleLiveEvent<List<AppFetchConsentPayload>>()

    val initTypeEmailLiveData = SingleLiveEvent<Unit>()

    val initTypeMobileNumberLiveData = SingleLiveEvent<Unit>()

    val countryListLiveData = SingleLiveEvent<List<CountryPayload>>()

    val otpMaximumLiveData = SingleLiveEvent<Unit>()

    val navigateVerifyOTPLiveData = SingleLiveEvent<VerifyOTPArgsModel>()

    fun initWithType(type: String?) {
        // A null type is stored as "", which matches no branch here or in handleError. In that
        // case no init event is posted and USER_NOT_FOUND is ignored. The value is assigned
        // directly rather than posted, so reads of value later in this class see it at once.
        loginTypeLiveData.value = type ?: ""
        when (type) {
            "EMAIL" -> {
                initTypeEmailLiveData.postValue(Unit)
            }
            "MOBILE_NUMBER" -> {
                initTypeMobileNumberLiveData.postValue(Unit)
            }
        }
    }

    fun fetchCountries() {
        viewModelScope.launch {
            when (val result = appFetchCountriesUseCase.execute(Unit)) {
                is Result.Success -> {
                    // The !! throws if a success result carries null data.
                    countryListLiveData.postValue(result.data!!)
                }
                is Result.Error -> {
                    // The retry lambda calls fetchCountries again, so the retry repeats the whole
                    // fetch.
                    setError(result.exception, true) { fetchCountries() }
                }
            }
        }
    }

    fun loginWithEmailSendOTP(email: String) {
        // An invalid email never reaches the use case. Only a false format event is posted for it.
        if (isEmailValid(email)) {
            emailFormatLiveData.postValue(true)
            showLoading()
            viewModelScope.launch {
                when (val result = appLoginWithEmailSendOTPUseCase.execute(email)) {
                    is Result.Success -> {
                        hideLoading()
                        // The OTP payload is passed along as is. If it is null, the refId in the
                        // navigation args is also null.
                        navigateToVerifyOtp(
                            model = "LOGIN",
                            value = email,
                            otpPayload = result.data
                        )
                    }
                    is Result.Error -> {
                        hideLoading()
                        val exception = result.exception
                        // A CommonException is handled by its message code and gets no retry. Any
                        // other exception is passed to setError with a retry that sends to the
                        // same email.
                        if (exception is CommonException) {
                            handleError(exception)
                        } else {
                            setError(result.exception, true) { loginWithEmailSendOTP(email) }
                        }
                    }
                }
            }
        } else {
            emailFormatLiveData.postValue(false)
        }
    }

    fun loginWithMobileNumberOTP(
        countryCode: String,
        mobileNumber: String
    ) {
        showLoading()
        // The stripped number is used in the request, in the verification args and in the retry.
        // All three therefore carry the same value.
        val mobileNumberWithoutLeadingZeros = mobileNumber.removeLeadingZeros()
        val request = AppLoginWithMobileNumberOTPRequest(
            countryCode = countryCode,
            mobileNumber = mobileNumberWithoutLeadingZeros
        )
        viewModelScope.launch {
            when (val result = appLoginWithMobileNumberOTPUseCase.execute(request)) {
                is Result.Success -> {
                    hideLoading()
                    navigateToVerifyOtp(
                        model = "LOGIN",
                        value = mobileNumberWithoutLeadingZeros,
                        countryCode = countryCode,
                        otpPayload = result.data
                    )
                }
                is Result.Error -> {
                    hideLoading()
                    val exception = result.exception
                    if (exception is CommonException) {
                        handleError(exception)
                    } else {
                        setError(result.exception, true) {
                            // The retry reuses the already stripped number and the same country
                            // code.
                            loginWithMobileNumberOTP(countryCode, mobileNumberWithoutLeadingZeros)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only handleError calls this, for an email USER_NOT_FOUND. The use case runs on
     * Dispatchers.IO, and the result is handled after returning to the launching context.
     */
    private fun callFetchConsent() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                appFetchConsentUseCase.execute(Unit)
            }
            // hideLoading runs before the result is checked, so it runs on both success and error.
            hideLoading()
            result
                .onSuccess {
                    consentListLiveData.postValue(it)
                }
                .onError {
                    // The retry action fetches the consents again.
                    setError(it, true) { callFetchConsent() }
                }
        }
    }

    fun navigateToVerifyOtp(
        model: String,
        value: String,
        countryCode: String? = null,
        registerConsentApprove: ConsentApproveRequest? = null,
        otpPayload: OTPPayload? = null
    ) {
        // type is built with toString, so a null login type becomes the text "null" rather than
        // null. refId is taken from otpPayload, so it is null whenever the payload is null.
        navigateVerifyOTPLiveData.postValue(
            VerifyOTPArgsModel(
                mode = model,
                type = loginTypeLiveData.value.toString(),
                value = value,
                countryCode = countryCode,
                consentApprove = registerConsentApprove,
                refId = otpPayload?.referenceId,
                otpPayload = otpPayload
            )
        )
    }

    /**
     * Only the exception message is checked. Any code not listed below posts no event and ends the
     * flow silently.
     */
    private fun handleError(error: Exception) {
        when (error.message) {
            "USER_NOT_FOUND" -> {
                // USER_NOT_FOUND leads to different paths by login type: the email path loads
                // consents, and the mobile path posts the bottom sheet event.
                when (loginTypeLiveData.value) {
                    "EMAIL" -> {
                        callFetchConsent()
                    }
                    "MOBILE_NUMBER" -> {
                        mobileNumberBottomSheetLiveData.postValue(Unit)
                    }
                }
            }
            "OTP_EXCEEDED_LIMIT", "SUBMIT_EXCEEDED_LIMIT" -> {
                // Both limit codes post the same event, so the UI cannot tell them apart.
                otpMaximumLiveData.postValue(Unit)
            }
        }
    }
}
