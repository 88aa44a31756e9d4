/*
 * Posts a request body to the base URL itself and returns the raw, unconverted response with its
 * status.
 */
package com.elroren.network

import com.elroren.common.base.BaseRequest

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SawasdeeService {
    @POST(".")
    suspend fun call(@Body req: BaseRequest): Response<ResponseBody>
}
