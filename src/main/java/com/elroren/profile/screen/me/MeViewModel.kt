/*
 * Backs a profile ("me") screen with one state flow and one event flow. The state holds a
 * voucher-unread badge flag and a content state that is either loading or a success snapshot of
 * profile, support entries and consent items. fetchMeContent collects the fetch use case's flow
 * through UiStateCollector, which writes success into uiStateFlow or sends failures to handleError
 * and eventFlow. fetchVoucherUnread changes only the badge flag, separately from content.
 * clearSessionLogout runs a fixed sequence of teardown calls in one coroutine.
 */
package com.elroren.profile.screen.me

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.core_logic.navigation.NavActivityController
import com.elroren.core_logic.utils.CommonSharedPreference
import com.elroren.core_logic.utils.RemoteConfigPreference
import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.payload.AppFetchSupportLayoutPayload
import com.elroren.model.payload.ProfilePayload
import com.elroren.usecase.flight.DeleteRecentSearchFlightUseCase
import com.elroren.usecase.me.FetchMeUseCase
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.elroren.common.utils.DeepLinkManager
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.common.utils.WebViewManager
import network.ApiResult
import platform.TokenPlatformManager
import usecase.LogoutUseCase
import usecase.VoucherUnreadUseCase

class MeViewModel(
    val localize: LocalizedStringProvider,
    val webViewManager: WebViewManager,
    val deepLinkManager: DeepLinkManager,
    val remoteConfigPreference: RemoteConfigPreference,
    val commonSharedPreference: CommonSharedPreference,
    val navActivityController: NavActivityController,
    val platformManager: TokenPlatformManager,
    val appFetchMeUseCase: FetchMeUseCase,
    val appPrivilegeFetchVoucherUnreadUseCase: VoucherUnreadUseCase,
    val appLogoutUseCase: LogoutUseCase,
    val recentSearchFlightUseCase: DeleteRecentSearchFlightUseCase
) : BaseViewModel() {

    /**
     * Screen state that UiStateCollector also updates directly, so both files write the same flow.
     */
    val uiStateFlow = MutableStateFlow(MeUiState())

    /**
     * No replay, so an ApiErrorEvent emitted while nothing is collecting is not delivered later.
     */
    val eventFlow = MutableSharedFlow<MeEvent>()

    data class MeUiState(
        val isVoucherUnreadBadge: Boolean = false,
        val uiState: ContentState = ContentState.LoadingState
    ) {
        override fun toString(): String =
            "UiState(isVoucherUnReadBadge=$isVoucherUnreadBadge, uiState=$uiState)"
    }

    data class ConsentItem(
        val icon: Int,
        val variable: AppFetchConsentPayload.ConsentVariable
    ) {
        override fun toString(): String = "MeAboutModel(icon=$icon, variable=$variable)"
    }

    sealed interface MeEvent {
        data class ApiErrorEvent(val requestId: String) : MeEvent {
            override fun toString(): String = "OnApiError(requestId=$requestId)"
        }
    }

    sealed class ContentState {
        object LoadingState : ContentState() {
            /**
             * As a singleton, equality by type plus a fixed hash keeps equals and hashCode
             * consistent, so an unchanged LoadingState compares equal and the state flow does not
             * emit it again.
             */
            override fun equals(other: Any?): Boolean = other is LoadingState

            override fun hashCode(): Int = -574652295

            override fun toString(): String = "OnLoading"
        }

        data class SuccessState(
            val voucherBadge: Boolean = false,
            val profileData: ProfilePayload?,
            val supportData: List<AppFetchSupportLayoutPayload>,
            val aboutData: List<ConsentItem>
        ) : ContentState() {
            override fun toString(): String =
                "OnSuccess(voucherBadge=$voucherBadge, profileData=$profileData, supportData=$supportData, aboutData=$aboutData)"
        }
    }

    fun fetchMeContent() {
        viewModelScope.launch {
            // Loading is shown only before the first success; a later refresh keeps the old
            // content on screen until new data arrives. Failure branches in UiStateCollector leave
            // the state alone, so after an error it stays LoadingState.
            if (uiStateFlow.value.uiState !is ContentState.SuccessState) {
                uiStateFlow.update { it.copy(uiState = ContentState.LoadingState) }
            }
            val meUiState = appFetchMeUseCase.execute()
            // Suspends until the use case's flow completes, passing each emitted result triple to
            // UiStateCollector.emit; each call launches a new coroutine, so repeated calls run
            // separate collections side by side.
            meUiState.collect(
                UiStateCollector(model = this@MeViewModel)
            )
        }
    }

    fun clearSessionLogout(context: Context) {
        viewModelScope.launch {
            // The context is used only here, before any suspending step.
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.cancelAll()
            // The steps run one after another in the same coroutine, so if one throws, the later
            // ones are skipped.
            platformManager.clearToken()
            appLogoutUseCase.repository.logout()
            // clean recent search data
            recentSearchFlightUseCase.deleteRecentSearches()
            recentSearchFlightUseCase.deleteRecentSearchCache()
            commonSharedPreference.clearUserData()
            FirebaseAuth.getInstance().signOut()
        }
    }

    fun fetchVoucherUnread() {
        viewModelScope.launch {
            val result = appPrivilegeFetchVoucherUnreadUseCase.repository.fetchVoucherUnread()
            if (result is ApiResult.Success) {
                val payload = result.data
                // A null unreadStatus counts as no badge; non-success results leave the previous
                // flag unchanged.
                uiStateFlow.update { it.copy(isVoucherUnreadBadge = payload.unreadStatus ?: false) }
            }
        }
    }
}
