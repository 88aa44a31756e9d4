package composeui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

/**
 * Shows [content] as the activity's whole screen, as the program's Compose activities do with
 * setContent; the screens bring their own theme (SwdAppTheme).
 */
fun ComponentActivity.setContentScreen(content: @Composable () -> Unit) = setContent(content = content)
