/*
 * State holder for the points landing screen. loadData starts the balance and partner requests,
 * which fill the two independent sections of uiState. ShowError events carry messages to the
 * screen, and clearError resets the base error state.
 */
package com.elroren.point.screen.landing

import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.model.payload.AppFetchPointPartnersPayload
import com.elroren.usecase.AppFetchProfileUseCase
import com.elroren.usecase.point.AppFetchPointPartnersUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Points landing: the user's balance (from the profile) and the partners points can go to.
 * Its fetches stand in FetchPoint.kt and FetchPointPartner.kt.
 */
class PointLandingViewModel @Inject constructor(
    val localize: Localize,
    val coreDataStore: CommonSharedPreference,
    val profileUseCase: AppFetchProfileUseCase,
    val fetchPointPartnersUseCase: AppFetchPointPartnersUseCase,
) : BaseViewModel() {

    val localizer = LocalizedStringProvider(localize)
    /**
     * Both sections start in Loading; there is no init block, so nothing loads until loadData is
     * called.
     */
    val _state = MutableStateFlow(UiState())
    val uiState = _state.asStateFlow()
    val _event = MutableSharedFlow<Event>()
    /**
     * Read-only view of _event; it keeps no replay, so emits are dropped when no one is
     * collecting.
     */
    val events = _event.asSharedFlow()

    /**
     * The screen calls this to start both loads; no fetch starts when the view model is
     * constructed.
     */
    fun loadData() {
        fetchPoint()
        fetchPointPartner()
    }

    fun clearError() {
        newErrorState.value = null
    }

    data class UiState(
        val point: PointState = PointState.Loading,
        val pointPartners: PartnerState = PartnerState.Loading,
    ) {
        sealed class PointState {
            data object Loading : PointState()
            /**
             * The balance comes with the time it was last updated, as a display string.
             */
            data class Success(val item: Int, val lastUpdated: String) : PointState()
        }

        sealed class PartnerState {
            data object Loading : PartnerState()
            data class Success(val partners: MutableList<AppFetchPointPartnersPayload.PartnerData>) : PartnerState()
        }
    }

    sealed class Event {
        data class ShowError(val message: String) : Event()
    }
}
