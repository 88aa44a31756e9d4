/*
 * Gathers independent helper and extension functions: version lookup, JSON and Intent reading,
 * input checks, a custom snackbar, image upload parts, dp conversion, text highlighting, color
 * parsing, number formatting and permission checks. A few depend on each other. buildImageBodyPart
 * writes its image through convertBitmapToFile. The dp property and getDp use the same system
 * display density. The list form of parseStringColor maps each item through the single-string
 * form.
 */
package com.elroren.common.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.compose.ui.graphics.Color
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.elroren.common.databinding.ViewCommonSnackBarBinding
import com.elroren.resource.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * If the package lookup throws NameNotFoundException, the trace is printed and an empty string is
 * returned.
 */
fun Context.getVersionName(): String = try {
    packageManager.getPackageInfo(packageName, 0).versionName
} catch (ex: PackageManager.NameNotFoundException) {
    ex.printStackTrace()
    ""
}

/**
 * The anonymous TypeToken subclass keeps the full generic type past erasure, so
 * fromJson<List<Item>>(text) builds Item objects.
 */
inline fun <reified T> Gson.fromJson(json: String) =
    fromJson<T>(json, object : TypeToken<T>() {}.type)

/**
 * Returns null when getString throws JSONException, for example when the key is absent.
 */
fun JSONObject.getJsonValue(key: String) =
    try {
        getString(key)
    } catch (ex: JSONException) {
        null
    }

/**
 * From API 33 the typed overload is used; older versions call the deprecated untyped form, and its
 * result is taken as T.
 */
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(key)
    }

/**
 * True if any character is uppercase: "abC" gives true, while "abc" and "" give false; the loop
 * always scans the whole string.
 */
fun String.isOneUpperLetter(): Boolean {
    var containsUp = false
    for (element in this) if (element.isUpperCase()) containsUp = true
    return containsUp
}

fun String.isOneNumber(): Boolean {
    var containsNumber = false
    for (element in this) if (element.isDigit()) containsNumber = true
    return containsNumber
}

/**
 * Only type "WARNING" changes the icon and tint; any other value keeps the layout's defaults.
 */
fun View.showSnackBar(
    message: String,
    durationMillis: Long = 2000,
    type: String = "COMMON"
) {
    // LENGTH_INDEFINITE keeps the snackbar from timing out on its own, so the delayed post below
    // is what dismisses it.
    val snackbar = Snackbar.make(this, "", Snackbar.LENGTH_INDEFINITE)
    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    // Removing the default views and clearing the background leaves only the inflated custom view
    // visible.
    snackbarLayout.removeAllViews()
    snackbarLayout.setBackgroundColor(
        ContextCompat.getColor(
            context,
            android.R.color.transparent
        )
    )
    val snackBarBinding = ViewCommonSnackBarBinding.inflate(
        LayoutInflater.from(context),
        snackbarLayout,
        false
    )
    with(snackBarBinding) {
        tvMessage.text = message
        if (type == "WARNING") {
            imvIcon.setImageResource(R.drawable.ic_check_waring)
            rootView.setBackgroundTint(R.color.statusError)
        }
    }

    val padding =
        context.resources.getDimensionPixelSize(R.dimen.scalable_16sdp)
    snackbarLayout.setPadding(padding, padding, padding, padding)
    snackbarLayout.addView(snackBarBinding.rootView)

    snackbar.show()

    // With the default 2000, the snackbar is dismissed on the main thread two seconds after
    // show().
    Handler(Looper.getMainLooper()).postDelayed({
        snackbar.dismiss()
    }, durationMillis)
}


fun deviceUUID(): String {
    return UUID.randomUUID().toString()
}

fun isEmailValid(email: String): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

/**
 * Only the length is checked, so "abcdef" passes and "12345" fails.
 */
fun isMobileValid(mobile: String): Boolean {
    return mobile.isNotEmpty() && mobile.length >= 6 && mobile.length <= 50
}

/**
 * Requires one or more characters from the ก-๙ range or ASCII letters, so a name with a space,
 * such as "Ann Lee", fails.
 */
fun isNameFormatValid(name: String): Boolean {
    val regex = "^[ก-๙a-zA-Z]+$"
    return if (name.isNotBlank()) {
        Regex(regex).matches(name)
    } else false
}

/**
 * "00120" becomes "120", while "000" and "" both become "0".
 */
fun String.removeLeadingZeros(): String {
    val index = this.indexOfFirst { it != '0' }
    return if (index != -1) this.substring(index) else "0"
}

fun printDebug(className: String, focusKey: String, keyValue: String) {
    Log.e(className, "$focusKey: $keyValue")
}
/**
 * The form field name is fileName, and the uploaded file name is that of the PNG written by
 * convertBitmapToFile.
 */
fun buildImageBodyPart(context: Context, fileName: String, bitmap: Bitmap): MultipartBody.Part {
    val leftImageFile = convertBitmapToFile(context, fileName, bitmap)
    val reqBody = leftImageFile.asRequestBody("image/*".toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(
        fileName,
        leftImageFile.name, reqBody
    )
}

private fun convertBitmapToFile(context: Context, fileName: String, bitmap: Bitmap): File {
    val androidID = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    )
    // The name depends only on ANDROID_ID; each call gets its own cache subdirectory.
    val dir = File(context.cacheDir, UUID.randomUUID().toString())
    dir.mkdirs()
    val file = File(dir, "cap-$androidID.png")
    file.createNewFile()
    //Convert bitmap to byte array
    val bitmapTarget = Bitmap.createScaledBitmap(
        bitmap,
        bitmap.width / 5,
        bitmap.height / 5, false
    )
    // The copy above is scaled to a fifth on each side, e.g. 1000x800 becomes 200x160; a side
    // under 5 pixels becomes 0, which createScaledBitmap rejects.
    val bos = ByteArrayOutputStream()
    bitmapTarget.compress(
        Bitmap.CompressFormat.PNG,
        80,
        bos
    ) // YOU can also save it in JPEG
    val bitmapData = bos.toByteArray()

    //write the bytes in file
    FileOutputStream(file).use { fos ->
        fos.write(bitmapData)
        fos.flush()
    }
    return file
}

/**
 * The fraction is dropped: 10.5f at density 2.75 gives 28.875, returned as 28.
 */
fun Float.getDp() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Without this JVM name, the getter would compile to getDp(float) and clash with Float.getDp.
 */
@get:JvmName("dpValue")
val Float.dp: Int
    get() = getDp()

/**
 * Like Float.getDp but keeps the fraction, for sizes drawn on a canvas.
 */
fun getDp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

val Context.activity: Activity?
    get() = findActivity()

/**
 * Zero returns the same instance; for 90 or 270, the new bitmap has its width and height swapped.
 */
fun Bitmap.rotate(degrees: Int): Bitmap {
    if (degrees == 0) return this
    val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/**
 * text with every occurrence of target drawn in colorRes and the text appearance styleRes.
 */
fun filterHighLightTarget(
    text: String,
    context: Context,
    target: String,
    @ColorRes colorRes: Int,
    @StyleRes styleRes: Int
): SpannableString {
    val spannable = SpannableString(text)
    // An empty target is found at every index with end equal to start, so without this return the
    // loop would never end.
    if (target.isEmpty()) return spannable
    var start = text.indexOf(target, ignoreCase = true)
    while (start >= 0) {
        val end = start + target.length
        spannable.setSpan(TextAppearanceSpan(context, styleRes), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The search resumes at end, so matches never overlap: "aa" in "aaa" highlights only
        // positions 0 to 2.
        start = text.indexOf(target, end, ignoreCase = true)
    }
    return spannable
}

/**
 * Only null or "" falls back; a string of spaces is returned as it is.
 */
infix fun String?.or(string: String): String {
    if (this.isNullOrEmpty()) return string
    return this
}

fun Int?.orZero(): Int {
    return this ?: 0
}

fun Double?.orZero(): Double {
    return this ?: 0.0
}

/**
 * Each array repeats one color, so the enabled and disabled states get the same tint.
 */
fun RadioButton.setLangRadioColor(isCheck: Boolean) {
    val color: IntArray = if (isCheck) {
        intArrayOf(
            ContextCompat.getColor(
                this.rootView.context,
                R.color.primary100
            ), ContextCompat.getColor(
                this.rootView.context,
                R.color.primary100
            )
        )
    } else {
        intArrayOf(
            ContextCompat.getColor(
                this.rootView.context,
                R.color.neutralN5
            ), ContextCompat.getColor(
                this.rootView.context,
                R.color.neutralN5
            )
        )
    }

    val states = arrayOf(
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_enabled)
    )

    this.buttonTintList = ColorStateList(states, color)
}

/**
 * Accepts the forms parseColor takes, such as "#FF0000"; null, empty or unparsable input returns
 * l.
 */
fun String?.parseStringColor(l: Color = Color.Transparent): Color {
    if (!this.isNullOrEmpty()) {
        try {
            return Color(android.graphics.Color.parseColor(this))
        } catch (e: Exception) {
        }
    }
    return l
}

/**
 * Unparsable entries become Transparent, so the list keeps its size; null gives an empty list.
 */
fun List<String>?.parseStringColor(): List<Color> {
    return this?.map { it.parseStringColor() } ?: emptyList()
}

/**
 * US grouping turns 1234567 into "1,234,567" whatever the device locale.
 */
fun Int.toFormatString(): String {
    return try {
        NumberFormat.getNumberInstance(Locale.US).format(this)
    } catch (e: Exception) {
        this.orZero().toString()
    }
}

fun Context.isPermissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Also true before the permission is first requested, because no rationale is due then either.
 */
fun Activity.checkPermissionDeniedPermanently(permission: String): Boolean {
    return !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
}
