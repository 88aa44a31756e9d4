/*
 * Draws one partner as a white card with rounded corners. Tapping the card passes the same
 * PartnerData object back through onPartnerSelected.
 */
package partner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.model.payload.AppFetchPointPartnersPayload
import com.elroren.shared.component.modifier.onClickable
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypographyStyle

/** A point partner on the points landing: its name and conditions; a tap selects it. */
@Composable
fun SwdPartnerCard(
    modifier: Modifier = Modifier,
    localizer: LocalizedStringProvider,
    model: AppFetchPointPartnersPayload.PartnerData,
    onPartnerSelected: (AppFetchPointPartnersPayload.PartnerData) -> Unit,
) {
    // The order of the modifiers matters: background and onClickable come before padding, so the
    // 16dp padding lies inside both the white fill and the tap area.
    Column(
        modifier = modifier
            .background(AppColor.white, RoundedCornerShape(12.dp))
            .onClickable { onPartnerSelected(model) }
            .padding(16.dp)
    ) {
        // orEmpty turns a null name into blank text, so the title row is always present.
        Text(text = model.partnerName.orEmpty(), style = AppTypographyStyle.headline2)
        // When partnerConditions is null, the second Text is not composed at all and the card is
        // one line shorter.
        model.partnerConditions?.let { Text(text = it, style = AppTypographyStyle.footnote2) }
    }
}

