package com.elroren.flight.ui.flight.flight_share.component

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintLayout

import com.elroren.common.utils.LocalLanguage
import com.elroren.common.utils.Localize
import com.elroren.model.argument.FlightShareBundle

/**
 * Hosts Compose content inside a classic View hierarchy and overlays flight texts on the painter,
 * placing them with guidelines at fractions of the card's size.
 */
class FlightShareImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * This is a plain property, not Compose state, so assigning it after the first composition
     * does not by itself cause the content to redraw.
     */
    var painter: Painter? = null
    var bundle: FlightShareBundle? = null
    var fontColor: String? = null

    @Composable
    override fun Content() {
        // Remembered, so a recomposition keeps the size the layout callback wrote.
        val imageSize = remember { mutableStateOf(IntSize.Zero) }
        val localize: Localize = LocalLanguage.current
        // Remembered and starting at 1f; the city's font shrinks by a tenth each time it overflows.
        val fontCityMultiplier = remember { mutableFloatStateOf(1f) }
        // Copied to a local so the null check smart-casts; the property is a mutable var and
        // cannot be smart-cast directly.
        val painter = this.painter
        // With no painter, nothing is composed and the view stays empty.
        if (painter != null) {
            // The card takes the templates' 9:16 shape, so the guidelines' fractions fall on the picture.
            ConstraintLayout(
                modifier = Modifier.aspectRatio(9 / 16f).onGloballyPositioned { lc ->
                    imageSize.value = lc.size
                }
            ) {
                FlightShareImageViewConstraintContent(this, painter, localize, this@FlightShareImageView, imageSize, fontCityMultiplier)()
            }
        }
    }
}
