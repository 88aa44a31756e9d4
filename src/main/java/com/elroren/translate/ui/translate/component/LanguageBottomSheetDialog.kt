/*
 * Shows a bottom sheet holding a titled list of languages. LanguageBottomSheetDialog places
 * LanguageDialog inside the library's BottomSheetDialog and passes dismissal up to the caller's
 * onDismiss. The list rows are fixed text with no click handling.
 */
package com.elroren.translate.ui.translate.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.elroren.theme.AppColor
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties

@Composable
fun LanguageBottomSheetDialog(
    onSelectedItem: (String) -> Unit,
    onDismiss: () -> Unit,
) {

    // Keyed on onDismiss, so recompositions reuse this wrapper until the caller passes a different
    // callback.
    val dismiss = remember(onDismiss) {
        { onDismiss() }
    }


    // Default BottomSheetDialogProperties leave the sheet's behavior to the library's defaults.
    BottomSheetDialog(
        onDismissRequest = dismiss,
        properties = BottomSheetDialogProperties(),
        content = {
            LanguageDialog(
                title = "Select Target Language",

                )
        }
    )
}

@Composable
fun LanguageDialog(title: String) {
    Column(
        modifier = Modifier
            .background(AppColor.white)
            .fillMaxWidth()
    ) {
        // The Column's align centers the title horizontally within the full-width sheet.
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentWidth(align = Alignment.CenterHorizontally),
            text = title,
        )
        // Fills the sheet's width and lays out four fixed rows in declaration order.
        LazyColumn(
            modifier = Modifier.fillMaxWidth()
        ) {

            item {
                Text("Language 1")
            }
            item {
                Text("Language 2")
            }
            item {
                Text("Language 3")
            }
            item {
                Text("Language 4")
            }

        }

    }
}

@Preview
@Composable
private fun LanguageDialogPreview() {
    // Renders only the sheet content, without the BottomSheetDialog wrapper.
    LanguageDialog("Change Language")
}
