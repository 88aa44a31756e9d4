/*
 * Holds two independent screen states, the game landing layout and the game launcher, each in a
 * public MutableStateFlow. fetchGameLanding and fetchUserToken each launch in viewModelScope and
 * first reset their own flow to OnLoading. They then await a use case and end in either OnSuccess
 * or OnError. The two flows share no state, so one screen's result never changes the other.
 */
package com.elroren.game

import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.Localize
import com.elroren.game.model.GameLauncherBundle
import com.elroren.model.payload.AppCoreFetchLandingLayoutPayload
import com.elroren.model.request.AppCoreFetchLandingLayoutRequest
import com.elroren.usecase.AppCoreFetchLandingLayoutUseCase
import com.elroren.usecase.AppUserGenerateCustomerTokenUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class GameViewModel @Inject constructor(
    val localize: Localize,
    private val appCoreFetchLandingLayoutUseCase: AppCoreFetchLandingLayoutUseCase,
    private val appUserGenerateCustomerTokenUseCase: AppUserGenerateCustomerTokenUseCase,
) : BaseViewModel() {

    /**
     * Starts at OnLoading, so a collector sees the loading state before any fetch has run.
     */
    val gameLandingUiState = MutableStateFlow<GameLandingUiState>(GameLandingUiState.OnLoading)

    val gameLauncherUiState = MutableStateFlow<GameLauncherUiState>(GameLauncherUiState.OnLoading)

    /**
     * OnSuccess always carries a non-null payload, because null payloads are routed to OnError.
     */
    sealed class GameLandingUiState {
        data object OnLoading : GameLandingUiState()
        data class OnSuccess(val data: AppCoreFetchLandingLayoutPayload) : GameLandingUiState()
        data object OnError : GameLandingUiState()
    }

    sealed class GameLauncherUiState {
        data object OnLoading : GameLauncherUiState()
        data class OnSuccess(val data: GameLauncherBundle) : GameLauncherUiState()
        data object OnError : GameLauncherUiState()
    }

    fun fetchGameLanding(id: Int?) {
        viewModelScope.launch {
            // The reset means a repeated call shows loading again, even after an earlier success
            // or error.
            gameLandingUiState.value = GameLandingUiState.OnLoading
            // The id may be null and is passed into the request unchanged.
            val request = AppCoreFetchLandingLayoutRequest(id)
            appCoreFetchLandingLayoutUseCase.invoke(request)
                .onSuccess {
                    // A successful call with a null payload counts as failure, so the landing screen
                    // moves to OnError rather than staying in OnLoading.
                    it?.let { payload ->
                        gameLandingUiState.value = GameLandingUiState.OnSuccess(payload)
                    } ?: run {
                        gameLandingUiState.value = GameLandingUiState.OnError
                    }
                }
                .onError {
                    // A failed call and a null payload both end in the same OnError state.
                    gameLandingUiState.value = GameLandingUiState.OnError
                }
        }
    }

    /**
     * Every literal "{customerToken}" in url is replaced with the token; for example
     * "play?t={customerToken}" with token "abc" becomes "play?t=abc". A url without the
     * placeholder is passed through unchanged.
     */
    fun fetchUserToken(url: String) {
        viewModelScope.launch {
            gameLauncherUiState.value = GameLauncherUiState.OnLoading
            appUserGenerateCustomerTokenUseCase.invoke()
                .onSuccess {
                    // Both a null result and an empty token string lead to OnError, so the orEmpty
                    // fallback below never supplies an empty token.
                    if (it?.token.isNullOrEmpty()) {
                        gameLauncherUiState.value = GameLauncherUiState.OnError
                    } else {
                        // The launcher URL carries a placeholder for the customer token
                        gameLauncherUiState.value = GameLauncherUiState.OnSuccess(
                            data = GameLauncherBundle(
                                url.replace("{customerToken}", it?.token.orEmpty())
                            )
                        )
                    }
                }
                .onError {
                    // A failed token call and an empty token lead to the same OnError state.
                    gameLauncherUiState.value = GameLauncherUiState.OnError
                }
        }
    }
}
