/*
 * Fills the page with a centred error block: title, description with an optional error code, and a
 * retry button. All texts come from the passed LocalizedStringProvider.
 */
package com.elroren.core_ui.component.utilities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * In-page form of ErrorDialog: the general error texts, the error code under them when it is not
 * blank, and a retry button that calls onRetry.
 */
@Composable
fun ErrorContent(strings: LocalizedStringProvider, errorCode: String, onRetry: () -> Unit) {
    // Fetched once because both the blank and non-blank branches below use it.
    val description = strings.getString("error_dialog_default_description")
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = strings.getString("error_dialog_default_title"),
            style = AppTypography.subHeadBold.copy(color = AppColor.primary100, textAlign = TextAlign.Center)
        )
        // An errorCode of "E12" shows the description, a line break, then E12. A blank or
        // whitespace-only code shows the description alone.
        Text(
            text = if (errorCode.isBlank()) description else "$description\n$errorCode",
            style = AppTypography.bodyRegular.copy(color = AppColor.neutralN1, textAlign = TextAlign.Center)
        )
        // The top padding separates the button from the texts, and each tap calls onRetry.
        SwdButton(
            modifier = Modifier.padding(top = 24.dp),
            style = SwdButtonStyle.OUTLINE_PRIMARY,
            text = strings.getString("button_retry"),
            onClick = onRetry
        )
    }
}
