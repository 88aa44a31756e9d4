/*
 * Draws a row of step dots joined by horizontal bars, with a label under each dot, coloring dots
 * and bars by each step's completed flag. setSteps stores the list and invalidates. onDraw splits
 * the width into equal slots, paints the bars between adjacent slot centers first, then draws
 * circles and text on top. One shared Paint is used throughout, with its color switched before
 * each shape.
 */
package com.elroren.common.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.elroren.common.extension.getDp
import com.elroren.resource.R

/**
 * Custom stepper component
 * */
class HorizontalStepBar : View {

    private var steps = listOf<Step>()

    private val stepRadius = getDp(7f)
    private val connectionLineHeight = getDp(3F)
    private val textMargin = getDp(8f)

    private val completedStepColor = ContextCompat.getColor(context, R.color.secondary100)
    private val incompleteStepColor = ContextCompat.getColor(context, R.color.accent3)
    private val connectionLineColor = ContextCompat.getColor(context, R.color.colorStepInActive)
    private val textColor = ContextCompat.getColor(context, R.color.accent1)

    private val paint = Paint()

    fun setSteps(steps: List<Step>) {
        this.steps = steps
        invalidate()
    }

    /**
     * Only the XML inflation constructor exists, and text is centered horizontally on each dot's x
     * position.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = getDp(10f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Each step gets an equal slot; with width 300 and three steps, slots are 100 wide and
        // centers fall at 50, 150 and 250.
        val stepWidth = width.toFloat() / steps.size

        //draw connection lines
        for (i in 0..steps.size - 2) {//steps.size - 2 because we will draw line between 2 steps so we don't need the last step
            val leftPointX = (i * stepWidth) + (stepWidth / 2)
            val boxTop = (height / 2) - (connectionLineHeight / 2)
            val rightPointX = ((i + 1) * stepWidth) + (stepWidth / 2)
            val boxButtom = (height / 2) + (connectionLineHeight / 2)
            if (steps[i].completed) {

                // A bar uses the completed color only when a later step is also completed; for
                // steps done, done, not done the last completed index is 1, so bar 0 is completed
                // and bar 1 is incomplete.
                val lastCompletedStep =
                    steps.indexOfLast { // find last step which is completed to see if this connection is completed or not
                        it.completed
                    }

                if (i < lastCompletedStep) {//completed
                    paint.color = completedStepColor
                } else {//last completed step (line comes from our last completed step
                    paint.color = incompleteStepColor
                }
            } else {
                paint.color = incompleteStepColor
            }

            canvas.drawRect(
                leftPointX, boxTop,
                rightPointX, boxButtom, paint
            )
        }

        //draw dots
        steps.forEachIndexed { index, step ->
            val circleCenterX = (index * stepWidth) + (stepWidth / 2)
            val circleCenterY = height / 2f

            paint.color = if (step.completed) completedStepColor else incompleteStepColor

            canvas.drawCircle(circleCenterX, circleCenterY, stepRadius, paint)
            paint.color = textColor
            canvas.drawText(
                step.label,
                circleCenterX,
                circleCenterY + stepRadius + textMargin + paint.textSize / 2,
                paint
            )
        }

    }

}
