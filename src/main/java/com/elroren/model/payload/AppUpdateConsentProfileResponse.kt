/*
 * Gson model that maps the JSON appUpdateConsentProfile key to a CommonResponse with no data.
 */
package com.elroren.model.payload

import com.elroren.model.CommonResponse
import com.google.gson.annotations.SerializedName

data class AppUpdateConsentProfileResponse(
    @SerializedName("appUpdateConsentProfile")
    val appFetchRemoteConfig: CommonResponse<Unit>
)
