/*
 * State holder for transferring points to a partner. The profile fetch starts on creation,
 * getPointExchangeRate loads the partner's rate table into uiState, selectTransferRate records the
 * chosen row, and transferPoint submits the transfer. Internal Events are emitted on _event and
 * reach the screen through transferResult, mapped to TransferLabel. The base class's loadingState
 * and newErrorState carry the shared loading flag and error state.
 */
package com.elroren.point.screen.transfer

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.elroren.common.utils.Localize
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.model.payload.AppFetchPointExchangeRatePayload
import com.elroren.model.payload.AppFetchPointExchangeRatePayload.TransferRate
import com.elroren.model.request.AppPointExchangeRateRequest
import com.elroren.usecase.AppFetchProfileUseCase
import com.elroren.usecase.point.AppPointTransferToPartnerUseCase
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.PointTransferDestination
import network.ApiResult

/**
 * Transfer of points to a partner: the balance (from the profile), the partner's exchange rate,
 * the chosen amount and the transfer. Its fetches stand in the PointTransferViewModel*.kt files.
 */
class PointTransferViewModel @Inject constructor(
    val localize: Localize,
    val appFetchProfileUseCase: AppFetchProfileUseCase,
    val pointTransferUseCase: AppPointTransferToPartnerUseCase,
) : BaseViewModel() {

    val strings = LocalizedStringProvider(localize)
    /**
     * Same instance as strings, under a second name.
     */
    val stringProvider = strings
    val _uiState = MutableStateFlow(UiState())
    val state = _uiState.asStateFlow()
    /**
     * No replay, so events emitted while transferResult is not collected are lost. The when in
     * transferResult is exhaustive over Event, so a new Event subclass needs a TransferLabel
     * mapping before the code compiles.
     */
    val _event = MutableSharedFlow<Event>()

    /** The view model's events as the screen handles them. */
    val transferResult = _event.map { event ->
        when (event) {
            is Event.ExchangeRateError -> TransferLabel.Error(event.message)
            is Event.ProfileError -> TransferLabel.Failure(event.message)
            is Event.TransferResult -> TransferLabel.Done(event.status)
            is Event.Completed -> TransferLabel.UnableToProceed
        }
    }

    init {
        viewModelScope.launch { fetchProfile() }
    }

    fun getPointExchangeRate(bundle: PointTransferDestination.Args) {
        viewModelScope.launch {
            loadingState.value = true
            // Sends the partner id along with the version of the rate already in state, which is
            // null on the first call.
            val result = pointTransferUseCase.repository.fetchPointExchangeRate(
                AppPointExchangeRateRequest(partnerId = bundle.partnerId, version = _uiState.value.exchangeRate?.version)
            )
            if (result is ApiResult.Success) {
                _uiState.update { it.copy(exchangeRate = result.data) }
            }
            // Failures caused by cancellation are ignored. Kotlin's CancellationException is this
            // same java.util.concurrent class, so cancelled coroutine calls match here. Other
            // failures go to handleError with a retry that repeats this call with the same bundle.
            if (result is ApiResult.Failure && result.error.cause !is CancellationException) {
                handleError(result.error, { getPointExchangeRate(bundle) }, { onExchangeRateFailure(it) })
            }
            // Cleared after both branches, so the loading flag also drops after a failure.
            loadingState.value = false
        }
    }

    /** The chosen row of the exchange rate's transfer_out list. */
    fun selectTransferRate(transferRate: TransferRate) {
        // The Rate pairs the chosen row with the id of the table currently held, e.g. table id 7
        // and a row of 1000 points for 100 partner points give Rate(7, 1000, 100); with no table
        // loaded, the id is null.
        _uiState.update {
            it.copy(
                transferRate = transferRate,
                rate = UiState.Rate(it.exchangeRate?.exchangeRateId, transferRate.point, transferRate.partnerPoint)
            )
        }
    }

    fun transferPoint(bundle: PointTransferDestination.Args) {
        viewModelScope.launch { submitPointTransfer(bundle.partnerId) }
    }

    fun onClickLink(context: Context, link: String) {
        // Uri.parse does not check the link, and startActivity throws ActivityNotFoundException
        // when no app can view it.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    fun clearErrorState() {
        newErrorState.value = null
    }

    /**
     * The defaults describe a user without enough points and with no rate loaded, so amount
     * selection and the transfer stay off until the state is updated.
     */
    data class UiState(
        val pointBalance: Int = 0,
        val isEnough: Boolean = false,
        val errorMessage: String = "",
        val exchangeRate: AppFetchPointExchangeRatePayload? = null,
        val transferRate: TransferRate? = null,
        val rate: Rate? = null,
    ) {
        /** Amounts can be chosen only with enough points. */
        val isEnableSelectPoint: Boolean get() = isEnough

        /** An amount has been chosen. */
        val isValid: Boolean get() = transferRate != null

        /** The chosen amount with the exchange rate it was taken from. */
        data class Rate(val exchangeRateId: Int?, val point: Int?, val partnerPoint: Int?)
    }

    sealed class Event {
        data class ExchangeRateError(val message: String) : Event()
        data class ProfileError(val message: String) : Event()
        data class TransferResult(val status: TransferStatus) : Event()
        data object Completed : Event()
    }

    sealed class TransferLabel {
        data class Error(val message: String) : TransferLabel()
        data class Failure(val message: String) : TransferLabel()
        data class Done(val status: TransferStatus) : TransferLabel()
        data object UnableToProceed : TransferLabel()
    }

    enum class TransferStatus { SUCCESS, FAILED }
}
