/*
 * One row of the point history list: the transaction's name, type and date in a weighted left
 * column, the signed amount on the right, and taps passed back as the whole model.
 */
package com.elroren.point.screen.history.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elroren.common.extension.toFormatString
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.shared.component.modifier.onClickable
import com.elroren.theme.AppTypographyStyle

/** A history row: name, type and time on the left, the signed points on the right. */
@Composable
fun PointHistoryItem(
    modifier: Modifier = Modifier,
    strings: LocalizedStringProvider,
    item: PointHistoryModel,
    onItemClick: (PointHistoryModel) -> Unit,
) {
    // The click is applied before the padding, so the padded area is part of the touch target.
    Row(
        modifier = modifier.onClickable { onItemClick(item) }.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.name, style = AppTypographyStyle.headline2)
            Text(text = item.type, style = AppTypographyStyle.footnote2)
            Text(text = item.date, style = AppTypographyStyle.footnote2)
        }
        Column(horizontalAlignment = Alignment.End) {
            // The sign comes only from prefix, which is concatenated before the formatted point
            // value, e.g. prefix "-" with point 200 shows "-" followed by the formatted 200.
            Text(text = item.prefix + item.point.toFormatString(), style = AppTypographyStyle.headline2)
        }
    }
}
