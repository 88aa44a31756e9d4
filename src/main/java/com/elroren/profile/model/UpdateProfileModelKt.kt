/*
 * Maps a ProfilePayload onto an UpdateProfileModel field by field. JvmName fixes the class name
 * that Java callers see as UpdateProfileModelKt.
 */
@file:JvmName("UpdateProfileModelKt")

package com.elroren.profile.model

import com.elroren.model.payload.ProfilePayload

/**
 * Two fields change names here: userPassportId fills passport, and userMobileCountryCode fills
 * callingCountryCode.
 */
fun ProfilePayload.mapToModel() = UpdateProfileModel(
    firstName = userFirstname,
    lastName = userLastname,
    dob = userDob,
    nationalityName = userNationalityName,
    nationalityCode = userNationalityCode,
    passport = userPassportId,
    email = userEmail,
    callingCountryCode = userMobileCountryCode,
    phoneNumber = userMobileNumber,
    userType = userType,
    userNickname = userNickname
)
