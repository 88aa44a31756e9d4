/*
 * Shows how many taxis remain in the airport queue as a stacked, centred column of three texts: a
 * localized label, the large queue value, and a localized "last update" line followed by the given
 * time. The label texts are looked up through `Localize.byKey`, and the caller supplies the queue
 * and time as ready-made strings.
 */
package com.elroren.taxi.screen.queue.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.resource.R
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import androidx.compose.material3.Text

/**
 * Neither `queue` nor `lastUpdate` is parsed or formatted here; each is shown exactly as passed.
 */
@Composable
fun QueueRemaining(
    modifier: Modifier = Modifier,
    localize: Localize,
    queue: String,
    lastUpdate: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        Text(
            text = localize.byKey("airport_taxi_queue_remain"),
            style = AppTypography.bodyRegular.copy(
                color = AppColor.neutralN1
            )
        )
        // This style is built from scratch rather than copied from `AppTypography`, so colour,
        // size, weight and font file are all fixed here.
        Text(
            text = queue,
            modifier = Modifier,
            style = TextStyle(
                color = AppColor.sec120,
                fontSize = 64.sp,
                fontWeight = FontWeight(700),
                fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
                lineHeight = 23.sp
            )
        )
        // Label and time are joined by one space. Full width with centred alignment keeps wrapped
        // lines centred under the number.
        Text(
            text = "${localize.byKey("airport_taxi_last_update")} $lastUpdate",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTypography.descriptionRegular.copy(
                color = AppColor.neutralN1
            )
        )
    }
}

@Preview
@Composable
private fun PreviewQueueRemaining() {
    // The preview builds the shared preference from the composition's context, because `Localize`
    // needs one to resolve keys.
    val preference = CommonSharedPreference(LocalContext.current)
    QueueRemaining(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        localize = Localize(preference),
        queue = "1",
        lastUpdate = "07 oct 1995"
    )
}
