/*
 * Gives Gson CommonResponse<Unit>, the same type as the other Profile Unit tokens.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.google.gson.reflect.TypeToken

class ProfileUnitResponseTypeC : TypeToken<CommonResponse<Unit>>() {}
