/*
 * Lets Gson deserialize into CommonResponse<AppScanBoardingPassPayload> by keeping the type
 * argument through subclassing TypeToken.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppScanBoardingPassPayload
import com.google.gson.reflect.TypeToken

class RemoteRepositoryImplAppScanBoardingPassTypeToken : TypeToken<CommonResponse<AppScanBoardingPassPayload>>()
