/*
 * Holds a titled list of banner payloads as one of two variants, arrival or departure, so a when
 * over it is exhaustive.
 */
package com.elroren.model.profile

import com.elroren.model.payload.AppFetchAppBannerPayload

sealed class PassengerGuideList {
    data class PassengerGuideArrival(
        val title: String,
        val list: List<AppFetchAppBannerPayload>,
    ) : PassengerGuideList()

    data class PassengerGuideDeparture(
        val title: String,
        val list: List<AppFetchAppBannerPayload>,
    ) : PassengerGuideList()
}
