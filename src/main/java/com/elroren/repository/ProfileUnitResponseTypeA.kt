/*
 * Gives Gson the full CommonResponse<Unit> type, whose payload type is Unit.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.google.gson.reflect.TypeToken

class ProfileUnitResponseTypeA : TypeToken<CommonResponse<Unit>>() {}
