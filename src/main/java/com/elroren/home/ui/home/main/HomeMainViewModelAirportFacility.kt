/*
 * Loads the airport site and the facility list in parallel and reduces both outcomes to one
 * loading, error or success state posted to airportStateUi.
 */
package com.elroren.home.ui.home.main

import com.elroren.home.ui.home.main.HomeMainViewModel.ContentStateUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun HomeMainViewModel.loadAirportFacilityState(scope: CoroutineScope) {
    airportStateUi.postValue(ContentStateUi.OnLoading)
    val result = listOf(
        scope.async {
            fetchAirportSite()
        },
        scope.async {
            fetchAirportFacilityList()
        }
    ).awaitAll()

    // Any failed request turns the whole state into an error.
    when (result.firstOrNull { it.not() }) {
        // firstOrNull yields false only when some fetch returned false; with [true, true] it
        // yields null, which falls to the else branch.
        false -> {
            airportStateUi.postValue(ContentStateUi.OnError)
        }
        else -> {
            airportStateUi.postValue(ContentStateUi.OnSuccess(Unit))
        }
    }
}
