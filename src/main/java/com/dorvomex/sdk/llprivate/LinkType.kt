/*
 * Link categories: PRIMARY, MENU, SHOP and GRAB.
 */
package com.dorvomex.sdk.llprivate

enum class LinkType {
    PRIMARY,
    MENU,
    SHOP,
    GRAB
}
