/*
 * Captures CommonResponse<String> so Gson parses the payload as a string.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppLogoutTypeToken : TypeToken<CommonResponse<String>>()
