package com.elroren.point.screen.landing

import android.app.Activity
import android.content.Context

/** Route of the point history screen in the points graph (AppScreens.PointScreen). */
object TransferPointHistoryDestinations {
    const val route = "point_history"
}

/** Route of a partner's point-exchange screen. */
fun exchangeDestinationsRoutes(partnerId: Int?): String = "point_partner/$partnerId"

/** Leaves the points feature: closes the activity that hosts it. */
fun Context.finishTransaction() {
    (this as? Activity)?.finish()
}
