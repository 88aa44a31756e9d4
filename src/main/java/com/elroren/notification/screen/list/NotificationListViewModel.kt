/*
 * Drives the notification screen by loading notification types, the sub-type filters of the
 * selected type and a paged history list from three use cases, then publishing the results as
 * state flows and Compose state. fetchContent runs the type, sub-type and history calls in that
 * order, because each later call reads the selection the earlier one made. Tab and filter changes
 * reset the paging offset to 0 and refetch, while fetchNotifications(true) moves the offset on by
 * limit to append the next page. Failures go to handleError with fetchContent as the retry, which
 * restarts the whole chain.
 */
package com.elroren.notification.screen.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.base.Result
import com.elroren.common.base.onError
import com.elroren.common.base.onSuccess
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.DeepLinkManager
import com.elroren.common.utils.Localize
import com.elroren.common.utils.RemoteConfigPreference
import com.elroren.model.notification.AppFetchNotificationHistoryPayload
import com.elroren.model.notification.AppFetchNotificationSubTypePayload
import com.elroren.model.notification.AppFetchNotificationTypePayload
import com.elroren.usecase.AppFetchNotificationSubTypeUseCase
import com.elroren.usecase.AppFetchNotificationTypeUseCase
import com.elroren.usecase.notification.AppFetchNotificationHistoryUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationListViewModel @Inject constructor(
    val localize: Localize,
    val commonSharedPreference: CommonSharedPreference,
    private val remoteConfig: RemoteConfigPreference,
    val deepLinkManager: DeepLinkManager,
    private val appFetchNotificationTypeUseCase: AppFetchNotificationTypeUseCase,
    private val appFetchNotificationSubTypeUseCase: AppFetchNotificationSubTypeUseCase,
    private val appFetchNotificationHistoryUseCase: AppFetchNotificationHistoryUseCase,
) : BaseViewModel() {

    val stateUi = MutableStateFlow<NotificationScreenStateUi>(NotificationScreenStateUi.OnLoading)
    /**
     * A plain list, not Compose state, so fetchNotificationType and selectTabBar rewrite it in
     * place and Compose does not observe its changes.
     */
    val notificationTypeList = mutableListOf<AppFetchNotificationTypePayload>()
    val notificationTypesSelected = mutableStateOf<AppFetchNotificationTypePayload?>(null)
    var notificationSubTypesStateUi =
        MutableStateFlow<NotificationSubTypeStateUi>(NotificationSubTypeStateUi.OnEmpty)
    var notificationSubTypeList = mutableListOf<AppFetchNotificationSubTypePayload>()
    var notificationSubTypesSelected = mutableStateOf<AppFetchNotificationSubTypePayload?>(null)

    /**
     * Snapshot list observed by Compose that holds every page loaded so far for the current type
     * and filter.
     */
    val notificationList = mutableStateListOf<AppFetchNotificationHistoryPayload.NotificationData>()
    val notificationListStateUi =
        MutableStateFlow<NotificationListStateUi>(NotificationListStateUi.OnLoading)
    var offset: Int = 0
    var limit: Int
    /**
     * Set from the response count, or 0 when the response has none; it is not the number of items
     * held in notificationList.
     */
    var notificationMaxSize: Int = 0

    private var filterJob: Job? = null

    /**
     * True only while the job started by selectTabBar is running.
     */
    val isLoadingContent = mutableStateOf(false)
    val errorApi = mutableStateOf<ErrorState?>(null)

    init {
        // If the remote value does not parse as an Int, the page size falls back to 10; limit is
        // set before fetchContent because fetchNotifications reads it.
        limit = remoteConfig.getByKey("content_list_limit").toIntOrNull() ?: 10
        fetchContent()
    }

    private fun fetchContent() {
        // Clearing both selections lets fetchNotificationType choose the starting tab afresh; this
        // method is also the retry handed to handleError.
        offset = 0
        notificationTypesSelected.value = null
        notificationSubTypesSelected.value = null
        viewModelScope.launch {
            stateUi.value = NotificationScreenStateUi.OnLoading

            // Each async is awaited at once, so the three calls run one after another: the
            // sub-type call needs the chosen type and the history call needs the chosen sub-type.
            val isFetchedNotificationType = async { fetchNotificationType() }.await()
            async { fetchNotificationSubType() }.await()
            async { fetchNotifications() }.await()

            // Only the type result decides the screen state; sub-type and history outcomes go to
            // their own state flows.
            if (isFetchedNotificationType) {
                stateUi.value = NotificationScreenStateUi.OnSuccess
            } else {
                stateUi.value = NotificationScreenStateUi.OnError
            }
        }
    }

    fun selectTabBar(position: Int) {
        // Rebuilds every tab, keeping unreadStatus only at the tapped position and setting it
        // false elsewhere; position must be a valid index or newList[position] throws.
        val newList: List<AppFetchNotificationTypePayload> = notificationTypeList.mapIndexed { i, item ->
            AppFetchNotificationTypePayload(
                notificationTypeId = item.notificationTypeId,
                notificationTypeName = item.notificationTypeName,
                unreadStatus = if (position == i) item.unreadStatus else false,
                lastMessage = item.lastMessage
            )
        }.toMutableList()
        notificationTypeList.clear()
        notificationTypeList.addAll(newList)

        notificationTypesSelected.value = newList[position]
        notificationSubTypesSelected.value = null
        offset = 0

        // Cancelling the previous job during its 500 ms delay means rapid taps only fetch for the
        // last tab chosen.
        job?.cancel()
        job = viewModelScope.launch {
            isLoadingContent.value = true
            delay(500L)
            // Unlike fetchContent, sub-types and history load concurrently here, and
            // isLoadingContent stays true until both finish.
            awaitAll(
                async { fetchNotificationSubType() },
                async { fetchNotifications() })
            isLoadingContent.value = false
        }
        job?.start()
    }

    fun selectFilter(data: AppFetchNotificationSubTypePayload) {
        notificationSubTypesSelected.value = data
        offset = 0
        // Only the newest filter request keeps running, and its fetch runs on Dispatchers.IO.
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.IO) {
            fetchNotifications()
        }
    }

    private suspend fun fetchNotificationType(): Boolean {
        val result = appFetchNotificationTypeUseCase()
        return result.onSuccess { data ->
            val item = data.find { it.unreadStatus == true && it.lastMessage == true }
            if (item != null) {
                notificationTypesSelected.value = item
            } else {
                notificationTypesSelected.value = data.firstOrNull()
            }

            notificationTypeList.clear()
            notificationTypeList.addAll(data)
        }.onError { apiErrorMessage ->
            handleError(apiErrorMessage, { fetchContent() }, {
                errorApi.value = ErrorState.LoadError
            })
        } is Result.Success
    }

    private suspend fun fetchNotificationSubType(): Boolean {
        notificationSubTypesStateUi.value = NotificationSubTypeStateUi.OnEmpty

        // Falls back to type id 1 when nothing is selected, whereas fetchNotifications falls back
        // to 0.
        val notificationTypeId = notificationTypesSelected.value?.notificationTypeId ?: 1
        val result = appFetchNotificationSubTypeUseCase(notificationTypeId)
        return result.onSuccess { data ->
            if (data.isNotEmpty()) {
                val newData = mutableListOf<AppFetchNotificationSubTypePayload>()
                // A synthetic entry with a null sub-type id is put first and selected, so the
                // following history request gets a null sub-type id.
                val defaultFilterAll =
                    AppFetchNotificationSubTypePayload(null, "notification_filter_all")
                newData.add(defaultFilterAll)
                newData.addAll(data)

                notificationSubTypesSelected.value = defaultFilterAll

                notificationSubTypeList.clear()
                notificationSubTypeList.addAll(newData)

                notificationSubTypesStateUi.value = NotificationSubTypeStateUi.OnSuccess
            } else {
                // With no sub-types the selection is cleared and the filter row reports empty.
                notificationSubTypesStateUi.value = NotificationSubTypeStateUi.OnEmpty
                notificationSubTypesSelected.value = null
            }
        }.onError { apiErrorMessage ->
            handleError(apiErrorMessage, { fetchContent() }, {})
        } is Result.Success
    }

    suspend fun fetchNotifications(isLoadMore: Boolean = false): Boolean {
        // With limit 10, the first load uses offset 0 and each load-more moves it to 10, then 20.
        if (isLoadMore) offset += limit
        notificationListStateUi.value =
            if (offset == 0) NotificationListStateUi.OnLoading else NotificationListStateUi.OnLoadMore

        val notificationTypeId = notificationTypesSelected.value?.notificationTypeId ?: 0
        val notificationSubTypeId = notificationSubTypesSelected.value?.notificationSubTypeId
        val result = appFetchNotificationHistoryUseCase(
            notificationTypeId,
            notificationSubTypeId,
            limit,
            offset
        )
        result.onSuccess { data ->
            notificationMaxSize = data.count ?: 0
            // Offset 0 means a fresh query, so the old items are dropped; later pages are
            // appended.
            if (offset == 0) notificationList.clear()
            notificationList.addAll(data.notificationData ?: mutableListOf())
            notificationListStateUi.value = if (notificationList.isNotEmpty()) {
                NotificationListStateUi.OnSuccess
            } else {
                NotificationListStateUi.OnEmpty
            }
        }.onError { apiErrorMessage ->
            handleError(apiErrorMessage, { fetchContent() }, {})
            // A failed page undoes its offset step, for example from 20 back to 10, so the next
            // load-more asks for the same page while the list keeps showing what it already has.
            if (isLoadMore) {
                offset -= limit
                notificationListStateUi.value = NotificationListStateUi.OnSuccess
            } else {
                notificationListStateUi.value = NotificationListStateUi.OnError
            }
        }
        return result is Result.Success
    }

    fun getTabPosition(): Int {
        // Pairs each type with its index and returns the index of the last one whose id matches
        // the selection, or 0 when none does.
        return notificationTypeList.mapIndexed { index, data -> index to data }
            .findLast { it.second.notificationTypeId == notificationTypesSelected.value?.notificationTypeId }?.first
            ?: 0
    }

    /* sealed */
    sealed class ErrorState {
        /**
         * Set only when the type fetch fails.
         */
        object LoadError : ErrorState()
    }

    /* UiState */
    sealed class NotificationScreenStateUi {
        /**
         * Follows only the outcome of the type fetch in fetchContent.
         */
        object OnLoading : NotificationScreenStateUi()
        object OnSuccess : NotificationScreenStateUi()
        object OnError : NotificationScreenStateUi()
    }

    sealed class NotificationSubTypeStateUi {
        object OnSuccess : NotificationSubTypeStateUi()
        object OnEmpty : NotificationSubTypeStateUi()
    }

    sealed class NotificationListStateUi {
        /**
         * OnLoading is used at offset 0 and OnLoadMore for later pages; OnEmpty means a successful
         * load left the list empty.
         */
        object OnLoading : NotificationListStateUi()
        object OnLoadMore : NotificationListStateUi()
        object OnSuccess : NotificationListStateUi()
        object OnError : NotificationListStateUi()
        object OnEmpty : NotificationListStateUi()
    }
}
