/*
 * Fetches the point transaction history and caches the raw records in the view model's
 * transactions list. Each record is then mapped into a display-ready PointHistoryModel for the UI
 * state. The transactions state moves to Loading first, then to Empty or Loaded on success.
 * Failures other than cancellation pass through handleError, then handleTransactionError, and
 * finally emitTransactionError.
 */
package com.elroren.point.screen.history

import com.elroren.model.payload.AppFetchUserPointTransactionHistoryPayload
import com.elroren.point.screen.history.PointHistoryViewModel.UiState.TransactionsState
import com.elroren.point.screen.history.component.PointHistoryModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import com.elroren.common.extension.convertUtcToLocalDateTime
import com.elroren.common.extension.orZero
import network.ApiResult

internal suspend fun PointHistoryViewModel.fetchTransactionHistory() {
    // Loading is set before the request, and nothing on the failure path resets it, so a failed
    // fetch leaves the state at Loading.
    _uiState.update { it.copy(transactions = TransactionsState.Loading) }

    when (val result = pointRepository.fetchUserPointTransactionHistory()) {
        is ApiResult.Success -> {
            val data = result.data as AppFetchUserPointTransactionHistoryPayload

            // The cache is replaced rather than appended to, so repeated fetches never duplicate
            // records.
            transactions.clear()
            transactions.addAll(data.userPointTransactionData)

            val countValue = data.count.orZero()

            // Empty is chosen from the reported count, not from the size of the list. With a count
            // of 0, any returned records are still cached but are not shown.
            if (countValue == 0) {
                _uiState.update { it.copy(transactions = TransactionsState.Empty) }
            } else {
                val models = data.userPointTransactionData
                    .map { item ->

                        val pointTransactionId = item.pointTransactionId ?: 0
                        val name = item.name ?: "-"

                        // Known type codes map to localized labels, and unknown codes are shown
                        // raw. A null code becomes the text "null" through toString.
                        val pointTransactionType = when (item.transactionTypeDetail) {
                            "ADJUSTMENT" -> localized.getString("point_exchange_type_adjustment")
                            "PAYMENT" -> localized.getString("point_exchange_type_payment")
                            "TRANSFER_IN" -> localized.getString("point_exchange_type_transfer_in")
                            "TRANSFER_OUT" -> localized.getString("point_exchange_type_transfer_out")
                            "PRIVILEGE_REDEEM" -> localized.getString("point_exchange_type_privilege_redeem")
                            "MARKETING" -> localized.getString("point_exchange_type_marketing")
                            "PAYMENT_DISCOUNT" -> localized.getString("point_exchange_type_payment_discount")
                            else -> item.transactionTypeDetail.toString()
                        }

                        // The same timestamp is formatted twice, once as a month-year label and
                        // once as a full date and time. A null conversion result becomes an empty
                        // string.
                        val createdAtMonth = item.createdAt.convertUtcToLocalDateTime("MMM yyyy").orEmpty()

                        val createdAtDay = item.createdAt.convertUtcToLocalDateTime("dd MMM yyyy HH:mm").orEmpty()

                        // The sign comes only from transactionType, and point is passed through
                        // unchanged. For example, SPEND with point 50 yields prefix "-" and 50.
                        val prefix = when (item.transactionType) {
                            "SPEND" -> "-"
                            "EARN" -> "+"
                            else -> ""
                        }

                        val point = item.point ?: 0

                        // Any status other than SUCCESS or FAILED, including null, is treated as
                        // PENDING.
                        val pointStatus = when (item.status) {
                            "SUCCESS" -> PointHistoryModel.ItemPointStatus.SUCCESS
                            "FAILED" -> PointHistoryModel.ItemPointStatus.FAILED
                            else -> PointHistoryModel.ItemPointStatus.PENDING
                        }

                        // Arguments are positional, so their order must match the
                        // PointHistoryModel constructor.
                        PointHistoryModel(
                            pointTransactionId,
                            name,
                            pointTransactionType,
                            createdAtMonth,
                            createdAtDay,
                            prefix,
                            point,
                            pointStatus
                        )
                    }
                    .toMutableList()

                _uiState.update { it.copy(transactions = TransactionsState.Loaded(models)) }
            }
        }

        is ApiResult.Failure ->
            if (result.error.cause !is CancellationException) {
                // As with the balance fetch, cancellations are skipped. The handler routes the
                // error into handleTransactionError, which calls handleError again.
                handleError(
                    error = result.error,
                    listener = {},
                    handler = { err -> handleTransactionError(err) },
                )
            }
    }
}
