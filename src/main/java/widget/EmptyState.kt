/*
 * Draws a full-width column with its content centred horizontally: a 120 dp image and, under it,
 * centred headline text. Taps anywhere in the padded area call onClick.
 */
package widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elroren.shared.component.modifier.onClickable
import com.elroren.theme.AppTypographyStyle

/** An empty list: a picture with a line of text under it; a tap calls onClick. */
@Composable
fun EmptyState(icon: Painter, text: String, onClick: () -> Unit) {
    // Modifiers apply in order: fillMaxWidth, then onClickable, then padding. This makes the 16 dp
    // padding part of the tappable area.
    Column(
        modifier = Modifier.fillMaxWidth().onClickable(onClick = onClick).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so the picture is decorative and only the text carries
        // meaning.
        Image(painter = icon, contentDescription = null, modifier = Modifier.size(120.dp))
        Text(text = text, style = AppTypographyStyle.headline2, textAlign = TextAlign.Center)
    }
}
