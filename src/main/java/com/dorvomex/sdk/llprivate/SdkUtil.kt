package com.dorvomex.sdk.llprivate

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dorvomex.sdk.llpublic.LLPOI
import com.mapbox.mapboxsdk.geometry.LatLng
import java.text.Normalizer
import java.util.Locale
import kotlin.math.abs
import kotlin.math.pow

/** Distinct elements in first-seen order. */
internal fun <T> List<T>.toUniqueList(): List<T> = distinct()

/** "Café" gives "Cafe". */
internal fun removeDiacriticalMarks(text: String): String =
    Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")

/** The app's resources with their strings in the given locale. */
internal fun getLocalizedResources(context: Context, locale: Locale): Resources {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)
    return context.createConfigurationContext(configuration).resources
}

internal fun pxToDP(context: Context, px: Double): Double = px / context.resources.displayMetrics.density

internal fun exp2(x: Double): Double = 2.0.pow(x)

/** Both coordinates within threshold degrees. */
internal fun latLngNearlyEqual(a: LatLng, b: LatLng, threshold: Double) =
    abs(a.latitude - b.latitude) <= threshold && abs(a.longitude - b.longitude) <= threshold

/** Meters along the ground between two points. */
internal fun distanceInMeters(a: LatLng, b: LatLng): Double = a.distanceTo(b)

/**
 * One line per day that has hours, Sunday first: "Mo: 06:00 – 22:00", several periods of a day
 * joined with ", ".
 */
internal fun weeklyOperatingHoursToString(weeklyOperatingHours: WeeklyOperatingHours): String =
    weeklyOperatingHours.clauses.filter { it.isNotEmpty() }.joinToString("\n") { clauses ->
        "${clauses.first().day}: ${clauses.joinToString(", ") { it.hours }}"
    }

internal fun listOfPOIsToListOfLLPOIs(pois: List<POI>) = pois.map { LLPOI(it) }

/** True when the edges chain from origin to destination, each starting where the last ended. */
internal fun isPathFromOriginToDestination(navEdges: List<NavEdge>, origin: NavNode, destination: NavNode): Boolean =
    navEdges.isNotEmpty() && navEdges.first().originNavNode == origin && navEdges.last().destinationNavNode == destination &&
        navEdges.zipWithNext().all { (previous, next) -> previous.destinationNavNode == next.originNavNode }

/** The locale the context's resources use. */
internal fun locale(context: Context): Locale = context.resources.configuration.locales[0]

/** Asset versions are UTC times (yyyy-MM-ddTHH:mm:ss). */
internal fun assetVersionXIsNewerThanY(x: String, y: String) = parseAssetVersion(x) > parseAssetVersion(y)

internal fun assetVersionXIsNewerThanOrEqualToY(x: String, y: String) = parseAssetVersion(x) >= parseAssetVersion(y)

/** The id of the named resource of the given type in the app's package, 0 when there is none. */
internal fun getResourceIdentifier(context: Context, name: String, type: String): Int =
    context.resources.getIdentifier(name.substringBeforeLast('.'), type, context.packageName)

internal fun hideKeyboard(view: View) {
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/** The height of the window's content area that holds the SDK's views. */
internal fun calculateApplicationViewHeight(view: View): Int = view.rootView.height

/** A search custom action's value: the search terms, separated by commas. */
internal fun parseCustomActionValue(value: String): List<String> =
    value.split(',').map { it.trim() }.filter { it.isNotEmpty() }

/** True when value lies in [start, endExclusive). */
internal fun iIsInRangeIE(value: Long, start: Long, endExclusive: Long) = value in start until endExclusive

/** The view's height once measured for its current width, without a height limit. */
internal fun measuredHeight(view: View): Int {
    view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    return view.measuredHeight
}
