/*
 * Captures CommonResponse<Unit> at runtime, with the same type argument as
 * ProfileUnitResponseTypeA.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.google.gson.reflect.TypeToken

class ProfileUnitResponseTypeB : TypeToken<CommonResponse<Unit>>() {}
