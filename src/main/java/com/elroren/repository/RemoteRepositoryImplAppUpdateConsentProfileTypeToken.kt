/*
 * Captures CommonResponse<AppUpdateConsentProfileResponse> so Gson parses the payload into that
 * class inside the envelope instead of into a raw map.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppUpdateConsentProfileResponse
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppUpdateConsentProfileTypeToken : TypeToken<CommonResponse<AppUpdateConsentProfileResponse>>()
