/*
 * Renders one tappable row showing an airport code in bold, a one-line title and a trailing arrow
 * icon, with a preview that draws it next to ItemAotSupport. The row reports taps only through the
 * onClick lambda and keeps no state of its own.
 */
package com.elroren.profile.screen.airport_support.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
fun ItemAirportSupport(
    modifier: Modifier,
    title: String,
    aitaAirport: String,
    onClick: () -> Unit
) {
    // The click modifier comes first and the caller's modifier is chained after it with then, so
    // the caller controls size and padding without replacing the tap handler.
    Row(
        modifier = Modifier
            .onClickable { onClick() }
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = aitaAirport,
            style = AppTypography.bodyBold.copy(color = AppColor.black)
        )
        // weight(1f) gives the title whatever width is left after the code and the 24dp icon. With
        // maxLines 1 and Ellipsis, a long name such as "Suvarnabhumi Airport" is cut off with an
        // ellipsis rather than wrapping or pushing the arrow out of the row.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 8.dp)
                .fillMaxWidth()
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.bodyRegular.copy(color = Color.Black)
        )
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_next),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
        )
    }

}

@Preview
@Composable
fun PreViewItemAirportSupport() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColor.white)
            .padding(16.dp)
    ) {
        // Passes padded full-width modifiers and an empty click lambda, so the preview shows
        // layout only.
        ItemAirportSupport(Modifier
            .fillMaxWidth()
            .padding(16.dp),
            "Suvarnabhumi Airport", "BKK", {}
        )
        ItemAotSupport(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            "AOT Chat",
            ImageVector.vectorResource(R.drawable.ic_aot_chat)
        ) {}
    }

}
