/*
 * Builds route strings for the taxi screens. Each TaxiScreen subtype carries a fixed base route.
 * Subtypes that take input add a setArg or setArgs method, which appends each value to that route
 * as a further slash-separated segment. Model objects become one segment through toNavStringArgs,
 * and strings go through safeNavParam. Screens without input use only their bare route.
 */
package com.elroren.taxi.nav

import android.net.Uri
import com.elroren.shared.utils.safeNavParam
import com.elroren.shared.utils.toNavStringArgs
import com.elroren.taxi.model.TaxiAdvanceModel
import com.elroren.taxi.model.TaxiDriverModel
import com.elroren.taxi.model.TaxiQueueModel

sealed class TaxiScreen(val route: String) {
    object TaxiReservationScreen : TaxiScreen("TAXI_RESERVATION_SCREEN")
    object TaxiAdvanceScreen : TaxiScreen("TAXI_ADVANCE_SCREEN") {
        fun setArg(
            data: TaxiAdvanceModel,
        ) = route + "/" + data.toNavStringArgs()
    }

    object TaxiQueueScreen : TaxiScreen("TAXI_QUEUE_SCREEN") {
        fun setArg(
            data: TaxiQueueModel,
        ) = route + "/" + data.toNavStringArgs()
    }

    object TaxiDriverScreen : TaxiScreen("TAXI_DRIVER_SCREEN") {
        fun setArg(
            data: TaxiDriverModel,
        ) = route + "/" + data.toNavStringArgs()
    }

    object TaxiCompleteScreen :
        TaxiScreen("TAXI_COMPLETE_SCREEN") {
        /**
         * The complain URL also passes through Uri.encode, which percent-encodes slashes and
         * colons. A value such as a/b therefore becomes a%2Fb and stays a single route segment
         * instead of splitting into extra ones.
         */
        fun setArgs(
            driverName: String,
            driverLicense: String,
            complainUrl: String
        ) = route + "/" + driverName.safeNavParam() + "/" + driverLicense.safeNavParam() + "/" + Uri.encode(complainUrl.safeNavParam())
    }

    object TaxiCancelScreen : TaxiScreen("TAXI_CANCEL_SCREEN") {
        fun setArg(
            swdRefId: String,
        ) = route + "/" + swdRefId.safeNavParam()
    }

    object TaxiCancelCompleteScreen : TaxiScreen("TAXI_CANCEL_COMPLETE_SCREEN") {
        fun setArg(
            descriptionLangKey: String,
        ) = route + "/" + descriptionLangKey.safeNavParam()
    }

    object TaxiHistoryScreen : TaxiScreen("TAXI_HISTORY_SCREEN")
    object TaxiHistoryDetailScreen : TaxiScreen("TAXI_HISTORY_DETAIL_SCREEN") {
        /**
         * The reservation id is an Int, so it is appended as its decimal text without
         * safeNavParam; an id of 42 gives a final segment of 42.
         */
        fun setArg(
            title: String,
            taxiReservationId: Int,
        ) = route + "/" + title.safeNavParam() + "/" + taxiReservationId
    }
}
