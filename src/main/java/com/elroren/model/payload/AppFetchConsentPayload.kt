/*
 * Gson model for a consent document: its id, type, version and description, plus a list of linked
 * variables.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AppFetchConsentPayload(
    @SerializedName("consent_description")
    val consentDescription: String?,
    @SerializedName("consent_id")
    val consentId: String?,
    @SerializedName("consent_type")
    val consentType: String?,
    @SerializedName("consent_variable")
    val consentVariable: List<ConsentVariable>?,
    @SerializedName("consent_version")
    val consentVersion: String?
) {
    /**
     * One key, text and url entry of consent_variable; url has no default here, unlike in
     * ConsentVariableModel.
     */
    data class ConsentVariable(
        @SerializedName("key")
        val key: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("url")
        val url: String?
    )
}
