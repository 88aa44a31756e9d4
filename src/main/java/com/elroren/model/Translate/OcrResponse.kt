package com.elroren.model.Translate

/**
 * Reply of the OCR upload: the text read from the image.
 */
data class OcrResponse(
    val data: String?
)
