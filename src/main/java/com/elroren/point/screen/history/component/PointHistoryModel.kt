package com.elroren.point.screen.history.component

/** One point transaction as the history list shows it; label is its month (the list's section header). */
data class PointHistoryModel(
    val pointTransactionId: Int,
    val name: String,
    val type: String,
    val label: String,
    val date: String,
    val prefix: String,
    val point: Int,
    val status: ItemPointStatus,
) {
    enum class ItemPointStatus { SUCCESS, FAILED, PENDING }
}
