package appconfig

import com.elroren.model.app.ForceUpdateByFeatureModel

/**
 * The first force-update rule that names one of [features] and asks for a newer version than
 * [appVersion]; null when the app may open those features.
 */
fun findForceUpdateByFeature(
    forceUpdateFeatures: List<ForceUpdateByFeatureModel>,
    appVersion: String,
    features: List<String>,
): ForceUpdateByFeatureModel? =
    forceUpdateFeatures.firstOrNull { rule ->
        rule.feature in features && compareVersion(appVersion, rule.minimumVersion.orEmpty()) < 0
    }

/**
 * Compares dotted versions part by part as numbers ("1.10.0" > "1.9"); a missing part counts as 0.
 */
fun compareVersion(version: String, other: String): Int {
    val left = version.split(".").map { it.trim().toIntOrNull() ?: 0 }
    val right = other.split(".").map { it.trim().toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(left.size, right.size)) {
        val diff = left.getOrElse(i) { 0 } - right.getOrElse(i) { 0 }
        if (diff != 0) return diff
    }
    return 0
}
