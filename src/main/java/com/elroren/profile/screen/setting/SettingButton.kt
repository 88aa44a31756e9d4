package com.elroren.profile.screen.setting

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SettingImageButton(onClick: () -> Unit, icon: ImageVector, iconSize: Dp = 24.dp, paddingValue: Dp = 16.dp, contentDescription: String = "") {

}

@Preview
@Composable
private fun PreviewSettingTopAppBar() {
    DefaultBaseTheme {
    }
}
