/*
 * Draws a single 44dp white toolbar for the translate screen: a back button, then the source
 * language, a swap icon and the target language, with a trailing empty slot. It keeps no state.
 * The caller passes in both language labels and four click callbacks, and each tappable area
 * invokes exactly one of them. The source and target areas split the leftover width equally.
 */
package com.elroren.translate.ui.translate.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.resource.R
import com.elroren.shared.component.modifier.onClickable
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
internal fun ToolBar(
    modifier: Modifier,
    source: String,
    target: String,
    onBackPressed: () -> Unit,
    onClickSource: () -> Unit,
    onClickTarget: () -> Unit,
    onSwapClick: () -> Unit = {},
) {
    // Only the two language rows carry weight. The fixed pieces are the 44dp back slot, the 48dp
    // swap icon (24dp plus 12dp on each side) and the 44dp spacer. On a 360dp screen that leaves
    // 360 − 136 = 224dp, so each language row gets 112dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(AppColor.white),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 44dp box minus 12dp padding on each side draws the glyph at 20dp while keeping a
        // 44dp slot.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_back),
            contentDescription = "",
            modifier = Modifier
                .size(44.dp)
                .padding(12.dp)
                .onClickable(ripple = AppColor.neutralN6, onClick = onBackPressed),
        )

        // weight(1f) decides this row's width, so fillMaxWidth adds nothing inside the parent Row.
        // Tapping anywhere in the row, the arrow included, calls onClickSource.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(1f)
                .onClickable(ripple = AppColor.neutralN6, onClick = onClickSource),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A long language name is cut to one line with an ellipsis, so the arrow stays visible
            // and the toolbar height stays fixed.
            Text(
                text = source,
                color = AppColor.accent2,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.bodyLargeMedium,
            )
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_down),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 6.dp)
                    .size(16.dp),
                tint = AppColor.accent2,
            )
        }

        // Because onSwapClick defaults to an empty lambda, callers can omit it and the icon still
        // shows, but tapping does nothing.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_translate),
            contentDescription = "",
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .size(24.dp)
                .onClickable(ripple = AppColor.neutralN6, onClick = onSwapClick),
            tint = AppColor.black,
        )

        // Mirrors the source row so both labels get the same width and centring.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .onClickable(onClick = onClickTarget),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = target,
                color = AppColor.accent2,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.bodyLargeMedium,
            )
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_down),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 6.dp)
                    .size(16.dp),
                tint = AppColor.accent2,
            )
        }
        // Matches the back icon's 44dp, so the language group sits centred across the full width.
        Spacer(Modifier.size(44.dp))
    }
}

/**
 * Renders the toolbar with sample labels and no-op callbacks.
 */
@Preview
@Composable
fun PreviewToolBar() {
    ToolBar(
        modifier = Modifier.fillMaxWidth(),
        source = "English",
        target = "Thai",
        onBackPressed = {},
        onClickSource = {},
        onClickTarget = {},
        onSwapClick = {},
    )
}
