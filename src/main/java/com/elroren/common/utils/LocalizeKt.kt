/*
 * Composition local for Localize; reading it with no provider above throws IllegalStateException.
 */
@file:JvmName("LocalizeKt")

package com.elroren.common.utils

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalLanguage: ProvidableCompositionLocal<Localize> = compositionLocalOf<Localize> {
    throw IllegalStateException("LocalLocalize not provided")
}
