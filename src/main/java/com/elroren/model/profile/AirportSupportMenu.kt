/*
 * Two kinds of support section, each a title plus a list, so a when over it needs only these two
 * cases.
 */
package com.elroren.model.profile

import com.elroren.model.response.ContentData

sealed class AirportSupportMenu{
    data class AotSupportMenu(
        val title: String,
        val list: List<AOTMenu>
    ) : AirportSupportMenu()
    data class AirportSupportList(
        val title: String,
        val list: List<ContentData>
    ) : AirportSupportMenu()
}
