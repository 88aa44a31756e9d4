/*
 * Adapts the SDK's POI phone-tap callback to a lambda, passing the phone string unchanged.
 */
package com.elroren.indoormap.screen

import com.dorvomex.sdk.llpublic.LLOnPOIPhoneClickedListener

class PoiPhoneClickListener(private val onClick: (String) -> Unit) : LLOnPOIPhoneClickedListener {
    override fun onPOIPhoneClicked(phone: String) {
        onClick(phone)
    }
}
