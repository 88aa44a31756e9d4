/*
 * Drives the registration screen: it checks an email's format and whether it exists, fetches and
 * updates consents, signs in through Facebook or Google, checks and revokes sessions on other
 * devices, and requests a registration OTP. A successful social login runs saveToken, then fetches
 * consents when the backend reports isRegister, or otherwise runs checkAnotherDevice, which leads
 * to the other-device bottom sheet, the biometric setup or home. The screen gets its results from
 * the SingleLiveEvent fields. Loading state and error dialogs go through BaseViewModel. Where an
 * error passes a retry lambda to setError, that lambda re-runs the same call with the same
 * arguments.
 */
package com.elroren.auth.register.main

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.exception.CommonException
import com.elroren.common.extension.getJsonValue
import com.elroren.common.extension.isEmailValid
import com.elroren.common.notification.PlatformManager
import com.elroren.common.utils.BiometricUtility
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.model.argument.VerifyOTPArgsModel
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.payload.OTPPayload
import com.elroren.model.request.AppCheckAnotherDeviceRequest
import com.elroren.model.request.AppCheckEmailExistRequest
import com.elroren.model.request.AppLoginWithSocialRequest
import com.elroren.model.request.AppRegisterSendOTPRequest
import com.elroren.model.request.AppUpdateNotificationTokenRequest
import com.elroren.model.request.ConsentApprove
import com.elroren.model.request.ConsentApproveRequest
import com.elroren.usecase.AppCheckAnotherDeviceUseCase
import com.elroren.usecase.AppCheckEmailExistUseCase
import com.elroren.usecase.AppFetchConsentUseCase
import com.elroren.usecase.AppFetchProfileUseCase
import com.elroren.usecase.AppLoginSocialUseCase
import com.elroren.usecase.AppRegisterSendOTPUseCase
import com.elroren.usecase.AppRevokeAnotherDeviceUseCase
import com.elroren.usecase.AppRevokeUserTokenUseCase
import com.elroren.usecase.AppUpdateConsentProfileUseCase
import com.elroren.usecase.notification.AppUpdateNotificationTokenUseCase
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.google.android.gms.common.api.ApiException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor only stores injected collaborators. State is kept in user, in isSocialRegister
 * and in CommonSharedPreference, which several methods read and write.
 */
@HiltViewModel
class RegisterMainViewModel @Inject constructor(
    val localize: Localize,
    private val biometricUtility: BiometricUtility,
    val commonSharedPreference: CommonSharedPreference,
    private val appCheckEmailExistUseCase: AppCheckEmailExistUseCase,
    private val appFetchConsentUseCase: AppFetchConsentUseCase,
    private val appUpdateConsentProfileUseCase: AppUpdateConsentProfileUseCase,
    private val appLoginSocialUseCase: AppLoginSocialUseCase,
    private val appCheckAnotherDeviceUseCase: AppCheckAnotherDeviceUseCase,
    private val appRevokeAnotherDeviceUseCase: AppRevokeAnotherDeviceUseCase,
    private val appRevokeUserTokenUseCase: AppRevokeUserTokenUseCase,
    private val appRegisterSendOTPUseCase: AppRegisterSendOTPUseCase,
    private val appUpdateNotificationTokenUseCase: AppUpdateNotificationTokenUseCase,
    private val appFetchProfileUseCase: AppFetchProfileUseCase,
    private val platformManager: PlatformManager
) : BaseViewModel() {
    /**
     * Set to true only by appLoginSocial when the backend reports isRegister; nothing in this
     * class sets it back to false.
     */
    var isSocialRegister = false

    /**
     * Gets false when the format check rejects the email, and true just before the existence
     * lookup starts.
     */
    val emailFormatLiveData = SingleLiveEvent<Boolean>()
    /**
     * Gets the backend's isExist value, which is null when the response has no data.
     */
    val checkEmailExistLiveData = SingleLiveEvent<Boolean>()
    val consentListLiveData = SingleLiveEvent<List<AppFetchConsentPayload>>()
    val updateConsentSuccess = SingleLiveEvent<Unit>()
    val navigateToHomeLiveData = SingleLiveEvent<Unit>()
    val navigateToEnableBioLiveData = SingleLiveEvent<Unit>()
    val displayCheckAnotherDeviceBottomSheetLiveData = SingleLiveEvent<Unit>()
    val displayErrorAccessEmailLiveData = SingleLiveEvent<Unit>()
    val navigateOTPLiveData = SingleLiveEvent<VerifyOTPArgsModel>()
    /**
     * Nullable because registerSendOTP posts the error payload cast to OTPPayload?, which may be
     * null.
     */
    val otpResentMaximumLiveData = SingleLiveEvent<OTPPayload?>()

    /**
     * The user id written by saveToken. It stays empty until a social login succeeds, and
     * checkBiometricAvailable returns false while it is empty.
     */
    private var user: String = ""
    /**
     * Mode and type are fixed to REGISTER and EMAIL. registerSendOTP passes the reference id, or
     * an empty string when the payload has none, rather than null.
     */
    private fun navigateToVerifyOtp(contactId: String, consents: ConsentApproveRequest, refId: String? = null, otpPayload: OTPPayload? = null) {
        navigateOTPLiveData.postValue(
            VerifyOTPArgsModel(
                mode = "REGISTER",
                type = "EMAIL",
                value = contactId,
                consentApprove = consents,
                refId = refId,
                otpPayload = otpPayload
            )
        )
    }

    /**
     * An invalid format returns early, so the use case is only called for emails that pass
     * isEmailValid.
     */
    fun callCheckEmailExist(email: String) {
        viewModelScope.launch {
            if (!isEmailValid(email)) {
                emailFormatLiveData.postValue(false)
                return@launch
            }
            emailFormatLiveData.postValue(true)
            showLoading()
            val request = AppCheckEmailExistRequest(email)
            // The lookup runs on the IO dispatcher, and the result is handled back in
            // viewModelScope's context.
            val result = withContext(Dispatchers.IO) {
                appCheckEmailExistUseCase.execute(request)
            }
            when (result) {
                is Result.Success -> {
                    if (result.data?.isExist == true) {
                        hideLoading()
                    }
                    checkEmailExistLiveData.postValue(result.data?.isExist)
                }

                is Result.Error -> {
                    hideLoading()
                    // The retry calls callCheckEmailExist again, which repeats the format check as
                    // well as the lookup.
                    setError(result.exception, isShow = true) {
                        callCheckEmailExist(email)
                    }
                }
            }
        }
    }

    /**
     * Calls hideLoading but never showLoading, so any spinner still visible from an earlier call
     * is cleared when this finishes.
     */
    fun callFetchConsent() {
        viewModelScope.launch {
                val result = withContext(Dispatchers.IO) {
                    appFetchConsentUseCase.execute(Unit)
                }
                hideLoading()
                result.onSuccess {
                    consentListLiveData.postValue(it)
                }.onError {
                    setError(it, true) {
                        callFetchConsent()
                    }
                }
        }
    }

    /**
     * The whole body, including showLoading and hideLoading, runs inside the IO context. Both
     * branches post updateConsentSuccess, so the observer gets the same event whether the update
     * succeeds or fails.
     */
    fun updateConsent(data: List<ConsentApprove>) {
        viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    showLoading()
                    val request = ConsentApproveRequest(data)
                    val result = appUpdateConsentProfileUseCase.execute(request)
                    result.onSuccess {
                        updateConsentSuccess.postValue(Unit)
                    }.onError {
                        updateConsentSuccess.postValue(Unit)
                    }
                    hideLoading()
                }
        }
    }

    /**
     * Stores the token and user id in preferences before the profile fetch runs.
     * updateNotificationToken starts its own coroutine, so saveToken returns without waiting for
     * the token upload.
     */
    private suspend fun saveToken(accessToken: String, userId: String) {
        this.user = userId
        commonSharedPreference.accessToken = accessToken
        commonSharedPreference.userId = userId
        appFetchProfileUseCase.fetchProfileToPreference()
        updateNotificationToken()
    }

    /**
     * The Graph request callback runs asynchronously after executeAsync. A missing id or email
     * becomes an empty string and is still passed to appLoginSocial, together with the Facebook
     * access token.
     */
    fun onLoginFacebookSuccess(accessToken: AccessToken) {
        val request = GraphRequest.newMeRequest(
            accessToken
        ) { jsonObject, _ ->
            val socialId = jsonObject?.getJsonValue("id") ?: ""
            val emailAddress = jsonObject?.getJsonValue("email") ?: ""
            appLoginSocial(
                "FACEBOOK",
                socialId,
                emailAddress,
                commonSharedPreference.deviceName,
                accessToken.token
            )
        }

        // Request the data from the token by passing in parameters
        val bundle = Bundle().apply {
            // Limits the response to the two fields the callback reads.
            putString("fields", "id,email")
        }
        request.parameters = bundle
        request.executeAsync()
    }

    fun onLoginFacebookError(exception: FacebookException) {
        // The retry lambda is empty because there is no request here to repeat.
        setError(exception, true) {

        }
    }

    fun onLoginGoogleError(exception: Exception) {
        // Status code 16 is a cancelled sign-in and is not reported
        if (exception is ApiException && exception.statusCode != 16) {
            setError(exception, true) {

            }
        }
    }

    /**
     * The Google ID token is sent as the social token, along with the account id and email given
     * by the caller.
     */
    fun onLoginGoogleSuccess(googleIdToken: String, id: String, email: String) {
        viewModelScope.launch {
            try {
                appLoginSocial(
                    "GOOGLE",
                    id,
                    email,
                    commonSharedPreference.deviceName,
                    googleIdToken
                )
            } catch (e: Exception) {
                setError(e, true) {

                }
            }
        }
    }

    /**
     * Handles both social providers. On an error it clears isFromLoginSocial. On success it sets
     * the flag, saves the session, and then branches on isRegister. The retry re-sends the exact
     * same request values.
     */
    private fun appLoginSocial(
        type: String,
        socialId: String,
        emailAddress: String,
        deviceName: String,
        token: String
    ) {
        viewModelScope.launch {
            showLoading()
            val request = AppLoginWithSocialRequest(
                socialChannel = type,
                socialId = socialId,
                emailAddress = emailAddress,
                deviceName = deviceName,
                socialToken = token
            )
            when (val result = appLoginSocialUseCase.execute(request)) {
                is Result.Error -> {
                    hideLoading()
                    commonSharedPreference.isFromLoginSocial = false
                    val exception = result.exception
                    // Matches on the message text. This case posts displayErrorAccessEmailLiveData
                    // instead of a retry dialog and skips setError.
                    if (exception is CommonException && exception.message == "CANNOT_ACCESS_EMAIL") {
                        displayErrorAccessEmailLiveData.postValue(Unit)
                        return@launch
                    }
                    setError(result.exception, isShow = true) {
                        appLoginSocial(type, socialId, emailAddress, deviceName, token)
                    }
                }

                is Result.Success -> {
                    hideLoading()
                    commonSharedPreference.isFromLoginSocial = true
                    // With no access token, the coroutine returns after hiding loading, so nothing
                    // is saved and no navigation event is posted. A missing userId is saved as an
                    // empty string, which later makes checkBiometricAvailable return false.
                    val accessToken = result.data?.accessToken ?: return@launch
                    val userId = result.data?.userId ?: ""
                    saveToken(accessToken, userId)
                    // For example, with isRegister true the flow marks isSocialRegister and
                    // fetches consents; with false or null it checks other devices.
                    if (result.data?.isRegister == true) {
                        isSocialRegister = true
                        callFetchConsent()
                    } else {
                        checkAnotherDevice()
                    }
                }
            }
        }
    }

    /**
     * Reads the access token that saveToken just stored. When status is true the bottom sheet is
     * shown; otherwise the biometric check chooses between biometric setup and home.
     */
    private fun checkAnotherDevice() {
        viewModelScope.launch {
            val request = AppCheckAnotherDeviceRequest(commonSharedPreference.getAccessToken())
            when (val result = appCheckAnotherDeviceUseCase.execute(request)) {
                is Result.Success -> {
                    hideLoading()
                    if (result.data?.status == true) {
                        displayCheckAnotherDeviceBottomSheetLiveData.postValue(Unit)
                    } else {
                        if (checkBiometricAvailable()) {
                            navigateToEnableBioLiveData.postValue(Unit)
                        } else {
                            navigateToHomeLiveData.postValue(Unit)
                        }
                    }
                }

                is Result.Error -> {
                    hideLoading()
                    setError(result.exception, isShow = true) { checkAnotherDevice() }
                }
            }
        }
    }

    fun revokeAnotherDevice() {
        // Loading is shown before the coroutine starts, so it is already visible when launch
        // returns.
        showLoading()
        viewModelScope.launch {
            // Reuses the device-check request type and sends the current access token.
            val request = AppCheckAnotherDeviceRequest(commonSharedPreference.getAccessToken())
            when (val result = appRevokeAnotherDeviceUseCase.execute(request)) {
                is Result.Success -> {
                    hideLoading()
                    // After a successful revoke, the same choice as in checkAnotherDevice decides
                    // between biometric setup and home.
                    if (checkBiometricAvailable()) {
                        navigateToEnableBioLiveData.postValue(Unit)
                    } else {
                        navigateToHomeLiveData.postValue(Unit)
                    }
                }

                is Result.Error -> {
                    hideLoading()
                    setError(result.exception, isShow = true) { revokeAnotherDevice() }
                }
            }
        }

    }

    /**
     * The default argument is evaluated before clearPreferences runs, so the stored token is
     * captured first and then revoked. The retry lambda keeps that captured token even though the
     * preferences are already cleared.
     */
    fun revokeCurrentUser(accessToken: String = commonSharedPreference.getAccessToken()) {
        commonSharedPreference.clearPreferences()
        viewModelScope.launch {
            showLoading()
            when (val result =
                appRevokeUserTokenUseCase.execute(accessToken)) {
                is Result.Success -> {
                    commonSharedPreference.clearPreferences()
                    hideLoading()
                }

                is Result.Error -> {
                    commonSharedPreference.clearPreferences()
                    hideLoading()
                    // isShow is false, so this error is passed to setError without asking for it
                    // to be shown.
                    setError(result.exception, false) { revokeCurrentUser(accessToken) }
                }
            }
        }
    }

    /**
     * On an error, limit messages post their payload to otpResentMaximumLiveData. Any other
     * exception gets a retry dialog with the same arguments.
     */
    fun registerSendOTP(
        email: String,
        registerConsentApprove: ConsentApproveRequest,
        deviceName: String
    ) {
        viewModelScope.launch {
            showLoading()
            val request = AppRegisterSendOTPRequest(emailAddress = email, deviceName = deviceName)
            val result = appRegisterSendOTPUseCase.execute(request)
            when (result) {
                is Result.Success -> {
                    hideLoading()
                    val payload = result.data
                    // A missing referenceId is passed on as an empty string, not null.
                    navigateToVerifyOtp(email, registerConsentApprove, payload?.referenceId ?: "", payload)
                }

                is Result.Error -> {
                    hideLoading()
                    val exception = result.exception
                    if (exception is CommonException) {
                        when (exception.message) {
                            "OTP_EXCEEDED_LIMIT", "SUBMIT_EXCEEDED_LIMIT" -> {
                                // Both limit codes post the error's payload, cast to OTPPayload?,
                                // so the screen can show the limit details without a retry dialog.
                                otpResentMaximumLiveData.postValue(exception.payload as OTPPayload?)
                            }

                            else -> {
                                setError(exception, true) {
                                    registerSendOTP(email, registerConsentApprove, deviceName)
                                }
                            }
                        }
                    } else {
                        setError(exception, true) {
                            registerSendOTP(email, registerConsentApprove, deviceName)
                        }
                    }
                }
            }
        }
    }


    /**
     * Runs on its own and ignores the result, so a failed token upload does not affect the login
     * flow.
     */
    private fun updateNotificationToken() {
        viewModelScope.launch {
            val request = AppUpdateNotificationTokenRequest(
                platformManager.token(),
                platformManager.notificationType()?.string
            )
            appUpdateNotificationTokenUseCase.execute(request)
        }
    }

    /**
     * Returns true only when a user id is set, the device supports biometrics, and this user
     * differs from latestUser. A true result also records the user as latestUser. For example,
     * with latestUser "A" and user "B", it writes "B" and returns true; a second call then returns
     * false. When biometrics are unavailable, latestUser is left unchanged.
     */
    private fun checkBiometricAvailable(): Boolean {
        if (user.isNullOrEmpty()) {
            return false
        }
        var isAvailable = false
        if (biometricUtility.isBiometricAvailable()) {
            if (commonSharedPreference.latestUser.isNullOrBlank()) {
                commonSharedPreference.latestUser = user
                isAvailable = true
            } else {
                if (commonSharedPreference.latestUser != user) {
                    commonSharedPreference.latestUser = user
                    isAvailable = true
                }
            }
        }
        return isAvailable
    }

    /**
     * Public entry point to the same biometric-or-home choice. Because checkBiometricAvailable
     * updates latestUser, calling this after the check has already passed for the same user goes
     * home.
     */
    fun checkNavigateToHome() {
        if (checkBiometricAvailable()) {
            navigateToEnableBioLiveData.postValue(Unit)
        } else {
            navigateToHomeLiveData.postValue(Unit)
        }
    }
}
