package routes

import kotlinx.serialization.Serializable

/** Routes of a partner's point exchange in the points graph (base.AppScreens.PointScreen). */
object PointRoutes {

    /** What the partner detail screen (PointDetailRoute) is opened with. */
    data class PointDetailArgs(
        val partnerId: Int?,
        val title: String? = null,
        val partnerName: String? = null,
        val partnerLogoUrl: String? = null,
        val partnerImage: String? = null,
        val maxDailyPoints: Int? = null,
        val maxMonthlyPoints: Int? = null,
    )

    /** The partner chosen on the detail screen to transfer points to, with the partner it was opened for. */
    @Serializable
    data class PartnerDetail(
        val partnerId: Int?,
        val partnerName: String?,
        val partnerLogoUrl: String?,
        val partnerImage1_1: String?,
        val partnerImage16_9: String?,
        val maxDailyPoints: Int?,
        val maxMonthlyPoints: Int?,
        val partnerConditions: String?,
        val isActive: Boolean?,
        val statusChangedAt: String?,
        val parentPartnerId: Int?,
        val parentPartnerName: String?,
        val parentPartnerImage: String?,
        val parentPartnerLogoUrl: String?,
        val parentPartnerMaxDailyPoints: Int?,
        val parentPartnerMaxMonthlyPoints: Int?,
    )
}
