/*
 * Draws one passenger guide entry: a square thumbnail beside a title and a description, with an
 * underlined link text below them. Tapping the link runs the supplied callback. The caller
 * supplies the outer modifier and all of the strings, and nothing here holds state.
 */
package com.elroren.profile.screen.passenger_guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * The caller's modifier goes only on the outer Column. The inner children each start from a fresh
 * Modifier, so the caller's sizing does not reach the image or the texts.
 */
@Composable
fun ItemPassengerGuide(
    modifier: Modifier,
    image : String,
    title : String,
    description : String,
    seeMore : String,
    onClick : () -> Unit
){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // size gives a fixed 74 by 74 dp box, so Crop fills that square and the clip rounds
            // its corners at 8 dp.
            SwdImage(
                Modifier
                    .size(74.dp)
                    .aspectRatio(1f)
                    .clip(
                        RoundedCornerShape(8.dp)
                    ),
                image,
                type = SwdImageType.BANNER,
                contentScale = ContentScale.Crop
            )
            // The 16 dp start padding is the gap between the thumbnail and the text column.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = AppTypography.bodySemiBold
                )
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 8.dp),
                    style = AppTypography.bodyRegular
                )
            }
        }
        // align(Alignment.End) overrides the Column's Start alignment for this child only, which
        // pushes the link to the right edge. Because padding comes before onClickable in the
        // chain, the 24 dp top gap lies outside the tap area.
        Text(
            text = seeMore,
            modifier = Modifier
                .padding(top = 24.dp)
                .align(Alignment.End)
                .onClickable {
                    onClick.invoke()
                },
            textDecoration = TextDecoration.Underline,
            style = AppTypography.bodyMedium.copy(
                color = AppColor.accent2
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewItemPassengerGuide() {
    // fillMaxWidth gives the outer Column the full preview width, so the end-aligned link visibly
    // sits at the right side.
    ItemPassengerGuide(
        modifier = Modifier.fillMaxWidth(),
        image = "title",
        title = "title",
        description = "description",
        seeMore = "see krub",
        onClick = {}
    )
}
