/*
 * Creates a guest account from a nickname and device name, saves the returned account id, access
 * token and nickname in shared preferences, and signals the screen when that is done.
 * callCreateGuestUser runs the use case on the IO dispatcher and passes a successful response to
 * saveGuestUserName, which saves the values and signals success only when both the id and the
 * token are present. It also starts a notification-token update without waiting for it. On
 * failure, setError gets a listener that retries the same request, and isGuestNameFormat checks a
 * nickname on its own.
 */
package com.elroren.auth.guest_login

import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.notification.PlatformManager
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.common.utils.SingleLiveEvent
import com.elroren.common.utils.WebViewManager
import com.elroren.model.request.AppCreateGuestUserRequest
import com.elroren.model.request.AppUpdateNotificationTokenRequest
import com.elroren.usecase.AppCreateGuestUserUseCase
import com.elroren.usecase.notification.AppUpdateNotificationTokenUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuestLoginMainViewModel @Inject constructor(
    val localize: Localize,
    internal var sharedPreference: CommonSharedPreference,
    internal val appCreateGuestUserUseCase: AppCreateGuestUserUseCase,
    private val appUpdateNotificationTokenUseCase: AppUpdateNotificationTokenUseCase,
    val remoteConfig: RemoteConfigPreference,
    val commonSharedPreference: CommonSharedPreference,
    val webViewManager: WebViewManager,
    private val platformManager: PlatformManager,
) : BaseViewModel() {
    /**
     * Posted once after each successful save of guest credentials, so observers get one
     * notification per created account.
     */
    val createGuestUserSuccessLiveData = SingleLiveEvent<Unit>()

    fun callCreateGuestUser(userName: String, deviceName: String) {
        viewModelScope.launch {
            showLoading()
            val input = AppCreateGuestUserRequest(
                userNickname = userName,
                deviceName = deviceName
            )

            // Runs the use case off the main thread, then resumes in viewModelScope to update
            // loading state and preferences.
            val response = withContext(Dispatchers.IO) {
                appCreateGuestUserUseCase.execute(input)
            }

            when (response) {
                is Result.Success -> {
                    hideLoading()
                    response.data?.let {
                        // userId is written whenever data is present, apart from the null checks
                        // that guard the other saved fields.
                        sharedPreference.userId = it.guestAccountId.toString()
                        saveGuestUserName(
                            userName = userName,
                            guestAccountId = it.guestAccountId,
                            accessToken = it.accessToken
                        )
                    }
                }

                is Result.Error -> {
                    hideLoading()
                    // The listener captures the original arguments, so each retry sends the same
                    // request.
                    setError(
                        response.exception,
                        isShow = true,
                        listener = { callCreateGuestUser(userName, deviceName) },
                    )
                }
            }
        }
    }

    private fun saveGuestUserName(
        userName: String,
        guestAccountId: String?,
        accessToken: String?,
    ) {
        viewModelScope.launch {
            // If either value is null, nothing is stored and no success event is posted.
            if (guestAccountId != null && accessToken != null) {
                sharedPreference.guestUserName = userName
                sharedPreference.guestAccountId = guestAccountId
                sharedPreference.accessToken = accessToken
                // This starts its own coroutine, so the success event below does not wait for
                // token registration to finish.
                updateNotificationToken()
                createGuestUserSuccessLiveData.postValue(Unit)
            }
        }
    }

    private fun updateNotificationToken() {
        viewModelScope.launch {
            val token = platformManager.token()
            val type = platformManager.notificationType()

            // The type is passed as null when the platform reports no notification type.
            val input = AppUpdateNotificationTokenRequest(
                notificationToken = token,
                notificationTokenType = type?.string
            )

            // The result is not used.
            appUpdateNotificationTokenUseCase.execute(input)
        }
    }

    companion object {
        // Thai characters, Latin letters and digits only
        const val REGEX_GUEST_NAME_FORMAT = "^[ก-๙a-zA-Z0-9]+$"
    }

    /**
     * A blank value returns false without running the regex. The pattern has no whitespace, so
     * "Ann2" matches but "Ann 2" does not.
     */
    fun isGuestNameFormat(value: String): Boolean {
        return if (value.isNotBlank()) {
            REGEX_GUEST_NAME_FORMAT.toRegex().matches(value)
        } else {
            false
        }
    }
}
