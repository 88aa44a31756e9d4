/*
 * Draws a horizontal, scrollable row of pill-shaped filter chips. The chip whose FilterItem index
 * equals selectedIndex is drawn as selected, and the rest are drawn as unselected. Tapping an
 * unselected chip passes its FilterItem back to the caller. The caller keeps the selection state
 * and must supply a new selectedIndex for the highlight to move.
 */
package com.elroren.core_ui.component.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import extensions.clickableWithoutRipple

import mapper.mapToTitleName

import model.FilterItem

import com.elroren.resource.R

import com.elroren.theme.Colors.NeutralWhite
import com.elroren.theme.Colors.Primary100
import com.elroren.theme.Colors as SwdColor

/**
 * Selection is matched on each item's own index field, not its position in data, so two items
 * sharing an index are both highlighted.
 */
@Composable
fun SwdFilters(
    modifier: Modifier,
    data: List<FilterItem>,
    selectedIndex: Int,
    onItemClick: (FilterItem) -> Unit = {}
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 2.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Items have no key, so scroll position and item state follow list position if data is
        // reordered.
        items(data) { item ->
            ItemFilter(item.type.mapToTitleName(), item.index == selectedIndex) { onItemClick(item) }
        }
    }
}

@Composable
fun ItemFilter(title: String, isSelected: Boolean, onClick: () -> Unit) {
    // Clipping comes before background so the fill is rounded; only the unselected chip gets an
    // outline.
    val background =
        if (isSelected) Modifier
            .clip(RoundedCornerShape(50.dp))
            .background(Color(0xFF00326D))
        else Modifier
            .clip(RoundedCornerShape(50.dp))
            .background(SwdColor.NeutralWhite)
            .border(1.dp, Color(0xFFEBEEF2), RoundedCornerShape(50.dp))
    // Padding sits after the click modifier, so the padded area is inside the tap target; taps on
    // the selected chip are ignored.
    val textModifier = background
        .clickableWithoutRipple(onClick = { if (!isSelected) onClick() })
        .padding(horizontal = 16.dp, vertical = 8.dp)
    val textStyle =
        if (isSelected) TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight(600),
            fontFamily = FontFamily(Font(R.font.notosansthai_semibold)),
            lineHeight = 20.sp
        ).copy(color = SwdColor.NeutralWhite)
        else TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
            lineHeight = 20.sp
        ).copy(color = SwdColor.Primary100)
    Text(title, modifier = textModifier, style = textStyle)
}
