/*
 * Builds the "me" menu screen as a lazy column from MeMenuModel entries, choosing a layout for
 * each entry by its style. A LIST entry becomes one outlined card with a row per menu item, drawn
 * by MeMenuList and ItemMenu, with thin dividers between the rows. A BUTTON entry becomes one
 * full-width outlined button per menu item through ButtonOutline. Every tap goes up through the
 * single onClickMenuItem callback with the entry's type and an index. Three previews render sample
 * data for the whole list, a single row and the button.
 */
package com.elroren.profile.ui.me.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.profile.ui.me.screen.MeMenuModel
import com.elroren.profile.ui.me.screen.MeMenuModel.Menu
import com.elroren.profile.ui.me.screen.MeMenuModel.Style
import com.elroren.profile.ui.me.screen.MeMenuModel.Type
import com.elroren.resource.R
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * A LIST entry adds exactly one lazy item for its whole card, while a BUTTON entry adds one item
 * per menu. The index passed to onClickMenuItem depends on the style. For LIST it is the row's
 * position inside that entry's menus. For BUTTON it is the entry's position in list, so two
 * buttons in one entry report the same index. A null list renders an empty column.
 */
@Composable
fun MeList(modifier: Modifier, list: List<MeMenuModel>?, onClickMenuItem: (type: Type, index: Int) -> Unit) {
    LazyColumn(modifier = modifier) {
        list?.forEachIndexed { index, menuModel ->
            when (menuModel.style) {
                Style.LIST -> {
                    item {
                        MeMenuList(
                            type = menuModel.type,
                            s = menuModel.title,
                            menuItems = menuModel.menus,
                            onItemClick = onClickMenuItem
                        )
                    }
                }
                Style.BUTTON -> {
                    menuModel.menus.forEach { menu ->
                        item {
                            // The 8dp top padding plus the 16dp spacer leaves 24dp above each
                            // button, with 16dp below it.
                            Column(
                                modifier = Modifier.padding(
                                    start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp
                                )
                            ) {
                                Spacer(modifier = Modifier.height(16.dp))
                                // A null menu text shows as an empty label.
                                ButtonOutline(text = menu.text ?: "", onClick = { onClickMenuItem(menuModel.type, index) })
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The gap above the card is 24dp whether or not a heading is shown, because both branches add 16dp
 * and the 8dp spacer follows either way.
 */
@Composable
private fun MeMenuList(
    type: Type,
    s: String? = null,
    menuItems: List<Menu>,
    borderColor: Color = AppColor.neutralN5,
    onItemClick: (type: Type, index: Int) -> Unit
) {
    Column {
        // A null, empty or whitespace-only title skips the heading, so the !! below is reached
        // only when s is non-null.
        if (s.isNullOrBlank().not()) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = s!!, modifier = Modifier, style = AppTypography.bodyLargeSemiBold.copy(color = AppColor.primary100))
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
        Spacer(modifier = Modifier.height(8.dp))

        OutlinedCard(
            modifier = Modifier,
            shape = RoundedCornerShape(size = 12.dp),
            border = BorderStroke(width = 1.dp, color = borderColor)
        ) {
            Column(modifier = Modifier.background(AppColor.white)) {
                menuItems.forEachIndexed { index, menu ->
                    ItemMenu(index, menu) { onItemClick(type, index) }
                    // Dividers go only between rows. With three menus, dividers follow rows 0 and
                    // 1, and none follows row 2. An empty menus list gives an empty card.
                    if (index < menuItems.size - 1) {
                        // Padding comes before background, so the 1dp grey line is drawn inset
                        // 16dp from each side while the box itself spans the full width.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .padding(start = 16.dp, end = 16.dp)
                                .background(AppColor.neutralN6)
                        )
                    }
                }
            }
        }
    }
}

/**
 * One row with an icon, a label and a trailing arrow. The whole row calls onItemClick with i
 * unchanged.
 */
@Composable
fun ItemMenu(i: Int, model: Menu, onItemClick: (i: Int) -> Unit) {
    Row(
        modifier = Modifier
            .onClickable { onItemClick(i) }
            .padding(16.dp, 8.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        SwdImage(
            modifier = Modifier.size(24.dp),
            data = model.icon ?: model.iconUrl ?: "",
            type = SwdImageType.NONE,
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(AppColor.black)
        )
        // weight(1f) gives the label all the width left after the 24dp icon and the 20dp arrow,
        // which keeps the arrow at the far end of the row.
        Text(
            text = model.text ?: "", modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .weight(1f), style = AppTypography.bodyRegular.copy(color = AppColor.black)
        )
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_next),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppColor.neutralN3
        )
    }
}

/**
 * A full-width rounded card used as a button. contentColor fills the card container (white by
 * default), color tints the label text (the error colour by default), and borderColor draws the
 * 1dp outline.
 */
@Composable
fun ButtonOutline(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = AppColor.error,
    borderColor: Color = AppColor.error,
    contentColor: Color = AppColor.white,
    onClick: () -> Unit
) {
    OutlinedCard(
        modifier = modifier
            .onClickable { onClick() }
            .fillMaxWidth(),
        shape = RoundedCornerShape(size = 12.dp),
        colors = CardDefaults.cardColors(
            containerColor = contentColor,
        ),
        border = BorderStroke(width = 1.dp, color = borderColor)
    ) {
        // align comes from the card's column scope and centres the label horizontally.
        Text(
            text = text,
            modifier = Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally),
            style = AppTypography.bodyLargeSemiBold.copy(color = color)
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun MeContentListPreview() {
    // The sample covers a LIST entry with no title, a titled LIST entry with three rows, and a
    // BUTTON entry. The BUTTON entry's title is never drawn, because that branch does not read it.
    MeList(
        modifier = Modifier.padding(
            start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp
        ),
        list = listOf(
            MeMenuModel(
                type = Type.MY_FLIGHTS,
                style = Style.LIST,
                title = null,
                menus = listOf(Menu("Sub Menu 1"))
            ),
            MeMenuModel(
                type = Type.SUPPORT,
                style = Style.LIST,
                title = "Header 1",
                menus = listOf(Menu("Sub Menu 1"), Menu("Sub Menu 2"), Menu("Sub Menu 2"))
            ),
            MeMenuModel(
                type = Type.LOGOUT,
                style = Style.BUTTON,
                title = "Header 2",
                menus = listOf(Menu("Logout"))
            )
        ), onClickMenuItem = { _, _ -> }
    )
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun ItemMenuPreview() {
    ItemMenu(i = 0, model = Menu("Test Menu")) {}
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun ButtonOutlinePreview() {
    ButtonOutline(
        text = "Button",
        onClick = {}
    )
}
