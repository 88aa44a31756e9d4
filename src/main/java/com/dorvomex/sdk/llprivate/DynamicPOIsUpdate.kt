/*
 * Builds one action list that sets the new POIs and, while the POI view is shown, repopulates that
 * view as a non-user-initiated action.
 */
package com.dorvomex.sdk.llprivate

internal fun updateDynamicPOIs(llViewModelThis: LLViewModel, pois : List<POI>) {
    val actions = mutableListOf<LLAction>().apply {
        add(LLAction.SetPOIs(pois))

        // Assumes selectedPOI is non-null whenever the POI view is displayed.
        if (llViewModelThis.state.isPOIViewDisplayed) {
            add(
                LLAction.PopulatePOIViewStart(
                    poi = llViewModelThis.state.selectedPOI!!,
                    referrer = null,
                    isUserInitiated = false
                )
            )
        }
    }
    llViewModelThis.dispatchMultipleActions(actions)
}
