/*
 * A link pairs a LinkType with a URL and optional label.
 */
package com.dorvomex.sdk.llprivate

data class Link(val type: LinkType, val url: String, val label: String?)
