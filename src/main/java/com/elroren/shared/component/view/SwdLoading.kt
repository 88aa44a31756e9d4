/*
 * Shows a looping Lottie loading animation, either inline through SwdLoading or inside a blocking
 * dialog through ShowLoadingDialog, which wraps SwdLoading in a centered Box.
 */
package com.elroren.shared.component.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import com.elroren.resource.R

@Composable
fun ShowLoadingDialog(
    modifier: Modifier = Modifier,
) {
    // Back press, outside taps and onDismissRequest all do nothing, so the dialog stays until the
    // caller stops composing ShowLoadingDialog.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            SwdLoading(
                modifier = Modifier.widthIn(max = 320.dp),
            )
        }
    }
}

@Composable
fun SwdLoading(
    modifier: Modifier = Modifier,
) {
    // The composition is null until the raw resource is parsed, and LottieAnimation draws nothing
    // until then.
    val lottieComposition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.loading))

    // With IterateForever the progress keeps looping for as long as this stays composed.
    val progress by animateLottieCompositionAsState(
        lottieComposition,
        isPlaying = true,
        iterations = LottieConstants.IterateForever,
    )

    LottieAnimation(
        composition = lottieComposition,
        progress = { progress },
        modifier = modifier,
    )
}

@Preview
@Composable
private fun SwdLoadingPreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        ShowLoadingDialog()
    }
}
