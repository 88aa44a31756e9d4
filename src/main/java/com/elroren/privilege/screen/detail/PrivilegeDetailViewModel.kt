/*
 * Backs a privilege detail screen: it loads one privilege by id, shows its title and thumbnail
 * through Compose state, and drives the screen through a StateFlow that holds only Loading or
 * Success. Redeeming runs a second use case and reports each outcome as a one-off event on a
 * shared flow that the screen collects. Both requests pass their failures to BaseViewModel's
 * handleError, along with a lambda that repeats the same call and a block that emits an error
 * event.
 */
package com.elroren.privilege.screen.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.exception.CommonException
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchPrivilegeDetailPayload
import com.elroren.model.payload.AppPrivilegeRedeemPayload
import com.elroren.usecase.privilege.AppFetchPrivilegeDetailUseCase
import com.elroren.usecase.privilege.AppPrivilegeRedeemUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PrivilegeDetailViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val appFetchPrivilegeDetailUseCase: AppFetchPrivilegeDetailUseCase,
    private val appPrivilegeRedeemUseCase: AppPrivilegeRedeemUseCase,
) : BaseViewModel() {

    /**
     * There is no error state, so a failed fetch leaves the screen in Loading and reports the
     * failure only through an event.
     */
    sealed interface PrivilegeDetailUiState {
        data object Loading : PrivilegeDetailUiState

        data class Success(val payload: AppFetchPrivilegeDetailPayload) : PrivilegeDetailUiState
    }

    sealed interface PrivilegeDetailEvent {
        data class OnRedeemSuccess(val payload: AppPrivilegeRedeemPayload) : PrivilegeDetailEvent

        data class OnRedeemError(val errorTitle: String, val errorMessage: String) : PrivilegeDetailEvent

        /**
         * Emitted when the detail fetch fails; OnDefaultError is used instead for redeem failures
         * that are not a CommonException.
         */
        data object OnPrivilegeDetailError : PrivilegeDetailEvent

        data object OnDefaultError : PrivilegeDetailEvent
    }

    /**
     * Set from privilegeTitle, not from a description field; it stays empty until a fetch
     * succeeds, or when the title is null.
     */
    val voucherDescription: MutableState<String> = mutableStateOf(value = "")
    val voucherIconUrl: MutableState<String> = mutableStateOf(value = "")

    val uiState = MutableStateFlow<PrivilegeDetailUiState>(value = PrivilegeDetailUiState.Loading)
    /**
     * With no replay and no buffer, an emit that happens while nothing is collecting is dropped,
     * so the screen must collect before it triggers a request.
     */
    val onPrivilegeDetailEvent = MutableSharedFlow<PrivilegeDetailEvent>()

    fun fetchPrivilegeDetail(privilegeId: String) {
        viewModelScope.launch(context = Dispatchers.IO) {
            // Reset on every call, including retries passed to handleError, so a retry shows the
            // loading state again.
            uiState.value = PrivilegeDetailUiState.Loading
            // Waits 300 ms before the request, which keeps Loading visible for at least that long.
            delay(timeMillis = 300L)
            // If the call succeeds but the payload is null, the text fields and uiState are left
            // as they are, so the screen stays in Loading and no event is sent.
            appFetchPrivilegeDetailUseCase(privilegeId = privilegeId).onSuccess { payload ->
                payload?.let { _payload ->
                    voucherDescription.value = _payload.privilegeTitle ?: ""
                    voucherIconUrl.value = _payload.privilegeThumbnail ?: ""
                    uiState.update { PrivilegeDetailUiState.Success(payload = _payload) }
                }
            }.onError { e ->
                handleError(e, { fetchPrivilegeDetail(privilegeId) }) {
                    // Launched as a child of the surrounding coroutine, because emit suspends.
                    launch {
                        onPrivilegeDetailEvent.emit(value = PrivilegeDetailEvent.OnPrivilegeDetailError)
                    }
                }
            }
        }
    }

    fun privilegeRedeem(privilegeId: String) {
        viewModelScope.launch(context = Dispatchers.IO) {
            // Raised before the request and cleared at the end of this coroutine, whichever branch
            // runs.
            loadingState.value = true
            appPrivilegeRedeemUseCase(privilegeId = privilegeId).onSuccess { payload ->
                launch {
                    // A null success payload emits nothing; only the loading flag is cleared.
                    payload?.let { _payload ->
                        onPrivilegeDetailEvent.emit(value = PrivilegeDetailEvent.OnRedeemSuccess(payload = _payload))
                    }
                }
            }.onError { e ->
                handleError(e, { privilegeRedeem(privilegeId) }) { throwable ->
                    launch {
                        // Maps the exception message to localization keys. For example,
                        // "PRIVILEGE_OUT_OF_STOCK" gives privilege_out_of_stock_title and
                        // privilege_out_of_stock_details, while an unknown or null message falls
                        // to the generic privilege_error_title and privilege_error_details.
                        val event = if (throwable is CommonException) {
                            when (throwable.message) {
                                "PRIVILEGE_EXPIRED" -> PrivilegeDetailEvent.OnRedeemError(
                                    errorTitle = localize.byKey(key = "privilege_expired_title"),
                                    errorMessage = localize.byKey(key = "privilege_expired_details")
                                )
                                "PRIVILEGE_NOT_ENOUGH_POINT" -> PrivilegeDetailEvent.OnRedeemError(
                                    errorTitle = localize.byKey(key = "privilege_error_title"),
                                    errorMessage = localize.byKey(key = "privilege_not_enough_point")
                                )
                                "PRIVILEGE_BALANCE_NOT_FOUND" -> PrivilegeDetailEvent.OnRedeemError(
                                    errorTitle = localize.byKey(key = "privilege_error_title"),
                                    errorMessage = localize.byKey(key = "privilege_balance_not_found")
                                )
                                "PRIVILEGE_ALREADY_REDEEM" -> PrivilegeDetailEvent.OnRedeemError(
                                    errorTitle = localize.byKey(key = "privilege_error_title"),
                                    errorMessage = localize.byKey(key = "privilege_already_redeem")
                                )
                                "PRIVILEGE_TRANSACTION_BALANCE_NOT_FOUND" -> PrivilegeDetailEvent.OnRedeemError(
                                    errorTitle = localize.byKey(key = "privilege_error_title"),
                                    errorMessage = localize.byKey(key = "privilege_transaction_balance_not_found")
                                )
                                "PRIVILEGE_OUT_OF_STOCK" -> PrivilegeDetailEvent.OnRedeemError(
                                    errorTitle = localize.byKey(key = "privilege_out_of_stock_title"),
                                    errorMessage = localize.byKey(key = "privilege_out_of_stock_details")
                                )
                                "PRIVILEGE_IS_NOT_AVAILABLE_TO_REDEEM" -> PrivilegeDetailEvent.OnRedeemError(
                                    errorTitle = localize.byKey(key = "privilege_error_title"),
                                    errorMessage = localize.byKey(key = "privilege_is_not_available_to_redeem")
                                )
                                else -> PrivilegeDetailEvent.OnRedeemError(
                                    errorTitle = localize.byKey(key = "privilege_error_title"),
                                    errorMessage = localize.byKey(key = "privilege_error_details")
                                )
                            }
                        } else PrivilegeDetailEvent.OnDefaultError
                        // Exactly one event is emitted per handled failure, whichever branch
                        // produced it.
                        onPrivilegeDetailEvent.emit(value = event)
                    }
                }
            }
            // Runs once the callbacks return, which can be before the event-emitting child
            // coroutines have delivered their events.
            loadingState.value = false
        }
    }

}
