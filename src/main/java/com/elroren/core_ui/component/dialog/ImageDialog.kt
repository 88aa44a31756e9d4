/*
 * Shows a full-screen white notice centred on the page. The image, the main button and the text
 * button each appear only when their input is present, and both system back and the text button
 * call onClickBack.
 */
package com.elroren.core_ui.component.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * Full-screen notice: an image from [imageError] (a URL), a title, a detail text, an optional main
 * button and a secondary text button. Back calls [onClickBack].
 */
@Composable
fun ImageDialog(
    title: AnnotatedString,
    detail: AnnotatedString,
    imageError: String?,
    button: AnnotatedString?,
    textButtonSecondary: AnnotatedString?,
    onClickButton: () -> Unit,
    onClickBack: () -> Unit,
) {
    // Takes over the system back press for as long as this dialog is in composition.
    BackHandler(onBack = onClickBack)
    Column(
        modifier = Modifier.fillMaxSize().background(AppColor.white).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null, empty or whitespace-only imageError leaves out the image, and the texts move up
        // into the centred column.
        if (!imageError.isNullOrBlank()) {
            AsyncImage(model = imageError, contentDescription = null, modifier = Modifier.fillMaxWidth().height(200.dp))
        }
        Text(text = title, style = AppTypography.subHeadSemiBold.copy(color = AppColor.black), textAlign = TextAlign.Center)
        Text(
            text = detail,
            modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
            style = AppTypography.bodyRegular.copy(color = AppColor.neutralN3),
            textAlign = TextAlign.Center,
        )
        // With no button text there is no main button, and onClickButton can never be called.
        if (button != null) {
            Button(onClick = onClickButton, modifier = Modifier.fillMaxWidth()) { Text(text = button) }
        }
        if (textButtonSecondary != null) {
            // Has no callback of its own: it calls onClickBack, just like system back.
            TextButton(onClick = onClickBack, modifier = Modifier.fillMaxWidth()) { Text(text = textButtonSecondary) }
        }
    }
}
