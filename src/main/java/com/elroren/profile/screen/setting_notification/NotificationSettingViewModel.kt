/*
 * Backs a notification settings screen with two boolean switches, flight reminder and flight
 * status. Fetching and saving each run in a coroutine on Dispatchers.IO that raises loadingState,
 * waits 500 ms, calls a use case and lowers loadingState on either outcome. Each update sends both
 * flags, pairing the changed one with the current value of the other, and successful responses
 * overwrite both switches.
 */
package com.elroren.profile.screen.setting_notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.Localize
import com.elroren.model.request.AppSettingUserNotificationRequest
import com.elroren.usecase.AppFetchUserNotificationUseCase
import com.elroren.usecase.AppSettingUserNotificationUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NotificationSettingViewModel @Inject constructor(
    val localize: Localize,
    private val appFetchUserNotificationUseCase: AppFetchUserNotificationUseCase,
    private val appSettingUserNotificationUseCase: AppSettingUserNotificationUseCase
) : BaseViewModel() {
    /**
     * Becomes true after the first successful fetch and is never cleared in this class.
     */
    var isInit = false

    val switchFlightReminder = MutableLiveData<Boolean>()
    val switchFlightStatus = MutableLiveData<Boolean>()

    val switchState = MutableStateFlow<SwitchState?>(null)
    val errorApi = MutableStateFlow(false)

    /**
     * Starting at false means the update methods read false rather than null before any fetch
     * returns.
     */
    init {
        switchFlightReminder.value = false
        switchFlightStatus.value = false
    }

    fun fetchUserNotification() {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = true
            delay(500)
            val result = appFetchUserNotificationUseCase.execute(Unit)
            result.onSuccess { data ->
                isInit = true
                loadingState.value = false

                // postValue is used because this runs on an IO thread, and a null response or a
                // null field turns the switch off.
                switchFlightReminder.postValue(data?.flightReminder ?: false)
                switchFlightStatus.postValue(data?.flightStatus ?: false)
            }.onError {
                loadingState.value = false
                // On fetch failure, the first callback re-runs the whole fetch, including the 500
                // ms delay, and the second sets errorApi.
                handleError(it, {
                    fetchUserNotification()
                }, {
                    errorApi.value = true
                })
            }
        }
    }

    private fun updateNotificationSetting(flightReminder: Boolean, flightStatus: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = true
            delay(500)

            val request = AppSettingUserNotificationRequest(
                flightReminder = flightReminder,
                flightStatus = flightStatus
            )

            appSettingUserNotificationUseCase.execute(request).onSuccess { data ->
                loadingState.value = false

                // The switches take the values the server returned, not the ones in the request.
                switchFlightReminder.postValue(data?.flightReminder ?: false)
                switchFlightStatus.postValue(data?.flightStatus ?: false)

                // switchState is set back to null after both success and failure.
                switchState.value = null
            }.onError {
                loadingState.value = false
                switchState.value = null
                handleError(it, {

                }, {
                    errorApi.value = true
                })
            }
        }
    }

    /**
     * Example: turning the reminder on while status is off sends flightReminder=true and
     * flightStatus=false.
     */
    fun updateFlightReminder(checked: Boolean) {
        updateNotificationSetting(checked, switchFlightStatus.value ?: false)
    }

    fun updateFlightStatus(checked: Boolean) {
        updateNotificationSetting(switchFlightReminder.value ?: false, checked)
    }

    sealed class SwitchState {
        object FlightReminder : SwitchState()
        object FlightStatus : SwitchState()
    }
}
