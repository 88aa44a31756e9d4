/*
 * Holds optional listeners and a POI extra-button handler in one shared, replaceable instance;
 * each field stays null until code assigns it.
 */
package com.dorvomex.sdk.llpublic

class LLDependencyInjector {

    companion object {

        /**
         * This is a var, so assigning a new instance drops every listener set on the old one.
         */
        var singleton = LLDependencyInjector()

    }

    var poiExtraButtonHandler: LLPOIExtraButtonHandler? = null

    var onClickAtLatLngListener: LLOnClickAtLatLngListener? = null
    var onPOIPhoneClickedListener: LLOnPOIPhoneClickedListener? = null
    var onPOIURLClickedListener: LLOnPOIURLClickedListener? = null
    var onPositionChangedListener: LLOnPositionChangedListener? = null
    var onInitializationProgressListener: LLOnProgressListener? = null
    var onLevelLoadingProgressListener: LLOnProgressListener? = null
    var onFailureListener: LLOnFailureListener? = null
    var onWarningListener: LLOnWarningListener? = null
}
