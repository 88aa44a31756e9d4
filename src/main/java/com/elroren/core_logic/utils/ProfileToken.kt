/*
 * Gson type token for parsing the stored profile JSON into ProfilePayload.
 */
package com.elroren.core_logic.utils

import com.elroren.model.payload.ProfilePayload
import com.google.gson.reflect.TypeToken

internal class ProfileToken : TypeToken<ProfilePayload>()
