/*
 * Gson model of one consent entry: its type, version, description and variables, plus the user's
 * acceptance state and time.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class ConsentProfilePayload(
	@SerializedName("consent_type")
	val consentType: String?,
	
	@SerializedName("consent_version")
	val consentVersion: String?,
	
	@SerializedName("consent_description")
	val consentDescription: String?,
	
	@SerializedName("consent_variable")
	val consentVariable: List<ConsentVariable>?,
	
	@SerializedName("user_consent_status")
	var userConsentStatus: Boolean?,
	
	@SerializedName("user_accepted_at")
	val userAcceptedAt: String?
)
