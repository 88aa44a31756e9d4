/*
 * Drives the login screen: it signs users in by email, mobile number, biometric token, Facebook or
 * Google, then sends each success down a shared post-login path. A successful sign-in first goes
 * through saveToken, which stores the token and user id and fetches the profile. It then goes
 * through checkAnotherDevice, which either asks the screen for the other-device sheet or chooses
 * between the biometric-enrolment screen and home via checkBiometricAvailable. The view learns of
 * results only through SingleLiveEvent posts. Credential failures become attempt counts in
 * validateLoginError, and other failures go to setError with a retry lambda that repeats the same
 * call.
 */
package com.elroren.auth.login

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.exception.CommonException
import com.elroren.common.extension.getJsonValue
import com.elroren.common.extension.removeLeadingZeros
import com.elroren.common.notification.PlatformManager
import com.elroren.common.utils.BiometricUtility
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.common.utils.WebViewManager
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.payload.CountryPayload
import com.elroren.model.payload.TokenPayload
import com.elroren.model.request.AppCheckAnotherDeviceRequest
import com.elroren.model.request.AppLoginWithBiometricRequest
import com.elroren.model.request.AppLoginWithEmailPasswordRequest
import com.elroren.model.request.AppLoginWithMobileNumberPasswordRequest
import com.elroren.model.request.AppLoginWithSocialRequest
import com.elroren.model.request.AppUpdateNotificationTokenRequest
import com.elroren.model.request.ConsentApprove
import com.elroren.model.request.ConsentApproveRequest
import com.elroren.usecase.AppCheckAnotherDeviceUseCase
import com.elroren.usecase.AppFetchConsentUseCase
import com.elroren.usecase.AppFetchCountriesUseCase
import com.elroren.usecase.AppFetchProfileUseCase
import com.elroren.usecase.AppLoginSocialUseCase
import com.elroren.usecase.AppLoginWithBiometricUseCase
import com.elroren.usecase.AppLoginWithEmailPasswordUseCase
import com.elroren.usecase.AppLoginWithMobileNumberPasswordUseCase
import com.elroren.usecase.AppRevokeAnotherDeviceUseCase
import com.elroren.usecase.AppRevokeUserTokenUseCase
import com.elroren.usecase.AppUpdateConsentProfileUseCase
import com.elroren.usecase.notification.AppUpdateNotificationTokenUseCase
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.google.android.gms.common.api.ApiException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginMainViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    val biometricUtility: BiometricUtility,
    private val appFetchCountriesUseCase: AppFetchCountriesUseCase,
    private val appLoginWithEmailPasswordUseCase: AppLoginWithEmailPasswordUseCase,
    private val appLoginWithMobileNumberPasswordUseCase: AppLoginWithMobileNumberPasswordUseCase,
    private val appCheckAnotherDeviceUseCase: AppCheckAnotherDeviceUseCase,
    private val appRevokeAnotherDeviceUseCase: AppRevokeAnotherDeviceUseCase,
    private val appRevokeUserTokenUseCase: AppRevokeUserTokenUseCase,
    private val appLoginWithBiometricUseCase: AppLoginWithBiometricUseCase,
    internal val appFetchConsentUseCase: AppFetchConsentUseCase,
    internal val appUpdateConsentProfileUseCase: AppUpdateConsentProfileUseCase,
    private val appLoginSocialUseCase: AppLoginSocialUseCase,
    private val appUpdateNotificationTokenUseCase: AppUpdateNotificationTokenUseCase,
    private val appFetchProfileUseCase: AppFetchProfileUseCase,
    private val platformManager: PlatformManager,
    val webViewManager: WebViewManager
) : BaseViewModel() {


    val navigateToHomeLiveData = SingleLiveEvent<Unit>()
    val navigateToEnableBioLiveData = SingleLiveEvent<Unit>()
    val displayCheckAnotherDeviceBottomSheetLiveData = SingleLiveEvent<Unit>()
    /**
     * Carries the remaining-attempts count for a wrong password, or -1 when the account is locked
     * (see validateLoginError).
     */
    val displayLoginErrorLiveData = SingleLiveEvent<Int>()
    val displayErrorAccessEmailLiveData = SingleLiveEvent<Unit>()
    val countryListLiveData = SingleLiveEvent<List<CountryPayload>>()
    val consentListLiveData = SingleLiveEvent<List<AppFetchConsentPayload>>()
    val updateConsentSuccess: SingleLiveEvent<Unit> = SingleLiveEvent()
    val isBiometricEnableLiveData = SingleLiveEvent<Unit>()
    val disableLoginButtonLiveData = SingleLiveEvent<Unit>()
    /**
     * Holds the entered value, the loginType at the moment of posting and an optional country, in
     * that order.
     */
    val navigateLoginWithOTPLiveData = SingleLiveEvent<Triple<String, String, CountryPayload?>>()
    /**
     * Holds "EMAIL" or "MOBILE_NUMBER"; only the two tab handlers change it, and
     * navigateToLoginWithOtp forwards whichever value is current.
     */
    var loginType = "EMAIL"

    /**
     * Set to true only by a SUBMIT_EXCEEDED_LIMIT error; nothing in this class sets it back to
     * false.
     */
    var isLocked: Boolean = false
    /**
     * Id of the user who just signed in, written by saveToken and compared with latestUser in
     * checkBiometricAvailable; it stays empty until a sign-in succeeds.
     */
    private var user = ""
    /**
     * Set to true when a social sign-in reports a newly registered account, just before the
     * consent list is fetched.
     */
    var isSocialRegister: Boolean = false


    fun fetchCountries() {
        viewModelScope.launch {
            val result = appFetchCountriesUseCase.execute(Unit)
            when (result) {
                is Result.Success -> {
                    // The non-null assertion throws if a Success arrives without data.
                    countryListLiveData.postValue(result.data!!)
                }

                is Result.Error -> {
                    // The retry lambda simply calls fetchCountries again.
                    setError(result.exception,true) { fetchCountries() }
                }
            }
        }
    }


    fun onEmailTabSelected() {
        loginType = "EMAIL"
    }


    fun onMobileNumberTabSelected() {
        loginType = "MOBILE_NUMBER"
    }

    fun loginWithEmailPassword(email: String, password: String, deviceUUID: String) {
        showLoading()
        val request = AppLoginWithEmailPasswordRequest(
            email,
            password,
            deviceUUID
        )
        // Only the network call runs in the coroutine; the loading indicator was already shown
        // synchronously above.
        viewModelScope.launch {
            appLoginWithEmailPasswordUseCase.execute(request).run {
                hideLoading()
                when (this) {
                    is Result.Success -> {
                        // If the response has no access token, the loading indicator is hidden and
                        // nothing else is posted, so the screen stays where it is.
                        this.data?.accessToken?.let {
                            // saveToken is a suspend call, so the profile fetch finishes and the
                            // user id is stored before checkAnotherDevice starts.
                            saveToken(it, this.data?.userId ?: "")
                            checkAnotherDevice()
                        }
                    }
                    is Result.Error -> {
                        val errorPayload =
                            (this.exception as? CommonException)?.payload
                        // Only a CommonException with no payload or a TokenPayload counts as a
                        // credential error; any other exception, or a CommonException with another
                        // payload type, goes to the generic error path.
                        if (this.exception is CommonException && (errorPayload == null || errorPayload is TokenPayload)) {
                            validateLoginError(
                                this.exception.message,
                                errorPayload as? TokenPayload
                            )
                        } else {
                            // The retry lambda repeats the login with the same email, password and
                            // device id.
                            setError(this.exception,true) {
                                loginWithEmailPassword(
                                    email,
                                    password,
                                    deviceUUID
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun loginWithMobileNumberPassword(
        countryCode: String,
        mobile: String,
        password: String,
        deviceUUID: String
    ) {
        showLoading()
        // Leading zeros are stripped before sending; the retry below passes the raw mobile, so the
        // stripping is applied again on each attempt.
        val mobileTemp = mobile.removeLeadingZeros()
        val request = AppLoginWithMobileNumberPasswordRequest(
            mobileTemp,
            userPassword = password,
            deviceName = deviceUUID,
            countryCode = countryCode
        )

        viewModelScope.launch {

            appLoginWithMobileNumberPasswordUseCase.execute(request).run {
                hideLoading()

                when (this) {
                    is Result.Success -> {
                        this.data?.accessToken?.let {
                            saveToken(it, this.data?.userId ?: "")
                            checkAnotherDevice()
                        }
                    }
                    is Result.Error -> {
                        val errorPayload = (this.exception as? CommonException)?.payload
                        if (this.exception is CommonException
                            && (errorPayload == null || errorPayload is TokenPayload)
                        ) {
                            validateLoginError(
                                this.exception.message,
                                errorPayload as? TokenPayload
                            )
                        } else {
                            setError(this.exception,true) { loginWithMobileNumberPassword(countryCode, mobile,password, deviceUUID) }
                        }
                    }
                }
            }
        }
    }

    private fun checkAnotherDevice() {
        viewModelScope.launch {
            // Reads the access token saveToken just wrote, so this must run after saveToken has
            // stored it.
            val request = AppCheckAnotherDeviceRequest(
                accessToken = commonSharedPreference.accessToken
            )
            appCheckAnotherDeviceUseCase.execute(request).run {
                hideLoading()
                when (this) {
                    is Result.Success -> {
                        // A true status means the account is active on another device; the screen
                        // then shows a sheet, and revokeAnotherDevice continues the flow from
                        // there.
                        if (this.data?.status == true) {
                            displayCheckAnotherDeviceBottomSheetLiveData.postValue(Unit)
                        } else {

                            // With no other device, the route is the same as in
                            // checkNavigateToHome: enrolment when checkBiometricAvailable allows
                            // it, otherwise home.
                            if (checkBiometricAvailable()) {
                                navigateToEnableBioLiveData.postValue(Unit)
                            } else {
                                navigateToHomeLiveData.postValue(Unit)
                            }
                        }
                    }
                    is Result.Error -> setError(this.exception,true) { checkAnotherDevice() }
                }
            }
        }
    }

    /**
     * Ends the session on the other device using the current access token, then follows the same
     * biometric-or-home route as a clean device check.
     */
    fun revokeAnotherDevice() {
        showLoading()
        viewModelScope.launch {
            val request = AppCheckAnotherDeviceRequest(
                accessToken = commonSharedPreference.accessToken
            )
            appRevokeAnotherDeviceUseCase.execute(request).run {
                hideLoading()
                when (this) {
                    is Result.Success -> {
                        if (checkBiometricAvailable()) {
                            navigateToEnableBioLiveData.postValue(Unit)
                        } else {
                            navigateToHomeLiveData.postValue(Unit)
                        }
                    }
                    is Result.Error -> setError(this.exception,true) { revokeAnotherDevice() }
                }
            }

        }
    }

    /**
     * The default token is read when the call is made, before clearPreferences runs, so the stored
     * token is still sent even though the preferences are wiped first.
     */
    fun revokeCurrentUser(token: String = commonSharedPreference.accessToken) {
        commonSharedPreference.clearPreferences()
        viewModelScope.launch {
            showLoading()
            appRevokeUserTokenUseCase.execute(token).run {
                // Clear again regardless of the result
                commonSharedPreference.clearPreferences()

                when (this) {
                    is Result.Success -> {
                        hideLoading()
                    }
                    is Result.Error -> {
                        hideLoading()
                        // The retry reuses the captured token, since the preferences no longer
                        // hold it.
                        setError(this.exception,false) { revokeCurrentUser(token) }
                    }
                }
            }
        }
    }

    fun navigateToLoginWithOtp(value: String, payload: CountryPayload? = null) {
        navigateLoginWithOTPLiveData.postValue(Triple(value, loginType, payload))
    }

    /**
     * Sets the in-memory user, persists token and user id, loads the profile into preferences and
     * then starts a notification-token update that this method does not wait for.
     */
    private suspend fun saveToken(newToken: String, userId: String) {
        user = userId
        commonSharedPreference.accessToken = newToken
        commonSharedPreference.userId = userId
        appFetchProfileUseCase.fetchProfileToPreference()
        updateNotificationToken()
    }

    /**
     * Maps server error codes to screen events; any message other than the two below is silently
     * ignored.
     */
    private fun validateLoginError(errorMessage: String?, payload: TokenPayload?) {
        when (errorMessage) {
            "PASSWORD_INCORRECT" -> {
                val countLimit = payload?.countLimit ?: 0
                val countCurrent = payload?.countCurrent ?: 0
                // For example, countLimit 5 and countCurrent 3 post 2 remaining attempts; with no
                // payload both default to 0, and 0 is posted.
                val errorCount = countLimit.minus(countCurrent)
                displayLoginErrorLiveData.postValue(errorCount)
                // The login button is also disabled after every wrong password.
                disableLoginButtonLiveData.postValue(Unit)
            }
            "SUBMIT_EXCEEDED_LIMIT" -> {
                this.isLocked = true
                // -1 tells the observer the account is locked rather than giving an attempt count.
                displayLoginErrorLiveData.postValue(-1)
            }
        }
    }

    fun checkBiometricEnable() {
        // Offers biometric login only when a biometric token was stored by an earlier biometric
        // login and the device supports biometrics.
        if (commonSharedPreference.biometricToken.isNotBlank() && biometricUtility.isBiometricAvailable()) {
            isBiometricEnableLiveData.postValue(Unit)
        }
    }

    /**
     * Returns true only for a device with biometrics and a signed-in user who differs from the
     * stored latestUser, and records that user as latestUser as a side effect. For example, if
     * latestUser is blank and user is "42", it stores "42" and returns true. A later login as "42"
     * returns false, and a login as "7" stores "7" and returns true.
     */
    private fun checkBiometricAvailable(): Boolean {
        if (!biometricUtility.isBiometricAvailable()) return false
        if (user.isEmpty()) return false

        if (commonSharedPreference.latestUser.isBlank()) {
            commonSharedPreference.latestUser = user
        } else if (commonSharedPreference.latestUser == user) {
            return false
        } else {
            commonSharedPreference.latestUser = user
        }
        return true
    }

    fun loginWithBiometric(deviceId: String, biometricToken: String) {
        viewModelScope.launch {
            showLoading()
            appLoginWithBiometricUseCase.execute(
                AppLoginWithBiometricRequest(
                    deviceId,
                    biometricToken,
                )
            ).run {
                hideLoading()
                when (this) {
                    is Result.Success -> {
                        // The user id comes from latestUser, so checkBiometricAvailable will find
                        // user equal to latestUser and return false. A biometric login therefore
                        // never offers enrolment again and goes to home or the other-device sheet.
                        saveToken(this.data?.accessToken ?: "", commonSharedPreference.latestUser)
                        // The returned biometric token replaces the stored one, so the next
                        // checkBiometricEnable uses it.
                        commonSharedPreference.biometricToken = this.data?.biometricToken ?: ""
                        checkAnotherDevice()
                    }
                    is Result.Error -> setError(this.exception,true) {
                        loginWithBiometric(
                            deviceId,
                            biometricToken
                        )
                    }
                }
            }
        }
    }

    fun callFetchConsent() {
        viewModelScope.launch {
            // The use case runs on the IO dispatcher; posting afterwards is done with postValue,
            // which may be called from any thread.
            val result = withContext(Dispatchers.IO) {
                appFetchConsentUseCase.execute(Unit)
            }
            result.onSuccess {
                // The screen receives the consent list through consentListLiveData.
                consentListLiveData.postValue(it)
            }.onError {
                // The retry action fetches the consents again.
                setError(it,true) { callFetchConsent() }
            }
        }
    }

    /**
     * Sends the user's consent choices as a ConsentApproveRequest and posts updateConsentSuccess
     * once the call returns.
     */
    fun updateConsent(data: List<ConsentApprove>) {
        // Update consent
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                showLoading()
                appUpdateConsentProfileUseCase.execute(
                    ConsentApproveRequest(consentApprove = data)
                ).also {
                    it.onSuccess {
                        updateConsentSuccess.postValue(Unit)
                    }.onError {
                        updateConsentSuccess.postValue(Unit)
                    }
                }
                hideLoading()
            }
        }
    }

    fun onLoginFacebookSuccess(accessToken: AccessToken) {
        // Asks the Graph API for the signed-in user's id and email, then continues with the social
        // login.
        GraphRequest.newMeRequest(accessToken) { obj, _ ->
            val facebookId = obj?.getJsonValue("id") ?: ""

            val facebookEmail = obj?.getJsonValue("email") ?: ""

            appLoginSocial(
                socialChannel = "FACEBOOK",
                socialId = facebookId,
                emailAddress = facebookEmail,
                deviceName = commonSharedPreference.deviceName,
                socialToken = accessToken.token
            )
        }.apply {
            val parameters = Bundle()
            // Only the id and email fields are requested, which are the two values the callback
            // reads.
            parameters.putString("fields", "id,email")
            this.parameters = parameters
            // The request runs asynchronously; the callback above fires when the Graph response
            // arrives.
            this.executeAsync()
        }
    }

    fun onLoginFacebookError(exception: FacebookException) {
        // The retry lambda is empty, so retrying does nothing.
        setError(exception,true) {
        }
    }

    fun onLoginGoogleError(exception: Exception) {
        // Exceptions that are not ApiException, and ApiException with status code 16, produce no
        // error display.
        if (exception is ApiException && exception.statusCode != 16) {
            setError(exception,true) { }
        }
    }

    /**
     * Passes the Google id token and account details to the shared social login with the GOOGLE
     * channel.
     */
    fun onLoginGoogleSuccess(googleIdToken: String, id: String, email: String) {
        viewModelScope.launch {
            try {
                appLoginSocial(
                    socialChannel = "GOOGLE",
                    socialId = id,
                    emailAddress = email,
                    deviceName = commonSharedPreference.deviceName,
                    socialToken = googleIdToken
                )
            } catch (e: Exception) {
                setError(e,true) { }
            }
        }
    }

    /**
     * Shared by the Facebook and Google paths; the channel string tells the backend which provider
     * the token belongs to.
     */
    private fun appLoginSocial(
        socialChannel: String,
        socialId: String,
        emailAddress: String,
        deviceName: String,
        socialToken: String
    ) {
        viewModelScope.launch {
            showLoading()
            appLoginSocialUseCase.execute(
                AppLoginWithSocialRequest(
                    socialChannel,
                    socialId,
                    emailAddress,
                    deviceName,
                    socialToken
                )
            ).also {
                when (it) {
                    is Result.Error -> {
                        hideLoading()
                        // CANNOT_ACCESS_EMAIL is checked first: it comes with no payload, which the
                        // credential-error branch would otherwise take.
                        when {
                            it.exception is CommonException && it.exception.message == "CANNOT_ACCESS_EMAIL" -> {
                                displayErrorAccessEmailLiveData.postValue(Unit)
                            }
                            // Like the password logins, a CommonException with no payload or a
                            // TokenPayload goes to validateLoginError; the email check above has
                            // already taken CANNOT_ACCESS_EMAIL.
                            it.exception is CommonException && it.exception.payload == null
                                    || it.exception is CommonException && it.exception.payload is TokenPayload -> {
                                val errorPayload = (it.exception as? CommonException)?.payload
                                validateLoginError(
                                    it.exception.message,
                                    errorPayload as? TokenPayload
                                )
                            }
                            else -> {
                                // The retry repeats the social login with the same channel, id,
                                // email, device name and token.
                                setError(it.exception,true) {
                                    appLoginSocial(
                                        socialChannel,
                                        socialId,
                                        emailAddress,
                                        deviceName,
                                        socialToken
                                    )
                                }
                            }
                        }
                    }
                    is Result.Success -> {
                        hideLoading()
                        // Set before the token is checked, so the preference is true even when the
                        // early returns below end the flow.
                        commonSharedPreference.isFromLoginSocial = true
                        // A missing data object or access token ends the coroutine here, so
                        // neither the consent nor the device step runs.
                        it.data?.let { data ->
                            data.accessToken?.let { it2 ->
                                saveToken(it2, data.userId ?: "")
                            } ?: return@launch
                        } ?: return@launch

                        // A new registration goes to the consent step instead of the device check;
                        // isSocialRegister records this for later steps.
                        if (it.data?.isRegister == true) {
                            isSocialRegister = true
                            callFetchConsent()
                        } else {
                            checkAnotherDevice()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the platform's push token and its type name, which may be null, to the backend; the
     * result is not inspected.
     */
    private fun updateNotificationToken() {
        viewModelScope.launch {
            appUpdateNotificationTokenUseCase.execute(
                AppUpdateNotificationTokenRequest(
                    notificationToken = platformManager.token(),
                    notificationTokenType = platformManager.notificationType()?.string
                )
            )
        }
    }

    /**
     * Reruns the enrolment-or-home decision, with the same side effect on latestUser as the other
     * callers of checkBiometricAvailable.
     */
    fun checkNavigateToHome() {
        if (checkBiometricAvailable()) {
            navigateToEnableBioLiveData.postValue(Unit)
        } else {
            navigateToHomeLiveData.postValue(Unit)
        }
    }

}
