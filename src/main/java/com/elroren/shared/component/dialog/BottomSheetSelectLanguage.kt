/*
 * Shows a language picker inside a bottom sheet dialog and reports the chosen language back to the
 * caller. The outer composable hosts the dialog, the middle one draws the header and a lazy list,
 * and each row draws an icon, a name and a check mark when it is the current choice. A tap on a
 * row goes through listener up to the outer composable, which hides the sheet state and then calls
 * onDismiss and onSelected. The current choice is found by comparing payload with each list item
 * using ==.
 */
package com.elroren.shared.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchLanguagePayload
import com.elroren.resource.R
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties
import kotlinx.coroutines.launch

@Composable
fun ShowBottomSheetSelectLanguage(
    localize: Localize,
    list: List<AppFetchLanguagePayload>,
    payload: AppFetchLanguagePayload?,
    onSelected: (AppFetchLanguagePayload) -> Unit,
    onDismiss: () -> Unit,
) {
    // The positional true is skipPartiallyExpanded, so hide() moves from expanded straight to
    // hidden with no half-open step.
    val bottomState = androidx.compose.material3.rememberModalBottomSheetState(true)
    // This scope belongs to the composition, so a hide() it launched is cancelled if the
    // composable leaves the tree.
    val coroutineScope = rememberCoroutineScope()

    // A dismiss request from the dialog goes only to onDismiss, so onSelected is never called on
    // that path.
    BottomSheetDialog(
        onDismissRequest = { onDismiss() },
        properties = BottomSheetDialogProperties()
    ) {
        BottomSheetSelectLanguage(localize, list, payload) { data ->
            // Hide the sheet first, then report the selection once it is gone
            coroutineScope.launch { bottomState.hide() }.invokeOnCompletion {
                // invokeOnCompletion fires when the hide coroutine either finishes or is
                // cancelled, and this check lets the callbacks run only once the state reports the
                // sheet as not visible; onDismiss is called before onSelected.
                if (!bottomState.isVisible) {
                    onDismiss()
                    onSelected(data)
                }
            }
        }
    }
}

@Composable
fun BottomSheetSelectLanguage(
    localize: Localize,
    list: List<AppFetchLanguagePayload>,
    payload: AppFetchLanguagePayload?,
    listener: (AppFetchLanguagePayload) -> Unit
) {

    // This is the sheet surface: it spans the full width, rounds only its top corners and leaves
    // 32dp of space under the list.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                AppColor.white, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 50 by 5 dp rounded bar centred at the top. It is only decoration and handles no
        // gestures here.
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .align(Alignment.CenterHorizontally)
                .width(50.dp)
                .height(5.dp)
                .background(AppColor.accent3, RoundedCornerShape(8.dp))
        )


        // The title text is looked up through localize by key, so it follows the app's own
        // language strings.
        Text(
            text = localize.byKey("change_language_title"),
            style = AppTypography.subHeadBold.copy(color = AppColor.primary100),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp)
        )
        LazyColumn(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // A null payload marks no row as selected. Each item, the last one included, is
            // followed by a one dp divider.
            itemsIndexed(list) { index, item ->
                ItemLanguage(item, payload == item, listener)
                HorizontalDivider(
                    thickness = 1.dp, color = AppColor.accent3
                )
            }
        }
    }
}

@Composable
fun ItemLanguage(item: AppFetchLanguagePayload, isSelected: Boolean, listener: (AppFetchLanguagePayload) -> Unit) {
    Row(
        modifier = Modifier
            .onClickable(AppColor.black) {
                // The whole row is the touch target, and it passes its own item unchanged to
                // listener.
                listener(item)
            }
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null icon is passed to the image as an empty string rather than null.
        SwdImage(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape),
            data = item.icon ?: "",
            type = SwdImageType.NONE,
            plateHolder = null,
            contentScale = ContentScale.Crop,
        )

        // weight(1f) makes the name take all the width that is left, so the check mark stays at
        // the row's end. A long name is cut to one line with an ellipsis, and a null name shows as
        // empty text.
        Text(
            text = item.name ?: "",
            style = AppTypography.bodyRegular.copy(color = AppColor.black),
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.CenterVertically)
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Only the selected row gets the green check. It has no content description, so
        // accessibility tools do not read it.
        if (isSelected) {
            Icon(
                modifier = Modifier.align(Alignment.CenterVertically),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_checked_green),
                contentDescription = null,
                tint = AppColor.sec120
            )
        }

    }
}
