/*
 * Sets up the view model's UI theme by delegating entirely to loadLLUITheme.
 */
package com.dorvomex.sdk.llprivate

internal suspend fun LLViewModel.initializeLLUITheme() {
    loadLLUITheme()
}
