/*
 * Drives a one-time-passcode screen shared by four flows: register, login, forgot password and
 * delete account, each split into email or mobile number where the flow uses both. Requesting a
 * code, through initWithType or resendOTP, calls a send use case, and its payload goes through
 * onRequestOTPSuccess, which stores the reference id and starts a countdown that feeds the tick
 * and finish events. Submitting takes two steps: verifyOTP only posts an event for the mode and
 * type, and the separate public submit methods make the network call. A successful login saves the
 * token, fetches the profile, checks for another signed-in device and then picks home or biometric
 * setup. Errors are split between OTP error codes, which handleOtpError maps to events, and other
 * exceptions, which go to setError with a lambda that repeats the failed call.
 */
package com.elroren.auth.otp

import android.content.Context
import android.os.CountDownTimer

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope

import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.exception.CommonException
import com.elroren.common.notification.PlatformManager
import com.elroren.common.utils.BiometricUtility
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.model.argument.VerifyOTPArgsModel
import com.elroren.model.payload.OTPPayload
import com.elroren.model.request.AppCheckAnotherDeviceRequest
import com.elroren.model.request.AppForgotPasswordWithMobileNumberRequest
import com.elroren.model.request.AppLoginWithMobileNumberOTPRequest
import com.elroren.model.request.AppRegisterSendOTPRequest
import com.elroren.model.request.AppRegisterVerifyOTPRequest
import com.elroren.model.request.AppSubmitLoginWithEmailOTPRequest
import com.elroren.model.request.AppSubmitLoginWithMobileNumberOTPRequest
import com.elroren.model.request.AppUpdateNotificationTokenRequest
import com.elroren.model.request.SubmitOTPRequest
import com.elroren.usecase.AppCheckAnotherDeviceUseCase
import com.elroren.usecase.AppDeleteAccountSendOTPUseCase
import com.elroren.usecase.AppDeleteAccountVerifyOTPUseCase
import com.elroren.usecase.AppFetchProfileUseCase
import com.elroren.usecase.AppForgotPasswordWithEmailOTPUseCase
import com.elroren.usecase.AppForgotPasswordWithMobileNumberOTPUseCase
import com.elroren.usecase.AppLoginWithEmailSendOTPUseCase
import com.elroren.usecase.AppLoginWithMobileNumberOTPUseCase
import com.elroren.usecase.AppRegisterSendOTPUseCase
import com.elroren.usecase.AppRegisterVerifyOTPUseCase
import com.elroren.usecase.AppRevokeAnotherDeviceUseCase
import com.elroren.usecase.AppRevokeUserTokenUseCase
import com.elroren.usecase.AppSubmitForgotPasswordWithEmailOTPUseCase
import com.elroren.usecase.AppSubmitForgotPasswordWithMobileNumberOTPUseCase
import com.elroren.usecase.AppSubmitLoginWithEmailOTPUseCase
import com.elroren.usecase.AppSubmitLoginWithMobileNumberOTPUseCase
import com.elroren.usecase.notification.AppUpdateNotificationTokenUseCase
import com.google.firebase.auth.FirebaseAuth

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Built by constructor injection, with one use case per request in each flow. Every use case call
 * runs inside viewModelScope, so pending calls are cancelled when the view model is cleared.
 */
class VerifyOTPViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val biometricUtility: BiometricUtility,
    private val appRegisterSendOTPUseCase: AppRegisterSendOTPUseCase,
    private val appRegisterVerifyOTPUseCase: AppRegisterVerifyOTPUseCase,
    private val appLoginWithEmailSendOTPUseCase: AppLoginWithEmailSendOTPUseCase,
    private val appLoginWithMobileNumberOTPUseCase: AppLoginWithMobileNumberOTPUseCase,
    private val appSubmitLoginWithEmailOTPUseCase: AppSubmitLoginWithEmailOTPUseCase,
    private val appSubmitLoginWithMobileNumberOTPUseCase: AppSubmitLoginWithMobileNumberOTPUseCase,
    private val appForgotPasswordWithEmailOTPUseCase: AppForgotPasswordWithEmailOTPUseCase,
    private val appForgotPasswordWithMobileNumberOTPUseCase: AppForgotPasswordWithMobileNumberOTPUseCase,
    private val appSubmitForgotPasswordWithEmailOTPUseCase: AppSubmitForgotPasswordWithEmailOTPUseCase,
    private val appSubmitForgotPasswordWithMobileNumberOTPUseCase: AppSubmitForgotPasswordWithMobileNumberOTPUseCase,
    private val appDeleteAccountSendOTPUseCase: AppDeleteAccountSendOTPUseCase,
    private val appDeleteAccountVerifyOTPUseCase: AppDeleteAccountVerifyOTPUseCase,
    private val appCheckAnotherDeviceUseCase: AppCheckAnotherDeviceUseCase,
    private val appRevokeAnotherDeviceUseCase: AppRevokeAnotherDeviceUseCase,
    private val appRevokeUserTokenUseCase: AppRevokeUserTokenUseCase,
    private val appUpdateNotificationTokenUseCase: AppUpdateNotificationTokenUseCase,
    private val appFetchProfileUseCase: AppFetchProfileUseCase,
    private val platformManager: PlatformManager
) : BaseViewModel() {

    // Holds the single running countdown. onRequestOTPSuccess cancels the old timer before it
    // replaces it, and onCleared cancels it so ticks stop posting once the view model goes away.
    private var countDownTimer: CountDownTimer? = null

    // Reference id of the latest code sent. The private setter mirrors every assignment into
    // referenceIdLiveData and posts an empty string for null, so each new id reaches the screen as
    // an event.
    private var referenceId: String? = null
        private set(value) {
            field = value
            referenceIdLiveData.postValue(value ?: "")
        }

    // Posted by initWithType to pick the email or mobile-number layout; a type matching neither
    // posts nothing.
    val initTypeEmailLiveData = SingleLiveEvent<Unit>()
    val initTypeMobileNumberLiveData = SingleLiveEvent<Unit>()
    // Posted by verifyOTP, one per mode and type pair; each only signals that a submit was asked
    // for and carries no data.
    val registerVerifyOTPLiveData = SingleLiveEvent<Unit>()
    val submitLoginWithEmailOTPLiveData = SingleLiveEvent<Unit>()
    val submitLoginWithMobileNumberOTPLiveData = SingleLiveEvent<Unit>()
    val submitForgotPasswordWithEmailOTPLiveData = SingleLiveEvent<Unit>()
    val submitForgotPasswordWithMobileNumberOTPLiveData = SingleLiveEvent<Unit>()
    val deleteAccountVerifyOTPLiveData = SingleLiveEvent<Unit>()


    // Carries (mode, type) for the create-password step: ("REGISTER", "") after registration, or
    // ("FORGOT_PASSWORD", "EMAIL" or "MOBILE_NUMBER") after a reset code is accepted.
    val navigateCreatePasswordLiveData = SingleLiveEvent<Pair<String, String>>()
    val navigateToHomeLiveData = SingleLiveEvent<Unit>()
    val navigateBiometricLiveData = SingleLiveEvent<Unit>()
    // Posted when checkAnotherDevice reports another signed-in session; revokeAnotherDevice is the
    // call that continues the flow from there.
    val displayCheckAnotherDeviceBottomSheetLiveData = SingleLiveEvent<Unit>()
    val navigateDeleteCompleteLiveData = SingleLiveEvent<Unit>()

    // handleOtpError posts to these by error message; the code-limit and submit-limit messages
    // both go to otpMaximumLiveData.
    val otpExpiredLiveData = SingleLiveEvent<Unit>()
    val otpIncorrectLiveData = SingleLiveEvent<Unit>()
    val otpMaximumLiveData = SingleLiveEvent<Unit>()
    // Posted by every send-code path when the request fails with a CommonException, carrying that
    // exception's payload cast to OTPPayload, which may be null.
    val otpResentMaximumLiveData = SingleLiveEvent<OTPPayload>()
    val referenceIdLiveData = SingleLiveEvent<String>()

    val otpPayloadLiveData = SingleLiveEvent<OTPPayload>()


    // Each tick carries (whole seconds left, countCurrent, countLimit); the two counts stay fixed
    // for a timer and come from the payload that started it.
    val onTimerTickLiveData = SingleLiveEvent<Triple<Int, Int, Int>>()
    val onTimerFinishLiveData = SingleLiveEvent<Unit>()

    // User id from the last saveToken call. navigateNextPage compares it with the stored
    // latestUser, so it stays null until a login has saved a token.
    private var user: String? = null

    // Returns an empty string while no code has been requested.
    fun getReferenceId() = referenceId ?: ""

    // Picks the input layout from the type, then either requests a code or reuses one that was
    // already sent.
    fun initWithType(verifyOTPArgsModel: VerifyOTPArgsModel, deviceName: String) {
        when (verifyOTPArgsModel.type) {
            "EMAIL" -> initTypeEmailLiveData.postValue(Unit)
            "MOBILE_NUMBER" -> initTypeMobileNumberLiveData.postValue(Unit)
            else -> {}
        }

        val refId = verifyOTPArgsModel.refId
        // A missing or blank refId means no code has been sent yet, so one is requested now.
        // Otherwise the payload in the arguments starts the timer without a network call; if that
        // payload is null, the reference id becomes empty and no timer starts.
        if (refId == null || refId.isBlank()) {
            resendOTP(verifyOTPArgsModel, deviceName)
        } else {
            onRequestOTPSuccess(verifyOTPArgsModel.otpPayload)
        }
    }

    // Sends a fresh code for the mode. REGISTER always passes value as an email, whatever the type
    // says. LOGIN and FORGOT_PASSWORD choose by type and do nothing for any other type.
    // DELETE_ACCOUNT needs no value, and unknown modes do nothing.
    fun resendOTP(verifyOTPArgsModel: VerifyOTPArgsModel, deviceName: String) {
        when (verifyOTPArgsModel.mode) {
            "REGISTER" -> {
                registerSendOTP(verifyOTPArgsModel.value, deviceName)
            }

            "LOGIN" -> {
                if ("EMAIL" == verifyOTPArgsModel.type) {
                    loginWithEmailSendOTP(verifyOTPArgsModel.value)
                } else if ("MOBILE_NUMBER" == verifyOTPArgsModel.type) {
                    // Mobile-number requests take the country code and number separately, and a
                    // null country code is sent as an empty string.
                    loginWithMobileNumberOTP(
                        verifyOTPArgsModel.countryCode ?: "",
                        verifyOTPArgsModel.value
                    )
                }
            }

            "FORGOT_PASSWORD" -> {
                if ("EMAIL" == verifyOTPArgsModel.type) {
                    forgotPasswordWithEmailOTP(verifyOTPArgsModel.value)
                } else if ("MOBILE_NUMBER" == verifyOTPArgsModel.type) {
                    forgotPasswordWithMobileNumberOTP(
                        verifyOTPArgsModel.countryCode ?: "",
                        verifyOTPArgsModel.value
                    )
                }
            }

            "DELETE_ACCOUNT" -> {
                deleteAccountSendOTP()
            }
        }
    }

    // Makes no network call. It only posts the event for the mode and type pair, and pairs not
    // listed here post nothing.
    fun verifyOTP(mode: String, type: String) {
        when (mode) {
            "REGISTER" -> {
                registerVerifyOTPLiveData.postValue(Unit)
            }

            "LOGIN" -> {
                if ("EMAIL" == type) {
                    submitLoginWithEmailOTPLiveData.postValue(Unit)
                } else if ("MOBILE_NUMBER" == type) {
                    submitLoginWithMobileNumberOTPLiveData.postValue(Unit)
                }
            }

            "FORGOT_PASSWORD" -> {
                if ("EMAIL" == type) {
                    submitForgotPasswordWithEmailOTPLiveData.postValue(Unit)
                } else if ("MOBILE_NUMBER" == type) {
                    submitForgotPasswordWithMobileNumberOTPLiveData.postValue(Unit)
                }
            }

            "DELETE_ACCOUNT" -> {
                deleteAccountVerifyOTPLiveData.postValue(Unit)
            }
        }
    }

    /* ------------------------------- REGISTER -------------------------------- */

    private fun registerSendOTP(email: String, deviceName: String) {
        // Same shape as every send-code method below: loading is shown, the use case runs, and
        // loading is hidden on both outcomes. Success hands the payload to onRequestOTPSuccess. A
        // CommonException posts its payload as the resend-limit event. Any other error goes to
        // setError with a lambda that repeats this call with the same arguments.
        viewModelScope.launch {
            showLoading()

            when (val result = appRegisterSendOTPUseCase.execute(
                AppRegisterSendOTPRequest(email, deviceName)
            )) {
                is Result.Success -> {
                    hideLoading()
                    onRequestOTPSuccess(result.data)
                }

                is Result.Error -> {
                    hideLoading()
                    when (result.exception) {
                        is CommonException -> {
                            otpResentMaximumLiveData.postValue((result.exception as CommonException).payload as OTPPayload?)
                        }

                        else -> {
                            result.exception.apply {
                                setError(this, true) {
                                    registerSendOTP(email, deviceName)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun registerVerifyOTP(request: AppRegisterVerifyOTPRequest) {
        viewModelScope.launch {
            showLoading()
            when (val result = appRegisterVerifyOTPUseCase.execute(request)) {
                is Result.Success -> {
                    hideLoading()
                    // Set before the token is checked, so it becomes true after any successful
                    // verify, even one that returns no access token.
                    commonSharedPreference.isShowWelcomeNewMemberFirstTimeOnly = true

                    // With no access token nothing further happens, and the screen gets no
                    // navigation event.
                    result.data?.accessToken?.let { accessToken ->
                        saveToken(accessToken, result.data?.userId ?: "")
                        // The type slot is empty for registration; only the forgot-password paths
                        // fill it.
                        navigateCreatePasswordLiveData.postValue(Pair("REGISTER", ""))
                    }
                }

                is Result.Error -> {
                    hideLoading()
                    when (result.exception) {
                        is CommonException -> {
                            // Only the messages handleOtpError knows post an event. A
                            // CommonException with any other message ends silently once loading is
                            // hidden.
                            handleOtpError(result.exception)
                        }

                        else -> {
                            result.exception.apply {
                                setError(this, true) {
                                    registerVerifyOTP(request)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /* ------------------------------- LOGIN -------------------------------- */

    private fun loginWithEmailSendOTP(email: String) {
        // Unlike the mobile path, the email use case takes the address string directly instead of
        // a request object.
        viewModelScope.launch {
            showLoading()

            when (val result = appLoginWithEmailSendOTPUseCase.execute(email)) {
                is Result.Success -> {
                    hideLoading()
                    onRequestOTPSuccess(result.data)
                }

                is Result.Error -> {
                    hideLoading()
                    when (result.exception) {
                        is CommonException -> {
                            otpResentMaximumLiveData.postValue((result.exception as CommonException).payload as OTPPayload?)
                        }

                        else -> {
                            result.exception.apply {
                                setError(this, true) {
                                    loginWithEmailSendOTP(email)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun loginWithMobileNumberOTP(countryCode: String, mobileNumber: String) {
        viewModelScope.launch {
            showLoading()

            when (val result = appLoginWithMobileNumberOTPUseCase.execute(
                AppLoginWithMobileNumberOTPRequest(countryCode, mobileNumber)
            )) {
                is Result.Success -> {
                    hideLoading()
                    onRequestOTPSuccess(result.data)
                }

                is Result.Error -> {
                    hideLoading()
                    when (result.exception) {
                        is CommonException -> {
                            otpResentMaximumLiveData.postValue((result.exception as CommonException).payload as OTPPayload?)
                        }

                        else -> {
                            result.exception.apply {
                                setError(this, true) {
                                    loginWithMobileNumberOTP(countryCode, mobileNumber)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun submitLoginWithEmailOTP(request: AppSubmitLoginWithEmailOTPRequest) {
        viewModelScope.launch {
            showLoading()
            when (val result = appSubmitLoginWithEmailOTPUseCase.execute(request)) {
                is Result.Success -> {
                    hideLoading()
                    // saveToken suspends, so the profile fetch finishes before checkAnotherDevice
                    // starts. A null token leaves loading hidden with no navigation.
                    result.data?.accessToken?.let { accessToken ->
                        saveToken(accessToken, result.data?.userId ?: "")
                        checkAnotherDevice()
                    }
                }

                is Result.Error -> {
                    hideLoading()
                    when (result.exception) {
                        is CommonException -> {
                            handleOtpError(result.exception)
                        }

                        else -> {
                            result.exception.apply {
                                setError(this, true) {
                                    submitLoginWithEmailOTP(request)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun submitLoginWithMobileNumberOTP(request: AppSubmitLoginWithMobileNumberOTPRequest) {
        viewModelScope.launch {
            showLoading()
            when (val result = appSubmitLoginWithMobileNumberOTPUseCase.execute(request)) {
                is Result.Success -> {
                    // Unlike the email variant, loading is not hidden here when a token comes
                    // back. It stays up until checkAnotherDevice returns and hides it.
                    result.data?.accessToken?.let { accessToken ->
                        saveToken(accessToken, result.data?.userId ?: "")
                        checkAnotherDevice()
                    } ?: hideLoading()
                }

                is Result.Error -> {
                    hideLoading()
                    when (result.exception) {
                        is CommonException -> {
                            // Error handling matches the email variant: OTP codes go to
                            // handleOtpError and anything else gets a retry through setError.
                            handleOtpError(result.exception)
                        }

                        else -> {
                            result.exception.apply {
                                setError(this, true) {
                                    submitLoginWithMobileNumberOTP(request)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /* ------------------------------- FORGOT PASSWORD -------------------------------- */

    private fun forgotPasswordWithEmailOTP(email: String) {
        viewModelScope.launch {
            showLoading()

            when (val result = appForgotPasswordWithEmailOTPUseCase.execute(email)) {
                is Result.Success -> {
                    hideLoading()
                    onRequestOTPSuccess(result.data)
                }

                is Result.Error -> {
                    hideLoading()

                    when (result.exception) {
                        is CommonException -> {
                            otpResentMaximumLiveData.postValue((result.exception as CommonException).payload as OTPPayload?)
                        }

                        else -> {
                            result.exception.apply {
                                setError(this, true) {
                                    forgotPasswordWithEmailOTP(email)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    private fun forgotPasswordWithMobileNumberOTP(countryCode: String, mobileNumber: String) {
        viewModelScope.launch {
            showLoading()

            when (val result = appForgotPasswordWithMobileNumberOTPUseCase.execute(
                AppForgotPasswordWithMobileNumberRequest(countryCode, mobileNumber)
            )) {
                is Result.Success -> {
                    hideLoading()
                    onRequestOTPSuccess(result.data)
                }

                is Result.Error -> {
                    hideLoading()

                    when (result.exception) {
                        is CommonException -> {
                            otpResentMaximumLiveData.postValue((result.exception as CommonException).payload as OTPPayload?)
                        }

                        else -> {
                            result.exception.apply {
                                setError(this, true) {
                                    forgotPasswordWithMobileNumberOTP(countryCode, mobileNumber)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    // Accepting a reset code yields a temporary token, and no device check or biometric step
    // follows.
    fun submitForgotPasswordWithEmailOTP(request: SubmitOTPRequest) {
        viewModelScope.launch {
            showLoading()
            when (val result = appSubmitForgotPasswordWithEmailOTPUseCase.execute(request)) {
                is Result.Success -> {
                    hideLoading()
                    // The temporary token is written into the same accessToken preference that a
                    // login uses. A missing token is stored as an empty string, and the navigation
                    // event is posted either way.
                    commonSharedPreference.accessToken = result.data?.tempToken ?: ""
                    navigateCreatePasswordLiveData.postValue(Pair("FORGOT_PASSWORD", "EMAIL"))
                }

                is Result.Error -> {
                    hideLoading()

                    when (result.exception) {
                        is CommonException -> {
                            handleOtpError(result.exception)
                        }

                        else -> {
                            result.exception.apply {
                                setError(this, true) {
                                    submitForgotPasswordWithEmailOTP(request)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    fun submitForgotPasswordWithMobileNumberOTP(request: SubmitOTPRequest) {
        viewModelScope.launch {
            showLoading()
            when (val result = appSubmitForgotPasswordWithMobileNumberOTPUseCase.execute(request)) {
                is Result.Success -> {
                    hideLoading()
                    // Same as the email variant except for the type carried in the navigation
                    // pair.
                    commonSharedPreference.accessToken = result.data?.tempToken ?: ""
                    navigateCreatePasswordLiveData.postValue(Pair("FORGOT_PASSWORD", "MOBILE_NUMBER"))
                }

                is Result.Error -> {
                    hideLoading()

                    when (result.exception) {
                        is CommonException -> {
                            handleOtpError(result.exception)
                        }

                        else -> {
                            result.exception.apply {
                                setError(this, true) {
                                    submitForgotPasswordWithMobileNumberOTP(request)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /* ------------------------------- DELETE ACCOUNT -------------------------------- */

    private fun deleteAccountSendOTP() {
        viewModelScope.launch {
            showLoading()

            // The use case takes Unit as its input, so no address or number is passed.
            when (val result = appDeleteAccountSendOTPUseCase.execute(Unit)) {
                is Result.Success -> {
                    hideLoading()
                    onRequestOTPSuccess(result.data)
                }

                is Result.Error -> {
                    hideLoading()

                    when (result.exception) {
                        is CommonException -> {
                            otpResentMaximumLiveData.postValue((result.exception as CommonException).payload as OTPPayload?)
                        }

                        else -> {
                            result.exception.apply {
                                setError(this, true) {
                                    deleteAccountSendOTP()
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    fun deleteAccountVerifyOTP(request: SubmitOTPRequest) {
        // Loading is shown before the coroutine is launched, whereas the send and submit methods
        // show it inside.
        showLoading()

        viewModelScope.launch {
            when (val result = appDeleteAccountVerifyOTPUseCase.execute(request)) {
                is Result.Success -> {
                    hideLoading()
                    // Success falls through to the cleanup after the when. Both error branches
                    // return from the launch, so none of that cleanup runs after a failure.
                    platformManager.deleteToken()
                }

                is Result.Error -> {
                    hideLoading()

                    when (result.exception) {
                        is CommonException -> {
                            handleOtpError(result.exception)
                            return@launch
                        }

                        else -> {
                            result.exception.apply {
                                setError(this, true) {
                                    deleteAccountVerifyOTP(request)
                                }
                            }

                            return@launch
                        }
                    }
                }
            }

            // Cleanup runs in this order: notifications are cancelled, all preferences are
            // cleared, the biometricToken and latestUser keys are also removed by name, the
            // completion event is posted, and finally the Firebase user is signed out.
            NotificationManagerCompat.from(context).cancelAll()
            commonSharedPreference.clearPreferences()
            commonSharedPreference.clearPreferencesByKey("biometricToken")
            commonSharedPreference.clearPreferencesByKey("latestUser")
            navigateDeleteCompleteLiveData.postValue(Unit)
            FirebaseAuth.getInstance().signOut()
        }

    }

    /* ------------------------------- Helper Functions -------------------------------- */

    private fun checkAnotherDevice() {
        // Asks whether the account is signed in elsewhere, and is called only after saveToken has
        // written the new access token. It calls hideLoading on every outcome, which ends the
        // loading that the mobile-number login left showing.
        viewModelScope.launch {
            when (val result = appCheckAnotherDeviceUseCase.execute(AppCheckAnotherDeviceRequest(commonSharedPreference.getAccessToken()))) {
                is Result.Success -> {
                    hideLoading()
                    // Only status true shows the bottom sheet. False or a missing body goes
                    // straight to navigateNextPage.
                    if (result.data?.status == true) {
                        displayCheckAnotherDeviceBottomSheetLiveData.postValue(Unit)
                    } else {
                        navigateNextPage()
                    }
                }

                is Result.Error -> {
                    hideLoading()
                    result.exception.apply {
                        setError(this, true) {
                            checkAnotherDevice()
                        }
                    }
                }
            }
        }
    }

    // Revokes the other session using the current token, then continues as if no other device had
    // been found. On error, setError gets a lambda that calls this again and so shows loading
    // anew.
    fun revokeAnotherDevice() {
        showLoading()

        viewModelScope.launch {
            when (val result = appRevokeAnotherDeviceUseCase.execute(
                AppCheckAnotherDeviceRequest(
                    commonSharedPreference.getAccessToken()
                )
            )) {
                is Result.Success -> {
                    hideLoading()
                    navigateNextPage()
                }

                is Result.Error -> {
                    hideLoading()
                    result.exception.apply {
                        setError(this, true) {
                            revokeAnotherDevice()
                        }
                    }
                }
            }
        }
    }

    // The default token is read when the call is made. Both outcomes clear preferences, so the
    // retry lambda passes the captured token explicitly instead of reading preferences that were
    // just cleared.
    fun revokeCurrentUser(accessToken: String = commonSharedPreference.getAccessToken()) {
        viewModelScope.launch {
            showLoading()

            when (val result = appRevokeUserTokenUseCase.execute(accessToken)) {
                is Result.Success -> {
                    commonSharedPreference.clearPreferences()
                    hideLoading()
                    navigateBack()
                }

                is Result.Error -> {
                    commonSharedPreference.clearPreferences()
                    hideLoading()
                    // navigateBack runs before setError on the error path. This is also the only
                    // setError call in this class whose second argument is false.
                    navigateBack()
                    result.exception.apply {
                        setError(this, false) {
                            revokeCurrentUser(accessToken)
                        }
                    }
                }
            }
        }
    }

    // Stores the user id and token before the profile fetch runs. The notification token update is
    // launched in its own coroutine and is not waited for.
    private suspend fun saveToken(accessToken: String, userId: String) {
        user = userId
        commonSharedPreference.accessToken = accessToken
        commonSharedPreference.userId = userId
        appFetchProfileUseCase.fetchProfileToPreference()
        updateNotificationToken()
    }

    // Picks biometric setup when the device supports it and the stored latestUser is blank or
    // differs from user, and records user as the new latestUser; the same user, or no biometric
    // support, goes home. Example: latestUser "a" and user "b" stores "b" and posts
    // navigateBiometricLiveData.
    private fun navigateNextPage() {
        viewModelScope.launch {
            if (biometricUtility.isBiometricAvailable()) {
                if (commonSharedPreference.latestUser.isBlank()) {
                    commonSharedPreference.latestUser = user ?: ""
                    navigateBiometricLiveData.postValue(Unit)
                } else if (commonSharedPreference.latestUser != user) {
                    commonSharedPreference.latestUser = user ?: ""
                    navigateBiometricLiveData.postValue(Unit)
                } else {
                    navigateToHomeLiveData.postValue(Unit)
                }
            } else {
                navigateToHomeLiveData.postValue(Unit)
            }
        }
    }

    private fun onRequestOTPSuccess(otpPayload: OTPPayload?) {
        // A missing payload or id stores an empty string, which the setter then posts.
        referenceId = otpPayload?.referenceId ?: ""

        otpPayload?.let { payload ->
            otpPayloadLiveData.postValue(payload)

            // Cancelled first, so after a resend two timers never post ticks at the same time.
            countDownTimer?.cancel()

            // Remaining time arrives in milliseconds; the timer takes whole seconds
            val timeRemaining = payload.timeRemaining ?: 0
            // Example: 125400 ms gives (125400 - 400) / 1000 = 125 seconds. A missing time gives 0
            // and therefore a zero-length timer, and missing counts become 0.
            countDownTimer = createCountDownTimer(
                (timeRemaining - (payload.timeRemaining ?: 0) % 1000) / 1000,
                payload.countCurrent ?: 0,
                payload.countLimit ?: 0
            )
            countDownTimer?.start()
        }
    }

    // Counts down second * 1000 ms with a tick every 1000 ms. Each tick floors the remaining time
    // to whole seconds, so 59980 ms left posts 59.
    private fun createCountDownTimer(second: Int, countCurrent: Int, countLimit: Int): CountDownTimer {
        return object : CountDownTimer(second * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                onTimerTickLiveData.postValue(
                    Triple(
                        (millisUntilFinished.toInt() / 1000),
                        countCurrent,
                        countLimit
                    )
                )

            }

            /**
             * Posted once when the countdown ends. Nothing here clears referenceId, so the id
             * stays set after the countdown runs out.
             */
            override fun onFinish() {
                onTimerFinishLiveData.postValue(Unit)
            }
        }
    }

    // Cancelling here stops tick callbacks once viewModelScope is gone.
    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    // Matches on the exception message. Two limit codes share one event, and any other message, or
    // a null exception, posts nothing.
    private fun handleOtpError(exception: Exception?) {
        when (exception?.message) {
            "OTP_INCORRECT" -> {
                otpIncorrectLiveData.postValue(Unit)
            }

            "OTP_EXPIRED" -> {
                otpExpiredLiveData.postValue(Unit)
            }

            "OTP_EXCEEDED_LIMIT" -> {
                otpMaximumLiveData.postValue(Unit)
            }

            "SUBMIT_EXCEEDED_LIMIT" -> {
                otpMaximumLiveData.postValue(Unit)
            }
        }
    }

    // Sends the platform push token together with the notification type's string, which may be
    // null. Success and error are both ignored, so a failed update never reaches the screen.
    private fun updateNotificationToken() {
        viewModelScope.launch {
            val token = platformManager.token()
            when (val result = appUpdateNotificationTokenUseCase.execute(
                AppUpdateNotificationTokenRequest(
                    token, platformManager.notificationType()?.string
                )
            )) {
                is Result.Success -> {}

                is Result.Error -> {}
            }
        }
    }
}
