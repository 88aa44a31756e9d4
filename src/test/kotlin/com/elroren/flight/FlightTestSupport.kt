package com.elroren.flight

import com.elroren.common.base.Result
import com.elroren.model.request.AppSearchFlightRequest
import com.elroren.taxi.TaxiTestSupport
import kotlinx.coroutines.runBlocking
import java.time.LocalDate

/** The id of a BKK to CNX flight on the stand-in server's schedule, the given number of days from today. */
fun TaxiTestSupport.flightId(daysFromToday: Long): String = runBlocking {
    val date = LocalDate.now().plusDays(daysFromToday).toString()
    (repository.appSearchFlight(AppSearchFlightRequest(null, "BKK", 10, 0, date, "CNX")) as Result.Success).data.first().aotFlightId!!
}
