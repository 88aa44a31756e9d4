/*
 * State holder for point history. On creation it starts the balance fetch and the transaction
 * fetch in two coroutines, exposing their results through uiState and one-off errors through
 * events. Both sections start in Loading and change independently of each other.
 */
package com.elroren.point.screen.history

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.elroren.common.utils.Localize
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.model.payload.AppFetchUserPointTransactionHistoryPayload
import com.elroren.point.screen.history.component.PointHistoryModel
import domain.PointRemoteRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Point history: the balance and the user's point transactions, newest first, grouped by month.
 * Its fetches stand in FetchPointBalance.kt and FetchTransactionHistory.kt.
 */
class PointHistoryViewModel @Inject constructor(
    val localize: Localize,
    val pointRepository: PointRemoteRepository,
) : BaseViewModel() {

    val strings = LocalizedStringProvider(localize)
    /**
     * Same instance as strings, under a second name.
     */
    val localized = strings
    val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()
    /**
     * Shared flow with no replay: an event emitted while no screen is collecting is dropped.
     */
    val events = MutableSharedFlow<Event>()
    /**
     * Plain list, not a flow: changing it emits nothing on uiState until a new state is published.
     */
    val transactions = mutableListOf<AppFetchUserPointTransactionHistoryPayload.UserPointTransactionData>()

    init {
        // Separate launches, so a slow or failing fetch does not hold up the other; both end when
        // viewModelScope is cancelled.
        viewModelScope.launch { fetchPointBalance() }
        viewModelScope.launch { fetchTransactionHistory() }
    }

    fun navigateUp() = navigateBack()

    /** The points graph has no transaction detail screen: a tapped item opens nothing. */
    fun onItemClick(item: PointHistoryModel, navController: NavController) {}

    data class UiState(
        val balance: BalanceState = BalanceState.Loading,
        val transactions: TransactionsState = TransactionsState.Loading,
    ) {
        sealed class BalanceState {
            data object Loading : BalanceState()
            data class Loaded(val points: Int) : BalanceState()
        }

        sealed class TransactionsState {
            data object Loading : TransactionsState()
            data object Empty : TransactionsState()
            /**
             * Data class equality compares the list contents at the moment of comparison, because
             * the list is mutable.
             */
            data class Loaded(val items: MutableList<PointHistoryModel>) : TransactionsState()
        }
    }

    sealed class Event {
        data class ShowError(val message: String) : Event()
    }
}
