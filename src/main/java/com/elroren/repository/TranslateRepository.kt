/*
 * Declares the two suspending operations for text translation and bitmap OCR; each returns a
 * Result instead of throwing, so callers branch on Success or Error.
 */
package com.elroren.repository

import android.graphics.Bitmap

import com.elroren.common.base.Result
import com.elroren.model.Translate.OcrResponse
import com.elroren.model.Translate.TranslateRequest
import com.elroren.model.Translate.TranslateResponse

interface TranslateRepository {
    suspend fun translate(request: TranslateRequest): Result<TranslateResponse>
    /**
     * lngSource is the source language that travels with the image, and file is an in-memory
     * bitmap, not a path.
     */
    suspend fun uploadImageToOcr(lngSource: String, file: Bitmap): Result<OcrResponse>
}
