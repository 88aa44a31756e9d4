/*
 * Adapts a style-loaded lambda to Style.OnStyleLoaded, logging any Throwable it throws through
 * llLogFailure instead of propagating it.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.maps.Style

class LLFaultTolerantOnStyleLoaded(
    val llFaultTolerantOnStyleLoaded: (style: Style) -> Unit
): Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        try {
            llFaultTolerantOnStyleLoaded(style)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }
}
