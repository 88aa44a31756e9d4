/*
 * Renders the detail header of a privilege or voucher: a cover banner, the title, a status row
 * with the redemption price and validity date, and a tab pager with description, conditions and
 * availability. Which parts appear depends on the PrivilegeInfoType passed in. A single grayedOut
 * flag, derived from the payload, drives both the banner's saturation and the calendar row's
 * colours. The status row measures its own size so that the vertical divider inside it can match
 * that height.
 */
package com.elroren.privilege.screen.detail.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.elroren.common.extension.convertUtcToLocalDateTime
import com.elroren.common.extension.orZero
import com.elroren.common.extension.toFormatString
import com.elroren.common.extension.zoneString
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.LocalLanguage
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchPrivilegeDetailPayload
import com.elroren.resource.R
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import com.tbuonomo.viewpagerdotsindicator.pxToDp

/**
 * Reads every displayed value from the payload, mapping null fields to empty strings or the
 * localized free label, so a partly empty payload still renders.
 */
@Composable
internal fun PrivilegeDetailInformation(
    modifier: Modifier = Modifier,
    localize: Localize = LocalLanguage.current,
    payload: AppFetchPrivilegeDetailPayload,
    privilegeInfoType: PrivilegeInfoType
) {
    // Expired or already redeemed vouchers are shown desaturated
    val grayedOut = remember(privilegeInfoType, payload.privilegeStatus, payload.privilegeRedeem) {
        // Recomputed whenever the info type or the payload's status or redeem flag changes.
        // PRIVILEGE_INFO is never grayed out.
        mutableStateOf(
            privilegeInfoType == PrivilegeInfoType.VOUCHER_INFO && (payload.privilegeStatus == "expired" || payload.privilegeRedeem == true)
        )
    }

    Column(modifier = modifier) {
        // A new matrix is built on every recomposition. Saturation 0 turns the banner grayscale
        // and 1 leaves its colours unchanged.
        val colorMatrix = ColorMatrix()
        colorMatrix.setToSaturation(if (grayedOut.value) 0f else 1f)

        // aspectRatio(2f) makes the banner half as tall as it is wide, so a 360dp-wide screen
        // gives a 180dp banner. Crop fills that box and trims the overflow.
        SwdImage(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f),
            data = payload.privilegeCover.orEmpty(),
            type = SwdImageType.BANNER,
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.colorMatrix(colorMatrix)
        )

        Spacer(modifier = Modifier.height(36.dp))

        Text(
            text = payload.privilegeTitle ?: "",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = AppColor.primary100,
            style = AppTypography.h2Bold
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Measured size of the status row, used for the divider height
        val statusInfoSize = remember {
            mutableStateOf(IntSize.Zero)
        }

        // The background is applied after the outer horizontal padding and before the vertical
        // padding, so the rounded box is inset from the screen edges and its content sits 8dp
        // inside it.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(AppColor.neutralN7, RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .onGloballyPositioned { statusInfoSize.value = it.size },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only privilege info shows the price and divider. For vouchers the date column is the
            // only weighted child, so it takes the whole row.
            if (privilegeInfoType == PrivilegeInfoType.PRIVILEGE_INFO) {

                // orZero treats a null point value as 0. A value of 0 or below shows the localized
                // free label instead of a point count.
                Text(
                    text = if ((payload.privilegeRedeemPoint.orZero()) > 0) payload.privilegeRedeemPoint?.toFormatString() + " Points" else localize.byKey(
                        "privilege_status_free"
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .weight(1f),
                    color = AppColor.accent1,
                    style = AppTypography.bodySemiBold
                )

                // The height comes from the row size stored in pixels and converted to dp. On the
                // first frame the size is still IntSize.Zero, so the divider starts at 0dp and
                // takes its height only after the first layout writes the state and triggers
                // recomposition.
                VerticalDivider(
                    modifier = Modifier.height(statusInfoSize.value.height.pxToDp()),
                    thickness = 1.dp,
                    color = AppColor.neutralN6
                )
            }

            // Beside the price text, both children carry weight(1f), so they split the remaining
            // width equally.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The icon and the caption next to it share the gray-or-accent tint, which can
                    // only be gray for vouchers.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_calendar),
                        contentDescription = "",
                        modifier = Modifier.size(12.dp),
                        tint = if (grayedOut.value) AppColor.neutralN3 else AppColor.accent2
                    );

                    // Only the status "upcoming" selects the start-from label. Every other status,
                    // including null, shows the valid-till label, and both labels append
                    // zoneString in parentheses.
                    Text(
                        text = if (payload.privilegeStatus == "upcoming") localize.byKey("privilege_start_from") + " (" + zoneString + ")"
                        else localize.byKey("privilege_valid_till") + " (" + zoneString + ")",
                        modifier = Modifier,
                        color = if (grayedOut.value) AppColor.neutralN3 else AppColor.accent2,
                        style = AppTypography.captionRegular
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // The status check matches the caption above, so the date shown is the start
                    // date for upcoming entries and the end date otherwise. This date ignores
                    // grayedOut and always uses accent1.
                    Text(
                        text = (if (payload.privilegeStatus == "upcoming") payload.privilegeRedeemStart.convertUtcToLocalDateTime() else payload.privilegeRedeemEnd.convertUtcToLocalDateTime()).orEmpty(),
                        modifier = Modifier,
                        style = AppTypography.bodySemiBold.copy(
                            color = AppColor.accent1
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // This repeats the date choice with an "HH:mm" pattern to show only the time,
                    // 8dp after the date. orEmpty covers a null conversion result.
                    Text(
                        text = (if (payload.privilegeStatus == "upcoming") payload.privilegeRedeemStart.convertUtcToLocalDateTime(
                            "HH:mm"
                        ) else payload.privilegeRedeemEnd.convertUtcToLocalDateTime("HH:mm")).orEmpty(),
                        modifier = Modifier.padding(start = 8.dp),
                        style = AppTypography.bodyRegular.copy(
                            color = AppColor.accent1
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }

        // There are three tabs, in order: details, conditions and available at. Each pair is a
        // localized title with its payload text, and a null field becomes an empty string. Swiping
        // between pages is disabled.
        PrivilegeContentTabPager(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            tabItems = mutableListOf(
                Pair(
                    first = localize.byKey("privilege_details"),
                    second = payload.privilegeDescription.orEmpty()
                ),
                Pair(
                    first = localize.byKey("privilege_conditions"),
                    second = payload.privilegeCondition.orEmpty()
                ),
                Pair(
                    first = localize.byKey("privilege_available_at"),
                    second = payload.privilegeAvailableAt.orEmpty()
                ),
            ),
            userScrollEnabled = false,
            tabContent = PrivilegeDetailInformationLambdas.lambda1
        )
    }
}


/**
 * Renders the component in the IDE with sample payload values.
 */
@Preview("Privilege Detail Information Preview", showBackground = true)
@Composable
private fun PrivilegeDetailInformationPreview() {
    // Localize is built directly from the preview context's shared preferences, not read from
    // LocalLanguage. PRIVILEGE_INFO is passed, so the preview is never grayed out and shows the
    // price column and divider.
    PrivilegeDetailInformation(
        localize = Localize(CommonSharedPreference(LocalContext.current)),
        payload = AppFetchPrivilegeDetailPayload(
            "<p>Staying in Thailand for a period longer than 90 consecutive days, a member is required to report him/herself at the Immigration Office located in the member’s residence area. Failure to file a 90-day report can result in a fine of THB2,000. The member can file this report within 15 days before or 7 days after the 90-day period expires.</p>",
            "<p>* Car models are subject to change with the same range or type<br>** Service hour : 05:00 – 23:00 hrs. (Subjected to security condition of pick-up/destination area)</p>",
            "https://picsum.photos/seed/243/720/1080",
            "<p>a 90-day report can result in a fine of THB2,000. The member can file this report within 15 days before or 7 days after the 90-day period expires.</p>",
            null,
            null,
            "20 Jan 2024 16:18",
            "16 Jan 2024 16:50",
            false,
            "2024-01-31T10:00:07.000Z",
            null,
            0,
            "2024-01-19T04:05:07.000Z",
            "upcoming",
            null,
            "Title",
            null
        ),
        privilegeInfoType = PrivilegeInfoType.PRIVILEGE_INFO
    )
}
