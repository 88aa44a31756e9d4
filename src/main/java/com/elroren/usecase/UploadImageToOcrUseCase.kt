/*
 * Sends a Bitmap with a source-language code to TranslateRepository for OCR and returns the
 * OcrResponse Result.
 */
package com.elroren.usecase

import android.graphics.Bitmap

import com.elroren.common.base.Result
import com.elroren.model.Translate.OcrResponse
import com.elroren.repository.TranslateRepository

import javax.inject.Inject

class UploadImageToOcrUseCase @Inject constructor(private val translateRepository: TranslateRepository) {
    /**
     * Both arguments go through unchanged. Unlike GoogleTranslateUseCase, no withContext switch is
     * made here.
     */
    suspend operator fun invoke(lngSource: String, file: Bitmap): Result<OcrResponse> {
        return translateRepository.uploadImageToOcr(lngSource, file)
    }
}
