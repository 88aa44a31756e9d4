package pointwidget

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elroren.theme.AppTypographyStyle

/** The balance block of the point history: a title and the formatted balance under it. */
@Composable
fun PointBalanceSection(modifier: Modifier = Modifier, title: String, value: String) {
    Column(modifier = modifier) {
        Text(text = title, style = AppTypographyStyle.footnote2)
        Text(text = value, style = AppTypographyStyle.title1)
    }
}
