/*
 * Gson request body with a nullable landing page id under landing_page_id.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppCoreFetchLandingLayoutRequest(
    @SerializedName("landing_page_id")
    val landingPageId: Int?,
)
