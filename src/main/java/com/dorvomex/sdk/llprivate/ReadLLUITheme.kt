/*
 * Builds the UI theme from the default JSON asset and, only in dark mode, also from the dark JSON
 * asset. parseLLUIThemeJson receives null for the dark JSON when dark mode is off.
 */
package com.dorvomex.sdk.llprivate

fun readLLUITheme(): LLUITheme {

    val defaultFilePathRelativeToAssetsDir = llConfig().llUIThemeDefaultFilePathRelativeToAssetsDir
    val jsonDefault = readAssetFromAssetsDirectoryAsString(
        llConfig().requireApplicationContext(),
        defaultFilePathRelativeToAssetsDir
    )

    // With dark mode off, the dark asset file is never read.
    val jsonDark = when {
        llConfig().darkMode -> {
            val darkFilePathRelativeToAssetsDir = llConfig().llUIThemeDarkFilePathRelativeToAssetsDir
            readAssetFromAssetsDirectoryAsString(
                llConfig().requireApplicationContext(),
                darkFilePathRelativeToAssetsDir
            )
        }
        else -> null
    }

    return parseLLUIThemeJson(jsonDefault, jsonDark)
}
