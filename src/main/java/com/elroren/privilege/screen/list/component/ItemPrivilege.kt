/*
 * Renders a clickable privilege card for a grid: a thumbnail that turns grayscale when the status
 * is "expired", a title held to two lines, a status label, a validity date row, and up to two
 * colored badges laid over the card's top-left corner. ItemPrivilege takes the payload's status
 * string, defaulting a null status to "available", and hands it to the private
 * PrivilegePriceStatus and ValidDate helpers, which pick their text and colors from that same
 * string. A click on the card passes the whole payload back through the function callback. A
 * preview at the end lays out two copies of one sample card in a two-column grid.
 */
package com.elroren.privilege.screen.list.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.common.extension.convertUtcToLocalDateTime
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.LocalLanguage as localLanguage
import com.elroren.model.payload.AppFetchPrivilegePayload
import com.elroren.resource.R
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * localize defaults to the LocalLanguage composition local, so callers only pass it to override
 * the ambient one, as the preview does; function defaults to a no-op, so a card without a handler
 * still takes clicks but does nothing.
 */
@Composable
fun ItemPrivilege(
    modifier: Modifier,
    localize: Localize = localLanguage.current,
    data: AppFetchPrivilegePayload,
    function : (AppFetchPrivilegePayload) -> Unit = {}
) {
    // Background and border use the same 12dp rounded shape so the fill and the outline meet at
    // the corners, and onClickable comes after both so the whole bordered box is the tap target.
    Box(
        modifier = modifier
            .background(
                color = AppColor.white,
                shape = RoundedCornerShape(12.dp)
            )
            .border(
                1.dp,
                AppColor.neutralN5,
                shape = RoundedCornerShape(12.dp)
            )
            .onClickable {
                function(data)
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image fills the width at a 4:3 ratio and is clipped with only its top corners
            // rounded, so it follows the card's 12dp top edge while its bottom stays square
            // against the title below.
            SwdImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(4 / 3f)
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    ),
                data = data.privilegeThumbnail ?: "",
                type = SwdImageType.BANNER,
                contentScale = ContentScale.FillWidth,
                colorFilter = run {
                    val colorMatrix = ColorMatrix()
                    // Saturation 0 turns the thumbnail grayscale for "expired" only; any other
                    // status, null included, gets saturation 1, which leaves the colors unchanged.
                    val saturation = if (data.privilegeStatus == "expired") 0f else 1f
                    colorMatrix.setToSaturation(saturation)
                    ColorFilter.colorMatrix(colorMatrix)
                }
            )

            // Appending a newline means even a one-line title takes two lines of height, so cards
            // side by side in the grid line up; with maxLines 2, longer titles are cut with an
            // ellipsis.
            Text(
                modifier = Modifier
                    .padding(start = 8.dp, top = 10.dp, end = 8.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                text = (data.privilegeTitle ?: "") + "\n",
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTypography.descriptionSemiBold.copy(color = AppColor.black),
            )

            // count is always 0 here, so the "available" branch of PrivilegePriceStatus shows its
            // localized label, never a number.
            PrivilegePriceStatus(
                modifier = Modifier
                    .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                localize = localize,
                status = data.privilegeStatus ?: "available",
                count = 0
            )

            data.privilegeRedeemEnd.convertUtcToLocalDateTime()

            // An "upcoming" privilege shows its redeem start date after the start-from label;
            // every other status shows the redeem end date after the valid-till label.
            ValidDate(
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                date = if (data.privilegeStatus == "upcoming") {
                    localize.byKey("privilege_start_from") + " " +
                            data.privilegeRedeemStart.convertUtcToLocalDateTime()
                } else {
                    localize.byKey("privilege_valid_till") + " " +
                            data.privilegeRedeemEnd.convertUtcToLocalDateTime()
                },
                state = data.privilegeStatus ?: "available"
            )

            Spacer(
                modifier = Modifier.height(12.dp)
            )
        }
        // This Column is the second child of the Box with TopStart alignment, so it is drawn on
        // top of the image rather than below the card's content.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Only the badges at indices 0 and 1 are drawn, stacked top to bottom.
            data.privilegeBadge?.forEachIndexed { index, it ->
                if (index < 2) {
                    // Each missing badge field falls back on its own: a black chip, "-" as text,
                    // white text color. A non-null color string that parseColor cannot read throws
                    // IllegalArgumentException and is not caught.
                    val bgHex = it.badgeColor ?: "#000000"
                    val textHex = it.badgeText ?: "-"
                    val textColor = it.badgeTextColor ?: "#FFFFFF"
                    // The padding before background puts an 8dp gap around each chip and between
                    // stacked chips; the padding after background pads the text inside the colored
                    // chip.
                    Text(
                        modifier = Modifier
                            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
                            .background(
                                color = Color(android.graphics.Color.parseColor(bgHex)),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        text = textHex,
                        style = AppTypography.captionRegular
                            .copy(color = Color(android.graphics.Color.parseColor(textColor))),
                    )
                }
            }
        }
    }
}

/**
 * The status string also builds the localization key, so "out_of_stock" looks up
 * "privilege_status_out_of_stock"; a status with no matching key gets whatever Localize.byKey
 * returns for it.
 */
@Composable
private fun PrivilegePriceStatus(
    modifier: Modifier,
    localize: Localize = localLanguage.current,
    status: String,
    count: Int
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // An "available" status shows the label when count is 0, otherwise the count as text, e.g.
        // 5 shows "5"; both use sec120.
        if (status == "available") {
            Text(
                text = if (count == 0) localize.byKey("privilege_status_$status") else count.toString(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.descriptionSemiBold.copy(color = AppColor.sec120),
            )
        } else {
            val text = localize.byKey("privilege_status_$status")
            // Expired and upcoming are grayed with neutralN3, "out_of_stock" uses the error color,
            // and any other status falls back to sec120.
            val color = when (status) {
                "expired" -> AppColor.neutralN3
                "upcoming" -> AppColor.neutralN3
                "out_of_stock" -> AppColor.error
                else -> AppColor.sec120
            }
            Text(
                text = text,
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.descriptionSemiBold
            )
        }
    }
}

/**
 * The calendar icon and the date text share one color rule: neutralN3 only for "expired" and
 * accent2 for everything else, so an upcoming date stays accented even though its status label is
 * gray.
 */
@Composable
private fun ValidDate(
    modifier: Modifier,
    date: String,
    state: String

) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_calendar_profile),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 8.dp)
                .size(12.dp),
            tint = if (state == "expired") AppColor.neutralN3 else AppColor.accent2
        )
        Text(
            text = date,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.captionRegular.copy(color = if (state == "expired") AppColor.neutralN3 else AppColor.accent2),
        )
    }
}


/**
 * Builds a Localize from CommonSharedPreference on the preview context and passes it in
 * explicitly. The sample payload is built with positional arguments in constructor order and has
 * status "available", so the preview shows full-color thumbnails and the available label. Two
 * identical cards in a fixed two-column grid with 16dp spacing show how adjacent cards line up.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewItemPrivilege() {
    val context = LocalContext.current
    val comPref = CommonSharedPreference(context)
    val localize: Localize = Localize(comPref)
    val data = AppFetchPrivilegePayload(
        listOf(
            AppFetchPrivilegePayload.PrivilegeBadge(
                badgeColor = "#1eff00",
                badgeText = "Test Badge",
                badgeTextColor = "#ffffff"
            ),
            AppFetchPrivilegePayload.PrivilegeBadge(
                badgeColor = "#000000",
                badgeText = "TEST",
                badgeTextColor = "#fae500"
            )
        ),
        "47",
        "1 Sep 2024",
        "15 Feb 2024",
        "1 Sep 2024",
        "15 Feb 2024",
        "available",
        "https://cdn.example/temp/3qpyktlsmvaydu.png",
        "Baggage delivery discount 30% (in BKK and Greater BKK area)"
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppColor.white),
        contentAlignment = Alignment.TopStart
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item {
                ItemPrivilege(
                    modifier = Modifier.fillMaxWidth(),
                    localize = localize,
                    data = data
                )
            }
            item {
                ItemPrivilege(
                    modifier = Modifier.fillMaxWidth(),
                    localize = localize,
                    data = data
                )
            }
        }
    }
}
