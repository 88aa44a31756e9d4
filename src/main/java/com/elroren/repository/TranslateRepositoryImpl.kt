/*
 * Fulfils the translate repository by running the injected OCR and translation service calls
 * synchronously and turning each HTTP outcome into a Result. Both methods follow the same path: a
 * 2xx status with a non-null body becomes Result.Success, while a non-2xx status or a missing body
 * becomes Result.Error holding a CommonException with empty fields. Any Exception thrown while
 * building the request or executing it is caught, printed and returned as Result.Error(e), so
 * failures reach callers as values rather than propagating. The application Context is held only
 * to build the image part.
 */
package com.elroren.repository

import android.content.Context
import android.graphics.Bitmap

import com.elroren.common.base.Result
import com.elroren.common.exception.CommonException
import com.elroren.common.extension.buildImageBodyPart
import com.elroren.model.Translate.OcrResponse
import com.elroren.model.Translate.TranslateRequest
import com.elroren.model.Translate.TranslateResponse
import com.elroren.network.GoogleTranslateService
import com.elroren.network.OCRService

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class TranslateRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ocrService: OCRService,
    private val translateService: GoogleTranslateService
) : TranslateRepository {
    override suspend fun uploadImageToOcr(lngSource: String, file: Bitmap): Result<OcrResponse> {
        try {
            // The language goes as a text/plain part and the bitmap as a multipart part named
            // "file"; either part's construction can throw into the catch below.
            ocrService.OCR(
                lngSource.toRequestBody("text/plain".toMediaTypeOrNull()),
                buildImageBodyPart(context, "file", file)
            ).execute().let {
                // A 2xx status with no body and a non-2xx status both yield the same empty-field
                // CommonException, so callers cannot tell them apart.
                return if (it.isSuccessful) {
                    if (it.body() != null) {
                        Result.Success(it.body()!!)
                    } else {
                        Result.Error(
                            CommonException("", "", null)
                        )
                    }
                } else {
                    Result.Error(
                        CommonException("", "", null)
                    )
                }
            }
        } catch (e: Exception) {
            // The exception is logged and then returned itself, keeping its type and message for
            // callers, unlike the empty CommonException used for HTTP failures.
            e.printStackTrace()
            return Result.Error(e)
        }
    }

    override suspend fun translate(request: TranslateRequest): Result<TranslateResponse> =
        try {
            translateService.translateText(request).execute().let {
                if (it.isSuccessful) {
                    // Here null-checking the body via ?: replaces the explicit check used for OCR;
                    // the outcome is the same, Success only when the body is non-null.
                    val res = it.body()
                    res?.let { result ->
                        Result.Success(res)
                    } ?: Result.Error(
                        CommonException("", "", null)
                    )
                } else {
                    Result.Error(
                        CommonException("", "", null)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The try expression yields this value on any Exception, so translate returns a Result
            // and never throws an Exception to its caller.
            Result.Error(e)
        }
}
