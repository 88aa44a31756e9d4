/*
 * Declares one Retrofit call that posts a JSON translation request to the v2 translate path and
 * returns an unexecuted Call of the parsed response.
 */
package com.elroren.network

import com.elroren.model.Translate.TranslateRequest
import com.elroren.model.Translate.TranslateResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface GoogleTranslateService {

    @Headers("Content-Type: application/json")
    @POST("language/translate/v2?key=YOUR_GOOGLE_API_KEY")
    fun translateText(@Body req:TranslateRequest ): Call<TranslateResponse>

}
