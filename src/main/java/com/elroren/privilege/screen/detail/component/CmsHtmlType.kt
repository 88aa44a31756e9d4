/*
 * Lists the three kinds of content a CmsModel entry can hold.
 */
package com.elroren.privilege.screen.detail.component

internal enum class CmsHtmlType {
    STRING,
    IMAGE_URL,
    TABLE
}
