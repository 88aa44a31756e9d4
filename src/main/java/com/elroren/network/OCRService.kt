/*
 * Posts a file and a lang form field as multipart data to the uploader path, yielding a Call of
 * the OCR result.
 */
package com.elroren.network

import com.elroren.model.Translate.OcrResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface OCRService {
    @Multipart
    @POST("uploader")
    fun OCR(@Part("lang") photo_changed: RequestBody, @Part file: MultipartBody.Part): Call<OcrResponse>

}
