package com.dorvomex.sdk.llprivate

/**
 * Grab food ordering of the search view: for the venue it highlights the places that take Grab
 * orders, for a POI it opens the POI's Grab link through the host's URL listener.
 */
internal class GrabController(private val llViewModel: LLViewModel) {

    init {
        llViewModel.dispatchAction(LLAction.InitGrabFoodOrderingFinish)
    }

    fun showGrab() {
        val grabPOIs = stateOf(llViewModel).pois!!.filter { it.isGrabEnabled() }
        llViewModel.dispatchMultipleActions(
            actionsForHighlightingPOIsForSuggestedLocations(llViewModel, stateOf(llViewModel), llViewModel.mapboxMap.cameraPosition, grabPOIs)
        )
    }

    fun showGrabForPOI(poi: POI) {
        val grabLink = poi.links!!.first { it.type == LinkType.GRAB }
        llViewModel.dispatchAction(LLAction.TapExternalActionWebSiteStart(grabLink.url))
    }
}
