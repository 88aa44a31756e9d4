/*
 * Extension helpers for showing and hiding the soft keyboard, changing view visibility, tinting
 * backgrounds and images, dialing a number, loading remote images with Glide, and styling text.
 * None of them keeps state. The color-resource overloads resolve ids through ContextCompat, and
 * the string overload parses a color string. ImageLoaderType supplies the optional drawable that
 * loadImageUrl uses.
 */
package com.elroren.common.extension

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.elroren.resource.R

/**
 * Uses this view's window token, so any view attached to the window can close the keyboard, not
 * only the focused field.
 */
fun View.dismissKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        windowToken,
        0
    )
}

fun View.showKeyboard() {
    val manager: InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // An EditText gets a targeted show request; any other view falls back to a window-wide toggle.
    if (this is EditText) manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    else manager.toggleSoftInput(
        InputMethodManager.SHOW_FORCED,
        InputMethodManager.SHOW_IMPLICIT
    )
}

// The keyboard counts as open when it hides more than a quarter of the root view.
fun View.isKeyboardOpen(): Boolean {
    val visibleBounds = Rect()
    this.getWindowVisibleDisplayFrame(visibleBounds)
    // Example: a root of 2000 px with a visible frame of 1400 px gives 600, which is above 500, so
    // the result is true.
    val heightDiff = rootView.height - visibleBounds.height()
    return heightDiff > rootView.height * 0.25
}

inline fun View.visible() {
    visibility = View.VISIBLE
}

inline fun View.invisible() {
    visibility = View.INVISIBLE
}

inline fun View.gone() {
    visibility = View.GONE
}

fun View.setBackgroundTint(@ColorRes color: Int?) {
    // A null argument removes the tint list; otherwise the resource resolves to one color applied
    // for every state.
    if (color == null) {
        ViewCompat.setBackgroundTintList(this, null)
        return
    }
    ViewCompat.setBackgroundTintList(
        this,
        ColorStateList.valueOf(ContextCompat.getColor(context, color))
    )
}

fun View.setBackgroundTint(colorString: String?) {
    // Unlike the resource overload, null leaves the current tint untouched; Color.parseColor
    // throws IllegalArgumentException for strings it cannot parse.
    if (colorString == null) {
        return
    }
    ViewCompat.setBackgroundTintList(
        this, ColorStateList.valueOf(Color.parseColor(colorString))
    )
}

fun ImageView.setTintColor(@ColorRes color: Int?) {
    // A null argument clears the filter; otherwise setColorFilter(int) tints the image in SRC_ATOP
    // mode.
    if (color == null) {
        clearColorFilter()
        return
    }
    setColorFilter(ContextCompat.getColor(context, color))
}

/**
 * ACTION_CALL places the call directly rather than opening the dialer, so the caller needs the
 * CALL_PHONE permission.
 */
fun Context.dial(tel: String) = startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$tel")))

/**
 * The placeholder a remote image shows while loading or when it fails.
 */
enum class ImageLoaderType(@DrawableRes val placeholder: Int?) {
    BANNER(R.drawable.ic_image_place_holder_banner),
    NONE(null)
}

fun ImageView.loadImageUrl(url: String?, type: ImageLoaderType = ImageLoaderType.NONE) {
    val request = Glide.with(this).load(url)
    // The same drawable serves as both the loading placeholder and the error image; NONE sets
    // neither.
    type.placeholder?.let { request.placeholder(it).error(it) }
    request.into(this)
}

fun TextView.setColor(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}

fun TextView.underLine() {
    // OR-ing keeps the flags already set on the paint and only adds underlining.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
