/*
 * Fixes CommonResponse<AppCoreFetchLandingLayoutPayload> in a class, whose type the landing-layout
 * query hands to Gson.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppCoreFetchLandingLayoutPayload
import reflect.TypeHolder

class LandingLayoutTypeToken : TypeHolder<CommonResponse<AppCoreFetchLandingLayoutPayload>>()
