/*
 * Loads the user's profile on the IO dispatcher and exposes it to Compose. A successful result is
 * also saved to shared preferences. A failure is passed to the inherited handleError with a retry
 * that runs the whole fetch again and a fallback that sets errorApi.
 */
package com.elroren.profile.screen.information

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.model.payload.ProfilePayload
import com.elroren.usecase.AppFetchProfileUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileInformationViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val appFetchProfileUseCase: AppFetchProfileUseCase
) : BaseViewModel() {

    /**
     * This stays null until a fetch succeeds, so null means that nothing has loaded yet.
     */
    val profileInformation: MutableState<ProfilePayload?> = mutableStateOf(null)
    val errorApi: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun fetchProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            appFetchProfileUseCase.execute(Unit)
                .onSuccess { response ->
                    commonSharedPreference.userProfile = response
                    profileInformation.value = response
                }.onError {
                    // The retry calls fetchProfile again, which launches a new coroutine instead
                    // of repeating the request inside this one.
                    handleError(it, onRetry = {
                        fetchProfile()
                    }, other =  {
                        errorApi.value = true
                    })
                }
        }
    }
}
