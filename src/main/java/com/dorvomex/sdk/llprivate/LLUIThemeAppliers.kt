/*
 * Pushes LLUITheme colors and type styles onto views. The functions either replace a view's
 * background with newly built drawables or tint what is already there. Higher-level helpers
 * combine the basic appliers into screen-specific styling. Where a background varies by state, the
 * state set that matches first wins.
 */
package com.dorvomex.sdk.llprivate

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

// Apply the LLUITheme's colors (ARGB) and type styles to the SDK screens' views.

private fun alphaOf(color: Int, alpha: Float) = Color.argb((Color.alpha(color) * alpha).toInt(), Color.red(color), Color.green(color), Color.blue(color))

/**
 * A ColorStateList uses the first state set the view matches, so pressed and selected must come
 * before the empty set, which matches every view. For example, a view that is selected but not
 * pressed gets the pressed color.
 */
private fun pressedAndNormal(pressed: Int, normal: Int) = ColorStateList(
    arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_selected), intArrayOf()),
    intArrayOf(pressed, pressed, normal)
)

/**
 * The size is set in SP, so it follows the user's font-scale setting.
 */
fun applyLLUIThemeToTextView(typographyStyle: LLUIFont, textColor: Int, textView: TextView) {
    textView.typeface = typographyStyle.typeface
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, typographyStyle.textSizeSP)
    textView.setTextColor(textColor)
}

/**
 * This replaces the background rather than tinting it, so a rounded or state background set
 * earlier can be lost; the ColorFilter variant keeps the drawable's shape.
 */
fun applyLLUIThemeToViewBackgroundColor(backgroundColor: Int, view: View) = view.setBackgroundColor(backgroundColor)

/** Tints the view's own background drawable. */
fun applyLLUIThemeToViewBackgroundColorFilter(backgroundColor: Int, view: View) {
    // mutate() keeps the filter from reaching other views that share the same drawable state.
    // SRC_IN paints the drawable's opaque shape in the given color. A view with no background is
    // left unchanged.
    view.background?.mutate()?.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
}

fun applyLLUIThemeToImageView(imageColor: Int, imageView: ImageView) {
    // A single tint is used for every state; the selector variant below differs by pressed and
    // selected state.
    imageView.imageTintList = ColorStateList.valueOf(imageColor)
}

fun applyLLUIThemeToImageViewBackground(color: Int, imageView: ImageView) = imageView.setBackgroundColor(color)

fun applyLLUIThemeSelectorToImageView(pressedColor: Int, normalColor: Int, imageView: ImageView) {
    // Uses the same state order as pressedAndNormal: pressed, then selected, then default.
    imageView.imageTintList = pressedAndNormal(pressedColor, normalColor)
}

fun applyLLUIThemeToDrawable(color: Int, drawable: Drawable) {
    // The caller's drawable is mutated and tinted in place, so other users of that same instance
    // change too.
    drawable.mutate().setTint(color)
}

/** A rounded button background in normalColor, pressedColor while pressed. */
fun applyLLUIThemeToRoundedView(normalColor: Int, pressedColor: Int, view: View) {
    // The 8dp corner radius is converted to pixels; at density 2.75 it comes to 22px.
    val radius = 8 * view.resources.displayMetrics.density
    // Pressed is added before the empty set, which matches all states. Reversed, the pressed color
    // would never show.
    view.background = StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_pressed), GradientDrawable().apply { cornerRadius = radius; setColor(pressedColor) })
        addState(intArrayOf(), GradientDrawable().apply { cornerRadius = radius; setColor(normalColor) })
    }
}

/** A rounded background in one color. */
fun applyLLUIThemeToRoundedView(color: Int, view: View) = applyLLUIThemeToRoundedView(color, color, view)

/** A rounded background in fillColor (pressedColor while pressed, when given) with a border. */
fun applyLLUIThemeToRoundedViewWithBorder(fillColor: Int, pressedColor: Int?, borderColor: Int, cornerRadiusDP: Float, borderWidthDP: Float, view: View) {
    // Each state gets its own shape, so the pressed and normal drawables don't share bounds or
    // state.
    val density = view.resources.displayMetrics.density
    fun shape(color: Int) = GradientDrawable().apply {
        cornerRadius = cornerRadiusDP * density
        setColor(color)
        // The stroke width in pixels is cut to an int; 1dp at density 2.75 gives 2px.
        setStroke((borderWidthDP * density).toInt(), borderColor)
    }
    view.background = StateListDrawable().apply {
        // If pressedColor is null, only the default state exists, so a pressed view looks the same
        // as an unpressed one.
        pressedColor?.let { addState(intArrayOf(android.R.attr.state_pressed), shape(it)) }
        addState(intArrayOf(), shape(fillColor))
    }
}

/** Row background: color at the given alpha, pressedColor at its alpha while pressed or selected. */
fun applyLLUIThemeSelectorToExpandableListViewRowViewBackground(color: Int, alpha: Float, pressedColor: Int, pressedAlpha: Float, view: View) {
    view.background = StateListDrawable().apply {
        // Pressed and selected both use pressedColor at pressedAlpha, each in its own drawable.
        addState(intArrayOf(android.R.attr.state_pressed), GradientDrawable().apply { setColor(alphaOf(pressedColor, pressedAlpha)) })
        addState(intArrayOf(android.R.attr.state_selected), GradientDrawable().apply { setColor(alphaOf(pressedColor, pressedAlpha)) })
        addState(intArrayOf(), GradientDrawable().apply { setColor(alphaOf(color, alpha)) })
    }
}

/**
 * alphaOf scales the color's existing alpha, so an opaque globalPrimary at .1 gives alpha 25 (255
 * × .1 = 25.5, truncated). The resting row is globalBackground at its own alpha.
 */
fun applyLLUIThemeSelectorToRecyclerViewRowViewBackground(llUITheme: LLUITheme, view: View) =
    applyLLUIThemeSelectorToExpandableListViewRowViewBackground(llUITheme.globalBackground, 1f, llUITheme.globalPrimary, .1f, view)

/** The sheet's top edge: shadow, rim in the background colour and the grab handle. */
fun applyLLUIThemeToBottomSheetTopRim(llUITheme: LLUITheme, dropShadow: View, rim: View, closeControl: View) {
    // The shadow is globalOverlay at a tenth of its alpha.
    dropShadow.setBackgroundColor(alphaOf(llUITheme.globalOverlay, .1f))
    rim.setBackgroundColor(llUITheme.globalBackground)
    // The grab handle is tinted through a color filter, so it keeps its drawable's shape.
    applyLLUIThemeToViewBackgroundColorFilter(llUITheme.globalSecondaryText, closeControl)
}

fun applyLLUIThemeToClosedTextView(llUITheme: LLUITheme, textView: TextView) {
    applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.statusClosedDepartedArrivedOccupiedText, textView)
    textView.setBackgroundColor(llUITheme.statusClosedDepartedArrivedOccupiedBackground)
}

fun applyLLUIThemeToEstimatedTimeTextView(llUITheme: LLUITheme, textView: TextView) {
    applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.statusWaitTimeText, textView)
    textView.setBackgroundColor(llUITheme.statusWaitTimeBackground)
}

fun applyLLUIThemeToSearchResultSectionHeader(llUITheme: LLUITheme, topDivider: View, background: View, textView: TextView, bottomDivider: View) {
    // Both dividers use globalPrimaryText at a tenth of its alpha.
    topDivider.setBackgroundColor(alphaOf(llUITheme.globalPrimaryText, .1f))
    background.setBackgroundColor(llUITheme.globalBackground)
    applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.globalSecondaryText, textView)
    bottomDivider.setBackgroundColor(alphaOf(llUITheme.globalPrimaryText, .1f))
}

/** Primary button colours when enabled, faded when not. */
fun applyLLUIThemeToNavigationGetDirectionsButton(llUITheme: LLUITheme, button: View, enabled: Boolean) {
    // The rounded primary background is set whatever enabled is. A disabled view doesn't take
    // clicks, and its alpha of .4 also fades its children.
    applyLLUIThemeToRoundedView(llUITheme.globalPrimaryButton, llUITheme.globalPrimaryButtonHover, button)
    button.isEnabled = enabled
    button.alpha = if (enabled) 1f else .4f
}

fun applyLLUIThemeToLevelStatus(llUITheme: LLUITheme, levelStatus: View, levelStatusTextView: TextView) {
    // Passing the same color twice means pressing shows no visible change.
    applyLLUIThemeToRoundedView(llUITheme.widgetBackground, llUITheme.widgetBackground, levelStatus)
    applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.widgetText, levelStatusTextView)
}
