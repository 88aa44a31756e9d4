package com.elroren.core_ui.localization

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.elroren.common.utils.Localize

/**
 * The translated text of a key, read from Localize; a key with no translation comes back as is.
 */
class LocalizedStringProvider(private val localize: Localize) {

    fun getString(key: String): String = localize.byKey(key)

    operator fun get(key: String): String = localize.byKey(key)

    fun localize(key: String): String = localize.byKey(key)

    fun byKey(key: String): String = localize.byKey(key)

    fun getText(key: String): String = localize.byKey(key)

    fun translate(key: String): String = localize.byKey(key)

    operator fun invoke(key: String): String = localize.byKey(key)
}

/**
 * Provided by SwdAppTheme next to LocalLanguage.
 */
val LocalLocalizedStringProvider: ProvidableCompositionLocal<LocalizedStringProvider> =
    compositionLocalOf<LocalizedStringProvider> {
        throw IllegalStateException("LocalLocalizedStringProvider not provided")
    }
