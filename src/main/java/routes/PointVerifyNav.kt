package routes

import kotlinx.serialization.Serializable

/** The partner member verification (PointVerifyRoute): what it is opened with and what it hands on. */
object PointVerifyNav {

    @Serializable
    data class Args(
        val partnerId: Int? = null,
        val process: String? = null,
        val tab: String? = null,
        val tabIndex: Int? = null,
        val imageUrl: String? = null,
        val maxAvailablePoint: Int? = null,
        val page: Int? = null,
        val size: Int? = null,
        val historyParent: String? = null,
    )

    /** The verified member of the partner, with the Args it was verified for. */
    @Serializable
    data class Result(
        val process: String?,
        val tab: String?,
        val tabIndex: Int?,
        val imageUrl: String?,
        val maxAvailablePoint: Int?,
        val page: Int?,
        val size: Int?,
        val historyParent: String?,
        val firstName: String?,
        val lastName: String?,
        val idCard: String?,
        val membershipId: String?,
        val reservationId: String?,
        val isSuccess: Boolean?,
    )
}
