package navigation

import kotlinx.serialization.Serializable

/** The transfer of points to a partner (PointTransferRoute): what it is opened with and what it hands on. */
object PointTransferDestination {

    /** The partner and its verified member that the points go to. */
    @Serializable
    data class Args(
        val partnerId: Int? = null,
        val name: String? = null,
        val logoUrl: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val citizenId: String? = null,
    )

    /** The outcome of a transfer: the points sent and received and whether the partner took them. */
    @Serializable
    data class Result(
        val point: Int?,
        val partnerPoint: Int?,
        val partnerName: String?,
        val isSuccess: Boolean,
    )
}
