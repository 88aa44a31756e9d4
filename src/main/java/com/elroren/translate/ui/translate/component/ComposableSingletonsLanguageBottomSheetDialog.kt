/*
 * Keeps composable lambdas as top-level values: the first shows LanguageDialog titled "Change
 * Language", the rest each draw one fixed text label.
 */
package com.elroren.translate.ui.translate.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The suppression allows backtick names that break property naming rules.
 */
@Suppress("ObjectPropertyName", "TopLevelPropertyNaming")
internal val `lambda-1` =@Composable {
    LanguageDialog(
        title = "Change Language"
    )
}

/**
 * The LazyItemScope receiver means these can run only as lazy list items.
 */
@Suppress("ObjectPropertyName", "TopLevelPropertyNaming")
internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Lang1"
    )
}

@Suppress("ObjectPropertyName", "TopLevelPropertyNaming")
internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Lang2"
    )
}

@Suppress("ObjectPropertyName", "TopLevelPropertyNaming")
internal val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Lang3"
    )
}

/**
 * Fourth label of the same form, differing only in text.
 */
@Suppress("ObjectPropertyName", "TopLevelPropertyNaming")
internal val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Lang4"
    )
}
