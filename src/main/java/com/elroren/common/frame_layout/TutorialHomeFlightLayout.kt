/*
 * Draws a translucent black overlay across the whole view with a rounded-rectangle hole and a thin
 * white outline around that hole. Each onDraw rebuilds two reused paths: one rectangle covering
 * the full view, and one rounded frame placed at fixed dimension-resource offsets from the top.
 * The frame is appended to the rectangle, so even-odd filling leaves the hole undimmed before the
 * frame is stroked on top.
 */
package com.elroren.common.frame_layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.elroren.resource.R

/**
 * Dimmed overlay with a rounded, outlined cut-out frame.
 */
class TutorialHomeFlightLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val outPath = Path()
    private val framePath = Path()
    private val frameRect = RectF()

    private val outBackground: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black)
        // Alpha is set after color because assigning color also overwrites alpha; 50 of 255 gives
        // roughly 20% opacity.
        alpha = 50
        style = Paint.Style.FILL
    }

    private val frameStroke: Paint = Paint().apply {
        color = Color.WHITE
        // The stroke width stays at the default 0, which Android draws as a one-pixel hairline.
        style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The paths are reused across draws, so without these resets each pass would add more
        // contours.
        outPath.reset()
        framePath.reset()

        val bottom = height.toFloat()
        val right = width.toFloat()

        outPath.apply {
            moveTo(0f, 0f)
            lineTo(0f, bottom)
            lineTo(right, bottom)
            lineTo(right, 0f)
            fillType = Path.FillType.EVEN_ODD
        }

        frameRect.apply {
            left = context.resources.getDimensionPixelOffset(
                R.dimen.scalable_16sdp
            ).toFloat()
            top = context.resources.getDimensionPixelOffset(
                R.dimen.scalable_212sdp
            ).toFloat()
            // The right edge mirrors the left inset: with a width of 1080 and a 48 px inset, right
            // becomes 1032.
            this.right = right - context.resources.getDimensionPixelOffset(
                R.dimen.scalable_16sdp
            )
            this.bottom = context.resources.getDimensionPixelOffset(
                R.dimen.scalable_432sdp
            ).toFloat()
        }
        framePath.apply {
            addRoundRect(
                frameRect, context.resources.getDimensionPixelOffset(
                    R.dimen.scalable_16sdp
                ).toFloat(), context.resources.getDimensionPixelOffset(
                    R.dimen.scalable_16sdp
                ).toFloat(), Path.Direction.CW
            )
        }
        // The frame area is covered twice, so EVEN_ODD counts it as outside and the dim fill skips
        // it.
        outPath.addPath(
            framePath
        )
        canvas.drawPath(outPath, outBackground)
        canvas.drawPath(framePath, frameStroke)

    }
}
