/*
 * Closed set of menu rows: flights with an icon, support and about sections carrying lists, and
 * logout with only a title.
 */
package com.elroren.model.profile

import com.elroren.model.payload.AppFetchConsentPayload
import com.elroren.model.payload.AppFetchSupportLayoutPayload

sealed class MeMenu{

    data class MyFlights(
        val icon: Int,
        val title: String
    ) : MeMenu()

    data class Support(
        val title: String,
        val list: List<AppFetchSupportLayoutPayload>
    ) : MeMenu()

    data class About(
        val title: String,
        val list: List<Pair<Int, AppFetchConsentPayload.ConsentVariable>>
    ) : MeMenu()

    data class Logout(
        val title: String
    ) : MeMenu()
}
