/*
 * Draws a 44dp white toolbar for a translation screen with a back icon, two tappable language
 * labels on either side of a swap button, and a trailing spacer. The caller owns all state: it
 * passes both language names as plain text and gets each tap through one of four callbacks. Every
 * callback defaults to a no-op, which lets the preview render without any wiring. The swap tap
 * passes through rememberDebouncedClick, while the others call their callbacks directly from
 * clickableWithRipple.
 */
package com.elroren.translate.ui.translate.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import extensions.clickableWithRipple
import extensions.rememberDebouncedClick
import com.elroren.resource.R
import com.elroren.theme.regularTextStyle

/**
 * Renders the toolbar with sample Thai and English labels and the default no-op callbacks.
 */
@Preview
@Composable
fun PreviewTranslateToolBar() {
    TranslateToolBar(
        modifier = Modifier
            .fillMaxWidth(),
        originLang = "ภาษาไทย",
        destinationLang = "English(EN)"
    )
}

/**
 * The Row below applies the caller's modifier first and then forces full width, so a width the
 * caller sets can be widened again.
 */
@Composable
fun TranslateToolBar(
    modifier: Modifier,
    originLang: String,
    destinationLang: String,
    onBackClick: () -> Unit = {},
    onOriginClick: () -> Unit = {},
    onDestinationClick: () -> Unit = {},
    onSwapClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(Color.White, RectangleShape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 44dp box with 12dp padding on every side leaves 20dp for the back glyph.
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "",
            modifier = Modifier
                .size(44.dp)
                .padding(12.dp)
                .clickableWithRipple(rippleColor = Color(0xFFEBEEF2), onClick = { onBackClick() })
        )
        // weight(1f) here and on the destination row splits the width left after the fixed-size
        // items equally, so each label gets the same share whatever its text length.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .clickableWithRipple(rippleColor = Color(0xFFEBEEF2), onClick = { onOriginClick() }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One line with an ellipsis, so a long language name is cut off inside its half
            // instead of pushing the swap button aside.
            Text(
                text = originLang,
                color = Color(0xFF0A78D1),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = regularTextStyle()
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_navigate_down_regular),
                contentDescription = "",
                modifier = Modifier.padding(start = 6.dp).size(16.dp),
                tint = Color(0xFF0A78D1)
            )
        }

        // The swap button's own width plus 12dp padding on each side is taken before the weighted
        // rows share the rest.
        IconButton(
            onClick = rememberDebouncedClick { onSwapClick() },
            modifier = Modifier.padding(horizontal = 12.dp)
        ) {
            Icon(painter = painterResource(id = R.drawable.ic_swap), contentDescription = "")
        }

        // No rippleColor is given here, so this row uses the extension's default ripple rather
        // than the one on the back icon and origin row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clickableWithRipple(onClick = { onDestinationClick() }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = destinationLang,
                color = Color(0xFF0A78D1),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = regularTextStyle()
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_navigate_down_regular),
                contentDescription = "",
                modifier = Modifier.padding(start = 6.dp).size(16.dp),
                tint = Color(0xFF0A78D1)
            )
        }

        // Balances the back icon so the language selectors stay centered
        Spacer(modifier = Modifier.size(44.dp))
    }
}
