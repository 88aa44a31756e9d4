/*
 * Waits for a venue in state, then loads its POIs, loads all levels at the default ordinal with
 * optional custom badges, builds indices, and starts Grab food ordering if the venue enables it.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import kotlinx.coroutines.delay

suspend fun loadVenuePoisLevelsAndIndices(
    model: LLViewModel
) {

    // Polls at a fixed delay with no timeout, so this coroutine stays here until the venue is set.
    while(state(model).venue == null) {
        Log.d("dorvomex", "Waiting for venue or buildings to be in LLState")
        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
    }

    val venue = state(model).venue!!

    val poisFromVenue = model.loadPOIsIntoLLState(
        venue.id,
        venue.assetVersion,
        venue.buildings,
        venue.queueTypes,
        state(model).venueFiles!!
    )

    val maybeCustomBadges = provideCustomBadgesIfShouldBeShown(
        state(model).areCustomBadgesShown,
        state(model).customBadges
    )

    // The venue is read again from the state after each suspension
    model.loadAllLevelsForOrdinal(
        state(model).venue!!,
        state(model).venue!!.defaultOrdinal,
        poisFromVenue,
        maybeCustomBadges
    )

    model.buildIndicesAndSaveIntoLLState(poisFromVenue)

    // Reads the venue from state again instead of reusing the earlier local, following the comment
    // above.
    if(state(model).venue!!.enableGrab) {
        model.dispatchAction(LLAction.InitGrabFoodOrderingStart)
    }
}
