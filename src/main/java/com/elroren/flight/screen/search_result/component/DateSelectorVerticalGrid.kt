/*
 * Renders a list of date items as a fixed-column lazy grid, where each entry except the last shows
 * its day number over its short month name, and the final entry becomes a calendar icon cell. Each
 * cell is drawn with a highlight background when its item's isSelected is true and a white
 * background otherwise, and the day and month text also turn bold. Taps on date cells are passed
 * up through onDateClick with the tapped item, while a tap on the last cell calls onClick with no
 * argument. Selection state is only read here, so callers must update the list to move the
 * highlight.
 */
package com.elroren.flight.screen.search_result.component

import android.util.Log

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import model.DateItem
import com.elroren.resource.R
import com.elroren.shared.component.modifier.onClickable
import util.getCustomDateFormat

/**
 * Only an isSelected value of exactly true counts as selected; null and false both draw the
 * unselected style. The caller's modifier is not applied to the grid but only to the last cell's
 * Box.
 */
@Composable
fun DateSelectorVerticalGrid(
    modifier: Modifier = Modifier,
    list: MutableList<DateItem> = mutableListOf(),
    spanCount: Int = 5,
    onDateClick: (DateItem) -> Unit = {},
    onClick: () -> Unit = {},
) {
    // GridCells.Fixed(spanCount) fills rows left to right. With the default of 5 and seven items,
    // the first row holds indexes 0 to 4 and the second row holds 5 and 6, where index 6 is the
    // calendar cell.
    LazyVerticalGrid(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 16.dp),
        contentPadding = PaddingValues(horizontal = 2.dp, vertical = 16.dp),
        columns = GridCells.Fixed(spanCount),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)) {

        // The last position is chosen by comparing with list.lastIndex, so a one-item list shows
        // only the calendar cell. An empty list gives a lastIndex of -1 and emits no cells. A
        // debug log line is written for every item each time it is composed.
        itemsIndexed(list) { index: Int, item: DateItem ->

            Log.d("DateSelectorVerticalGrid","${item.date} ${item.isSelected}")
            // The last cell opens the calendar instead of selecting a date
            if (index == list.lastIndex) {
                // The background is drawn with the same rounded shape before clip, so the fill and
                // the clickable area share the 16 dp corners. The calendar cell can still take the
                // highlight color if its own item is marked selected.
                Box(modifier = modifier
                    .height(63.dp)
                    .background(
                        color = if (item.isSelected == true) Color(0xFF57FFAE) else Color(
                            0xFFFFFFFF
                        ), shape = RoundedCornerShape(16.dp)
                    )
                    .clip(RoundedCornerShape(16.dp))
                    .onClickable {
                        // This cell ignores its item's date and does not call onDateClick.
                        onClick.invoke()
                    },
                    contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(R.drawable.ic_calendar),
                        contentDescription = null,
                    )
                }
            } else {
                // Unlike the calendar cell, this Box starts from a fresh Modifier, so both kinds
                // of cell share the height of 63 dp.
                Box(modifier = Modifier
                    .height(63.dp)
                    .background(
                        color = if (item.isSelected == true) Color(0xFF57FFAE) else Color(
                            0xFFFFFFFF
                        ), shape = RoundedCornerShape(16.dp)
                    )
                    .clip(RoundedCornerShape(16.dp))
                    .onClickable { onDateClick(item) },
                    contentAlignment = Alignment.Center) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // item.date is passed with the input pattern yyyy-MM-dd and the output
                        // pattern dd in the en locale, which gives the day-of-month line.
                        Text(
                            text = getCustomDateFormat(item.date, "yyyy-MM-dd", "dd", "en"),
                            style = if (item.isSelected == true) {
                                // Selected and unselected styles differ only in weight and font
                                // file, so the cell does not change size when the selection moves.
                                TextStyle(
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
                                    color = Color(0xFF00326D),
                                    lineHeight = 25.sp
                                )
                            } else {
                                TextStyle(
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight(400),
                                    fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                                    color = Color(0xFF00326D),
                                    lineHeight = 25.sp
                                )
                            }
                        )
                        // The same date and input pattern are used with the output pattern MMM for
                        // the month line under the day.
                        Text(
                            text = getCustomDateFormat(item.date, "yyyy-MM-dd", "MMM", "en"),
                            style = if (item.isSelected == true) {
                                TextStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
                                    color = Color(0xFF00326D),
                                    lineHeight = 16.sp
                                )
                            } else {
                                TextStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(400),
                                    fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                                    color = Color(0xFF00326D),
                                    lineHeight = 16.sp
                                )
                            }
                        )

                    }

                }

            }
        }
    }
}
