/*
 * Draws a full-screen network-failure notice and hands the retry tap back to the caller. A white
 * Box fills the space its parent gives, and a Column centred in it stacks an illustration, a bold
 * title, a two-line explanation and an outlined button. The composable keeps no state of its own.
 * Each press of the button calls the onClick passed in, so the caller decides what retrying means.
 */
package com.elroren.shared.component.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.common.R
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
fun SwdNetWorkAlert(
    onClick: () -> Unit
){
    // The Box's TopStart contentAlignment does not place the Column, because the Column's own
    // align(Alignment.Center) modifier overrides it and centres the content both ways.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.network_issue),
                contentDescription = "", modifier = Modifier.size(136.dp)
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = "Network issues",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                style = AppTypography.subHeadBold.copy(
                    color = AppColor.primary100,
                    textAlign = TextAlign.Center
                )
            )
            // The embedded \n forces a break after "connection", so the message shows as two
            // centred lines whenever each half fits the width.
            Text(
                text = "Please check your internet connection \n and try again",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                style = AppTypography.bodyRegular.copy(
                    color = AppColor.neutralN1,
                    textAlign = TextAlign.Center
                )
            )
            // The 24dp top padding separates the button from the message, and its lambda forwards
            // each press to onClick unchanged.
            SwdButton(
                modifier = Modifier.padding(top = 24.dp),
                style = SwdButtonStyle.OUTLINE_PRIMARY,
                text = "Try again",
                onClick = { onClick() }
            )
        }
    }
}

/**  Previews **/
@Preview(showBackground = true)
@Composable
private fun PreviewErrorContent() {
    SwdNetWorkAlert(){}
}
