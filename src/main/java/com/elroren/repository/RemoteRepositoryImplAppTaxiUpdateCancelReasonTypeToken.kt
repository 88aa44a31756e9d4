/*
 * TypeToken for CommonResponse<Unit>, used where only the response envelope is read.
 */
package com.elroren.repository

import com.elroren.model.CommonResponse
import com.google.gson.reflect.TypeToken

import kotlin.Unit

class RemoteRepositoryImplAppTaxiUpdateCancelReasonTypeToken : TypeToken<CommonResponse<Unit>>()
