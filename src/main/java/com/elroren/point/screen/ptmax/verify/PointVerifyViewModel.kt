/*
 * State holder for partner member verification. onInput keeps the typed id and the button state,
 * and submit starts the identity check for the partner named in the navigation arguments. Results
 * reach the screen as Verified, ShowError or ShowException events.
 */
package com.elroren.point.screen.ptmax.verify

import androidx.lifecycle.viewModelScope
import com.elroren.common.utils.Localize
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.model.payload.AppPointPartnerVerifyIdentityPayload
import com.elroren.usecase.point.AppPointPartnerVerifyIdentityUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import routes.PointVerifyNav

/**
 * Partner member verification: the id typed in, then the identity check with the partner.
 * The check itself stands in PointVerifyIdentityFlow.kt.
 */
class PointVerifyViewModel @Inject constructor(
    val language: Localize,
    val verifyIdentityUseCase: AppPointPartnerVerifyIdentityUseCase,
) : BaseViewModel() {

    val appStrings = LocalizedStringProvider(language)
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()
    val events = MutableSharedFlow<Event>()

    fun onInput(input: String) {
        // Blank input, e.g. "" or "   ", disables the button; any non-space character enables it.
        // The input is stored untrimmed.
        _uiState.update { it.copy(input = input, isButtonEnabled = input.isNotBlank()) }
    }

    /**
     * Only partnerId is taken from the arguments; the typed input is not passed in here.
     */
    fun submit(bundle: PointVerifyNav.Args) = verifyIdentity(bundle.partnerId)

    fun verifyIdentity(partnerId: Int?) {
        // Each call launches its own coroutine in viewModelScope, which is cancelled when the view
        // model is cleared.
        viewModelScope.launch { verifyIdentityFlow(partnerId) }
    }

    fun clearError() {
        newErrorState.value = null
    }

    data class UiState(
        val input: String = "",
        val isButtonEnabled: Boolean = false,
    )

    sealed class Event {
        data class ShowException(val message: String) : Event()
        data class ShowError(val message: String) : Event()
        data class Verified(val response: AppPointPartnerVerifyIdentityPayload) : Event()
    }
}
