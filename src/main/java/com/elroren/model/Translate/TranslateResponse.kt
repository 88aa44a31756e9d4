package com.elroren.model.Translate

/**
 * Reply of the translate call: data.translations[].translatedText.
 */
data class TranslateResponse(
    val data: Data
) {
    data class Data(
        val translations: List<Translation>
    )

    data class Translation(
        val translatedText: String?
    )
}
