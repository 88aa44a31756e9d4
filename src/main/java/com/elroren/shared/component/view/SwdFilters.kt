/*
 * Draws a horizontally scrolling row of pill-shaped filter labels and reports taps. SwdFilters
 * lays the models out in a LazyRow and renders each one with ItemFilter, whose click callback
 * hands that model back through onSelected. The highlight follows the selectedItem argument, so
 * the caller must pass a new one after a tap to move it.
 */
package com.elroren.shared.component.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.common.extension.or
import com.elroren.shared.component.modifier.onClickable
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * An item counts as selected when its id equals selectedItem.id. With ids 0..3 and a selected id
 * of 2, only the third pill is highlighted. Items sharing an id highlight together, and a null id
 * matches a null selected id.
 */
@Composable
fun SwdFilters(
    modifier: Modifier,
    data: List<SwdFilterModel>,
    selectedItem: SwdFilterModel,
    onSelected: (SwdFilterModel) -> Unit = {},
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(data) {
            ItemFilter(
                title = it.title.or("-"),
                selected = it.id == selectedItem.id,
                onClickCategory = {
                    onSelected.invoke(it)
                })
        }
    }
}

@Composable
fun ItemFilter(
    title: String,
    selected: Boolean,
    onClickCategory: () -> Unit,
) {
    // A selected pill gets a solid accent fill. An unselected one gets a white fill with a 1 dp
    // outline. Both use a 50 dp corner shape, which rounds them into capsules.
    val modifier =
        if (selected) Modifier.background(
            color = AppColor.accent1,
            shape = RoundedCornerShape(50.dp),
        ) else {
            Modifier
                .background(
                    color = AppColor.white,
                    shape = RoundedCornerShape(50.dp),
                )
                .border(
                    width = 1.dp,
                    color = AppColor.neutralN6,
                    shape = RoundedCornerShape(50.dp),
                )
        }
    // Background comes before padding in the chain, so the fill and outline wrap the text plus its
    // 16/8 dp padding.
    Text(
        text = title,
        modifier = modifier
            .onClickable(onClick = { onClickCategory() })
            .padding(horizontal = 16.dp, vertical = 8.dp),
        style = if (selected) AppTypography.bodySemiBold.copy(color = AppColor.white)
        else AppTypography.bodyRegular.copy(color = AppColor.primary100)
    )
}

@Composable
@Preview
fun SubCategoryContentPreView() {
    // Four items with ids 0 to 3, all titled "Title"; the first is passed as selected.
    val list = arrayListOf<SwdFilterModel>().apply {
        for (i in 0..3) {
            add(SwdFilterModel(id = i, title = "Title"))
        }
    }
    SwdFilters(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .background(color = AppColor.white)
            .padding(vertical = 24.dp),
        data = list,
        selectedItem = list.first()
    )
}

@Composable
@Preview
fun PreviewItemFilter() {
    ItemFilter(title = "Pill No.1", selected = false, onClickCategory = {})
}
