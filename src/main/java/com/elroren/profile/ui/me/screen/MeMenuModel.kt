/*
 * Holds one menu section: its type, a display style defaulting to LIST, an optional title, and
 * entries whose text and icon fields are optional.
 */
package com.elroren.profile.ui.me.screen

data class MeMenuModel(
    val type: Type,

    val style: Style = Style.LIST,

    val title: String? = null,

    val menus: List<Menu>
) {

    enum class Style {
        LIST, BUTTON
    }

    enum class Type {
        MY_FLIGHTS, SUPPORT, ABOUT, LOGOUT
    }

    data class Menu(
        val text: String? = null,
        val icon: Int? = null,

        val iconUrl: String? = null
    )

}
