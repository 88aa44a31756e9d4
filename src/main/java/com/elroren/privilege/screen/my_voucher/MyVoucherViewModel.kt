/*
 * Pages a user's vouchers into a state flow, filtered by tab (active or history) and by category
 * (all, free or paid). fetchMyVoucher runs the request on the IO dispatcher, appends each returned
 * page to an in-memory list and rebuilds the whole display list from it. loadMore flags a
 * load-more, moves the offset forward and then calls fetchMyVoucher. The offset, the collected
 * vouchers and the isLoadMore flag in uiState are shared by both methods, and fetchMyVoucher
 * relies on isLoadMore to tell a next page from a fresh fetch. Failures go to handleError with one
 * callback for analytics and one that records an error state.
 */
package com.elroren.privilege.screen.my_voucher

import com.elroren.common.analytic.AnalyticManager
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.elroren.core_logic.base.BaseViewModel
import com.elroren.model.payload.AppPrivilegeFetchVoucherPayload
import com.elroren.model.payload.AppPrivilegeVoucherDetailData
import com.elroren.model.request.AppPrivilegeFetchVoucherRequest
import domain.GraphQlService
import filter.FilterItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.elroren.core_ui.localization.LocalizedStringProvider
import network.ApiResult
import util.formatDate
import voucher.VoucherItem

class MyVoucherViewModel(
    private val localize: LocalizedStringProvider,
    private val analyticManager: AnalyticManager,
    private val appPrivilegeFetchVoucherUseCase: GraphQlService,
) : BaseViewModel() {

    /**
     * Skip position for the next request. loadMore raises it by pageSize before fetching, and an
     * empty page or a failure lowers it again so the next loadMore asks for the same page. A
     * fresh fetch resets it to 0.
     */
    private var offset = 0
    /**
     * Initial category, with id 0 and the all label. Id 0 maps to no category type in
     * fetchMyVoucher, so a request made with it sends category as null.
     */
    private val selectedCategory =
        FilterItem(
            id = 0,
            name = localize.getString("voucher_category_all"),
        )

    val eventFlow = MutableSharedFlow<VoucherEvent>()
    val isLoading = mutableStateOf(false)

    /**
     * Screen state. Every change goes through uiState.update with copy, so the whole value is
     * replaced rather than changed in place.
     */
    data class MyVoucherUiState(
        val tabSelectorIndex: Int = 0,
        val isVoucherUnReadBadge: Boolean = false,
        val isLoadMore: Boolean = false,
        val categoryUiState: CategoryUiState = CategoryUiState(),
        val listUiState: ListUiState = ListUiState.OnInitial,
    ) {
        data class CategoryUiState(
            val selected: FilterItem? = null,
            val list: List<FilterItem> = ArrayList(),
        )

        // Outcome of the voucher list: OnInitial until the first fetch ends, OnLoading during any
        // later fresh fetch, then OnSuccess, OnEmpty or OnError. A load-more that fails or returns
        // nothing leaves the current value in place.
        sealed class ListUiState {
            data object OnInitial : ListUiState()

            data object OnLoading : ListUiState()

            data class OnSuccess(val data: List<VoucherItem>) : ListUiState()

            data object OnEmpty : ListUiState()

            data class OnError(val requestId: String) : ListUiState()
        }
    }

    /**
     * Starts with the all category selected and offers three category choices, whose ids 0, 1 and
     * 2 match the cases in fetchMyVoucher's category mapping.
     */
    private val uiState =
        MutableStateFlow(
            value =
                MyVoucherUiState(
                    categoryUiState =
                        MyVoucherUiState.CategoryUiState(
                            selected = selectedCategory,
                            list =
                            listOf(
                                FilterItem(
                                    id = 0,
                                    name = localize.getString("voucher_category_all"),
                                ),
                                FilterItem(
                                    id = 1,
                                    name = localize.getString("voucher_category_free"),
                                ),
                                FilterItem(
                                    id = 2,
                                    name = localize.getString("voucher_category_paid"),
                                ),
                            ),
                        ),
                ),
        )

    sealed interface VoucherEvent {
        data object OnErrorExpired : VoucherEvent

        data object OnErrorSoldOut : VoucherEvent

        data class OnVoucherDetailSuccess(val voucher: AppPrivilegeVoucherDetailData) :
            VoucherEvent
    }

    /**
     * Sent as the request limit, and also the step by which offset moves in loadMore and after an
     * empty or failed load-more.
     */
    private val pageSize = 10
    /**
     * Raw items from every page fetched since the last fresh fetch, in arrival order. Each
     * successful page is appended, and the full list is mapped again into OnSuccess.
     */
    private val vouchers = ArrayList<AppPrivilegeFetchVoucherPayload.ContentData>()

    /**
     * Fetches one page for the current tab and category and folds the result into uiState. It is
     * called directly for a fresh list and through loadMore for the next page.
     */
    fun fetchMyVoucher() {
        // Cancels any request still running before a new one is launched and stored in job.
        job?.cancel()
        job =
            viewModelScope.launch {
                // A fresh fetch, not a load-more, drops earlier pages and shows loading. The very
                // first fetch from OnInitial skips this, because the list is already empty. The
                // offset is reset here.
                if (
                    !uiState.value.isLoadMore &&
                    uiState.value.listUiState != MyVoucherUiState.ListUiState.OnInitial
                ) {
                    vouchers.clear()
                    offset = 0
                    uiState.update { state ->
                        state.copy(
                            listUiState = MyVoucherUiState.ListUiState.OnLoading,
                        )
                    }
                }

                // Tab 0 asks for ACTIVE vouchers. Any other index, for example 1, asks for
                // HISTORY.
                val status =
                    if (uiState.value.tabSelectorIndex == 0) {
                        "ACTIVE"
                    } else {
                        "HISTORY"
                    }

                val category = uiState.value.categoryUiState.selected
                // Category id 1 sends FREE and id 2 sends PAID. Id 0 (all), or no selection at
                // all, sends null.
                val categoryType =
                    when (category?.id) {
                        1 -> "FREE"
                        2 -> "PAID"
                        else -> null
                    }

                // A negative offset is sent as the first page
                val skip = if (offset <= 0) 0 else offset
                // Example: the second load-more has offset 20, so the request carries limit 10,
                // skip 20, the tab's filter and the category type.
                val input =
                    AppPrivilegeFetchVoucherRequest(
                        limit = pageSize,
                        skip = skip,
                        category = categoryType,
                        filter = status,
                    )
                // The network call runs on Dispatchers.IO, and the result is handled back on the
                // launching coroutine's dispatcher.
                when (val result = withContext(Dispatchers.IO) { appPrivilegeFetchVoucherUseCase.api.fetchVoucher(input) }) {
                    is ApiResult.Success ->
                        with(result.data) {
                            if (privilegeVoucherData.isEmpty()) {
                                // Only a load-more moves offset back here. An empty fresh fetch
                                // leaves it at 0.
                                if (uiState.value.isLoadMore) offset -= pageSize
                                // Inside copy, state.isLoadMore still holds the value from before
                                // this update. So a load-more keeps the list already shown, and
                                // only a fresh fetch becomes OnEmpty. isLoadMore is cleared in the
                                // same step.
                                uiState.update { state ->
                                    state.copy(
                                        isVoucherUnReadBadge = unReadStatus ?: false,
                                        isLoadMore = false,
                                        listUiState =
                                            if (state.isLoadMore) {
                                                state.listUiState
                                            } else {
                                                MyVoucherUiState.ListUiState.OnEmpty
                                            },
                                    )
                                }
                            } else {
                                // Appending keeps earlier pages. The list was cleared above only
                                // for a fresh fetch.
                                vouchers.addAll(privilegeVoucherData)

                                // Every voucher collected so far is remapped, so after two pages
                                // OnSuccess holds 20 items built again from scratch. The unread
                                // badge follows unReadStatus and is false when that is null.
                                uiState.update { state ->
                                    state.copy(
                                        isVoucherUnReadBadge = unReadStatus ?: false,
                                        isLoadMore = false,
                                        listUiState =
                                            MyVoucherUiState.ListUiState.OnSuccess(
                                                vouchers.map {
                                                    // Missing ids fall back to 0 and missing texts to an
                                                    // empty string. privilegeRedeem counts as redeemed
                                                    // only when it is exactly true.
                                                    val voucherId = it.privilegeVoucherId ?: 0
                                                    val privilegeId = it.privilegeId ?: 0
                                                    val privilegeLogo = it.privilegeLogo ?: ""
                                                    val privilegeTitle = it.privilegeTitle ?: ""
                                                    val privilegeName = it.privilegeName ?: ""
                                                    val isRedeem = it.privilegeRedeem == true
                                                    val voucherType = it.privilegeStatus
                                                    // A redeemed voucher always gets the used-on hint,
                                                    // whatever its status. Otherwise the status picks
                                                    // the hint, and out_of_stock or an unknown status
                                                    // gets none.
                                                    val voucherHintText =
                                                        if (isRedeem) {
                                                            localize.getString(
                                                                "privilege_my_voucher_used_on",
                                                            )
                                                        } else {
                                                            when (voucherType) {
                                                                "out_of_stock" -> ""

                                                                "expired" ->
                                                                    localize.getString(
                                                                        "privilege_my_voucher_expired",
                                                                    )

                                                                "available_later" ->
                                                                    localize.getString(
                                                                        "privilege_my_voucher_available_later",
                                                                    )

                                                                "available" ->
                                                                    localize.getString(
                                                                        "privilege_my_voucher_available",
                                                                    )

                                                                else -> ""
                                                            }
                                                        }
                                                    // Sold-out vouchers show the sold-out label in place of a date
                                                    val usageDateText =
                                                        when {
                                                            // Redeemed vouchers show the redeem time. This case
                                                            // is checked before status, so redemption takes
                                                            // priority over every status.
                                                            it.privilegeRedeem == true ->
                                                                it.privilegeRedeemAt

                                                            voucherType == "out_of_stock" ->
                                                                localize.getString(
                                                                    "privilege_my_voucher_sold_out",
                                                                )

                                                            // Expired and available vouchers both show the end
                                                            // of the redeem window, while available_later shows
                                                            // its start.
                                                            voucherType == "expired" || voucherType == "available" ->
                                                                it.privilegeRedeemEnd

                                                            voucherType == "available_later" ->
                                                                it.privilegeRedeemStart

                                                            else -> null
                                                        }

                                                    // A missing date, or an unknown status, becomes an
                                                    // empty string before it is formatted as dd MMM yyyy
                                                    // with the provider's locale.
                                                    val redeemText = usageDateText ?: ""
                                                    val date =
                                                        redeemText.formatDate(
                                                            outputFormat = "dd MMM yyyy",
                                                            locale = localize.getLocale(),
                                                        )
                                                    // The three flags are set independently: isClaim
                                                    // only for available, isSoldOut only for
                                                    // out_of_stock, and isUsed for expired or any
                                                    // redeemed voucher. So a redeemed voucher with
                                                    // status available has both isClaim and isUsed set.
                                                    VoucherItem(
                                                        voucherId = voucherId,
                                                        privilegeId = privilegeId,
                                                        privilegeLogo = privilegeLogo,
                                                        brandTitle = privilegeTitle,
                                                        voucherTitle = privilegeName,
                                                        voucherHintText = voucherHintText,
                                                        usageDate = date,
                                                        isClaim =
                                                            (
                                                                voucherType ==
                                                                    "available"
                                                            ),
                                                        isUsed =
                                                            (
                                                                voucherType ==
                                                                    "expired" ||
                                                                    isRedeem
                                                            ),
                                                        isSoldOut = voucherType == "out_of_stock",
                                                    )
                                                }.toMutableList(),
                                            ),
                                    )
                                }
                            }
                        }

                    is ApiResult.Failure ->
                        result.error.let { error ->
                            if (error.cause !is CancellationException) {
                                // Reached only for failures not caused by cancellation, so a
                                // cancelled request leaves offset and state untouched. Only a
                                // load-more steps offset back.
                                if (uiState.value.isLoadMore) offset -= pageSize
                                // handleError receives two callbacks. The first records a
                                // privilege error in analytics, and the second applies the state
                                // change for the failure.
                                error.handleError({
                                    analyticManager.trackPrivilegeError()
                                }, { _error ->
                                    uiState.update { state ->
                                        state.copy(
                                            isLoadMore = false,
                                            listUiState =
                                                if (state.isLoadMore) {
                                                    state.listUiState
                                                } else {
                                                    // As with an empty page, a failed load-more keeps
                                                    // the shown list, while a failed fresh fetch shows
                                                    // OnError carrying the failure's requestId.
                                                    MyVoucherUiState.ListUiState.OnError(
                                                        requestId = _error.requestId,
                                                    )
                                                },
                                        )
                                    }
                                })
                            }
                        }
                }
            }
        job?.start()
    }

    /**
     * Requests the next page. Offset is raised before fetchMyVoucher is called. fetchMyVoucher's
     * coroutine must then see isLoadMore as true, or it treats the call as a fresh fetch that
     * clears the list and resets offset.
     */
    fun loadMore() {
        // Paging starts only from a shown list and only when no load-more is flagged, so an empty,
        // error or loading list never pages.
        if (uiState.value.listUiState is MyVoucherUiState.ListUiState.OnSuccess &&
            uiState.value.isLoadMore == false
        ) {
            // The isLoadMore flag is set from its own coroutine, separately from the fetch
            // coroutine that fetchMyVoucher launches.
            viewModelScope.launch {
                uiState.update { state -> state.copy(isLoadMore = true) }
            }
            // Example: with one page shown, offset goes from 0 to 10 and the request asks for skip
            // 10.
            offset += pageSize
            fetchMyVoucher()
        }
    }
}
