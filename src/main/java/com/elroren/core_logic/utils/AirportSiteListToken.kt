/*
 * Gson type token that keeps the element type when deserializing a List of AirportSitePayload.
 */
package com.elroren.core_logic.utils

import com.elroren.model.payload.AirportSitePayload
import com.google.gson.reflect.TypeToken

internal class AirportSiteListToken : TypeToken<List<AirportSitePayload>>()
