package com.elroren.model.Translate

/**
 * Body of the translate call: the text and the source and target language keys.
 */
data class TranslateRequest(
    val q: String,
    val source: String,
    val target: String
)
