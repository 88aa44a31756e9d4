package com.elroren.core_ui.component.utilities

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.elroren.core_ui.localization.LocalizedStringProvider

/**
 * The general error dialog; message (e.g. the request id of the failed call) is shown under the
 * description when it is not blank. Closing it either way calls onDismiss.
 */
@Composable
fun ErrorDialog(strings: LocalizedStringProvider, message: String, onDismiss: () -> Unit) {
    val description = strings.getString("error_dialog_default_description")
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(strings.getString("error_dialog_default_title")) },
        text = { Text(if (message.isBlank()) description else "$description\n$message") },
        confirmButton = { TextButton(onClick = onDismiss) { Text(strings.getString("button_ok")) } }
    )
}
