/*
 * Holds a user's editable profile fields. Each field is nullable and defaults to null, so callers
 * can set only the fields they have.
 */
package com.elroren.profile.model

data class UpdateProfileModel(
    val firstName: String? = null,
    val lastName: String? = null,
    val dob: String? = null,
    val nationalityName: String? = null,
    val nationalityCode: String? = null,
    val passport: String? = null,
    val email: String? = null,
    val callingCountryCode: String? = null,
    val phoneNumber: String? = null,
    val userType: String? = null,
    val userNickname: String? = null,
)
