/*
 * Keeps the generic CommonResponse<AppFetchTokenPassengerLostAndFoundPayload> type available at
 * runtime so Gson can deserialize the payload.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.elroren.model.payload.AppFetchTokenPassengerLostAndFoundPayload
import com.google.gson.reflect.TypeToken

class ProfileLostAndFoundTokenResponseType :
    TypeToken<CommonResponse<AppFetchTokenPassengerLostAndFoundPayload>>() {}
