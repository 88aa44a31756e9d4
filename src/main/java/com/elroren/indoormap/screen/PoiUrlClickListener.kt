/*
 * Adapts the SDK's POI URL-tap callback to a lambda, passing the URL unchanged.
 */
package com.elroren.indoormap.screen

import com.dorvomex.sdk.llpublic.LLOnPOIURLClickedListener

class PoiUrlClickListener(private val onClick: (String) -> Unit) : LLOnPOIURLClickedListener {
    override fun onPOIURLClicked(url: String) {
        onClick(url)
    }
}
